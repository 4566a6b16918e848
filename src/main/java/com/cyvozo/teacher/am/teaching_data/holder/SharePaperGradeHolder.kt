/*
 * Shows a grade row in the share-paper list with an expand icon, a label and a check icon. Tapping
 * the row collapses or expands it at its layout position through the adapter. Tapping the check
 * icon passes the inverted flag, the grade data and the adapter to
 * SharePaperChecker.setGradeChecked.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.View
import android.view.ViewGroup

import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.SharePaperGradeData
import com.cyvozo.teacher.am.teaching_data.resource.SharePaperChecker

class SharePaperGradeHolder(parent: ViewGroup) : BaseHolder<SharePaperGradeData>(parent, R.layout.item_share_paper_grade) {

    init {
        itemView.delayClick {
            if (mData != null) {
                // Chooses by the current state: an expanded row collapses and a collapsed row
                // expands, so each tap flips it.
                if (mData != null && mData!!.isExpanded) {
                    mBaseAdapter?.collapse(layoutPosition)
                } else {
                    mBaseAdapter?.expand(layoutPosition)
                }
            }
        }
        getView<View>(R.id.iv_checked).delayClick {
            mData?.let {
                SharePaperChecker.setGradeChecked(!it.checked, it, mBaseAdapter)
            }
        }
    }

    override fun convert(data: SharePaperGradeData) {
        setImageResource(R.id.iv_status, SharePaperChecker.getExpandIconRes(data.isExpanded))
        setText(R.id.tv_name, data.label)
        setImageResource(R.id.iv_checked, SharePaperChecker.getCheckIconRes(data.checked))
    }

}
