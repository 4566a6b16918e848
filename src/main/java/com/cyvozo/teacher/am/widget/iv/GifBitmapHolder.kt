/*
 * Decodes the tag_gif mipmap into one top-level bitmap that IGifIcon draws.
 */
package com.cyvozo.teacher.am.widget.iv

import android.graphics.BitmapFactory
import com.cyvozo.lib.common.app.App
import com.cyvozo.teacher.am.R

val gifIcon = BitmapFactory.decodeResource(App.getInstance().resources, R.mipmap.tag_gif)
