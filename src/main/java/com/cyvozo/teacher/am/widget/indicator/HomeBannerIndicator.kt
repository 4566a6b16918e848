package com.cyvozo.teacher.am.widget.indicator

import android.content.Context
import com.youth.banner.indicator.RectangleIndicator

/** The home banner's page indicator: a row of short bars, the current one highlighted. */
class HomeBannerIndicator(context: Context) : RectangleIndicator(context)
