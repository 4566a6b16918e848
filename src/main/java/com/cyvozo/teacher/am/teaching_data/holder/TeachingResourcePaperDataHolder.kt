/*
 * Binds one paper item in a teaching-resource list by showing its label and background, and on
 * click opens the question-list web view for that paper. The preview URL is built from the item's
 * id and label and passed under the "url" extra, after which an analytics event is reported.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourcePaperData
import com.cyvozo.teacher.common.util.EventReporter

class TeachingResourcePaperDataHolder(parent: ViewGroup) : BaseHolder<TeachingResourcePaperData>(parent, R.layout.item_teaching_resource_paper) {
    override fun convert(data: TeachingResourcePaperData) {
        setText(R.id.tv_label, data.label)
        setBackgroundRes(R.id.layout_paper_bg, data.bgRes)

        itemView.delayClick {
            // The activity is launched only when mBaseV is non-null, but the tracking call below
            // runs on every click either way.
            mBaseV?.launchActivity(QuestionListWebViewActivity::class.java,
                    TransitionType.CAN_BACK.apply {
                        // setExtras is called on CAN_BACK itself inside apply, so the value handed
                        // to launchActivity is the one now carrying the url bundle.
                        setExtras(bundleOf("url" to WebPageUrlService.examPaperPreviewUrl(false, data.id, data.label, null, false)))
                    }
            )
            EventReporter.track("教学资料-点击试卷")
        }
    }

}
