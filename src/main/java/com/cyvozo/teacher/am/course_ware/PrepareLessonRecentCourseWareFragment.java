/*
 * A lesson-preparation list of the coursewares recently used in one lesson, with selection,
 * viewing and deletion forwarded to a PrepareCourseWareFragment. initData reads lessonId from the
 * arguments and loads through the presenter with the current childFlag, and results arrive in
 * setData, which notifies the parent and fills the adapter. Row clicks open a courseware, and
 * child clicks toggle its selection or remove it. A knowledge change event triggers a reload only
 * when it flips childFlag.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.course_ware.adapter.PrepareCourseWareListAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.RecentCoursewarePresenter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareListView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.prepare_lesson.PrepareCourseWareFragment;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.HashMap;
import java.util.List;

public class PrepareLessonRecentCourseWareFragment extends BaseMvpLceFragment<RefreshLayout, List<CourseWareModel>, CourseWareListView, RecentCoursewarePresenter> implements CourseWareListView {

    @BindView(R.id.contentView)
    RefreshLayout contentView;

    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;

    private PrepareCourseWareListAdapter adapter;

    /**
     * -1 means no lesson was given; in that case initData starts no load.
     */
    private long lessonId = -1;
    private boolean childFlag;
    /**
     * May be null; setData and every click handler check it before use.
     */
    private PrepareCourseWareFragment prepareCourseWareFragment;

    /**
     * Left empty; clicks are handled by the adapter listeners set in initListener.
     */
    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.fragment_prepare_lesson_recent_course_ware;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            lessonId = getArguments().getLong("lessonId", -1);
        }
        if (lessonId == -1) {
            return;
        }
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadRecentCoursewares(lessonId, childFlag);
    }

    @Override
    public void setData(List<CourseWareModel> courseWareModels) {
        // The parent is told about the loaded list before the adapter shows it.
        if (prepareCourseWareFragment != null) {
            prepareCourseWareFragment.onCourseWaresLoaded(courseWareModels);
        }
        adapter.setNewData(courseWareModels);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Refresh uses the same presenter call as loadData, with the current lessonId and
            // childFlag.
            presenter.loadRecentCoursewares(lessonId, childFlag);
        });

        // Tapping a row hands the courseware to the parent and logs a statistics event labelled
        // for the recent list; the row's selection mark is not changed here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(prepareCourseWareFragment == null) { return; }
            CourseWareModel courseWare = (CourseWareModel) adapter.getItem(position);
            if(courseWare == null) { return;}
            prepareCourseWareFragment.setCourseWareSelected(courseWare, false);

            EventStatisticUtils.onEventWithLabel(appContext, "备课页-选择课件-查看课件", "最近已用课件");
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(prepareCourseWareFragment == null) { return; }
            CourseWareModel courseWare = (CourseWareModel) adapter.getItem(position);
            if(courseWare == null) { return;}
            if(view.getId() == com.cyvozo.teacher.am.R.id.ivSelect) {
                // A selected item is passed to selectCourseWare and unmarked; an unselected one is
                // marked only when onCourseWareClick returns true, and only then is the click
                // event logged.
                if(courseWare.isSelected()) {
                    prepareCourseWareFragment.selectCourseWare(courseWare);
                    courseWare.setSelected(false);
                    adapter.notifyItemChanged(position);
                } else {
                    if(prepareCourseWareFragment.onCourseWareClick(courseWare, view)) {
                        courseWare.setSelected(true);
                        adapter.notifyItemChanged(position);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("coursewaretype", "最近已用课件");
                        EventStatisticUtils.onEventWithMap(appContext, "prepareclass_clickcourseware", map);

                    }
                }
            } else if(view.getId() == com.cyvozo.teacher.am.R.id.deleteButton) {
                // The parent removes the courseware; this list and its marks are not changed here.
                prepareCourseWareFragment.removeCourseWare(courseWare);
            }
        });
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
        adapter = new PrepareCourseWareListAdapter(com.cyvozo.teacher.am.R.layout.item_common_select_course_ware_list);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("没有最近使用的课件");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    /**
     * Same reset-then-mark pass as in the all-courseware list, but matched with isSameCourseWare;
     * a null list leaves marks unchanged.
     */
    public void refreshSelectStatus(List<CourseWareModel> selectCourseWareList) {
        if (adapter == null || selectCourseWareList == null) return;
        List<CourseWareModel> data = adapter.getData();
        for (CourseWareModel item : data) {
            item.setSelected(false);
            for (CourseWareModel courseWareModel : selectCourseWareList) {
                if (item.isSameCourseWare(courseWareModel)) {
                    item.setSelected(true);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void clearAndReload(){
        // Before initView the adapter is null and nothing happens.
        if (adapter != null) {
            adapter.setNewData(null);
            loadData(false);
        }
    }

    @NonNull
    @Override
    public RecentCoursewarePresenter createPresenter() {
        return new RecentCoursewarePresenter();
    }

    public void processMessageEvent(PrepareChangeKnowledgeEvent event) {
        if(event == null || event.getSelectKnowledgeId()<=0) { return ; }
        // The knowledge id itself is not stored, since the list depends on the lesson; only a
        // change of childFlag matters. With childFlag false, an event with true reloads, and a
        // following event with true does not.
        boolean needReload = (event.isChildFlag() != childFlag);
        childFlag = event.isChildFlag();

        // Without an adapter the new flag is only stored and no load starts.
        if(needReload && adapter != null){
            loadData(false);
        }
    }

    @Override
    public void showError(Throwable t, boolean pullToRefresh) {
        super.showError(t, pullToRefresh);
        // Stops the pull-to-refresh spinner so it does not stay visible after a failure.
        contentView.setRefreshing(false);
    }

    public void setPrepareCourseWareFragment(PrepareCourseWareFragment prepareCourseWareFragment) {
        this.prepareCourseWareFragment = prepareCourseWareFragment;
    }
}
