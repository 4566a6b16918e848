package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.getColor
import com.cyvozo.lib.common.extension.getDimension2
import com.cyvozo.lib.common.extension.getInteger2
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmTopic
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.common.util.EllipsizeKey
import com.cyvozo.teacher.common.util.EllipsizeManager
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils

/**
 * Top-level values are read once, when the file's properties are first touched, so later screen or
 * resource changes are not picked up.
 */
val contentTextSize = getDimension2(R.dimen.circle_zm_circle_topic_list_content_text_size)

val contentMaxLine = getInteger2(R.integer.circle_zm_circle_topic_list_content_max_line)

/**
 * Text width is the screen width minus padding on both sides, e.g. 1080 - 2 * 32 = 1016 px.
 */
val contentLineWidth =
    (getScreenWidth() - getDimension2(R.dimen.circle_zm_circle_topic_list_padding_h) * 2).toInt()

val contentTagColor = getColor(R.color.circle_zm_circle_topic_list_content_tag_color)

val contentLineWidthUnEntry =
    (getScreenWidth() - getDimension2(R.dimen.circle_zm_topic_set_margin_h) * 2).toInt()

fun TopicListInfo.processSpannable(
    textSize: Float,
    lineWidth: Int,
    maxLines: Int,
    uiInterface: BaseView,
    enableTag: Boolean,
    tagColor: Int,
    tagEvent: (() -> Unit)? = null
): TopicListInfo {
    // Tag label, content, size, width and line count together form the key, so any one differing
    // gives a separate result.
    EllipsizeManager.findOrCreate(
        EllipsizeKey(
            TopicHelper.getTopicTagLabel(tag?.name),
            stringOrEmpty(content),
            textSize,
            lineWidth,
            maxLines
        )
    ).let {
        isEllipsized = it.isEllipsized
        // Spans are built on the ellipsized text, not the raw content.
        spannable = TopicHelper.instance.topicContentSpannable(
            uiInterface = uiInterface,
            content = it.ellipsizedContent,
            topicId = tag?.id,
            topicName = tag?.name,
            enableTag = enableTag,
            tagColor = tagColor,
            textSize = textSize,
            parseUrl = isParseUrl,
            tagEvent = tagEvent
        )
    }
    // Mutates and returns the receiver, so map keeps the same objects.
    return this
}

fun List<TopicListInfo>?.toHolderData(
    uiInterface: BaseView,
    enableTag: Boolean,
    tagEvent: (() -> Unit)? = null
): MutableList<HolderData> {
    return buildList {
        // A null or empty list yields an empty mutable list.
        this@toHolderData.takeIf { !it.isNullOrEmpty() }?.let { holders ->
            holders.map { topicListInfo ->
                topicListInfo.processSpannable(
                    contentTextSize,
                    contentLineWidth,
                    contentMaxLine,
                    uiInterface,
                    enableTag,
                    contentTagColor,
                    tagEvent
                )
            }.also {
                addAll(it)
            }
        }
    }
}

fun ZmTopic.processSpannable(
    limitContent: Boolean?,
    textSize: Float,
    lineWidth: Int,
    maxLines: Int
): ZmTopic {
    // Null counts as false: full text, never ellipsized.
    if (limitContent == true) {
        EllipsizeManager.findOrCreate(
            EllipsizeKey("", stringOrEmpty(content), textSize, lineWidth, maxLines)
        ).let {
            isEllipsized = it.isEllipsized
            spannable = EmojiUtils.toSpannable(App.instance.resources, it.ellipsizedContent, textSize.toInt())
        }
    } else {
        isEllipsized = false
        spannable = EmojiUtils.toSpannable(App.instance.resources, stringOrEmpty(content), textSize.toInt())
    }
    return this
}
