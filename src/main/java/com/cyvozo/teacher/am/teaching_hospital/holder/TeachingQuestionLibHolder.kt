/*
 * Binds the teaching question library card: a nested RecyclerView lists knowledge points through
 * TeachingQuestionHolder, and an all link opens QuestionsBankActivity. onContextSet builds the
 * nested adapter once, and every convert call then swaps in the model's knowledgeList. For that
 * reason onContextSet has to run before the first convert.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionsBankActivity
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_zm_teaching_question_lib.*

class TeachingQuestionLibHolder(parent: ViewGroup) : BaseHolder<TeachingQuestionLibModel>(parent, R.layout.item_zm_teaching_question_lib) {
    // Unset until onContextSet; reading it earlier throws UninitializedPropertyAccessException.
    private lateinit var baseAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // Requires mBaseV to be set at this point, or the !! throws.
        baseAdapter = BaseAdapter(mBaseV!!).apply {
            register<TeachingQuestionHolder>()
        }
        rv_teaching_question.adapter = baseAdapter
        rv_teaching_question.layoutManager = LinearLayoutManager(mContext)

    }
    override fun convert(data: TeachingQuestionLibModel) {
        tv_all_teaching_question.delayClick {
            mBaseV?.launchActivity(
                QuestionsBankActivity::class.java, TransitionType.CAN_BACK.apply {
                    // The extras bundle carries statusInEntry = 1 to the launched activity.
                    extras = bundleOf(
                        "statusInEntry" to 1
                    )
                }
            )
            EventReporter.trackEnd("wrz_teachingquestionbank_clickwhole", pageName = ZmCollegeFragment::class.java.name)
        }
        // Replaces the nested list on each bind, because recycled holders reuse this adapter.
        baseAdapter.setNewData(data.knowledgeList)
    }
}
