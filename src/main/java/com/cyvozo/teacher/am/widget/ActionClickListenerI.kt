/*
 * Click handler, usable as a plain (View) -> Unit function, that calls judge with the same
 * arguments as ActionClickListenerH except the fixed value 2 and imgUrl in place of 1 and flag.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty

internal class ActionClickListenerI(private val type:Int?,
                                    private val orderLessonName:String?,
                              private val eventReport:EventReporter?,
                              private val baseV:BaseV?,
                              private val orderCode:String?,
                              private val orderLessonId:Long?,
                              private val userId:String?,
                              private val imgUrl:String?,
                              private val courseId:Int?): (View) -> Unit {
    override fun invoke(p1: View) {
        // A null orderCode becomes an empty string through the standard orEmpty; orderLessonName,
        // eventReport and baseV are forwarded still nullable, and the other fields pass through
        // intOrDefault, longOrDefault or stringOrEmpty.
        judge(type.intOrDefault(), orderLessonName, eventReport, baseV, orderCode.orEmpty(),
            orderLessonId.longOrDefault(), userId.stringOrEmpty(), 2, imgUrl.stringOrEmpty(), courseId.intOrDefault())
    }

}
