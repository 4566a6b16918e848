/*
 * Maps video detail data into a VideoTopicData tagged with a section.
 */
@file:JvmName("ZmCollegeModelKt")

package com.cyvozo.teacher.am.teaching_hospital.model

/**
 * Fields pass positionally, and the section argument goes last.
 */
fun VideoDetailModel.toVideoTopicData(section: Int): VideoTopicData = VideoTopicData(
        cover, finishVideoNum, id, lastViewSort
        , name, recommendFlag, thematicIntroduction, totalLikeNum, totalNum, totalVideoNum
        , totalViewNum, distinctTotalViewNum, section
)
