/*
 * Defines the view for knowledge search, where showKnowledge receives appended pages or null when
 * there is no keyword.
 */
package com.cyvozo.teacher.am.knowledge.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;

public interface SearchKnowledgeView extends MvpLceView<SearchKnowledgeModel> {
    void showKnowledge(SearchKnowledgeModel knowledgeModel);
}
