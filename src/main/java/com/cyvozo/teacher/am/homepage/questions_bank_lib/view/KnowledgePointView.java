/*
 * Contract for a knowledge-point screen. As a Mosby LCE view it takes a list of
 * KnowledgePointModel as content. Separate callbacks deliver a list of points, more points,
 * subject and phase data, a single phase and a count.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.KnowledgePointModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.PhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;

import java.util.List;

/*
 * @ClassName KnowledgePointView
 */
public interface KnowledgePointView extends MvpLceView<List<KnowledgePointModel>> {

    void showKnowledgePoints(List<KnowledgePointModel> points);

    void showMoreKnowledgePoints(List<KnowledgePointModel> points);

    void showSubjectPhase(SubjectAndPhaseModel subjectAndPhaseModel);

    void showCount(Integer count);

    void showPhase(PhaseModel phaseModel);
}
