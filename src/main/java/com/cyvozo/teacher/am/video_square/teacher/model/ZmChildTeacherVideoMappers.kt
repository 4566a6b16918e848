/*
 * Converts video models into the list-item data the adapters bind, filling defaults for missing
 * fields and building display strings. Excellent-video lists map each model through
 * toZmChildTeacherExcellentVideoData, and the headed variant puts a header item before them.
 * Student videos take an outside commented flag. A null or empty input list gives null instead of
 * an empty list.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import android.text.style.ForegroundColorSpan
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.setSpan
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toSpannable
import com.cyvozo.lib.common.extension.truncateWithSuffix
import com.cyvozo.teacher.common.util.NumberFormatUtils

// ─── 扩展：List<Model> → List<HolderData> ───────────────────────────────────

/**
 * 带标题的精彩视频列表。
 * 结构：顶部标题 → 视频列表
 */
private fun List<ZmChildTeacherExcellentVideoModel>?.toHolderData(): List<HolderData>? {
    if (this.isNullOrEmpty()) return null
    val videoItems: List<HolderData> = this.map { it.toZmChildTeacherExcellentVideoData() }
    return videoItems.takeIf { it.isNotEmpty() }?.let { videos ->
        buildList {
            // The header is added first so it sits at the top of the returned section, followed by
            // the videos in input order.
            add(ZmChildTeacherExcellentVideoHeaderData.create())
            addAll(videos)
        }
    }
}

/**
 * Public entry point that only delegates to the private headed builder.
 */
fun List<ZmChildTeacherExcellentVideoModel>?.toHolderDataList(): List<HolderData>? = toHolderData()

/**
 * 精彩视频列表（无标题）。
 */
private fun List<ZmChildTeacherExcellentVideoModel>?.toZmChildTeacherExcellentVideoListData(): ZmChildTeacherExcellentVideoListData? {
    if (this.isNullOrEmpty()) return null
    return ZmChildTeacherExcellentVideoListData(
        videoItems = this.map { it.toZmChildTeacherExcellentVideoData() }
    )
}

/**
 * 拼接 [append]，并为追加的部分设置前景色 [appendColor]。
 */
private fun CharSequence.appendColorSpannable(append: CharSequence, appendColor: Int): CharSequence {
    // The span starts at the receiver's length, so only the appended text is coloured: for "ab"
    // plus "cd" the colour covers indices 2 to 4.
    val spannable = "$this$append".toSpannable()
    spannable.setSpan(length, spannable.length, ForegroundColorSpan(appendColor))
    return spannable
}

// ─── 我的学生视频：Model → Data ────────────────────────────────────────────

fun ZmChildTeacherMyStudentVideoModel.toZmChildTeacherMyStudentVideoData(
    commented: Boolean
): ZmChildTeacherMyStudentVideoData {
    // The commented flag comes from the caller, not the model, and the label prefixes are kept
    // even when title is missing.
    return ZmChildTeacherMyStudentVideoData(
        videoUuid = topicId.stringOrEmpty(),
        id = id,
        coverImg = coverImg.stringOrEmpty(),
        name = stuName.truncateWithSuffix(4).stringOrEmpty(),
        gradeStr = gradeName.stringOrEmpty(),
        xiKeChengText = "相关课程：" + title.stringOrEmpty(),
        submitTimeText = "提交时间：" + NumberFormatUtils.TimeFormatter.format(submitTime),
        hasCommented = commented,
        shareUrl = shareUrl.stringOrEmpty(),
    )
}

// ─── 精彩视频：Model → Data ─────────────────────────────────────────────────

fun ZmChildTeacherExcellentVideoModel.toZmChildTeacherExcellentVideoData(): ZmChildTeacherExcellentVideoData {
    val stuName = name.truncateWithSuffix(4).stringOrEmpty()
    val gradeStr = gradeLabel.stringOrEmpty()
    val nameAndGrade = listOf(stuName, gradeStr).joinNotEmpty("·")
    // Both dimensions must be non-zero: width 720 and height 1280 give "720:1280", while a zero or
    // missing side falls back to "1:1".
    val coverRatio = if (width.intOrDefault() != 0 && height.intOrDefault() != 0) {
        "$width:$height"
    } else {
        "1:1"
    }
    return ZmChildTeacherExcellentVideoData(
        id = id.stringOrEmpty(),
        coverImg = coverImg.stringOrEmpty(),
        title = title.stringOrEmpty(),
        name = name.stringOrEmpty(),
        stuName = stuName,
        gradeStr = gradeStr,
        nameAndGrade = nameAndGrade,
        likeCount = likeCount.intOrDefault(),
        likeCountStr = NumberFormatUtils.TimeFormatter.format(likeCount),
        coverRatio = coverRatio,
    )
}
