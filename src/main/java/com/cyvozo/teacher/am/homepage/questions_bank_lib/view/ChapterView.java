/*
 * Contract for a chapter screen. As a Mosby LCE view it takes a FindChapterModel as content and
 * inherits the loading, content and error states. Its extra callbacks deliver subject and phase
 * data, edition and level data, chapter, section and detail data and a filter list, and one
 * callback asks the screen to clear its selection.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.teaching_data.model.EditionAndLevelOneModel;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;

import java.util.List;

/*
 * @ClassName ChapterView
 */
public interface ChapterView extends MvpLceView<FindChapterModel> {

    void showSubjectPhase(SubjectAndPhaseModel subjectAndPhaseModel);

    void showEditionLevel(EditionAndLevelOneModel editionAndLevelOneModel);

    void showChapter(FindChapterModel findChapterModel);

    void showChapterSection(FindChapterModel findChapterModel);

    void showChapterDetail(FindChapterModel findChapterModel);

    void clearSelection();

    void showFilters(List<QuestionBankFilterModel> filters);
}
