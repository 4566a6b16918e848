/*
 * Binds one label/value row of a violation record and lets the two long-text rows fold to a single
 * line. convert fills in the text and alpha, then either folds the row according to data.isExpand
 * or shows its full value. The arrow click flips isExpand on the data item and calls
 * refreshStatus, which sets the arrow icon and the line limit together.
 */
package com.cyvozo.teacher.am.personal

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.collectAllChildren
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R

/**
 * 违规记录详情的item
 */

class ViolationRecordDetailHolder(parent: ViewGroup)
    : BaseHolder<ViolationRecordDetail>(parent,R.layout.item_violation_record_detail) {

    override fun convert(data: ViolationRecordDetail) {
        containerView.findViewById<TextView>(R.id.tvLabel).text = data.label
        containerView.findViewById<TextView>(R.id.tvValue).text = data.value

        // Every TextView that collectAllChildren returns takes the item's alpha, so the label and
        // the value are dimmed alike.
        for (child in itemView.collectAllChildren()) {
            if(child is TextView){
                child.alpha = data.alpha
            }
        }

        containerView.findViewById<ImageView>(R.id.ivExpand).delayClick {
            data.isExpand = !data.isExpand
            refreshStatus(data)
        }

        if(data.label == "投诉内容：" || data.label == "违纪课程："){
            refreshStatus(data)
            // lineCount is known only after layout, so the arrow's visibility is decided in a
            // posted task.
            containerView.findViewById<TextView>(R.id.tvValue).post {
                containerView.findViewById<ImageView>(R.id.ivExpand).setVisible(
                    containerView.findViewById<TextView>(R.id.tvValue).lineCount > 1)
            }
        }else{
            // Holders are reused, so a row that was folded before must get its line limit and its
            // hidden arrow reset here.
            containerView.findViewById<TextView>(R.id.tvValue).maxLines = Int.MAX_VALUE
            containerView.findViewById<ImageView>(R.id.ivExpand).setVisible(false)
        }
    }

    /**
     * 刷新界面
     */
    private fun refreshStatus(detail: ViolationRecordDetail){
        refreshIcon(detail)
        refreshValue(detail)
    }

    /**
     * 刷新展开/折叠状态按钮
     */
    private fun refreshIcon(detail: ViolationRecordDetail){
        containerView.findViewById<ImageView>(R.id.ivExpand).setImageResource(if(detail.isExpand) R.mipmap.icon_arrow_up else R.mipmap.icon_arrow_down)
    }

    /**
     * value折叠/展开状态刷新
     */
    private fun refreshValue(detail: ViolationRecordDetail){
        containerView.findViewById<TextView>(R.id.tvValue).maxLines = if(detail.isExpand) Int.MAX_VALUE else 1
    }
}
