/*
 * Shows a paged list of the teacher's students in a pull-to-refresh list, with a search shortcut
 * and a one-time guide banner. initView builds the adapter, initListener wires refresh, load-more
 * and EventBus, and initData starts the first load. Every load goes through loadData to the
 * presenter, which answers through showStudents, showLoading, showContent or showError. The shared
 * pageIndex decides whether a result replaces the list or is appended, and refresh and load-more
 * each disable the other's trigger while they run.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MyStudentAdapter;
import com.cyvozo.teacher.am.homepage.view.MyStudentView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.am.homepage.presenter.MyStudentPresenter;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStudentActivity extends BaseMvpLceActivity<RefreshLayout, MyStudentModel, MyStudentView, MyStudentPresenter>
        implements MyStudentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewSearch)
    ImageView imageViewSearch;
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

    /**
     * Created in initView and null until then, so the listeners and data callbacks depend on
     * initView having run.
     */
    private MyStudentAdapter studentAdapter;
    private static final int firstPage = 1;
    /**
     * Page number of the latest request: refresh and LessonMessageEvent set it to 1, load-more
     * raises it, and showError lowers it again when a request fails.
     */
    private int pageIndex = firstPage;//页码
    /**
     * Number of rows requested per page, and also the threshold for deciding whether more pages
     * may exist.
     */
    private int pageSize = 10;
    /**
     * Read from the launching intent in initView; the guide banner can appear only when this is
     * true.
     */
    private boolean isFromAddExamination = false;
    @NonNull
    @Override
    public MyStudentPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setData(MyStudentModel data) {
        // Any data handed in here is shown as a first page and replaces the list, whatever
        // pageIndex holds.
        showFirstPage(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        if (isFinishing()) {
            return;
        }
        // Resetting to page 1 makes showStudents replace the whole list rather than append to it.
        pageIndex = 1;
        loadData(true);
    }

    @NonNull
    public MyStudentPresenter newPresenter() {
        return new MyStudentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_student;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("我的学生");
        imageViewSearch.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        isFromAddExamination = getIntent().getBooleanExtra("fromAddExamination", false);
        //设置LinearLayout布局
        recyclerView.setLayoutManager(new LinearLayoutManager(MyStudentActivity.this, LinearLayoutManager.VERTICAL, false));
        //初始化适配器
        studentAdapter = new MyStudentAdapter(null, this, new StudentClickTracker(), loadingActionView);
        recyclerView.setAdapter(studentAdapter);
        recyclerView.addItemDecoration(MyStudentAdapter.createDividerDecoration());
        //配置默认的空View
        CommonEmptyView emptyLessonView = new CommonEmptyView(this);
        emptyLessonView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyLessonView.setEmptyViewContent(R.string.empty_student);
        studentAdapter.setEmptyView(emptyLessonView);

        commonListParent.setBackgroundResource(R.color.white);
    }

    @Override
    public void initListener() {
        // The guard keeps a repeated initListener from registering twice; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //搜索
        imageViewSearch.setOnClickListener(this);
        tvIKnow.setOnClickListener(this);
        //刷新
        contentView.setOnRefreshListener(() -> {
            // Load-more is switched off during a refresh, and showFirstPage switches it back on.
            studentAdapter.setEnableLoadMore(false);
            pageIndex = 1;
            loadData(true);
        });
        //加载更多
        studentAdapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is disabled while a page loads; appendStudents or showError enables
            // it again.
            contentView.setEnabled(false);
            pageIndex += 1;
            loadData(true);
        }, recyclerView);
    }

    @Override
    public void initData() {
        EventTracker.trackEvent(this, "我的学生-列表-打开");
        setPageName("我的学生");
        loadData(false);
    }

    @Override
    public void loadData(boolean isRefresh) {
        presenter.getMyStudents(isRefresh, pageIndex, pageSize);
    }

    @Override
    public void showStudents(MyStudentModel myStudentModel) {
        // Page 1 replaces the adapter data, and any later page is appended.
        if (pageIndex == 1) {
            showFirstPage(myStudentModel);
        } else {
            appendStudents(myStudentModel, pageIndex, pageSize);
        }
    }

    public void showFirstPage(MyStudentModel myStudentModel) {
        List<StudentInfoModel> studentInfoLists = new ArrayList<>();
        if (myStudentModel != null) {
            // The model's list may be null; the checks below treat null the same as empty.
            studentInfoLists = myStudentModel.getMyStudentListInfos();
        }
        studentAdapter.setNewData(studentInfoLists);
        studentAdapter.setEnableLoadMore(true);
        contentView.setRefreshing(false);
        // The guide is considered only when the first page holds at least one student.
        if (studentInfoLists == null || studentInfoLists.isEmpty()) {
            return;
        }
        showGuideIfNeeded();
    }

    private void appendStudents(@Nullable MyStudentModel myStudentModel, int pageIndex, int pageSize) {
        List<StudentInfoModel> studentInfoLists = new ArrayList<>();
        if (myStudentModel != null) {
            studentInfoLists = myStudentModel.getMyStudentListInfos();
        }
        if (studentInfoLists != null) {
            studentAdapter.addData(studentInfoLists);
        }
        // A full page means more may follow. With pageSize 10, a page of 10 rows calls
        // loadMoreComplete so the next scroll fetches again, while 7 rows or a null list calls
        // loadMoreEnd and stops paging.
        if(studentInfoLists!=null&&studentInfoLists.size() >= pageSize) {
            studentAdapter.loadMoreComplete();
        } else {
            studentAdapter.loadMoreEnd();
        }
        contentView.setEnabled(true);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.imageViewSearch) {
            navigateTo(SearchStudentActivity.class);
            EventTracker.trackEvent(this, "我的学生-点击搜索栏");
        } else if (v.getId() == R.id.tv_i_know) {
            // Persisting the flag makes showGuideIfNeeded skip the banner on later visits.
            SpHelper.putBoolean(this, "is_show_mystudent_guide", true);
            llMyStudentGuide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void showGuideIfNeeded() {
        // The banner needs both the intent flag and the absence of the stored dismissal flag.
        if (isFromAddExamination
                && !SpHelper.getBoolean(this,"is_show_mystudent_guide",false)) {
            llMyStudentGuide.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Mirrors the loading state onto the refresh spinner, which spins only for pull-to-refresh
        // loads.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // A failed later page rolls pageIndex back so the next load-more asks for the same page
        // again: a failure on page 3 leaves 2, and scrolling retries page 3.
        if (pageIndex > firstPage) {
            pageIndex -= 1;
        } else if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from the last page it holds.
            pageIndex = (studentAdapter.getData().size() + pageSize - 1) / pageSize;
            studentAdapter.setEnableLoadMore(true);
        }
        contentView.setEnabled(true);
    }

    /**
     * Being static, it keeps no reference to the activity and reports clicks with the application
     * context from App.getInstance().
     */
    private static class StudentClickTracker implements MyStudentAdapter.StudentClickListener {
        @Override
        public void onArrangeClick() {
            EventTracker.trackEvent(App.getInstance(), "我的学生-点任一学生-开课");
        }

        @Override
        public void onItemClick() {
            EventTracker.trackEvent(App.getInstance(), "我的学生-点任一学生");
        }
    }
}
