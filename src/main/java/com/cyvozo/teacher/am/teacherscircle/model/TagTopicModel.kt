/*
 * Serializable page of a tag's topics, with isLastPage and nextStartIndex for paging. tagTopics is
 * nullable but starts as an empty list. The nested TagTopicsBean is a separate Serializable topic
 * shape with an author, counts, pictures and size.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

class TagTopicModel : Serializable {
    var isLastPage: Int? = null
    var nextStartIndex: Int? = null
    var tagTopics: List<TopicListInfo>? = emptyList()
    class TagTopicsBean : Serializable {
        var authorInfo: AuthorInfo? = null
        var description: String = ""
        var height: Float = 0f
        // JvmName keeps the getIsX and setIsX accessor names on all three is-prefixed fields of
        // this class.
        @get:JvmName("getIsEssential") @set:JvmName("setIsEssential") var isEssential: Int = 0
        @get:JvmName("getIsShow") @set:JvmName("setIsShow") var isShow: String = ""
        @get:JvmName("getIsTop") @set:JvmName("setIsTop") var isTop: Int = 0
        var likeCount: Int = 0
        var liked: Int = 0
        var pictureList: List<String> = emptyList()
        var replyCount: Int = 0
        var showTime: String = ""
        var tag: TopicBean.TagBean? = null
        var title: String = ""
        var viewCount: Int = 0
        var width: Float = 0f
    }
}
