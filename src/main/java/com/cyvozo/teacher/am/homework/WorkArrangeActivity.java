/*
 * Lists homework papers the teacher can assign to a lesson, filtered by the first selected
 * knowledge point, with pull-to-refresh and paged load-more over a RefreshLayout and a
 * RecyclerView. The lesson id, subject, grade, knowledge points and replace-homework details
 * arrive as Intent extras. Each load goes through CourseWorkPresenter, which hands items back
 * through setData and reports the end of paging through refreshWorkArrange. Tapping a row opens a
 * web page for a result, and a RESULT_OK from that page closes this screen with RESULT_OK.
 * Changing the knowledge point opens CourseSystemActivity for a result and reloads the list with
 * the new selection.
 */
package com.cyvozo.teacher.am.homework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.CourseSystemActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homework.adapter.WorkArrangeAdapter;
import com.cyvozo.teacher.am.homework.presenter.CourseWorkPresenter;
import com.cyvozo.teacher.am.homework.view.WorkArrangeView;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WorkArrangeActivity extends BaseMvpLceActivity<RefreshLayout, List<WorkArrangeBean>, WorkArrangeView, CourseWorkPresenter> implements WorkArrangeView {
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentView)
    RefreshLayout contentView;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.textViewRight)
    TextView textViewRight;
    @BindView(com.cyvozo.teacher.am.R.id.imageViewRight)
    ImageView imageViewRight;

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.cyvozo.teacher.am.R.id.viewDivider)
    View viewDivider;

    @BindView(com.cyvozo.teacher.am.R.id.homeworkTipsClose)
    ImageView homeworkTipsClose;
    @BindView(com.cyvozo.teacher.am.R.id.homeworkTips)
    RelativeLayout homeworkTips;
    @BindView(com.cyvozo.teacher.am.R.id.courseKnowledge)
    TextView courseKnowledge;
    @BindView(com.cyvozo.teacher.am.R.id.knowledgeChange)
    TextView knowledgeChange;

    private static final int REQUEST_CODE_KNOWLEDGE = 1; // 选择知识点
    private static final int REQUEST_CODE_WEB = 2; // 布置作业
    WorkArrangeAdapter adapter;
    private long lessonId;
    private String subject;
    private String grade;
    /**
     * Only element 0 is read here, for the label, the presenter's course and the point name; the
     * whole list is sent back to the selection screen.
     */
    private ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints;

    private boolean isReplaceHomework = Boolean.FALSE; //是否替换作业
    private String oldId; //替换作业需要的旧作业id值

    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_work_arrange;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        grade = intent.getStringExtra("grade");
        lessonId = intent.getLongExtra("lessonId", 0);
        // Null when the extra is missing; updateKnowledgePoints still loads the list in that case.
        selectedKnowledgePoints = (ArrayList<CourseSystemLevelTwo>) intent.getSerializableExtra("selectKnowledgePoints");

        isReplaceHomework = intent.getBooleanExtra("isReplaceHomework", false);
        oldId = intent.getStringExtra("oldId");
        updateKnowledgePoints(selectedKnowledgePoints);

        EventStatisticUtils.onEvent(WorkArrangeActivity.this, "布置作业列表页-打开+1");
        setPageName("布置作业列表页"); // 设置页面名称
    }

    /**
     * Stores the new selection, even null, then reloads through refreshWorks(false). When the list
     * is null, empty or starts with null, the label and the presenter's course keep their previous
     * values, so the reload uses the old course.
     */
    private void updateKnowledgePoints(ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints) {
        this.selectedKnowledgePoints = selectedKnowledgePoints;
        if (selectedKnowledgePoints != null && !selectedKnowledgePoints.isEmpty() && selectedKnowledgePoints.get(0) != null) {
            courseKnowledge.setText("课程内容：" + selectedKnowledgePoints.get(0).getKnowledgePointName());
            presenter.setCourse(selectedKnowledgePoints.get(0));
        }
        presenter.refreshWorks(false);
    }

    @Override
    public void initListener() {
        // Passes pullToRefresh true, so showLoading turns on the swipe spinner.
        contentView.setOnRefreshListener(() -> loadData(true));
        adapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is turned off while a page loads; setData or refreshWorkArrange
            // turns it back on.
            contentView.setEnabled(false);
            presenter.loadNextPage(false);
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks that arrive while the activity is finishing are dropped, so no screen is
            // launched from one that is closing.
            if (isFinishing()) {
                return;
            }
            EventStatisticUtils.onEvent(WorkArrangeActivity.this, "布置作业列表页-选择作业行");
            WorkArrangeBean workArrangeBean = (WorkArrangeBean) adapter.getItem(position);
            if (workArrangeBean == null) {
                return;
            }
            // The point name is the first selected point's name. It is "" when there is no
            // selection, the first entry is null, or its name is empty.
            openArrangeHomeworkWeb(lessonId, workArrangeBean.getId(),
                    selectedKnowledgePoints != null && !selectedKnowledgePoints.isEmpty() && selectedKnowledgePoints.get(0) != null &&
                            !TextUtils.isEmpty(selectedKnowledgePoints.get(0).getKnowledgePointName()) ?
                            selectedKnowledgePoints.get(0).getKnowledgePointName() : "");
        });
    }

    /**
     * Builds the assignment URL from the lesson, paper, point name and replace-homework details.
     * It then opens HomeWorkWebActivity with REQUEST_CODE_WEB, so onActivityResult can close this
     * screen when that page returns RESULT_OK.
     */
    private void openArrangeHomeworkWeb(long lessonId, int paperId, String pointName) {
        Bundle bundle = new Bundle();

        String url = WebPageUrlService.getArrangeHomeworkPageUrl(lessonId,
                paperId, pointName, isReplaceHomework, oldId);

        //埋点：
        if (isReplaceHomework) {
            EventStatisticUtils.onEvent(this, "更换作业-打开");
        }

        bundle.putString("url", url);
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        bundle.putLong("lessonId", this.lessonId);
        bundle.putInt("type", 2);
        launchActivity(HomeWorkWebActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_WEB));
    }

    @Override
    public void initView() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        textViewTitle.setText(com.cyvozo.teacher.am.R.string.homework_arrange);
        viewDivider.setVisibility(View.INVISIBLE);

        // The adapter is created here, and initListener, loadData and setData all dereference it,
        // so initView must run before any of them.
        adapter = new WorkArrangeAdapter(com.cyvozo.teacher.am.R.layout.item_work_arrange);

        // The adapter shows this view in place of rows when the list is empty.
        CommonEmptyView svTask = new CommonEmptyView(this);
        svTask.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(svTask);

        RecyclerView.LayoutManager manager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        contentView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the swipe spinner once content is shown.
        contentView.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so the selection and the list stay as they
        // were.
        if (RESULT_OK == resultCode) {
            if (REQUEST_CODE_KNOWLEDGE == requestCode) {
                if (null != data) {
                    // A missing resultData sets the selection to null; the reload still runs with
                    // the previous course.
                    ArrayList<CourseSystemLevelTwo> resultData = (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("resultData");
                    updateKnowledgePoints(resultData);
                }
            } else if (requestCode == REQUEST_CODE_WEB) {
                EventStatisticUtils.onChildrenBUEventWithLabel(WorkArrangeActivity.this, "少儿-功能-点击任一1对1课程操作成功", "布置作业");
                // Passes RESULT_OK to the screen that opened this one before closing.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Load-more is turned off before refreshing, so no page request starts while the list is
        // reloaded.
        adapter.setEnableLoadMore(false);
        presenter.refreshWorks(pullToRefresh);
    }

    @OnClick({com.cyvozo.teacher.am.R.id.homeworkTipsClose, com.cyvozo.teacher.am.R.id.knowledgeChange})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.cyvozo.teacher.am.R.id.homeworkTipsClose) {
            // GONE removes the tips from the layout, not just from view.
            homeworkTips.setVisibility(View.GONE);
        } else if (id == com.cyvozo.teacher.am.R.id.knowledgeChange) {
            EventStatisticUtils.onEvent(WorkArrangeActivity.this, "布置作业列表页-更换知识点");
            openKnowledgeSelection();
        }
    }

    public void openKnowledgeSelection() {
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        bundle.putLong("lessonId", lessonId);
        // Sends the current selection along, which may be null.
        bundle.putSerializable("selectKnowledgePoints", selectedKnowledgePoints);
        bundle.putBoolean("dismissInputMode", true);
        launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_KNOWLEDGE));
    }

    @Override
    public void setData(List<WorkArrangeBean> data) {
        // setNewData replaces the adapter's items. Pull-to-refresh is turned back on after the
        // load-more listener turned it off, and load-more is stopped when the items don't fill the
        // list.
        adapter.setNewData(data);
        contentView.setEnabled(true);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @NonNull
    @Override
    public CourseWorkPresenter createPresenter() {
        return new CourseWorkPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the swipe spinner when a load fails.
        contentView.setRefreshing(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The swipe spinner shows only for pull-to-refresh loads; any other load turns it off.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void refreshWorkArrange() {
        // Ends load-more so no further pages are requested, and turns pull-to-refresh back on
        // after the load-more listener turned it off.
        adapter.loadMoreEnd();
        contentView.setEnabled(true);
    }
}
