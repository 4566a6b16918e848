/*
 * Each convert call fills the row's views from one TopicListInfo and sizes the picture grid. It
 * then replaces every click listener with new ones that capture that data. Host flags decide
 * whether the report button shows and whether the avatar opens the author's home page.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadAvatar
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.util.CountFormatUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.adapter.NineGridImageAdapter
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.common.util.AppNavigator
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView

/**
 * One topic of the circle lists; clicks go to the host's [IZmCircleTopicListHolder].
 */
class ZmCircleTopicListHolder(parent: ViewGroup) : BaseHolder<TopicListInfo>(parent, R.layout.item_zm_circle_topic_list) {

    /**
     * mBaseV is cast with as?, so a context that does not implement the interface gives null. Row,
     * like and menu clicks then do nothing, while the report button stays visible and the avatar
     * still opens the author's page.
     */
    private val host get() = mBaseV as? IZmCircleTopicListHolder

    override fun convert(data: TopicListInfo) {
        getView<ImageView>(R.id.imageViewHead).loadAvatar(data.headImg)
        setText(R.id.textViewName, data.authorName)
        setText(R.id.textViewSchool, data.school)
        setText(R.id.textViewSubject, data.firstCourse)
        setText(R.id.textViewTime, data.showTime)
        setText(R.id.textViewTitle, data.title)
        setGone(R.id.textViewTitle, !data.title.isNullOrEmpty())
        // A prepared spannable is shown in place of the plain description when one is present.
        setText(R.id.textViewContent, data.spannable ?: data.description)
        setText(R.id.textViewFabulousCount, CountFormatUtils.formatCountCapped9999(data.fabulousCount))
        setText(R.id.textViewCommentCount, CountFormatUtils.formatCountCapped9999(data.commentCount))
        setText(R.id.textViewViewCount, CountFormatUtils.formatCountCapped9999(data.viewCount))
        // Only httpLiked equal to 1 counts as liked, and both the count text and the icon follow
        // it.
        getView<TextView>(R.id.textViewFabulousCount).isSelected = data.httpLiked == 1
        getView<ImageView>(R.id.imageViewFabulous).isSelected = data.httpLiked == 1
        val images = data.pictureList.orEmpty().map { url ->
            ImageInfo().apply {
                thumbnailUrl = url
                bigImageUrl = url
            }
        }
        getView<NineGridView>(R.id.nineGridView).apply {
            // The exact aspect is used only for a single image with both sizes known, which also
            // avoids dividing by a zero height. For example, 800 by 600 gives 1.33; every other
            // case gets a square ratio of 1.
            if (images.size == 1 && data.imageWidth != 0 && data.imageHeight != 0) {
                setSingleImageRatio(data.imageWidth * 1.0f / data.imageHeight)
            } else {
                setSingleImageRatio(1f)
            }
            // Every bind builds a fresh adapter over a copy of the image list.
            setAdapter(NineGridImageAdapter(mContext, ArrayList(images)))
        }
        getView<android.view.View>(R.id.imageViewReport).setVisible(host?.enableMoreAction() ?: true)

        // adapterPosition is read when the click fires, not at bind time, so it follows any later
        // moves of the row.
        itemView.delayClick { host?.tryNavTopicDetail(data.topicId, adapterPosition, data.isOneSelf) }
        getView<android.view.View>(R.id.linearLayoutFabulousCount).delayClick {
            // Without an attached adapter the like click does nothing.
            mBaseAdapter?.let { host?.likeOrNot(data, adapterPosition, it) }
        }
        getView<android.view.View>(R.id.imageViewReport).delayClick { host?.popTopicActionMenu(data) }
        getView<android.view.View>(R.id.imageViewHead).delayClick {
            // Opens unless the host returns false, so a missing host still opens the page.
            if (host?.enableAvatar() != false) AppNavigator.openZmCircleHomePage(mBaseV, data.authorId)
        }
    }
}
