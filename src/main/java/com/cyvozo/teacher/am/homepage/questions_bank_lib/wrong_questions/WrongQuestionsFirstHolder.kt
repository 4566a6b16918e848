/*
 * Binds a top-level knowledge row showing its name and question count. A tap toggles expand or
 * collapse through the adapter when the item has children. For items without children, it opens
 * the wrong-question page instead.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import android.view.ViewGroup
import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.WrongQuestionsModel
import kotlinx.android.synthetic.main.item_wrong_questions_first.*

class WrongQuestionsFirstHolder(parent: ViewGroup) : BaseHolder<WrongQuestionsModel>(parent, R.layout.item_wrong_questions_first) {
    override fun convert(data: WrongQuestionsModel) {
        tvKnowledge.text = data.name
        tvCount.text = "共${data.amount}题"
        itemView.delayClick {
            // An item counts as expandable only when children is non-null and non-empty. An empty
            // list is handled like a leaf.
            if(data.children != null && data.children.isNotEmpty()){
                if(data.isExpanded) {
                    // isExpanded is read at click time, so the adapter's expand state decides
                    // which way the toggle goes.
                    mBaseAdapter?.collapse(adapterPosition)
                } else {
                    mBaseAdapter?.expand(adapterPosition)
                }
            } else {
                (mBaseV as WrongQuestionKnowledgeListFragment?)?.toWrongQuestionBankPage(data.type, data.id, data.name)
            }
        }
        // Expandable rows show the expand icon and hide the arrow, while leaf rows do the reverse.
        // INVISIBLE keeps the layout space in both cases.
        if(data.children != null && data.children.isNotEmpty()){
            ivExpand.visibility = View.VISIBLE
            ivArrow.visibility = View.INVISIBLE
            ivExpand.setImageResource(if(data.isExpanded) R.mipmap.icon_tiku_zhankai else R.mipmap.icon_tiku_shouqi)
        } else {
            ivExpand.visibility = View.INVISIBLE
            ivArrow.visibility = View.VISIBLE
            ivExpand.setImageResource(if(data.isExpanded) R.mipmap.icon_tiku_zhankai else R.mipmap.icon_tiku_shouqi)
        }
    }

}
