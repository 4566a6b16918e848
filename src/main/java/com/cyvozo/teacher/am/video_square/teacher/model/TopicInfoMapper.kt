/*
 * Converts a TopicListInfo into the two item models used by the video square and the teachers
 * circle, copying author, type, cover and head image, and setting topicId after construction.
 * TopicInfoMapper exposes the second conversion as an ordinary object member.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleChildVideoItemData

/**
 * Width 720 and height 1280 give imageRatio "720:1280"; if either is 0 the ratio falls back to
 * "1:1".
 */
fun TopicListInfo.toCircleChildTeacherData(): CircleChildTeacherData {
    return CircleChildTeacherData(
        authorId = authorId,
        videoType = videoType,
        videoCover = if (pictureList.isNullOrEmpty()) "" else pictureList[0],
        imageRatio = if (imageWidth != 0 && imageHeight != 0) "$imageWidth:$imageHeight" else "1:1",
        headImg = headImg,
        authorName = authorName,
        fabulousCount = fabulousCount.toString()
    ).also { it.topicId = topicId }
}

fun TopicListInfo.toZmCircleChildVideoItemData(): ZmCircleChildVideoItemData {
    return ZmCircleChildVideoItemData(
        authorId = authorId,
        videoType = videoType,
        videoCover = if (pictureList.isNullOrEmpty()) "" else pictureList[0],
        headImg = headImg,
        authorName = authorName
    ).also { it.topicId = topicId }
}

object TopicInfoMapper {
    fun toZmCircleChildVideoItemData(info: TopicListInfo): ZmCircleChildVideoItemData = info.toZmCircleChildVideoItemData()
}
