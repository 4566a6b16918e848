/*
 * Turns circle search results into flat lists of holder data for a list adapter. The combined list
 * stacks up to four sections in a fixed order (users, schoolmates, topics, tags), each under a
 * header keyed 1 to 4. Each section keeps at most three items and adds a footer with the same key
 * when more exist. The per-kind builders emit one section each, and most add the header only on
 * the first page. Topic items go through processSpannable with the caller's UI interface, tag flag
 * and tag callback before they are added.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchFooter
import com.cyvozo.teacher.am.teacherscircle.holder.ZmCircleSearchHeader

/**
 * 全部列表维护
 */
fun toAllHolderData(
    model: SearchAllModel?,
    uiInterface: UIInterface,
    enableTag: Boolean,
    tagEvent: (() -> Unit)? = null
): List<HolderData> =
    buildList {
        // A null model gives an empty list instead of failing.
        model ?: return@buildList
        if (!model.userInfoList.isNullOrEmpty()) {
            // The first section's header gets false, because nothing comes before it.
            add(ZmCircleSearchHeader(1, false))
            // Example: five users give the header, the first three users, then a footer; exactly
            // three users give no footer.
            addAll(if (model.userInfoList.size > 3) model.userInfoList.subList(0, 3) else model.userInfoList)
            if (model.userInfoList.size > 3) add(ZmCircleSearchFooter(1))
        }

        if (!model.schoolFellowList.isNullOrEmpty()) {
            // size > 0 is true only when an earlier section has already added rows, so the header
            // knows whether it follows other content.
            add(ZmCircleSearchHeader(2, size > 0))
            addAll(if (model.schoolFellowList.size > 3) model.schoolFellowList.subList(0, 3) else model.schoolFellowList)
            if (model.schoolFellowList.size > 3) add(ZmCircleSearchFooter(2))
        }

        if (!model.topicList.isNullOrEmpty()) {
            add(ZmCircleSearchHeader(3, size > 0))
            addAll(
                (if (model.topicList.size > 3) model.topicList.subList(0, 3) else model.topicList).map {
                    // Each topic shown is rebuilt with the shared content settings, so its text is
                    // prepared before display.
                    it.processSpannable(
                        contentTextSize,
                        contentLineWidth,
                        contentMaxLine,
                        uiInterface,
                        enableTag,
                        contentTagColor,
                        tagEvent
                    )
                }
            )
            if (model.topicList.size > 3) add(ZmCircleSearchFooter(3))
        }

        if (!model.tagVoList.isNullOrEmpty()) {
            add(ZmCircleSearchHeader(4, size > 0))
            addAll(if (model.tagVoList.size > 3) model.tagVoList.subList(0, 3) else model.tagVoList)
            if (model.tagVoList.size > 3) add(ZmCircleSearchFooter(4))
        }
    }

/**
 * 师生圈搜索 老师列表维护
 *
 * @param model 数据源
 * @param isPageStart 是否是第一页
 */
fun toTeacherHolderData(model: SearchKindModel?, isPageStart: Boolean): List<HolderData> =
    buildList {
        model ?: return@buildList

        if (!model.userInfoList.isNullOrEmpty()) {
            // Later pages skip the header, so their results extend one list under a single header.
            if (isPageStart) add(ZmCircleSearchHeader(1))

            addAll(model.userInfoList)
        }
    }

/**
 * 师生圈搜索 同学列表维护
 *
 * @param model 数据源
 * @param isPageStart 是否是第一页
 */
fun toSchoolmateHolderData(model: SearchKindModel?, isPageStart: Boolean): List<HolderData> =
    buildList {
        model ?: return@buildList

        if (!model.schoolFellowList.isNullOrEmpty()) {
            if (isPageStart) add(ZmCircleSearchHeader(2))

            addAll(model.schoolFellowList)
        }
    }

/**
 * 师生圈搜索 话题列表维护
 *
 * @param model 数据源
 * @param isPageStart 是否是第一页
 */
fun toTopicHolderData(
    model: SearchKindModel?,
    isPageStart: Boolean,
    uiInterface: UIInterface,
    enableTag: Boolean,
    tagEvent: (() -> Unit)? = null
): List<HolderData> =
    buildList {
        model ?: return@buildList

        if (!model.topicList.isNullOrEmpty()) {
            if (isPageStart) add(ZmCircleSearchHeader(3))

            // Unlike the combined list, every topic on the page is processed, with no cap and no
            // footer.
            addAll(model.topicList.map {
                it.processSpannable(
                    contentTextSize,
                    contentLineWidth,
                    contentMaxLine,
                    uiInterface,
                    enableTag,
                    contentTagColor,
                    tagEvent
                )
            })
        }
    }

/**
 * 师生圈搜索 标签列表维护
 *
 * @param model 数据源
 */
fun toTagHolderData(model: SearchKindModel?): List<HolderData> =
    buildList {
        model ?: return@buildList

        // Reads tags, not tagVoList as the combined list does. The header is added every time,
        // because this builder takes no page flag.
        if (!model.tags.isNullOrEmpty()) {
            add(ZmCircleSearchHeader(4))

            addAll(model.tags)
        }
    }
