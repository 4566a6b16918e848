/*
 * Holds the state of the lesson-preparation filter screen: a LessonFilter that does the filtering
 * work and the chosen second-level knowledge node. initFilter must run before getFilterState or
 * applyFilter, because both dereference lessonFilter and only initFilter creates it. A pick
 * arrives through onKnowledgePointPicked or setSelectedLevelTwo, and finishWithResult packs it
 * into an Intent handed to the view. The view also serves as the LessonFilter's
 * KnowledgeSelectCallback.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.homepage.view.CourseListView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.knowledge.filter.LessonFilter;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.annotations.NonNull;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 备课筛选功能类
 */
public class PrepareLessonFilterPresenter extends DisposablePresenter<CourseListView> {
    private LessonFilter lessonFilter;      // 筛选工具类
    private CourseSystemLevelTwo selectedLevelTwo;  // 筛选的某个知识点对应二级详情

    public PrepareLessonFilterPresenter() {
    }

    /**
     * 知识点选择回调
     *
     * @param levelThree 知识点
     */
    public void onKnowledgePointPicked(CourseSystemLevelThree levelThree) {
        if (levelThree == null) {
            return;
        }
        // The picked third-level point is wrapped in a new CourseSystemLevelTwo from its name and
        // id, with true as the first argument, replacing any earlier selection.
        selectedLevelTwo = new CourseSystemLevelTwo(true, levelThree.getKnowledgePointName(), levelThree.getKnowledgePointId());
        // getView() is not null-checked here, so this must only run while a view is attached.
        getView().showKnowledgePoint(selectedLevelTwo);
    }

    /**
     * 处理成功选择知识点后的结束页面
     */
    public void finishWithResult(boolean needHomework) {
        // A statistics event is recorded before the result intent is built.
        EventStatisticUtils.onEvent(ZmTeacherApplication.getAppContext(), "补充课程内容页-完成+1");

        Intent intent = new Intent();
        // The result is a one-element list; if nothing was picked it holds a single null, so
        // hasSelection can be checked before calling this.
        ArrayList<CourseSystemLevelTwo> selectData = new ArrayList<>();
        selectData.add(selectedLevelTwo);
        intent.putExtra("resultData", selectData);
        intent.putExtra("needHomework", needHomework);
        // Like onKnowledgePointPicked, this calls getView() without a null check.
        getView().startIntent(intent);
    }

    /**
     * 获取当前筛选条件状态
     *
     * @return Bundle方式环境
     */
    public Bundle getFilterState() {
        // Throws a NullPointerException if initFilter has not run yet, because lessonFilter is
        // still null.
        return lessonFilter.getState();
    }

    /**
     * 判断是否选择了某知识点
     *
     * @return 判断结果
     */
    public boolean hasSelection() {
        return selectedLevelTwo != null;
    }

    /**
     * 设置知识点选择
     *
     * @param selected 知识点
     */
    public void setSelectedLevelTwo(CourseSystemLevelTwo selected) {
        this.selectedLevelTwo = selected;
    }

    /**
     * 筛选初始化
     *
     * @param activity       上下文
     * @param loading        loading
     * @param filterFragment 筛选项view
     * @param defaultSubject 默认学科
     * @param selected       选中的知识点
     */
    public void initFilter(FragmentActivity activity, ActionLoading loading, PrepareLessonRegularFilterFragment filterFragment, @Nullable Long defaultSubject, @Nullable CourseSystemLevelTwo selected) {
        // The LessonFilter is built once and reused: later calls only re-run init with the new
        // subject and selection, keeping the first activity, loading and fragment. The cast
        // requires the attached view to implement KnowledgeSelectCallback, otherwise a
        // ClassCastException is thrown.
        if (lessonFilter == null) {
            lessonFilter = new LessonFilter(activity, loading, filterFragment, (KnowledgeSelectCallback) getView());
        }
        lessonFilter.init(defaultSubject, selected);
    }

    /**
     * 应用筛选结果
     *
     * @param filterData 筛选数据
     * @param logKey     日志前缀
     * @param orginNodes 初始选中的节点
     * @param mActiveSubject 主业tab选择的学科
     */
    @SuppressLint("CheckResult")
    public void applyFilter(@NotNull LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel> filterData, @NonNull String logKey, @Nullable CourseSystemLevelTwo orginNodes, @Nullable CourseSystemLevelTwo mActiveSubject) {
        // Delegates directly; lessonFilter is null until initFilter has run.
        lessonFilter.apply(filterData,logKey,orginNodes, mActiveSubject);
    }

    public void release() {
        // Only the tracked subscriptions are cleared; lessonFilter and selectedLevelTwo keep their
        // values.
        clearDisposables();
    }
}
