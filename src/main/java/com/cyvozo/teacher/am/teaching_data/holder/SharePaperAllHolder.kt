/*
 * Shows the share-paper "all" row with its label and a check icon picked by SharePaperChecker;
 * tapping the icon passes the inverted checked flag and the adapter to
 * SharePaperChecker.setAllChecked.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.View
import android.view.ViewGroup

import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.SharePaperAllData
import com.cyvozo.teacher.am.teaching_data.resource.SharePaperChecker

class SharePaperAllHolder(parent: ViewGroup) : BaseHolder<SharePaperAllData>(parent, R.layout.item_share_paper_all) {
    init {
        getView<View>(R.id.iv_checked).delayClick {
            // Does nothing while mData is null, so a tap before any data is bound changes no
            // selection.
            mData?.let {
                SharePaperChecker.setAllChecked(!it.checked, mBaseAdapter)
            }
        }
    }

    override fun convert(data: SharePaperAllData) {
        setText(R.id.tv_name, data.label)
        setImageResource(R.id.iv_checked, SharePaperChecker.getCheckIconRes(data.checked))
    }
}
