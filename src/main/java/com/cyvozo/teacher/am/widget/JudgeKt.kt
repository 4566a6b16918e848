/*
 * Asks judgeCourseIsIla about one knowledge point, then opens lesson preparation with the answer
 * and notifies the action-bar callback. The request runs under the caller's action loading when
 * uiInterface is an ActionLoading. Errors go to the shared ErrorLogger. The subscription is handed
 * to removeOnDestroy with the caller as LifecycleOwner.
 */
package com.cyvozo.teacher.am.widget

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.common.util.openPrepareLesson
import com.cyvozo.teacher.common.util.removeOnDestroy

fun judge(knowledgePointId: Int, type: String?, callback: ZmLessonActionBarCallBack?, uiInterface: UIInterface?, fromPageName: String, lessonId: Long, lessonUid: String, doWhat: Int, lessonType: String, lessonMode: Int) {
    // The request body is a single entry keyed "id".
    val map = mutableMapOf<String, Int>().apply {
        put("id", knowledgePointId)
    }
    val disposable = apiClient.judgeCourseIsIla(map)
            .withActionLoading(uiInterface as? ActionLoading)
            .subscribe({
                // A type of "2" opens with mode 1 and fires onEvent2. Any other value, null
                // included, opens with mode 2 and fires onEvent3.
                if (type == "2") {
                    openPrepareLesson(uiInterface, fromPageName, lessonId.longOrDefault(), lessonUid, 1, lessonType,
                            lessonMode, it.data?.ilaFlag == 1)
                    callback?.onEvent2()
                } else {
                    openPrepareLesson(uiInterface, fromPageName, lessonId.longOrDefault(), lessonUid, 2, lessonType,
                            lessonMode, it.data?.ilaFlag == 1)
                    callback?.onEvent3()
                }
            }, ErrorLogger.instance)

    // A caller that is not a LifecycleOwner makes this cast pass null.
    disposable.removeOnDestroy(uiInterface as? LifecycleOwner)
}
