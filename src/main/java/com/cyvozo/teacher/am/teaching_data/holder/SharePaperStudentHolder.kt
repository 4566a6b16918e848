/*
 * Shows a student row in the share-paper list with its label and a check icon; tapping the icon
 * passes the inverted checked flag, the student data and the adapter to
 * SharePaperChecker.setStudentChecked.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.View
import android.view.ViewGroup

import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.SharePaperStudentData
import com.cyvozo.teacher.am.teaching_data.resource.SharePaperChecker

class SharePaperStudentHolder(parent: ViewGroup) : BaseHolder<SharePaperStudentData>(parent, R.layout.item_share_paper_student) {
    init {
        getView<View>(R.id.iv_checked).delayClick {
            // Does nothing while mData is null, so a row with no bound data cannot change any
            // selection.
            mData?.let {
                SharePaperChecker.setStudentChecked(!it.checked, it, mBaseAdapter)
            }
        }
    }

    override fun convert(data: SharePaperStudentData) {
        setText(R.id.tv_name, data.label)
        setImageResource(R.id.iv_checked, SharePaperChecker.getCheckIconRes(data.checked))
    }
}
