/*
 * Declares the screen contract for choosing textbook chapters: the view can show a chapter tree,
 * title, filters, tabs and an empty state, and report or clear a selection, alongside Mosby's
 * loading, content and error states.
 */
package com.cyvozo.teacher.am.teaching_data.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;

import java.util.List;

/**
 * Uses FindChapterModel as the loaded data type, so the inherited setData receives one chapter
 * model.
 */
public interface ChapterListView extends MvpLceView<FindChapterModel> {

    void showChapterTree();

    boolean hasSelection();

    void showChapter(FindChapterModel findChapterModel, int tabIdx);

    void showTitle(String program, String editionOrGradeType);

    void showFilters(List<QuestionBankFilterModel> questionBankFilterModels, boolean diffCountShow);

    void updateChapter(FindChapterModel findChapterModel, int selectedTabPos);

    void clearSelection();

    void showEmptyView();

    void selectTab(int selectedTabPos);
}
