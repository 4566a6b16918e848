package com.cyvozo.teacher.am.model

import java.io.Serializable

/** The college page's daily pieces, topic collections and news. */
class CollegeDailyAndTopicAndNews(
    var teacherDailys: List<EduInfo>? = null,
    var topicCollections: List<ZmTopicListBean>? = null,
    var eduInfos: List<EduInfo>? = null
) : Serializable
