/*
 * Shows the details of one lesson. It reads a lesson id, uid and type from the launching intent
 * and asks LessonPresenter to load the lesson, either by id alone or by id and uid. The returned
 * CourseModel is rendered into a header view and a RecyclerView of action bars. A tap on an action
 * bar branches on the bar's type code to open another screen or call the presenter. The toolbar's
 * more icon opens a small menu dialog for changing the time, calling the charge teacher or
 * cancelling the lesson. Picker results, EventBus lesson events and several presenter callbacks
 * all lead back to loadData, so the page reloads from the server. courseModel is the state most
 * handlers share, and several of them return early while it is still null.
 */
package com.cyvozo.teacher.am.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.course_ware.OneByOneCourseWareLibActivity;
import com.cyvozo.teacher.am.homepage.adapter.NewCourseDetailAdapter;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.presenter.LessonPresenter;
import com.cyvozo.teacher.am.homepage.view.CourseView;
import com.cyvozo.teacher.am.homework.HomeWorkWebActivity;
import com.cyvozo.teacher.am.homework.WorkArrangeActivity;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.CourseWebViewActivity;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments tie the LCE base to a RefreshLayout content view, CourseModel data, the
 * CourseView contract and LessonPresenter. The activity is the view the presenter calls back, and
 * it also serves as the child-click listener for the action-bar adapter.
 */
public class CourseDetailsActivity extends BaseMvpLceActivity<RefreshLayout, CourseModel, CourseView, LessonPresenter> implements CourseView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Request code for CourseSystemActivity, launched from the A1 and A2 action bars.
     * onActivityResult matches it to save the single knowledge point the picker returns.
     */
    public static final int REQUEST_SELECT_KNOWLEDGE = 666;
    /**
     * Request code for ChangeCourseActivity. A RESULT_OK reply with this code shows a success
     * toast and reloads the lesson.
     */
    private static final int REQUEST_CHANGE_TIME = 100;
    /**
     * Request code passed to requestPermissions for CALL_PHONE. It is matched in
     * onRequestPermissionsResult to retry the call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    private View firstDivider;
    private View secondDivider;
    /**
     * Holds either the call confirmation or the cancel confirmation. Each use creates a new
     * instance, and the positive listeners dismiss it through this field, so it always refers to
     * the dialog shown last.
     */
    private CustomDialog customDialog;
    /**
     * Rebuilt by showOperateDialog on every open. processClick dismisses it before acting on the
     * chosen menu item.
     */
    private Dialog operateDialog;
    /**
     * The lesson last accepted by setData. It stays null until the first load delivers a non-null
     * model.
     */
    private CourseModel courseModel;
    /**
     * These views come from the inflated header and the operation dialog, not from ButterKnife.
     * They are assigned in createHeaderView and showOperateDialog.
     */
    private TextView courseTimeText, changeTimeText, contactTeacherText, cancelCourseText, studentNameText,
            studentSubjectText, studentGradeText, lessonTypeText, knowledgePointText, classStateText;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.imageView_right)
    ImageView imageViewRight;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView_title)
    TextView textViewTitle;

    /**
     * Running sum of the vertical deltas from onScrolled. It approximates the distance scrolled
     * from the top and drives the toolbar fade.
     */
    private int scrollOffset;
    private NewCourseDetailAdapter adapter;
    /**
     * Starts as the "lessonId" extra (-1 when absent). Each setData overwrites it with the loaded
     * lesson's id, so later reloads use the server's value.
     */
    private long lessonId;
    private String lessonUid;
    /**
     * Taken from the "type" extra, default 0. A value of 1 loads by id only and also triggers an
     * extra statistic in the C2 branch. Any other value loads by id plus uid.
     */
    private int courseType;
    private LinearLayout classStateLayout, studentInfoLayout;
    /**
     * Set by showCourseTip and dialed by isFastClick. It stays unset until a non-empty phone
     * arrives.
     */
    private String teacherPhone;
    /**
     * Reused by the A2 branch, which clears it and adds exactly one point before passing it as an
     * extra.
     */
    private ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints = new ArrayList<>();

    /**
     * Returns without action while no phone is known. When CALL_PHONE is already granted, it
     * starts ACTION_CALL at once. Otherwise requestPermission shows the system prompt and returns
     * false, and onRequestPermissionsResult calls this method again after the user answers.
     */
    private void isFastClick() {
        if (TextUtils.isEmpty(teacherPhone)) {
            return;
        }
        if (requestPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // With a "tel:" URI, ACTION_CALL places the call directly instead of only opening the
            // dialer, which is why the CALL_PHONE permission is required.
            intent.setData(Uri.parse("tel:" + teacherPhone));
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_course_details;
    }

    /**
     * Builds a fresh dropdown menu from layout_new_course_details_operate on every call and
     * registers the activity as the click listener of its three items. It then positions the
     * window and styles the items from the current lesson flags.
     */
    private void showOperateDialog() {
        operateDialog = new Dialog(this, R.style.customDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_new_course_details_operate, null);
        changeTimeText = contentView.findViewById(R.id.tv_change_time);
        cancelCourseText = contentView.findViewById(R.id.tv_cancel_course);
        contactTeacherText = contentView.findViewById(R.id.tv_contact_teacher);
        firstDivider = contentView.findViewById(R.id.view_divider1);
        secondDivider = contentView.findViewById(R.id.view_divider2);
        changeTimeText.setOnClickListener(this);
        cancelCourseText.setOnClickListener(this);
        contactTeacherText.setOnClickListener(this);

        //获取Dialog所在的窗体
        Window window = operateDialog.getWindow();
        // Without a window the method returns before setting content or showing, so no menu
        // appears.
        if (window == null) return;
        //设置Dialog的位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A zero dim amount keeps the page behind fully visible. Top-right gravity with x = 50 and
        // y = toolbar height places the menu just under the toolbar, 50 pixels in from the right
        // edge.
        window.setDimAmount(0f);
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        layoutParams.x = 50;
        layoutParams.y = toolbar.getHeight();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        int grayColor = getResources().getColor(R.color.color_D6D7DA);
        int blackColor = getResources().getColor(R.color.title_text_color);
        // Each flag has three states: -1 hides the item and its divider, 0 shows it in gray, and
        // any other value shows it in the title color. For example, isReplaceTime 0 gives a
        // visible gray item, and -1 removes it. With no lesson loaded, every item is gray and
        // hidden.
        changeTimeText.setTextColor(courseModel != null && courseModel.getIsReplaceTime() != 0 ? blackColor : grayColor);
        cancelCourseText.setTextColor(courseModel != null && courseModel.getIsCancelLesson() != 0 ? blackColor : grayColor);
        changeTimeText.setVisibility(courseModel != null && courseModel.getIsReplaceTime() != -1 ? View.VISIBLE : View.GONE);
        firstDivider.setVisibility(courseModel != null && courseModel.getIsReplaceTime() != -1 ? View.VISIBLE : View.GONE);
        cancelCourseText.setVisibility(courseModel != null && courseModel.getIsCancelLesson() != -1 ? View.VISIBLE : View.GONE);
        secondDivider.setVisibility(courseModel != null && courseModel.getIsCancelLesson() != -1 ? View.VISIBLE : View.GONE);

        operateDialog.setContentView(contentView);
        // operateDialog is always non-null at this point. The isFinishing check skips showing a
        // dialog while the activity is closing.
        if (operateDialog != null && !isFinishing()) {
            operateDialog.show();
        }
    }

    /**
     * Opens WorkArrangeActivity for new homework (isReplaceHomework false). When the lesson has at
     * least one knowledge point name, the first name paired with getKnowledgepointId is passed as
     * a one-element selectKnowledgePoints list. It reads courseModel directly, so a lesson must
     * already be loaded.
     */
    @Override
    public void showCourseEmpty() {
        Bundle bundle = new Bundle();
        bundle.putString("subject", courseModel.getStudentSubject());
        bundle.putString("grade", courseModel.getStudentGrade());
        bundle.putLong("lessonId", courseModel.getLessonId());
        bundle.putBoolean("isReplaceHomework", false);
        if (courseModel.getKnowledgepoint() != null && courseModel.getKnowledgepoint().size() > 0) {
            CourseSystemLevelTwo courseSystemLevelTwo = new CourseSystemLevelTwo();
            courseSystemLevelTwo.setKnowledgePointId(courseModel.getKnowledgepointId());
            courseSystemLevelTwo.setKnowledgePointName(courseModel.getKnowledgepoint().get(0));
            ArrayList<CourseSystemLevelTwo> list = new ArrayList<>();
            list.add(courseSystemLevelTwo);
            bundle.putSerializable("selectKnowledgePoints", list);
        }
        launchActivity(WorkArrangeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        EventStatisticUtils.onEventWithLabel(this, "课程详情-课后-作业", "布置");
    }

    @Override
    public void hideCourseDetail() {
        // This activity is itself subscribed to LessonMessageEvent, so the post also reaches
        // onCourseMessageEvent here and triggers a reload when the lesson has a uid.
        EventBus.getDefault().post(new LessonMessageEvent(3, courseModel.getLessonId()));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through to the presenter unchanged. A true value comes from
        // swipe-refresh and event reloads, and false from the first load and the change-time
        // result.
        if (courseType == 1) {
            presenter.loadLessonById(this.lessonId, pullToRefresh);
        } else {
            presenter.loadLessonByUid(this.lessonId, this.lessonUid, pullToRefresh);
        }
    }

    @Override
    public void showLessonEmpty() {
        // The view is shown here and hidden again in clearCourses.
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The id defaults to -1 and the uid to null. The page finishes only when both are missing.
        // For example, id 42 with no uid still loads, and so does id -1 with a uid.
        lessonId = getIntent().getLongExtra("lessonId", -1);
        lessonUid = getIntent().getStringExtra("lessonUid");
        courseType = getIntent().getIntExtra("type", 0);
        if (lessonId == -1 && TextUtils.isEmpty(lessonUid)) {
            finish();
            return;
        }
        loadData(false);
        setPageName("课程详情页");
    }

    @Override
    public void initListener() {
        // This registration must happen before any LessonMessageEvent is posted for the page to
        // react. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Passing a null listener still marks the view clickable, so it absorbs taps without
        // acting on them and they never reach the list beneath.
        loadingActionView.setOnClickListener(null);
        imageViewRight.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // A refresh turns off the adapter's load-more first, so paging cannot run while the lesson
        // is being reloaded.
        refreshLayout.setOnRefreshListener(() -> {
            //重新加载课程前禁止上拉
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Deltas can be negative, so scrolling back up lowers the offset again toward 0.
                scrollOffset += dy;

                //toolbar的高度
                int toolbarHeight = toolbar.getHeight();
                //滑动的距离小于toolbar的高度时
                if (scrollOffset <= toolbarHeight) {
                    // Example: with a toolbar height of 168 and an offset of 84, alpha = 0.5 * 255
                    // = 127.5, cast to 127, which gives half-transparent white. At offset 0 the
                    // toolbar is fully transparent. Past the height it turns opaque white with
                    // dark icons and the title.
                    float alpha = ((float) scrollOffset / toolbarHeight) * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    toolbar.setNavigationIcon(R.mipmap.back_w);
                    imageViewRight.setImageResource(R.mipmap.icon_course_more_white);
                    textViewTitle.setText("");
                } else {
                    //滑动的距离大于toolbar的高度
                    toolbar.setBackgroundColor(Color.WHITE);
                    toolbar.setNavigationIcon(R.mipmap.back_b);
                    imageViewRight.setImageResource(R.mipmap.icon_course_more_black);
                    textViewTitle.setText("课程详情");
                }
            }
        });
    }

    @Override
    public void initView() {
        // The title is blanked because textViewTitle shows it, and only after the toolbar has
        // scrolled past its own height.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.back_w);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //给左上角图标的左边加上一个返回的图标
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The transparent toolbar and white icons set here match the scroll listener's state at
        // offset 0, so the first frame agrees with the later fades.
        viewDivider.setVisibility(View.GONE);
        imageViewRight.setImageResource(R.mipmap.icon_course_more_white);
        imageViewRight.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        // The adapter starts with no data, and setData later supplies the action bars. The header
        // must be attached here, before any setData, because setData writes into the header's text
        // fields.
        adapter = new NewCourseDetailAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter.setHeaderView(createHeaderView(this));
    }

    @NonNull
    @Override
    public LessonPresenter createPresenter() {
        return new LessonPresenter();
    }

    @Override
    public void showLoading(boolean isRefreshing) {
        // Besides the base loading behavior, this also drives the swipe spinner. showContent and
        // showError stop it.
        super.showLoading(isRefreshing);
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showOperateError(Throwable e, boolean isOffLine) {
        // All four toast-based error callbacks behave the same way: a fixed network message when
        // offline, otherwise the exception's own message.
        showToast(isOffLine ? "网络异常" : e.getMessage());
    }

    @Override
    public void showActionError(Throwable e, boolean isOffLine) {
        showToast(isOffLine ? "网络异常" : e.getMessage());
    }

    @Override
    public void showLoadError(Throwable e, boolean isOffLine) {
        showToast(isOffLine ? "网络异常" : e.getMessage());
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // The spinner is stopped after the base error handling, so a failed pull-to-refresh does
        // not leave it spinning.
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showRequestError(Throwable e, boolean isOffLine) {
        showToast(isOffLine ? "网络异常" : e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or a cancelled time
        // change changes nothing.
        if (resultCode != RESULT_OK) return;
        ArrayList<CourseSystemLevelTwo> list;
        if (requestCode == REQUEST_SELECT_KNOWLEDGE) {
            // The save needs the lesson to have a uid. It runs only when exactly one non-null
            // point comes back. With zero, or two or more, nothing is saved. needHomework defaults
            // to false when the extra is absent.
            if (data != null && courseModel != null && !TextUtils.isEmpty(courseModel.getLessonUid())) {
                list = (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("resultData");
                boolean needHomework = data.getBooleanExtra("needHomework", false);
                if (list != null && list.size() == 1 && list.get(0) != null) {
                    presenter.saveKnowledgePoint(list.get(0).getKnowledgePointId(), list.get(0).getKnowledgePointName(), courseModel.getLessonId(), courseModel.getLessonUid(),
                            courseModel.getStuUserId(), needHomework);
                }
            }
            // This branch always returns, so the change-time handling below runs only for
            // REQUEST_CHANGE_TIME.
            return;
        }
        if (requestCode == REQUEST_CHANGE_TIME) {
            showToast("时间更换成功");
            // This is a non-pull reload, because it is triggered by the result rather than by a
            // swipe.
            loadData(false);
        }
    }

    /**
     * Runs on the main thread. Any LessonMessageEvent, including the ones this page posts itself,
     * triggers a pull-style reload. It does so only once a lesson with a uid is loaded and the
     * activity is not finishing. The event's fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        if (isFinishing()) {
            return;
        }
        if (courseModel == null || TextUtils.isEmpty(courseModel.getLessonUid())) {
            return;
        }
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initListener, so a destroyed page no longer receives
        // lesson events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Looks the bar up by position in the adapter field, which is the adapter this listener was
     * registered on. It then dispatches on the bar's type code. Unknown codes do nothing. Nothing
     * happens until both the bar and the lesson exist.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CourseModel.LessonActionBar bar = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        if (bar == null || courseModel == null) return;
        switch (bar.getType()) {
            case "B1":
                // Only an isEnabled value of 1 arranges homework through the presenter. Every
                // other value just shows a hint toast.
                if (bar.getIsEnabled() == 1) {
                    //可用状态, 直接布置
                    presenter.arrangeHomework(courseModel.getLessonId());
                } else {
                    // 不可用状态, 点击提示设置完课程内容才能布置作业
                    showToast("设置完课程内容才能布置作业");
                }
                break;
            case "A1":
                // Opens the knowledge-point picker in supplement mode (true) with no preselection.
                // A2 opens the same picker with false and the current point.
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putBoolean("isSupplementKnowledgePoint", true);
                launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_SELECT_KNOWLEDGE));
                EventStatisticUtils.onEventWithLabel(this, "课程详情-点击课程内容", "填写");
                break;
            case "A":
                // A, E and B all open the prepare-lesson flow and differ only in the fifth
                // argument: 0 here, 1 for E and 2 for B. The statistic label depends on the bar's
                // action text, and an unmatched text logs nothing.
                AppNavigator.openPrepareLesson(this, "课程详情页", courseModel.getLessonId(), courseModel.getLessonUid(), 0, courseModel.getLessonType(), courseModel.getLessonMode(), false);
                if ("补充内容".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-内容", "填写");
                } else if ("更换内容".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-内容", "更换");
                }
                break;
            case "A2":
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putBoolean("isSupplementKnowledgePoint", false);
                selectedKnowledgePoints.clear();
                // Passes the lesson's first knowledge point name with its id as the current
                // selection, so this branch needs at least one knowledge point name.
                selectedKnowledgePoints.add(new CourseSystemLevelTwo(courseModel.getKnowledgepoint().get(0), courseModel.getKnowledgepointId()));
                bundle.putSerializable("selectKnowledgePoints", selectedKnowledgePoints);
                launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_SELECT_KNOWLEDGE));
                EventStatisticUtils.onEventWithLabel(this, "课程详情-点击课程内容", "更换");
                break;
            case "D2":
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putString("lessonUid", courseModel.getLessonUid());
                launchActivity(CourseReportActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(this, "课程详情-课后-学生评价");
                break;
            case "C1":
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putString("lessonUid", courseModel.getLessonUid());
                // The student id here comes from getStuUserId. The change-time flow uses getStuId.
                bundle.putInt("stuId", courseModel.getStuUserId());
                bundle.putString("fromPageName", "课程详情页");
                launchActivity(WriteSummaryActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                if (!TextUtils.isEmpty(courseModel.getLessonType())) {
                    // The label depends on whether the lesson type equals one specific literal. An
                    // empty type skips the event entirely.
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课后-课堂总结", courseModel.getLessonType().equals("测评课") ? "测评课填写" : "正式课填写");
                }
                break;
            case "E1":
                // As with B1, only 1 counts as enabled. The courseware library opens without any
                // lesson extras.
                if (bar.getIsEnabled() == 1) {
                    navigateTo(OneByOneCourseWareLibActivity.class);
                    EventStatisticUtils.onEvent(this, "课程详情-查看课件");
                } else {
                    // 不可用状态, 点击提示设置完课程内容才能查看课件
                    showToast("设置完课程内容才能查看课件");
                }
                break;
            case "E":
                AppNavigator.openPrepareLesson(this, "课程详情页", courseModel.getLessonId(), courseModel.getLessonUid(), 1, courseModel.getLessonType(), courseModel.getLessonMode(), false);
                if ("选择课件".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-课件", "选择");
                } else if ("更换课件".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-课件", "更换");
                }
                break;
            case "B":
                AppNavigator.openPrepareLesson(this, "课程详情页", courseModel.getLessonId(), courseModel.getLessonUid(), 2, courseModel.getLessonType(), courseModel.getLessonMode(), false);
                if ("布置作业".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-作业", "布置");
                } else if ("更换作业".equals(bar.getAction())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课前-作业", "更换");
                }
                break;
            case "B2":
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putLong("lessonId", courseModel.getLessonId());
                // Opens WorkArrangeActivity in replace mode. The current knowledge point is
                // preselected only when the lesson has one.
                bundle.putBoolean("isReplaceHomework", true);
                if (courseModel.getKnowledgepoint() != null && courseModel.getKnowledgepoint().size() > 0) {
                    CourseSystemLevelTwo courseSystemLevelTwo = new CourseSystemLevelTwo();
                    courseSystemLevelTwo.setKnowledgePointId(courseModel.getKnowledgepointId());
                    courseSystemLevelTwo.setKnowledgePointName(courseModel.getKnowledgepoint().get(0));
                    ArrayList<CourseSystemLevelTwo> selectedPoints = new ArrayList<>();
                    selectedPoints.add(courseSystemLevelTwo);
                    bundle.putSerializable("selectKnowledgePoints", selectedPoints);
                }
                launchActivity(WorkArrangeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case "B3":
                // The correction page URL is built from the homework id, and the homework name is
                // used as the page title.
                bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(courseModel.getHomeWorkId()));
                bundle.putString("title", courseModel.getHomeWorkName());
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putLong("lessonId", courseModel.getLessonId());
                launchActivity(HomeWorkWebActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEventWithLabel(this, "课程详情-课后-作业", "批改");
                break;
            case "B4":
                // With no knowledge points the branch returns without navigating. Otherwise it
                // opens the same page as B3, adding the preselected point and type 1.
                if (courseModel.getKnowledgepoint() == null || courseModel.getKnowledgepoint().size() == 0) {
                    return;
                }
                ArrayList<CourseSystemLevelTwo> list = new ArrayList<>();
                CourseSystemLevelTwo courseSystemLevelTwo = new CourseSystemLevelTwo();
                courseSystemLevelTwo.setKnowledgePointId(courseModel.getKnowledgepointId());
                courseSystemLevelTwo.setKnowledgePointName(courseModel.getKnowledgepoint().get(0));
                list.add(courseSystemLevelTwo);
                bundle.putSerializable("selectKnowledgePoints", list);
                bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(courseModel.getHomeWorkId()));
                bundle.putString("title", courseModel.getHomeWorkName());
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putInt("type", 1);
                launchActivity(HomeWorkWebActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEventWithLabel(this, "课程详情-点击作业", "查看");
                break;
            case "C2":
                // Requests the lesson's summaries with a second argument of 0. showLessonSummaries
                // is the view callback that opens a returned list in the web view.
                presenter.loadLessonSummaries(courseModel.getLessonId(), 0);

                //学生详情页-已上本学科课程-课程报告打开次数
                if (courseType == 1) {
                    EventStatisticUtils.onEvent(this, "学生详情页-已上本学科课程-课程报告打开");
                }

                if (!TextUtils.isEmpty(courseModel.getLessonType())) {
                    EventStatisticUtils.onEventWithLabel(this, "课程详情-课后-课堂总结", courseModel.getLessonType().equals("测评课") ? "测评课查看" : "正式课查看");
                }
                break;
        }
    }

    @Override
    public void showCourseFinish() {
        // Does nothing without a loaded lesson. Otherwise it broadcasts event code 2 with the
        // lesson id and reloads. This page's own subscriber also receives the event and may start
        // another reload.
        if (courseModel == null) return;
        EventBus.getDefault().post(new LessonMessageEvent(2, courseModel.getLessonId()));
        loadData(true);
        EventStatisticUtils.onEvent(this, "课程详情页-取消课程成功+1");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant reruns isFastClick, which now finds the permission granted and dials. An empty
        // permissions array, as when the request is interrupted, is also routed to isFastClick,
        // which checks the permission again. A denial shows a toast.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isFastClick();
            } else {
                showToast("请允许拨号权限后再试");
            }
        }
    }

    @Override
    public void processClick(View v) {
        // Returns when no lesson is loaded, so the more icon and the menu items do nothing before
        // the first successful load.
        if (courseModel == null) return;
        switch (v.getId()) {
            // 更换时间
            case R.id.tv_change_time:
                operateDialog.dismiss();
                // The remaining time is compared against 0 and 14,400,000 ms (4 * 60 * 60 * 1000,
                // which fits in an int). Example: 3 hours left is 10,800,000, inside the window,
                // so a toast is shown. 5 hours passes both checks. A negative value means the
                // start has already passed.
                long timeDeportRemain = DateUtils.millisUntil(courseModel.getLessonStartTime());
                if (timeDeportRemain >= 0 && timeDeportRemain <= 4 * 60 * 60 * 1000) {
                    showToast("上课前4小时内不允许更换时间哦");
                    return;
                }
                if (timeDeportRemain < 0) {
                    showToast("已经过了上课时间, 无法换课哦");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("lessonId", courseModel.getLessonId());
                bundle.putString("name", courseModel.getStudentName());
                bundle.putString("grade", courseModel.getStudentGrade());
                bundle.putString("subject", courseModel.getStudentSubject());
                bundle.putString("type", courseModel.getLessonType());
                bundle.putLong("startTime", courseModel.getLesStartTimeStamp());
                bundle.putLong("endTime", courseModel.getLesEndTimeStamp());
                bundle.putInt("duration", courseModel.getDuration());
                bundle.putInt("stuId", courseModel.getStuId());
                bundle.putLong("courseId", courseModel.getCourseId());
                // The result comes back through onActivityResult under REQUEST_CHANGE_TIME.
                launchActivity(ChangeCourseActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CHANGE_TIME));
                EventStatisticUtils.onEvent(this, "课程详情-更换时间");
                break;
            // 联系学管
            case R.id.tv_contact_teacher:
                //弹框选择
                operateDialog.dismiss();
                // Requires a charge-teacher mobile, which the confirmation dialog displays. On
                // confirm, the presenter is asked for the mobile by student id, and showCourseTip
                // is the callback that stores a phone and dials it.
                if (!TextUtils.isEmpty(courseModel.getChargeTeacherMobile())) {
                    customDialog = new CustomDialog(this);
                    customDialog.setContentText(courseModel.getChargeTeacherMobile());
                    customDialog.show();
                    customDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            presenter.loadChargeTeacherMobile(courseModel.getStuId());
                            EventStatisticUtils.onEvent(CourseDetailsActivity.this, "课程详情-呼叫班主任-确定");
                        }
                    });
                    EventStatisticUtils.onEvent(this, "课程详情-呼叫班主任");
                } else {
                    showToast("该学生暂无班主任，如有疑问可联系客服。");
                }
                break;
            // 取消课程
            case R.id.tv_cancel_course:
                operateDialog.dismiss();
                // Only an isCancelLesson value of 0 is refused with a toast. Every other value
                // asks for confirmation and then cancels through the presenter with an empty
                // second argument. The statistic below is logged in both branches.
                if (courseModel.getIsCancelLesson() == 0) {
                    showToast("上课前4小时内不允许取消课程哦");
                } else {
                    customDialog = new CustomDialog(this);
                    customDialog.setContentText("是否取消当前课程");
                    customDialog.show();
                    customDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            presenter.cancelLesson(courseModel.getLessonId(), "");
                            EventStatisticUtils.onEvent(CourseDetailsActivity.this, "课程详情-取消课程-确定");
                        }
                    });
                }
                EventStatisticUtils.onEvent(this, "课程详情-取消课程");
                break;
            case R.id.imageViewRight:
                // Opens the operation menu, which is rebuilt each time from the current
                // courseModel.
                showOperateDialog();
                break;
        }
    }

    @Override
    public void showCourseTip(String phone) {
        // An empty phone is ignored, and any previously stored number is kept.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        this.teacherPhone = phone;
        isFastClick();
    }

    /**
     * Inflates the header without a parent and keeps references to its fields for setData to fill.
     * It must run before the first setData.
     */
    private View createHeaderView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_new_course_details_header, null);
        courseTimeText = headerView.findViewById(R.id.tv_course_time);
        classStateLayout = headerView.findViewById(R.id.ll_course_state);
        classStateText = headerView.findViewById(R.id.tv_course_state);
        knowledgePointText = headerView.findViewById(R.id.tv_course_knowledge);
        studentInfoLayout = headerView.findViewById(R.id.ll_course_info);
        studentNameText = headerView.findViewById(R.id.tv_student_name);
        studentSubjectText = headerView.findViewById(R.id.tv_student_subject);
        studentGradeText = headerView.findViewById(R.id.tv_student_grade);
        lessonTypeText = headerView.findViewById(R.id.tv_course_type);
        return headerView;
    }

    @Override
    public void showLessonSummaries(List<LessonSummaryModel> list) {
        // Needs a non-empty list with a non-null first entry. That first entry supplies the URL,
        // share URL and student name, while the whole list is passed on. The cast assumes the
        // list's runtime class is Serializable.
        if (list == null || list.size() == 0 || list.get(0) == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("url", list.get(0).getLessonSummaryUrl());
        bundle.putString("share_url", list.get(0).getLessonSummaryShareUrl());
        bundle.putString("title", "课程报告");
        bundle.putString("stu_name", list.get(0).getStudentName());
        bundle.putString("fromWhich", "summary");
        bundle.putSerializable("lesson_summary_list", ((Serializable) list));
        launchActivity(CourseWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    @Override
    public void showArrangeHomework(CourseSystemLevelTwo courseSystem) {
        // Reads courseModel without a null check, so a lesson must already be loaded.
        Bundle bundle = new Bundle();
        bundle.putString("subject", courseModel.getStudentSubject());
        bundle.putString("grade", courseModel.getStudentGrade());
        bundle.putLong("lessonId", courseModel.getLessonId());
        bundle.putBoolean("isReplaceHomework", false);
        ArrayList<CourseSystemLevelTwo> list = new ArrayList<>();
        CourseSystemLevelTwo listKnowledge = new CourseSystemLevelTwo();
        // Prefers the point passed in. Otherwise it falls back to the lesson's first knowledge
        // point. When neither exists, the extra is omitted rather than passed as an empty list.
        if (courseSystem != null) {
            list.add(courseSystem);
        } else if (courseModel.getKnowledgepoint() != null && courseModel.getKnowledgepoint().size() > 0) {
            listKnowledge.setKnowledgePointId(courseModel.getKnowledgepointId());
            listKnowledge.setKnowledgePointName(courseModel.getKnowledgepoint().get(0));
            list.add(listKnowledge);
        }
        if (list.size() > 0) {
            bundle.putSerializable("selectKnowledgePoints", list);
        }
        launchActivity(WorkArrangeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        EventStatisticUtils.onEventWithLabel(this, "课程详情-课后-作业", "布置");
    }

    @Override
    public void setData(CourseModel courseModel) {
        // A null model is ignored, which leaves the previous lesson on screen. Otherwise id and
        // uid are refreshed so later reloads target the loaded lesson.
        if (courseModel == null) return;
        this.courseModel = courseModel;
        lessonId = courseModel.getLessonId();
        lessonUid = courseModel.getLessonUid();
        courseTimeText.setText(formatLessonTime(courseModel.getLesStartTimeStamp(), courseModel.getLesEndTimeStamp()));
        if (!TextUtils.isEmpty(courseModel.getClassStateStr())) {
            classStateLayout.setVisibility(View.VISIBLE);
            classStateText.setText(courseModel.getClassStateStr());
            // One specific state literal gets common_color, and every other state gets the title
            // color.
            int color = getResources().getColor(courseModel.getClassStateStr().equals("未开始") ? R.color.common_color : R.color.title_text_color);
            classStateText.setTextColor(color);
        } else {
            classStateLayout.setVisibility(View.GONE);
        }
        // An empty list and an empty first entry both show the placeholder text in the border
        // color.
        if (courseModel.getKnowledgepoint() != null && courseModel.getKnowledgepoint().size() > 0) {
            String knowledgePoint = courseModel.getKnowledgepoint().get(0);
            knowledgePointText.setText(TextUtils.isEmpty(knowledgePoint) ? "尚未选择课程内容" : knowledgePoint);
            int color = getResources().getColor(TextUtils.isEmpty(knowledgePoint) ? R.color.custom_border_color : R.color.title_text_color);
            knowledgePointText.setTextColor(color);
        } else {
            knowledgePointText.setText("尚未选择课程内容");
            knowledgePointText.setTextColor(getResources().getColor(R.color.custom_border_color));
        }

        // The info row is hidden only when all four fields are empty. When shown, the subject gets
        // a trailing separator, and the grade always gets a leading separator plus a trailing one
        // when it is present.
        if (TextUtils.isEmpty(courseModel.getStudentName()) && TextUtils.isEmpty(courseModel.getStudentSubject()) && TextUtils.isEmpty(courseModel.getStudentGrade()) && TextUtils.isEmpty(courseModel.getLessonType())) {
            studentInfoLayout.setVisibility(View.GONE);
        } else {
            studentInfoLayout.setVisibility(View.VISIBLE);
            studentNameText.setText(TextUtils.isEmpty(courseModel.getStudentName()) ? "" : courseModel.getStudentName());
            studentSubjectText.setText(TextUtils.isEmpty(courseModel.getStudentSubject()) ? "" : (courseModel.getStudentSubject() + " | "));
            studentGradeText.setText(" | " + (TextUtils.isEmpty(courseModel.getStudentGrade()) ? "" : (courseModel.getStudentGrade() + " | ")));
            lessonTypeText.setText(TextUtils.isEmpty(courseModel.getLessonType()) ? "" : courseModel.getLessonType());
        }

        // Replaces every action bar. onItemChildClick later reads bars from this list by position.
        adapter.setNewData(courseModel.getLessonActionBars());

        // Users who pass the session's isChildrenBUInTeachersCircle check log a separate open
        // event. All others log one labelled with the class state, or an empty label.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-功能-课程详情打开", null);
        } else {
            EventStatisticUtils.onEventWithLabel(this, "课程详情-打开+1", TextUtils.isEmpty(courseModel.getClassStateStr()) ? "" : courseModel.getClassStateStr());
        }
    }

    @Override
    public void clearCourses() {
        loadingActionView.setVisibility(View.GONE);
    }

    /**
     * Formats the span as year.month.day, then the weekday, then start-end times, using the
     * device's default time zone. Month, day, hour and minute are padded to two digits. Example:
     * month index 2 becomes month 3 and is written "03", and 9:05 becomes "09:05". Only the end's
     * time is shown, not its date.
     */
    private String formatLessonTime(long startTime, long endTime) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);

        int startHourOfDay;
        int startMinute;
        int endHourOfDay;
        int endMinute;
        int month;
        int dayOfMonth;
        StringBuilder builder = new StringBuilder();

        month = (startCalendar.get(Calendar.MONTH) + 1);
        dayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHourOfDay = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);

        //下课时间
        endHourOfDay = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);

        builder.append(startCalendar.get(Calendar.YEAR))
                .append(".")
                .append(month >= 10 ? month : "0" + month)
                .append(".")
                .append(dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth)
                .append(" ")
                .append(DateUtils.getWeekdayName(startCalendar))
                .append(" ")
                .append(startHourOfDay >= 10 ? startHourOfDay : ("0" + startHourOfDay))
                .append(":")
                .append(startMinute >= 10 ? startMinute : ("0" + startMinute))
                .append("-")
                .append(endHourOfDay >= 10 ? endHourOfDay : ("0" + endHourOfDay))
                .append(":")
                .append(endMinute >= 10 ? endMinute : ("0" + endMinute));
        String timeString = builder.toString();
        builder.setLength(0);
        return timeString;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the
     * asynchronous system request and returns false, and the answer arrives in
     * onRequestPermissionsResult under requestCode.
     */
    private boolean requestPermission(String permission, int requestCode) {
        int hasPermission = ContextCompat.checkSelfPermission(this, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }
}
