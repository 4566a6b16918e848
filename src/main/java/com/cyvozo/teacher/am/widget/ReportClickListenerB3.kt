/*
 * Click handler that opens the homework web page for one assignment and then reports event B3,
 * matching ReportClickListener apart from the reported event.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.teacher.common.util.AppNavigator

internal class ReportClickListenerB3(private val baseV:BaseV?,
                                     private val token:Int?,
                                     private val taskList:String?,
                                     private val errorList:String?,
                                     private val correctList:String?,
                                     private val workId:Long?,
                                     private val eventReport:EventReporter?): (View) -> Unit {
    override fun invoke(p1: View) {
        // Only token and workId are converted from nullable; taskList, errorList, correctList and
        // baseV reach openHomeWorkWeb unchanged, null included.
        AppNavigator.openHomeWorkWeb(baseV, token.intOrDefault(), taskList, errorList,
            correctList, workId.longOrDefault())
        // Skipped silently when no EventReporter was supplied.
        eventReport?.onEventB3()
    }

}
