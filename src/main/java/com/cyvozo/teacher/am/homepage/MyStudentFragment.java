/*
 * Shows a paged, pull-to-refresh list of students from StudentPresenter, under a header that shows
 * an average intimacy score. loadData asks the presenter for page pageIndex of size pageSize, and
 * the presenter answers through updateStudent: page 1 replaces the list and later pages are
 * appended. Refresh, load-more and LessonMessageEvents from EventBus all change the shared
 * pageIndex before calling loadData. A one-time guide overlay appears when the screen was opened
 * from the add-examination flow and the stored flag shows it has not been dismissed.
 */
package com.cyvozo.teacher.am.homepage;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MyStudentAdapter;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.am.homepage.presenter.StudentPresenter;
import com.cyvozo.teacher.am.homepage.view.MyStudentView2;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStudentFragment extends BaseMvpLceFragment<RefreshLayout, MyStudentModel, MyStudentView2, StudentPresenter> implements MyStudentView2 {
    /**
     * Page numbering starts at 1, and updateStudent treats this page as a full replace.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    @BindView(R.id.ll_my_student_guide)
    LinearLayout llMyStudentGuide;
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.commonListParent)
    View commonListParent;

    TextView intimacyView;
    private MyStudentAdapter adapter;
    /**
     * Next page to request: refresh and lesson events reset it to 1, and load-more increments it
     * before the request.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold in appendStudents, where a page with fewer rows than this ends paging.
     */
    private int pageSize = 10;

    private boolean fromAddExamination;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_student;
    }

    @Override
    public void setData(MyStudentModel model) {
        List<StudentInfoModel> list = new ArrayList<>();
        // A null model falls back to an empty list, so the adapter is cleared.
        if (model != null) {
            list = model.getMyStudentListInfos();
        }
        adapter.setNewData(list);
        // Load-more is re-enabled here because the refresh listener turns it off while page 1
        // reloads.
        adapter.setEnableLoadMore(true);

        contentView.setRefreshing(false);
        //显示引导样式
        if (list != null && !list.isEmpty()) {
            // Considered only when at least one student is listed; showStudentGuide then applies
            // its own conditions.
            showStudentGuide();
        }

        if (model != null) {
            // The score is shown unformatted, as String.valueOf renders it.
            String intimacy = String.valueOf(model.getIntimacyAverageScore());
            intimacyView.setText(intimacy);
        }
    }

    @Override
    public void showLoading(boolean hasPull) {
        super.showLoading(hasPull);
        // The refresh spinner shows only for pull-to-refresh loads, so the initial load (hasPull
        // false) relies on the base class's loading state.
        contentView.setRefreshing(hasPull);
    }

    @Override
    public void loadData(boolean isPullToRefresh) {

        // pageIndex and pageSize select the rows; isPullToRefresh is only passed through to the
        // presenter.
        presenter.loadStudents(isPullToRefresh, pageIndex, pageSize);
    }

    @Override
    public void initData() {
        loadData(false);
        EventStatisticUtils.onEvent(appContext, "我的学生-列表-打开");
    }

    @Override
    public void initListener() {
        // The guard keeps a repeated initListener from hitting EventBus's error on double
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvIKnow.setOnClickListener(this);

        // Load-more is off while page 1 reloads, so reaching the bottom cannot request a later
        // page in the meantime; setData turns it back on.
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            pageIndex = FIRST_PAGE_INDEX;
            loadData(true);
        });

        adapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is disabled while a further page loads and is re-enabled in
            // appendStudents; for example, on page 2 pageIndex becomes 3 before the request.
            contentView.setEnabled(false);
            pageIndex++;
            loadData(true);
        }, recyclerView);
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            fromAddExamination = getArguments().getBoolean("fromAddExamination", false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));

        adapter = new MyStudentAdapter(null, this,new StudentItemClickListener(), loadingActionView);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(MyStudentAdapter.createDividerDecoration());

        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_comment_list_empty);
        emptyView.setEmptyViewContent(R.string.empty_student);

        adapter.setEmptyView(emptyView);
        commonListParent.setBackgroundResource(R.color.white);

        //增加头部
        View header = getLayoutInflater().inflate(R.layout.header_fragment_my_student, null, false);
        // Header clicks are routed to this fragment's processClick.
        header.setOnClickListener(this);
        intimacyView = header.findViewById(R.id.tv_intimacy);
        adapter.addHeaderView(header);
        adapter.setHeaderAndEmpty(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the spinner whenever content is shown, including after load-more.
        contentView.setRefreshing(false);
    }

    private static class StudentItemClickListener implements MyStudentAdapter.StudentClickListener {
        @Override
        public void onArrangeClick() {
            EventStatisticUtils.onEvent(App.getInstance(), "我的学生-点任一学生-开课");
        }

        @Override
        public void onItemClick() {
            EventStatisticUtils.onEvent(App.getInstance(), "我的学生-点任一学生");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        if (getContext() != null) {
            // The context is cast to Activity. A finishing host skips the reload, while a null
            // context still reloads.
            Activity activity = (Activity) getContext();

            if (activity.isFinishing()) {
                return;
            }
        }

        // Any lesson event restarts paging from page 1.
        pageIndex = FIRST_PAGE_INDEX;
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        // Unregistering stops events from reaching this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示引导页
     */

    public void showStudentGuide() {
        // Both conditions must hold: the screen was opened from add-examination, and the stored
        // flag is still false because tv_i_know has not been tapped.
        if (fromAddExamination && !SpHelper.getBoolean(getContext(), "is_show_mystudent_guide", false)) {
            llMyStudentGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {

            case R.id.tv_i_know:
                // Persisting the flag keeps the guide from returning on later visits, since
                // showStudentGuide checks it on every setData with rows.
                SpHelper.putBoolean(getContext(), "is_show_mystudent_guide", true);
                llMyStudentGuide.setVisibility(View.GONE);
                break;
            case R.id.ll_my_student_analysis:
                AppNavigator.openStudentAnalysis(this);
                EventStatisticUtils.onEvent(App.getInstance(), "mystudent_studentanalysis");
                break;
            default:
        }

    }

    @Override
    public StudentPresenter createPresenter() {
        return new StudentPresenter();
    }

    @Override
    public void updateStudent(MyStudentModel model, int pageIndex, int pageSize) {
        // Page 1 replaces the list and any other page appends to it; for example, pageIndex 2 adds
        // rows below the first 10.
        if (pageIndex == FIRST_PAGE_INDEX) {
            setData(model);
        } else {
            appendStudents(model, pageIndex, pageSize);
        }
    }


    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // Only a failed pull-to-refresh of page 1 resets paging; the initial load passes false and
        // is excluded. For example, with 23 rows loaded and pageSize 10, pageIndex becomes (23 +
        // 9) / 10 = 3, so the next load-more asks for page 4.
        if (pullToRefresh && pageIndex == FIRST_PAGE_INDEX) {
            // The refresh failed, so the existing list keeps paging from the last page it holds.
            pageIndex = (adapter.getData().size() + pageSize - 1) / pageSize;
            adapter.setEnableLoadMore(true);
        }

    }

    private void appendStudents(@Nullable MyStudentModel model, int pageIndex, int pageSize) {
        List<StudentInfoModel> list = new ArrayList<>();
        if (model != null) {
            list = model.getMyStudentListInfos();
        }
        if (list != null) {
            adapter.addData(list);
        }
        // A full page means more rows may exist: with pageSize 10, a page of 10 rows keeps
        // load-more active and a page of 7 marks the end.
        if (list != null && list.size() >= pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // Undoes the setEnabled(false) from the load-more listener, so pull-to-refresh works
        // again.
        contentView.setEnabled(true);
    }
}
