/*
 * Binds one topic into a list row: author head image, gender icon, name, a grade and course
 * teacher line, school, view and reply counts, pictures and ellipsized content. Picture URLs are
 * completed before TopicHelper lays them out with the topic's image width and height. When the
 * hosting view implements ItemHeightListener, the row reports its measured height after layout.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopic
import com.cyvozo.teacher.common.util.MediaHelper
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.am.widget.ngv.ZmNineGridView
import com.cyvozo.teacher.am.widget.tv.ZmEllipsizeTextView
import de.hdodenhof.circleimageview.CircleImageView

class ZmTopicSetHolder(parent: ViewGroup) : BaseHolder<ZmTopic>(parent, R.layout.item_zm_topic_set) {
    override fun convert(data: ZmTopic) {
        // 头像
        val ivHead = itemView.findViewById<CircleImageView>(R.id.iv_head)
        TopicHelper.loadHeadImage(data.headImg, ivHead)


        val ivGender = itemView.findViewById<ImageView>(R.id.iv_gender)
        TopicHelper.setGenderIcon(data.gender, ivGender)    // 性别

        // 名字
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_name)
        tvTitle.text = data.authorName

        // 年级+科包
         val phaseAndSubject =
             stringOrEmpty(data.teaTaughtStuGrade) + stringOrEmpty(data.firstCourse) + "老师"
        // Each part goes through stringOrEmpty before being joined, and 老师 is always appended at
        // the end.
        val tvPhaseAndSubject = itemView.findViewById<TextView>(R.id.tv_phase_and_subject)
        tvPhaseAndSubject.text = phaseAndSubject

        // 来自 ...
        val school =
            if (TextUtils.isEmpty(data.school)) "" else "来自·" + data.school
        // A null or empty school leaves the line blank instead of showing a bare 来自· prefix.
        val tvSchool = itemView.findViewById<TextView>(R.id.tv_school)
        tvSchool.text = school

        // 浏览数目
        TopicHelper.setViewCount(data.viewCount, itemView.findViewById(R.id.tv_view_count))
        // 留言数目
        TopicHelper.setReplyCount(data.replyCount, itemView.findViewById(R.id.tv_comment_count))

        // 图片
        val picList = data.pictureList?.map {
            // A null pictureList stays null here rather than becoming an empty list.
            MediaHelper.completeHttpUrl(it)
        }
        TopicHelper.setPictureList(mContext, picList, itemView.findViewById<ZmNineGridView>(R.id.nine_grid_view),
            data.imageWidth, data.imageHeight, null)
        val tvContent = itemView.findViewById<ZmEllipsizeTextView>(R.id.tv_content)
        val hide = data.spannable.isNullOrEmpty()
        tvContent.setGone(!hide)
        tvContent.text = data.spannable

        // Only an explicit true counts; a null isEllipsized is treated like false.
        val visible = data.isEllipsized == true

        itemView.findViewById<TextView>(R.id.tv_all).setGone(visible)


        (mBaseV as? ItemHeightListener)?.let {
            // Posting defers the read until after the pending layout pass; read right away, a
            // freshly bound row can report 0.
            itemView.post {
                it.onItemHeight(itemView.height)
            }
        }
    }

}
