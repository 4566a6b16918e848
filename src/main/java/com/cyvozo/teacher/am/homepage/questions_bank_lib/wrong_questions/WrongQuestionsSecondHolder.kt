/*
 * Binds a child knowledge row with its name and question count. A tap opens the wrong-question
 * page for that child through the hosting fragment.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.WrongQuestionsChildModel
import kotlinx.android.synthetic.main.item_wrong_questions_second.*

class WrongQuestionsSecondHolder(parent: ViewGroup) : BaseHolder<WrongQuestionsChildModel>(parent, R.layout.item_wrong_questions_second) {
    override fun convert(data: WrongQuestionsChildModel) {
        tvKnowledge.text = data.name
        tvCount.text = "共${data.amount}题"
        // Child rows never expand, so every tap navigates.
        itemView.delayClick {
            (mBaseV as WrongQuestionKnowledgeListFragment?)?.toWrongQuestionBankPage(data.type, data.id, data.name)
        }
    }

}
