/*
 * Binds one level-three knowledge point row: its name, progress text and several visibility
 * toggles, then handles taps on it. A tap either opens the chapter practice report, or asks the
 * API for the last answered question and opens the practice page at that question. After either
 * branch it records a statistics event when the name is present.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homework.model.PracticeLastAnswerQuestionIdModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LastAnswerParam
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.functions.Consumer

class KnowledgePointLevelThreeHolder(parent: ViewGroup)
    : BaseHolder<KnowledgePointLevelThreeData>(parent, R.layout.item_knowledge_point_level_three) {
    override fun convert(data: KnowledgePointLevelThreeData) {
        itemView.findViewById<TextView>(R.id.tv_name).text = data.name
        itemView.findViewById<CircleImageView>(R.id.iv_circle).setGone(data.changeAmount.intOrDefault() > 0)
        itemView.findViewById<RadiusTextView>(R.id.tv_last_learn).setGone(data.currentAnswerChapter == true)
        // Progress reads answered/total, so 3 answered of 10 gives "已练习 3/10题".
        itemView.findViewById<TextView>(R.id.tv_progress).text = "已练习 ${data.answerQuestionAmount.intOrDefault()}/${data.questionAmount.intOrDefault()}题"
        itemView.findViewById<View>(R.id.divider).setGone(data.showDivide == true)
        itemView.delayClick {
            //进入知识点下的答题页
            if (data.state == 2 && data.answerQuestionAmount == data.questionAmount) {
                AppNavigator.openChapterPracticeReport(mBaseV, data.id.intOrDefault(), "教资章节答题页")
            } else {
                val activity = mBaseV?.activity
                // The request runs only when there is a host activity, because its subscription is
                // tied to that activity's destruction through removeOnDestroy; without one this
                // branch does nothing.
                if (activity != null) {
                    val composite = apiClient.getPracticeLastAnswerQuestionId(LastAnswerParam(data.id.intOrDefault()))
                            .subscribe(Consumer { response: BaseResponse<PracticeLastAnswerQuestionIdModel?> ->
                                response.data?.run {
                                    // A response with null data opens nothing, and request errors
                                    // go to ErrorLogger.
                                    AppNavigator.openChapterPractice(mBaseV, chapterId.intOrDefault(), answerQuestionId.intOrDefault(), "教资章节答题页")
                                }
                            }, ErrorLogger)
                    composite.removeOnDestroy(activity)
                }
            }
            // This runs after either branch, but is skipped when the name is null or empty.
            if (!TextUtils.isEmpty(data.name)) {
                EventStatisticUtils.onEventWithLabel(App.instance, "教资章节列表-点击某个知识点", data.name)
            }
        }
    }
}
