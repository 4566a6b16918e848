/*
 * Holds the chosen second-level knowledge point during lesson preparation and hands filter work to
 * a KnowledgeFilterDelegate. The delegate is built from the attached view in initFilter, so
 * initFilter must run before refreshKnowledge, getFilterState, getLastLevelTwo, submitFilter or
 * selectSearchResult, since they all call it. Choosing a point through applyKnowledgePoint or
 * selectSearchResult posts an EventBus event. A first-set event goes out when no valid point was
 * held; otherwise a change event goes out depending on the ILA and child flags. A dirty flag
 * records changes so that refreshKnowledge reloads only when something changed or a reload is
 * forced.
 */
package com.cyvozo.teacher.am.knowledge.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.knowledge.delegate.KnowledgeFilterDelegate;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.am.knowledge.view.KnowledgeView;
import com.cyvozo.teacher.am.prepare_lesson.model.IlaOrChildFlagKnowledgeChangeEvent;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareFirstSetKnowledgeEvent;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;

public class KnowledgeSelectPresenter extends DisposablePresenter<KnowledgeView> {

    private KnowledgeFilterDelegate knowledgeModel;
    /**
     * Set by setSelectedLevelTwo and applyKnowledgePoint, and cleared by refreshKnowledge.
     */
    private boolean dirty;

    private CourseSystemLevelTwo selectedLevelTwo;

    /**
     * 暂存选中的二级知识点
     */
    public void setSelectedLevelTwo(CourseSystemLevelTwo courseSystemLevelTwo) {
        selectedLevelTwo = courseSystemLevelTwo;
        dirty = true;
    }

    public void refreshKnowledge(boolean bool) {
        // Reloads when there are pending changes or when forced. The flag is cleared in either
        // case, so a second unforced call does nothing.
        if (dirty || bool) knowledgeModel.refreshKnowledge(bool);
        dirty = false;
    }

    public Bundle getFilterState() {
        return knowledgeModel.getFilterState();
    }

    public CourseSystemLevelTwo getLastLevelTwo() {
        return knowledgeModel.getLastLevelTwo();
    }

    public CourseSystemLevelTwo getSelectedLevelTwo() {
        return selectedLevelTwo;
    }

    public boolean hasSelectedLevelTwo() {
        return selectedLevelTwo != null;
    }

    /**
     * 应用二级知识点
     */
    public void applyKnowledgePoint(CourseSystemLevelThree levelTwo) {
        // Turns the third-level item into a second-level point. The int flags count as true only
        // when they equal 1.
        CourseSystemLevelTwo knowledgePoint = new CourseSystemLevelTwo(true, levelTwo.getKnowledgePointName(), levelTwo.getKnowledgePointId());
        knowledgePoint.setIla(levelTwo.getIlaFlag() == 1);
        knowledgePoint.setChildFlag(levelTwo.getChildFlag() == 1);

        // 判断是否是首次确定知识点
        boolean shouldSetFirstKnowledge = selectedLevelTwo == null || selectedLevelTwo.getKnowledgePointId() <= 0;
        // 活动 ILA 或者 资料 ILA
        boolean isIlaChange = (selectedLevelTwo != null && selectedLevelTwo.isIla()) || knowledgePoint.isIla();
        // 资料 是否是少儿
        boolean isChildFlagChange = (selectedLevelTwo != null && selectedLevelTwo.isChildFlag() != knowledgePoint.isChildFlag()) || knowledgePoint.isChildFlag();

        // A point counts as a first choice when none is held or the held id is 0 or less.
        // Otherwise a change event is posted when the old or new point is ILA, when the child flag
        // differs, or when the new point is a child point. For example, moving from a non-ILA,
        // non-child point to another non-ILA, non-child point posts nothing.
        if (shouldSetFirstKnowledge) {
            // 首次确定知识点
            EventBus.getDefault().post(new PrepareFirstSetKnowledgeEvent(knowledgePoint.getKnowledgePointId(),
                    knowledgePoint.getKnowledgePointName(), knowledgePoint.isIla(), knowledgePoint.isChildFlag()));
        } else if (isIlaChange || isChildFlagChange) {
            // 中途修改知识点
            EventBus.getDefault().post(new IlaOrChildFlagKnowledgeChangeEvent(knowledgePoint.getKnowledgePointId(),
                    knowledgePoint.getKnowledgePointName(), knowledgePoint.isIla(), knowledgePoint.isChildFlag()));
        }
        // Stored only after the comparisons above, because they need the previously held point.
        selectedLevelTwo = knowledgePoint;
        // The attached view is cast to KnowledgeSelectCallback, so it must implement that
        // interface.
        ifViewAttached(view -> ((KnowledgeSelectCallback) view).showKnowledgePoint(knowledgePoint));
        dirty = true;
    }

    public void initFilter(FragmentActivity activity, ActionLoading actionLoading, PrepareLessonRegularFilterFragment fragment, Long subjectId, @org.jetbrains.annotations.Nullable CourseSystemLevelTwo levelTwo, String alias, String version, int isShowRelativeLevel, String operationId) {
        // The delegate is built only once, from the view attached at that moment. Later calls
        // reuse it together with its original activity, loading and fragment.
        if (knowledgeModel == null) {
            ifViewAttached(v ->
                    knowledgeModel = new KnowledgeFilterDelegate(activity, actionLoading, fragment, (KnowledgeSelectCallback) v)
            );
        }

        // A preset point is converted to the third-level form, with flags of 1 or 0, and applied
        // before the delegate initialises. The view and the event listeners learn about it first.
        if (levelTwo != null) {
            CourseSystemLevelThree kpt = new CourseSystemLevelThree(true, false, levelTwo.getKnowledgePointName(), levelTwo.getKnowledgePointId());
            kpt.setIlaFlag(levelTwo.isIla() ? 1 : 0);
            kpt.setChildFlag(levelTwo.isChildFlag() ? 1 : 0);
            // If no valid point is held yet, this posts the first-set event.
            applyKnowledgePoint(kpt);
        }

        knowledgeModel.initFilter(subjectId, levelTwo, alias, version, isShowRelativeLevel, operationId);
    }

    @SuppressLint("CheckResult")
    public void submitFilter(@org.jetbrains.annotations.NotNull LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel> selectedFilterLabels, @io.reactivex.annotations.NonNull String s, @org.jetbrains.annotations.Nullable CourseSystemLevelTwo cityLevel, @org.jetbrains.annotations.Nullable CourseSystemLevelTwo courseSystemLevelTwo) {
        knowledgeModel.submitFilter(selectedFilterLabels, s, cityLevel, courseSystemLevelTwo);
    }

    /**
     * 在搜索页面选择知识点
     *
     * @param subjectId      科目ID
     * @param knowledgeLevel 知识点信息
     */
    public void selectSearchResult(@org.jetbrains.annotations.Nullable Long subjectId, @org.jetbrains.annotations.Nullable SearchKnowledgeModel.KnowledgeInfo knowledgeLevel, boolean needConfirmSubject) {

        // A null result becomes a point with a null name and id 0.
        CourseSystemLevelTwo levelTwo = new CourseSystemLevelTwo(true, knowledgeLevel == null ? null : knowledgeLevel.getName(), knowledgeLevel == null ? 0 : knowledgeLevel.getId());

        boolean shouldSetFirstKnowledge = selectedLevelTwo == null || selectedLevelTwo.getKnowledgePointId() <= 0;
        boolean isIlaChange = selectedLevelTwo != null && selectedLevelTwo.isIla();
        boolean isChildFlagChange = selectedLevelTwo != null && selectedLevelTwo.isChildFlag();
        // Unlike applyKnowledgePoint, the change check here looks only at the flags of the
        // previously held point. selectedLevelTwo and dirty are left as they are.
        if (shouldSetFirstKnowledge) {
            // 首次确定知识点
            EventBus.getDefault().post(new PrepareFirstSetKnowledgeEvent(levelTwo.getKnowledgePointId(),
                    levelTwo.getKnowledgePointName(), levelTwo.isIla(), levelTwo.isChildFlag()));
        } else if (isIlaChange || isChildFlagChange) {
            // 中途修改知识点
            EventBus.getDefault().post(new IlaOrChildFlagKnowledgeChangeEvent(levelTwo.getKnowledgePointId(),
                    levelTwo.getKnowledgePointName(), levelTwo.isIla(), levelTwo.isChildFlag()));
        }

        // The actual selection work is passed to the delegate after the event is posted.
        knowledgeModel.selectSearchResult(subjectId, knowledgeLevel, needConfirmSubject);
    }

}
