/*
 * Top-level expandable row of the wrong-question tree; its children list serves as the sub items
 * that expand beneath it.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** A knowledge point of the wrong-question tree; its children expand below it. */
class WrongQuestionsModel : AbstractExpandableItem<WrongQuestionsChildModel>(), Serializable, HolderData {
    var amount: String? = null
    /**
     * A val set to null cannot be assigned from Kotlin code. When it is null or empty, hasSubItem
     * returns false.
     */
    val children: List<WrongQuestionsChildModel>? = null
    var id: Int = 0
    var name: String = ""
    var type: Int = 0

    /**
     * Level 0 marks this item as the top of the tree.
     */
    override fun getLevel() = 0
    override fun getSubItems(): List<WrongQuestionsChildModel>? = children
    override fun hasSubItem() = !children.isNullOrEmpty()
}
