/*
 * Binds one ChildBUClassStudentData to a student row: an avatar loaded through GlideImageLoader,
 * the name, a finished-lesson count and a flag badge. Whether their fields are null decides if the
 * count and flag views show, and the flag's background color is chosen from its label text.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ChildBUClassStudentData
import de.hdodenhof.circleimageview.CircleImageView

class ClassStudentHolder(view: ViewGroup) : BaseHolder<ChildBUClassStudentData>(view, R.layout.item_child_bu_class_student) {
    override fun convert(data: ChildBUClassStudentData) {
        // The activity argument is null whenever mBaseV is; R.mipmap.default_head_image goes to
        // the loader along with the avatar URL.
        GlideImageLoader.loadSmart(mBaseV?.activity, data.avatar, containerView.findViewById<CircleImageView>(R.id.civAvatar), 0, R.mipmap.default_head_image)
        containerView.findViewById<TextView>(R.id.tvName).text = data.name
        containerView.findViewById<TextView>(R.id.tvUsedLessons).setGone(data.finishedCount != null)
        data.finishedCount?.let {
            it.toInt()
            // For example, finishedCount 12 reads 已上课程：12节.
            containerView.findViewById<TextView>(R.id.tvUsedLessons).text = "已上课程：${data.finishedCount}节"
        }
        containerView.findViewById<RadiusTextView>(R.id.rtvFlag).setGone(data.stuLabel != null)
        containerView.findViewById<RadiusTextView>(R.id.rtvFlag).text = data.stuLabel
        // Labels outside these three groups set no background, so the badge keeps the color from
        // the layout or from this holder's previous bind.
        data.stuLabel?.let { label ->
            when (label) {
                "补" -> {
                    containerView.findViewById<RadiusTextView>(R.id.rtvFlag).delegate.setBackgroundColor(Color.parseColor("#79F0C0"))
                }
                "新", "新1", "新2", "新3", "新4" -> {
                    containerView.findViewById<RadiusTextView>(R.id.rtvFlag).delegate.setBackgroundColor(Color.parseColor("#F99C92"))
                }
                "换" -> {
                    containerView.findViewById<RadiusTextView>(R.id.rtvFlag).delegate.setBackgroundColor(Color.parseColor("#79DAFF"))
                }
            }
        }
    }
}
