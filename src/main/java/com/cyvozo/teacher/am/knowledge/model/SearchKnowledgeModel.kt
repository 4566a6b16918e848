/*
 * Holds a knowledge-point search result: the entries, each with its named levels, plus a total.
 */
package com.cyvozo.teacher.am.knowledge.model

import java.io.Serializable

class SearchKnowledgeModel : Serializable {
    var list: List<KnowledgeInfo> = emptyList()
    /**
     * Not derived from list; set separately and 0 until then.
     */
    var total: Int = 0
    class KnowledgeInfo : Serializable {
        var id: Int = 0
        var list: List<KnowledgeLevel> = emptyList()
        var name: String = ""
        var isSelected: Boolean = false
        var editionId: Int = 0
        class KnowledgeLevel : Serializable {
            var name: String = ""
        }
    }
}
