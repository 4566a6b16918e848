package com.cyvozo.teacher.am.widget.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view that shows a topic's ellipsized content (the cut is made by EllipsizeManager). */
class ZmEllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
