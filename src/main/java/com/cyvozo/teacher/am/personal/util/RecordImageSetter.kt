/*
 * Shows a month-specific picture in an ImageView. The picture is chosen from the current month of
 * a default-locale Calendar, and a null view is skipped.
 */
package com.cyvozo.teacher.am.personal.util

import android.widget.ImageView

import com.cyvozo.teacher.am.R

import java.util.Calendar

object RecordImageSetter{
    @JvmStatic
    fun setMonthImage(view:ImageView?){
        // Calendar.MONTH is zero-based, so March (2) selects img_zhanji_3. The else branch gives
        // resource id 0.
        view?.setImageResource(when(Calendar.getInstance().get(Calendar.MONTH)){
        Calendar.JANUARY->R.mipmap.img_zhanji_1
        Calendar.FEBRUARY->R.mipmap.img_zhanji_2
        Calendar.MARCH-> R.mipmap.img_zhanji_3
        Calendar.APRIL->R.mipmap.img_zhanji_4
        Calendar.MAY->R.mipmap.img_zhanji_5
        Calendar.JUNE->R.mipmap.img_zhanji_6
        Calendar.JULY->R.mipmap.img_zhanji_7
        Calendar.AUGUST->R.mipmap.img_zhanji_8
        Calendar.SEPTEMBER->R.mipmap.img_zhanji_9
        Calendar.OCTOBER->R.mipmap.img_zhanji_10
        Calendar.NOVEMBER->R.mipmap.img_zhanji_11
        Calendar.DECEMBER->R.mipmap.img_zhanji_12
        else->0
        })
    }
}
