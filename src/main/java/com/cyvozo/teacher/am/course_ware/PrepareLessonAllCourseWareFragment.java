/*
 * A lesson-preparation screen that lists every courseware for one knowledge point, with a label
 * filter panel hosted as a child fragment and a search button. initView reads the arguments,
 * attaches the filter fragment and builds a CourseWareDelegate from this fragment, the filter
 * fragment and this repository; initData, loadData and onConfirmed all load through that delegate
 * with the current knowledgeId. Results come back through showSearchResults, which passes the
 * extracted second-level coursewares to the callback, fills the adapter and tries to scroll. The
 * callback from setCallback is dereferenced on search clicks and on results, so it must be set
 * before either happens. Selection marks are pushed in from outside through refreshSelectStatus.
 */
package com.cyvozo.teacher.am.course_ware;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.PrepareAllCourseWareAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.TestCoursewarePresenter;
import com.cyvozo.teacher.am.course_ware.view.CommonCourseWareSearchView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareSecondData;
import com.cyvozo.teacher.am.knowledge.utils.CourseWareDelegate;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonCourseWareCallback;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallbackUtil;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterCallback;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterKt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PrepareLessonAllCourseWareFragment extends BaseMvpLceFragment<RefreshLayout, CommonCourseWareSearchModel, CommonCourseWareSearchView, TestCoursewarePresenter> implements CommonCourseWareSearchView, PrepareLessonRegularFilterCallback, ActionLoading,BaseV, CourseWareRepository {


    @BindView(R.id.actionLoadingView)
    View actionLoadingView;

    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RefreshLayout contentView;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private PrepareAllCourseWareAdapter adapter;

    /**
     * Defaults to -1 when the arguments lack the key, is replaced by processMessageEvent only for
     * positive ids, and is passed to every delegate load and to the scroll helper.
     */
    private int knowledgeId;
    /**
     * Changed only by processMessageEvent and used for loadCourseSystemDetail; resetAndReload sets
     * the delegate's flag directly instead of this field.
     */
    private boolean childFlag;
    /**
     * Subject and grade default to an empty string when the argument is absent and are used only
     * to build the filter fragment.
     */
    private String subject;
    private String grade;
    private PrepareLessonRegularFilterFragment filterFragment;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView, so initData, loadData and onConfirmed must run after it.
     */
    private CourseWareDelegate courseWareDelegate;
    /**
     * May be null until setCallback is called, which is why getPrepareLesson is marked nullable.
     */
    private PrepareLessonCourseWareCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prepare_lesson_all_course_ware;
    }

    @Override
    public void initData() {
        // Loads the course system for the current knowledge point; needs courseWareDelegate, which
        // initView creates.
        courseWareDelegate.loadCourseSystemDetail(knowledgeId, childFlag);
    }

    @Override
    public void initListener() {
        // The fragment itself is the click listener; the search click is handled in processClick.
        ivSearch.setOnClickListener(this);
        // A pull refreshes the list with pullToRefresh true, and showSearchResults or showError
        // stops the spinner.
        contentView.setOnRefreshListener(() -> {
            loadData(true);
        });
    }

    @Override
    public void processClick(View view) {
        if (view.getId() == R.id.iv_search) {
            // The delegate builds the search state and the callback restores it, so the callback
            // must already be set here.
            Bundle bundle = courseWareDelegate.getBundleToSearchCourseWare();
            callback.restoreState(bundle);
        }
    }

    /**
     * Valid only after initView has created filterFragment.
     */
    public boolean isFilterShowing() {
        return filterFragment.isShowing();
    }

    @Override
    public void initView() {
        // Without arguments, subject and grade stay null and knowledgeId keeps its field default
        // of 0.
        if (getArguments() != null) {
            subject = getArguments().getString("subject", "");
            grade = getArguments().getString("grade", "");
            knowledgeId = getArguments().getInt("knowledgeId", -1);
        }

        //获取筛选标签
        filterFragment = PrepareLessonRegularFilterFragment.newInstance(null, grade, subject, 2);
        filterFragment.setCallback(this);

        // Puts the filter panel into the fl_book_filter container of this fragment's layout.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_book_filter, filterFragment).commit();

        // The host activity must be a FragmentActivity or this cast throws a ClassCastException.
        courseWareDelegate = new CourseWareDelegate((FragmentActivity) hostActivity, this, filterFragment, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));

        adapter = new PrepareAllCourseWareAdapter(this);
        // Load-more is disabled because each load replaces the whole list through setNewData.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent(R.string.empty_database);
        adapter.setEmptyView(emptyView);

    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    /**
     * Every item is cleared first and then marked if any selected courseware matches it, so items
     * dropped from the selection lose their mark; for three rows and a selection matching only the
     * second, only the second ends selected. A null list leaves all marks unchanged.
     */
    public void refreshSelectStatus(List<CourseWareModel> selectCourseWareList) {
        if (adapter == null || selectCourseWareList == null) return;
        List<? extends PublicCourseWareModel> data = adapter.getAllZmCourseWare();
        for (PublicCourseWareModel item : data) {
            item.setSelected(false);
            for (CourseWareModel courseWareModel : selectCourseWareList) {
                if (courseWareModel.isSamePublicCourseWare(item)) {
                    item.setSelected(true);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();

    }




    /**
     * Does nothing before initView has created the adapter; otherwise the list is emptied before
     * the non-refresh reload.
     */
    public void resetAndReload(boolean childFlag) {
        if (adapter != null) {
            courseWareDelegate.setChildFlag(childFlag);
            adapter.setNewData(null);
            loadData(false);
        }
    }

    @NonNull
    @Override
    public TestCoursewarePresenter createPresenter() {
        return new TestCoursewarePresenter();
    }

    @Nullable
    @Override
    public PrepareLessonCourseWareCallback getPrepareLesson() {
        return callback;
    }

    public void processMessageEvent(PrepareChangeKnowledgeEvent event) {
        // Events with no positive knowledge id are ignored entirely.
        if(event == null || event.getSelectKnowledgeId()<=0) { return ; }
        knowledgeId = event.getSelectKnowledgeId();
        childFlag = event.isChildFlag();
        // If the delegate does not exist yet, the new values are only stored and no load starts.
        if(courseWareDelegate == null) { return; }
        courseWareDelegate.loadCourseSystemDetail(knowledgeId, childFlag);
    }

    @Override
    public void showError(Throwable t, boolean pullToRefresh) {
        // Both the action loading view and the pull-to-refresh spinner are stopped so neither
        // stays visible after a failure.
        super.showError(t, pullToRefresh);
        hideActionLoading();
        contentView.setRefreshing(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        courseWareDelegate.loadCourseWareData(pullToRefresh, knowledgeId);
    }

    @Override
    public void showSearchResults(boolean isRefresh, List<HolderData> list) {
        // Only a refresh result stops the spinner; other loads leave its state as it is.
        if (isRefresh) {
            contentView.setRefreshing(false);
        }
        // The callback receives the extracted second-level coursewares before the adapter is
        // filled.
        callback.onCourseWaresLoaded(CourseWareUtil.getAllZmCourseWareSecondData(list));
        adapter.setNewData(list);
        CourseWareUtil.tryScroll(this, ((ActionLoading) hostActivity), this,requireContext(),adapter, recyclerView,knowledgeId);
    }

    /**
     * Left empty; results reach the list through showSearchResults.
     */
    @Override
    public void setData(CommonCourseWareSearchModel courseWareSearchModel) {

    }

    public void onCleanAllLabels() {

    }

    /**
     * The label map is not read here; the reload goes through the delegate with the current
     * knowledgeId as a non-refresh load.
     */
    @Override
    public void onConfirmed(@NotNull LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel> filterLabelMap) {
        courseWareDelegate.loadCourseWareData(false, knowledgeId);
    }

    @Override
    public void onSearchKnowledgeReturned(@Nullable SearchKnowledgeModel.KnowledgeInfo info) {
        PrepareLessonRegularFilterKt.onKnowledgeSelected(this, info);
    }

    /**
     * Returns the bound view; the setter below ignores its argument, so the bound view is the one
     * used.
     */
    @Nullable
    @Override
    public View getMActionLoadingView() {
        return actionLoadingView;
    }

    @Override
    public void setMActionLoadingView(@Nullable View view) {

    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> observable) {
        return ActionLoadingHelper.applyActionLoading(this, observable);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int layoutId) {
        ActionLoadingHelper.addActionLoadingView(this, activity, layoutId);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }

    /**
     * Ignores its argument and emits one empty list.
     */
    @NotNull
    @Override
    public Observable<List<ZmCourseWareSecondData>> loadSecondCourseWares(int i) {
        return Observable.just(new ArrayList<>());
    }

    @Override
    public void onShow() {
        FilterCallbackUtil.onShow(this);
    }

    @Override
    public void onDismiss(boolean isByCleanAll) {
        FilterCallbackUtil.onDismiss(this, isByCleanAll);
    }

    public void setCallback(PrepareLessonCourseWareCallback callback) {
        this.callback = callback;
    }

    // BaseV: back goes to the host page
    @Override
    public void back2Pre() {
        // Hosts that implement BaseV handle the back step themselves; any other host activity is
        // finished.
        if (hostActivity instanceof BaseV) ((BaseV) hostActivity).back2Pre(); else hostActivity.finish();
    }
}
