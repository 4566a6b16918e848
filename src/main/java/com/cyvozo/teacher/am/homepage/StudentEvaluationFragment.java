/*
 * Shows a paged list of one student's evaluations, either evaluated or not evaluated according to
 * the fragment's arguments. initView reads the filter and student id and creates the adapter,
 * which initListener needs before it attaches the refresh, load-more and click handlers. loadData
 * asks the presenter for page 1, which arrives in setData; further pages arrive in
 * showStudentEvaluation, and a failed further page ends in clearEvaluation. pageNo, pageCount and
 * nextPage carry the paging position between these calls.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.StudentEvaluationAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentEvaluationPresenter;
import com.cyvozo.teacher.am.homepage.view.StudentEvaluationView;
import com.cyvozo.teacher.am.homepage.model.StudentEvaluationModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * @core fragment学生评价列表
 */
public class StudentEvaluationFragment extends BaseMvpLceFragment<RefreshLayout, StudentEvaluationModel, StudentEvaluationView, StudentEvaluationPresenter> implements StudentEvaluationView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final int PAGE_SIZE = 10;

    private StudentEvaluationAdapter adapter;

    /**
     * 1 loads evaluated entries and 0 unevaluated ones, as set by StudentEvaluationActivity; 0
     * when no arguments are given.
     */
    private int evaluatedFlag;
    /**
     * 页面总数
     */
    private int pageCount = 0;

    /**
     * 当前页面
     */
    private int pageNo = 0;

    /**
     * Page number the next load-more request asks for; loadData resets it to 1, and it rises after
     * each page that arrives.
     */
    private int nextPage = 1;

    private int studentId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }


    @Override
    public void initData() {
        EventStatisticUtils.onEvent(appContext, "学生详情列表-打开+1");
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A refresh always restarts from page 1, so nextPage is reset to match.
        nextPage = 1;
        presenter.loadStudentEvaluation(pullToRefresh, evaluatedFlag, 1, PAGE_SIZE, studentId);
    }

    @Override
    public StudentEvaluationPresenter createPresenter() {
        return new StudentEvaluationPresenter();
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);// 下拉刷新的时候停止加载更多状态
            loadData(true);
        });

        adapter.setOnLoadMoreListener(() -> {
            if (contentView == null) {
                return;
            }
            // Pull-to-refresh is disabled while a page loads, and enabled again on success, on
            // failure, or when no pages remain.
            contentView.setEnabled(false);
            // For example, with pageCount 3, once page 3 has arrived pageNo is 3, so load-more
            // ends instead of sending another request.
            if (pageNo >= pageCount) {
                contentView.setEnabled(true);
                adapter.loadMoreEnd();
            } else {
                presenter.loadStudentEvaluationQuietly(evaluatedFlag, nextPage, PAGE_SIZE, studentId);
            }
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is used to
            // read the item.
            StudentEvaluationModel.DataBean dataBean = this.adapter.getItem(position);
            if (null == dataBean) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putLong("lessonId", dataBean.getLessionId());
            bundle.putString("lessonUid", dataBean.getLessonUid());
            launchActivity(CourseReportActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventStatisticUtils.onEvent(appContext, "学生评价列表-打开评价详情");
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudentEvaluationModel.DataBean dataBean = this.adapter.getItem(position);
            if (null == dataBean) {
                return;
            }
            // Only the course-detail child opens the lesson detail, while the statistics event
            // below is logged for any child click.
            if (view.getId() == R.id.ll_course_detail) {
                AppNavigator.openLessonDetail(StudentEvaluationFragment.this, dataBean.getLessionId(), dataBean.getLessonUid(), dataBean.getLessonMode(), dataBean.getLessonType(), null);
            }
            EventStatisticUtils.onEvent(appContext, "学生评价列表-打开课程详情");
        });
    }

    @Override
    public void initView() {
        // getInt returns 0 for a missing key, so absent keys leave the filter and student id at 0.
        if (getArguments() != null){
            evaluatedFlag = getArguments().getInt("existed");
            studentId = getArguments().getInt("stuId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL,
                false));
        // Starts with no data; the flag tells the adapter which set it shows.
        adapter = new StudentEvaluationAdapter(R.layout.item_student_evaluation, null, evaluatedFlag);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_comment_list_empty);
        emptyView.setEmptyViewContent("暂无学生评价");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }


    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // The flag marks a network error, after which the existing list stays shown: a failed
        // refresh keeps paging from where it was.
        if (pullToRefresh) {
            nextPage = pageNo + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void clearEvaluation() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void setData(StudentEvaluationModel teacherAppHomeworkModel) {
        showFirstPage(teacherAppHomeworkModel);
    }

    public void showFirstPage(StudentEvaluationModel model) {
        showContent();
        pageCount = model.getPageCount();
        pageNo = model.getPageNo();
        adapter.setEnableLoadMore(true);
        adapter.setNewData(model.getData());
        // loadData reset nextPage to 1, so after the first page it becomes 2 for the first
        // load-more.
        nextPage++;
        // Switches load-more off again when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void showStudentEvaluation(StudentEvaluationModel evaluationModel) {
        nextPage++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(evaluationModel.getData());
        // pageNo follows the page number in the response, which the load-more check compares with
        // pageCount.
        pageNo = evaluationModel.getPageNo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
