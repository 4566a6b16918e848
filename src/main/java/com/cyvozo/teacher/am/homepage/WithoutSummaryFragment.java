/*
 * Shows one student's lessons that still await a summary as a paged list, under a header with the
 * summary completion rate, and opens lesson or summary screens on tap. loadData asks
 * StudentSummaryPresenter for page 1. The result comes back through setData into showSummary,
 * which fills the header, replaces the list and records paging state. Later pages are requested
 * from the adapter's load-more callback and appended in showClassSummary. currentPage,
 * loadedPageNo and pageCount are shared by these callbacks to decide when paging stops, and an
 * EventBus subscription reloads from page 1 when a type-3 lesson event arrives.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.WithoutSummaryAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.ClassSummaryView;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The data type is ClassSummaryModel and the content view is a RefreshLayout, so contentView in
 * this class is the pull-to-refresh layout.
 */
@Deprecated
public class WithoutSummaryFragment extends BaseMvpLceFragment<RefreshLayout, ClassSummaryModel, ClassSummaryView, StudentSummaryPresenter> implements ClassSummaryView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.list_view)
    RecyclerView recyclerView;


    /**
     * Page number the next load-more request asks for. loadData resets it to 1 and each result in
     * showSummary or showClassSummary adds one, so it is 2 once the first page has arrived.
     */
    private int currentPage = 1;
    private TextView rateText;
    private TextView tipText;
    private View contentContainer;
    /**
     * Total page count reported with the first page. Only showSummary sets it, and load-more stops
     * once loadedPageNo reaches it.
     */
    private int pageCount;
    /**
     * Number of the last page returned, taken from the response rather than from currentPage.
     */
    private int loadedPageNo;
    private WithoutSummaryAdapter summaryAdapter;
    /**
     * Read from the "stuId" argument; it stays 0 when the fragment has no arguments.
     */
    private int studentId;
    /**
     * Items per request; a list shorter than this means there is nothing more to load.
     */
    private final int pageSize = 10;
    /**
     * Reset to 0 by loadData and passed unchanged to each load-more request.
     */
    private int offset;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_without_summary;
    }

    /**
     * Inflated with no parent. References to the rate text, tip text and content container are
     * kept so showSummary can update them later.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_class_summary_header, null);
        rateText = view.findViewById(R.id.tv_summary_rate);
        tipText = view.findViewById(com.cyvozo.lib.common.R.id.tv_tip);
        contentContainer = view.findViewById(R.id.ll_content_container);
        return view;
    }

    @Override
    public void setData(ClassSummaryModel summary) {
        showSummary(summary);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            studentId = getArguments().getInt("stuId");
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        // The check keeps repeated initListener calls from registering twice; onDestroy
        // unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentView.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more is switched off while a refresh runs so the two requests do not
                // overlap; showError switches it back on after a failed refresh.
                summaryAdapter.setEnableLoadMore(false);
                loadData(true);
            }
        });

        summaryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The refresh layout stays disabled while a page is loading. showClassSummary
                // re-enables it, and so does each end-of-list branch below.
                if (WithoutSummaryFragment.this.contentView != null) {
                    contentView.setEnabled(false);
                }
                // Fewer than pageSize items in total means the first page was already short, so
                // the list ends without asking the server.
                if (summaryAdapter.getData().size() < pageSize) {
                    summaryAdapter.loadMoreEnd();
                    contentView.setEnabled(true);
                } else {
                    // Example: after page 1 of 3, loadedPageNo is 1 and pageCount is 3, so page
                    // currentPage (2) is requested; once page 3 arrives, 3 >= 3 ends loading.
                    if (WithoutSummaryFragment.this.loadedPageNo >= WithoutSummaryFragment.this.pageCount) {
                        contentView.setEnabled(true);
                        summaryAdapter.loadMoreEnd();
                    } else {
                        presenter.loadStudentSummaryOnly(offset, currentPage, pageSize, studentId);
                    }
                }
            }
        }, recyclerView);
        this.summaryAdapter.setOnItemChildClickListener(this);
        this.summaryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);

        // The adapter is created here with no data and is used by initListener and showSummary, so
        // initView has to run before them.
        summaryAdapter = new WithoutSummaryAdapter(R.layout.item_without_summary, null);
        recyclerView.setLayoutManager(manager);
        summaryAdapter.setHeaderView(createHeaderView());
        recyclerView.setAdapter(summaryAdapter);
        // The adapter shows this view when the list is empty; it is built with the application
        // context.
        CommonEmptyView view = new CommonEmptyView(appContext);
        view.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        view.setEmptyViewContent("暂无待总结的课程哦");

        summaryAdapter.setEmptyView(view);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull-to-refresh spinner that showLoading may have started.
        contentView.setRefreshing(false);
    }

    @Override
    public void showLessonSummaries(List<LessonSummaryModel> list) {

    }

    @Override
    public void showSummaryError(Throwable e, boolean pullToRefresh) {
    }

    @Override
    public void clearSummary() {

    }

    @Override
    @NonNull
    public StudentSummaryPresenter createPresenter() {
        return new StudentSummaryPresenter();
    }

    /**
     * Handles the first-page result. It returns early if the model is missing or the fragment has
     * no context; otherwise it sets the header and replaces the list.
     */
    public void showSummary(ClassSummaryModel classSummaryModel) {
        if (classSummaryModel == null || getContext() == null) {
            return;
        }
        // With no lessons, the header's content block is hidden, and setHeaderAndEmpty(true) keeps
        // the header shown together with the empty view.
        if (classSummaryModel.getLessonSummaryPage() == null || classSummaryModel.getLessonSummaryPage().getData() == null || classSummaryModel.getLessonSummaryPage().getData().size() == 0) {
            contentContainer.setVisibility(View.GONE);
            summaryAdapter.setHeaderAndEmpty(true);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
        }
        // The rate picks one of four header texts: 0, 100, -1, or any other value shown as a
        // number, so 75 becomes "75%". Every case except 100 fills the tip with getTeaNum() and
        // the one-hundred-percent string.
        if (classSummaryModel.getLessonSummaryCompletionRate() == 0) {
            rateText.setText(R.string.zero_percent);
            tipText.setText(getContext().getString(R.string.summary_complete_num, (classSummaryModel.getTeaNum()), getContext().getString(R.string.one_hundred_percent)));
        } else if (classSummaryModel.getLessonSummaryCompletionRate() == 100) {
            rateText.setText(R.string.one_hundred_percent);
            tipText.setText(R.string.summary_award);
        } else if (classSummaryModel.getLessonSummaryCompletionRate() == -1) {
            // -1 means no completion rate is available
            rateText.setText(R.string.none_available);
            tipText.setText(getContext().getString(R.string.summary_complete_num, (classSummaryModel.getTeaNum()), getContext().getString(R.string.one_hundred_percent)));
        } else {
            rateText.setText(classSummaryModel.getLessonSummaryCompletionRate() + "%");
            tipText.setText(getContext().getString(R.string.summary_complete_num, (classSummaryModel.getTeaNum()), getContext().getString(R.string.one_hundred_percent)));
        }

        // This is advanced before the null check, so a reload that returns no page still moves the
        // next request to page 2.
        currentPage++;
        if (classSummaryModel.getLessonSummaryPage() == null) {
            // A missing page clears the list and leaves loadedPageNo and pageCount unchanged.
            summaryAdapter.setNewData(null);
            return;
        }
        loadedPageNo = classSummaryModel.getLessonSummaryPage().getPageNo();
        pageCount = classSummaryModel.getLessonSummaryPage().getPageCount();
        summaryAdapter.setNewData(classSummaryModel.getLessonSummaryPage().getData());
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not trigger the load-more callback.
        summaryAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showLoading(boolean start) {
        super.showLoading(start);
        // Mirrors the base loading state on the pull-to-refresh indicator.
        this.contentView.setRefreshing(start);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every reload, manual or event-driven, restarts from page 1 at offset 0; showSummary then
        // advances currentPage.
        this.currentPage = 1;
        this.offset = 0;
        presenter.loadStudentSummary(pullToRefresh, 0, 1, pageSize, studentId);
    }


    @Override
    public void showClassSummary(ClassSummaryModel classSummaryModel) {
        currentPage++;
        this.contentView.setEnabled(true);
        if (classSummaryModel.getLessonSummaryPage() == null) {
            summaryAdapter.loadMoreEnd();
            return;
        }
        // Marks the running load-more as finished so the adapter can ask for the next page.
        summaryAdapter.loadMoreComplete();
        summaryAdapter.addData(classSummaryModel.getLessonSummaryPage().getData());
        loadedPageNo = classSummaryModel.getLessonSummaryPage().getPageNo();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // The flag marks a network error, after which the existing list stays shown: a failed
        // refresh keeps paging from where it was.
        if (pullToRefresh) {
            // Example: with page 2 loaded, a failed refresh sets the next request to page 3 and
            // turns load-more back on, so paging continues from the list still shown.
            currentPage = loadedPageNo + 1;
            summaryAdapter.setEnableLoadMore(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent jHomeworkEvent) {
        // Only events of type 3 reload the list; all other events are ignored.
        if (jHomeworkEvent.getType() == 3) {
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the adapter's data, and a null item is ignored, before
        // anything is launched.
        if (position >= 0 && position < adapter.getData().size()) {
            ClassSummaryModel.LessonSummaryPageBean.DataBean dataBean = summaryAdapter.getItem(position);
            if (dataBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Opens the summary editor for the tapped lesson, then records a statistics event.
            bundle.putLong("lessonId", dataBean.getLessonId());
            bundle.putString("fromPageName", "课堂总结列表");
            launchActivity(WriteSummaryActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventStatisticUtils.onEvent(getActivity(),"教学工作台-课程总结-未总结-填写总结");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= 0 && position < adapter.getData().size()) {
            ClassSummaryModel.LessonSummaryPageBean.DataBean dataBean = summaryAdapter.getItem(position);
            if (dataBean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            // Passes both the numeric id and the uid of the tapped lesson to the details screen.
            bundle.putLong("lessonId", dataBean.getLessonId());
            bundle.putString("lessonUid", dataBean.getLessonUid());
            this.launchActivity(CourseDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }
}
