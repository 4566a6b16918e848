/*
 * Models the chapter-exercise answer: a column description plus a page of level-two knowledge
 * points. Each point carries its level-three practices and can be expanded in the adapter.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** Answer of getChapterExercisesList: the column's description and its level-two knowledge points. */
class ChapterExercisesBean(
    var practicalColumnOutputDTO: ChapterExercisesDescription? = null,
    var pageInfo: PageInfo? = null
) : Serializable {
    /**
     * Only the page's entry list is modelled, and it may be null.
     */
    class PageInfo(var list: List<KnowledgePointLevelTwoData>? = null) : Serializable
}

class ChapterExercisesDescription(
    var name: String? = null,
    var answerUserAmount: Int? = null
) : Serializable

/** A level-two knowledge point; it expands into its level-three practices. */
class KnowledgePointLevelTwoData(
    var name: String? = null,
    var masterRate: Int? = null,
    var chapterDirectory3PracticeOutputList: List<KnowledgePointLevelThreeData>? = null
) : AbstractExpandableItem<KnowledgePointLevelThreeData>(), HolderData, Serializable {
    /**
     * This is not a constructor parameter, so it stays null until set after creation.
     */
    var index: String? = null

    /**
     * Level 0 makes this a top row of the expandable adapter; its expandable sub items are the
     * AbstractExpandableItem list, which is separate from chapterDirectory3PracticeOutputList.
     */
    override fun getLevel(): Int = 0
}

class KnowledgePointLevelThreeData(
    var id: Int? = null,
    var name: String? = null,
    var state: Int? = null,
    var questionAmount: Int? = null,
    var answerQuestionAmount: Int? = null,
    var changeAmount: Int? = null,
    var currentAnswerChapter: Boolean? = null,
    var showDivide: Boolean? = null
) : HolderData, Serializable
