/*
 * Maps server news and topic records to the card items that the college pages list. The EduInfo
 * mappers convert contentType and id with intOrDefault and copy the url. Only toZmNews keeps the
 * source, the publish time and the view count, and it keeps the count as text.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.model.EduInfo
import com.cyvozo.teacher.am.model.ZmNewsMultiPic
import com.cyvozo.teacher.am.model.ZmNewsPic
import com.cyvozo.teacher.am.model.ZmNewsSinglePic
import com.cyvozo.teacher.am.model.ZmTopicListBean

/** A news item with more than one cover uses the multi-picture card, otherwise the single-picture one. */
fun EduInfo.toZmNews(): HolderData {
    val info = this
    // With two covers, the multi-picture card wraps each cover in ZmNewsPic. With one cover, or a
    // null cover list, the single-picture card gets the first cover, or null.
    return if ((covers?.size ?: 0) > 1) ZmNewsMultiPic().apply {
        contentType = info.contentType.intOrDefault()
        covers = info.covers.orEmpty().map { ZmNewsPic(it) }
        id = info.id.intOrDefault()
        publishTime = info.publishTime
        source = info.source
        title = info.title.orEmpty()
        url = info.url
        views = info.views?.toString()
    } else ZmNewsSinglePic().apply {
        contentType = info.contentType.intOrDefault()
        cover = info.covers?.firstOrNull()
        id = info.id.intOrDefault()
        publishTime = info.publishTime
        source = info.source
        title = info.title.orEmpty()
        url = info.url
        views = info.views?.toString()
    }
}

fun EduInfo.toCollegeNews(): CollegeNews {
    val info = this
    return CollegeNews().apply {
        contentType = info.contentType.intOrDefault()
        id = info.id.intOrDefault()
        title = info.title.orEmpty()
        url = info.url
    }
}

fun EduInfo.toCollegeDaily(): CollegeDaily {
    val info = this
    return CollegeDaily().apply {
        contentType = info.contentType.intOrDefault()
        cover = info.covers?.firstOrNull()
        id = info.id.intOrDefault()
        // Unlike the other two news mappers, this one keeps the title as given, so a null title
        // stays null.
        title = info.title
        url = info.url
    }
}

/**
 * id is not a constructor parameter of ZmHotTopic, so it is set in also, after construction. A
 * null name becomes an empty title.
 */
fun ZmTopicListBean.toZmHotTopic(): ZmHotTopic = ZmHotTopic(name.orEmpty(), totalTopic, totalJoin).also { it.id = id }
