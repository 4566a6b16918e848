/*
 * Serializable holder of a topic's title, section, content, picUrlList, tagId, video type and
 * address and circleId, every field untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class PostTopicBody @JvmOverloads constructor(
    var title: Any? = null,
    var section: Any? = null,
    var content: Any? = null,
    var picUrlList: Any? = null,
    var tagId: Any? = null,
    var videoType: Any? = null,
    var videoAddress: Any? = null,
    var circleId: Any? = null
) : Serializable
