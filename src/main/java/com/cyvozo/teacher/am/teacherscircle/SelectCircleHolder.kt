/*
 * Binds one SelectCircleInfo row of the circle list: the name, the remark in parentheses, and an
 * optional icon loaded through GlideImageLoader.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo
import kotlinx.android.synthetic.main.item_select_circle.*

/**
 * 选择圈子列表 ViewHolder
 */
class SelectCircleHolder(parent: ViewGroup) :
    BaseHolder<SelectCircleInfo>(parent, R.layout.item_select_circle) {

    override fun convert(data: SelectCircleInfo) {
        textViewCircleName.text = data.circleName.stringOrEmpty()
        // A remark "abc" shows as "(abc)"; a null or empty remark leaves the text blank instead of
        // showing "()".
        val textViewDescText = if (data.remark.isNullOrEmpty()) {
            ""
        } else {
            "(${data.remark.stringOrEmpty()})"
        }
        textViewDesc.text = textViewDescText
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's icon state.
        if (data.icon.isNullOrEmpty()) {
            imageViewIcon.setVisible(false)
        } else {
            GlideImageLoader.loadCropped(
                mContext, data.icon, imageViewIcon
            )
            imageViewIcon.setVisible(true)
        }
    }
}
