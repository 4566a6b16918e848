/*
 * Click handler, usable as a plain (View) -> Unit function, that forwards its stored lesson fields
 * to judge with the fixed value 1 and flag in the slot that ActionClickListenerI fills with 2 and
 * imgUrl; the clicked view is ignored.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty

internal class ActionClickListenerH(private val type:Int?,
                                    private val orderLessonName:String?,
                              private val eventReport:EventReporter?,
                              private val baseV:BaseV?,
                              private val orderCode:String?,
                              private val orderLessonId:Long?,
                              private val userId:String?,
                              private val flag:String?,
                              private val courseId:Int?): (View) -> Unit {
    override fun invoke(p1: View) {
        // orderCode goes through the standard orEmpty, so null becomes an empty string;
        // orderLessonName, eventReport and baseV stay nullable, and the remaining fields go
        // through the project's OrDefault/OrEmpty extensions.
        judge(type.intOrDefault(), orderLessonName, eventReport, baseV, orderCode.orEmpty(),
            orderLessonId.longOrDefault(), userId.stringOrEmpty(), 1, flag.stringOrEmpty(), courseId.intOrDefault())
    }

}
