/*
 * Turns network models into what the video detail screen uses. A video detail model becomes
 * console data with display strings and a comment permission. A play auth model becomes the Aliyun
 * player's VidAuth. The public extensions only delegate to the private builders.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import com.aliyun.player.source.VidAuth
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.truncate

fun ChildVideoDetailModel.toConsoleData(isFromTask: Boolean): ChildrenVideoDetailConsoleData? =
        buildConsoleData(this, isFromTask)

fun PlayAuthModel.toVidAuth(): VidAuth = buildVidAuth(this)


/**
 * A null model yields null instead of console data.
 */
private fun buildConsoleData(
        model: ChildVideoDetailModel?,
        isFromTask: Boolean
): ChildrenVideoDetailConsoleData? =
        model?.run {
            // The shortened name is used both as its own field and inside teacherInfo, so both
            // show the same truncated form.
            val name = truncate(name, 4).stringOrEmpty()
            val grade = gradeLabel.stringOrEmpty()
            val teacherInfo = joinNotEmpty(listOf(name, grade), "·")
            // from a task, commenting is only allowed when a comment exists
            val commentAllow = if (isFromTask) { !comment.isNullOrBlank() } else { true }

            // Arguments are positional, so their order must match the constructor. The 0 and false
            // are fixed and do not depend on the model.
            ChildrenVideoDetailConsoleData(
                    name,
                    grade,
                    teacherInfo,
                    title.stringOrEmpty(),
                    comment,
                    commentAllow,
                    liked.booleanOrDefault(),
                    likeCount.intOrDefault(),
                    0,
                    false,
                    videoContent.stringOrEmpty(),
                    coverImg.stringOrEmpty(),
                    shareUrl.stringOrEmpty()
            )
        }

private fun buildVidAuth(model: PlayAuthModel) =
        VidAuth().apply {
            // vid comes from the nested videoMeta and is null when that meta is missing.
            vid = model.videoMeta?.videoId
            playAuth = model.playAuth
        }
