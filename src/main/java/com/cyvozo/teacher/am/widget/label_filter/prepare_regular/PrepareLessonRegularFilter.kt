package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel

/** The default body of the knowledge-search hook (see [PrepareLessonRegularFilterCallback]) for Java implementers. */
fun onKnowledgeSelected(callback: PrepareLessonRegularFilterCallback, info: SearchKnowledgeModel.KnowledgeInfo?) {
}
