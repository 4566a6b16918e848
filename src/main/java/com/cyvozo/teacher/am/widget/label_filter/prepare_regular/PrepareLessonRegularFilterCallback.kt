/*
 * Callback for the regular lesson filter that adds a hook for a knowledge-point search result; by
 * default the hook does nothing.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallback

interface PrepareLessonRegularFilterCallback : FilterCallback {
    /**
     * 搜索知识点后执行
     */
    fun onSearchKnowledgeReturned(info: SearchKnowledgeModel.KnowledgeInfo?) {}
}
