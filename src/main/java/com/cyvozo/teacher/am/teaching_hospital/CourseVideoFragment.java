/*
 * Lists the course videos for one section in a pull-to-refresh list and opens the video player
 * when an item is tapped. The section id arrives through the fragment arguments, and the phase id
 * is read afresh on every load. The presenter fetches one large page and calls back
 * showCourseVideos on success or clearCourseList on failure. The refresh indicator is kept in step
 * by the overrides of showLoading, showContent and showError. After the first load, every resume
 * loads the list again as a refresh.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homework.adapter.CoursesVideoAdapter;
import com.cyvozo.teacher.am.homework.presenter.ThematicPresenter;
import com.cyvozo.teacher.am.homework.view.CourseVideoView;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

/**
 * 课程视频
 */
public class CourseVideoFragment extends BaseMvpLceFragment<RefreshLayout, List<CourseVideoModel>, CourseVideoView, ThematicPresenter> implements CourseVideoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CoursesVideoAdapter adapter;
    /**
     * loadData resets this to 1 before every request, so each fetch asks for the first page; the
     * increment in showCourseVideos does not carry into a later request.
     */
    private int pageIndex = 1;
    /**
     * Set high so that one page of 1000 holds the whole list; disableLoadMoreIfNotFullPage then
     * turns off paging when fewer items come back.
     */
    private static final int PAGE_SIZE = 1000;
    /**
     * Stays false until initData has run its first load, so onResume does not reload before then.
     */
    private boolean loaded = false;
    /**
     * Set by loadData and reused by the click handler, so a tapped video opens with the phase the
     * list was loaded for.
     */
    private Integer phaseId;
    private int sectionId;

    /**
     * Stores the section id in the arguments, where it survives the fragment being rebuilt, and
     * initView reads it back.
     */
    public static CourseVideoFragment newInstance(int sectionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("sectionId", sectionId);
        CourseVideoFragment f = new CourseVideoFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void showCourseVideos(List<CourseVideoModel> data) {
        // A null result leaves the current list and page index as they were.
        if (data == null) {
            return;
        }
        // Load-more is turned back on here after the refresh listener turned it off, then
        // setNewData replaces rather than appends the items.
        adapter.setEnableLoadMore(true);
        adapter.setNewData(data);
        pageIndex++;
        // Turns load-more off again when the list does not fill the screen, for example 3 short
        // items with room for 10.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // contentView is the RefreshLayout from the class's type parameter, so only a
        // pull-to-refresh load shows its spinner.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void clearCourseList() {
        showToast("加载异常，点击重试");
        // Re-enables the refresh layout so the user can pull again after a failed load, and marks
        // load-more as failed on the adapter.
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every load starts again from page 1, so a refresh replaces the whole list.
        pageIndex = 1;
        // The phase is read each time, so a phase changed elsewhere takes effect on the next load
        // or resume.
        phaseId = PhaseUtils.getPhaseId();
        presenter.loadThematic(pullToRefresh, pageIndex, PAGE_SIZE, sectionId, phaseId);
    }

    @Override
    public void initData() {
        loadData(false);
        // Set after the first request, so the reload in onResume starts with the next resume.
        loaded = true;
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            // Turns load-more off while the refresh runs so both cannot fire at once;
            // showCourseVideos turns it back on.
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check drops taps on positions outside the current data, such as a stale
            // position after the list was replaced.
            if (position >= 0 && position < adapter.getData().size()) {
                CourseVideoModel item = this.adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thematicId", item.getId());
                bundle.putString("videoLabel", "教资笔试章节");
                // Passes the phase captured by the last loadData, not a fresh read, so the player
                // matches the listed videos.
                bundle.putInt("phase_id", phaseId);
                launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                if (!TextUtils.isEmpty(item.getName())) {
                    EventStatisticUtils.onEventWithLabel(getContext(), "教资章节列表-点击某个专题", item.getName());
                }
            }
        });
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // initView must run before loadData, since the request sends this section id.
            sectionId = getArguments().getInt("sectionId");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CoursesVideoAdapter(R.layout.item_course_video, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // Only the first item gets a 20dp top gap, which spaces the list from the top
                // without changing the gaps between items.
                if (itemPosition == 0) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(appContext, 20.0F);
                }
            }
        });
        CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        commonEmptyView.setEmptyViewContent("暂无数据");
        // The adapter shows this view whenever its data is empty, including after a successful
        // load that returns no videos.
        adapter.setEmptyView(commonEmptyView);
        EventStatisticUtils.onEvent(getContext(), "教资章节列表-进入课程视频tab");
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the spinner once data is shown, since showLoading started it for pull-to-refresh
        // loads.
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads as a pull-to-refresh each time the fragment resumes after its first load, so
        // returning from the player refreshes the list.
        if (loaded) {
            loadData(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @NonNull
    @Override
    public ThematicPresenter createPresenter() {
        return new ThematicPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }
}
