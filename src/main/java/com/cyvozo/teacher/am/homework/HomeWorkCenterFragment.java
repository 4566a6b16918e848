/*
 * Shows a paged, pull-to-refresh list of homework items, either for the whole homework center
 * (stuUserId 0) or for one student. Taps on a row open the correction web page; the action button
 * on a row either opens correction or opens a share dialog. initData reads the arguments set by
 * newInstance, hands type to the presenter and starts the first load; results come back through
 * setData, showContent, hideRefreshIndicator and clearHomeworkCenter. selectedPosition records the
 * last tapped row, so EventBus results from the opened page can reload the list or patch that row.
 * EventBus registration happens in initListener and is undone in onDestroyView.
 */
package com.cyvozo.teacher.am.homework;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.HomeworkArrangeCount;
import com.cyvozo.teacher.am.homework.adapter.HomeWorkCenterFmAdapter;
import com.cyvozo.teacher.am.homework.presenter.HomeworkCenterPresenter;
import com.cyvozo.teacher.am.homework.view.HomeworkCenterView;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;
import com.cyvozo.teacher.am.model.HomeWorkEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWorkCenterFragment extends BaseMvpLceFragment<RefreshLayout, List<HomeworkCenterBean>, HomeworkCenterView, HomeworkCenterPresenter>
        implements HomeworkCenterView, ShareDialog.ShareCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private HomeWorkCenterFmAdapter adapter;
    /**
     * Index of the last tapped row, -1 until a tap. onHomeWorkEvent re-checks it against the
     * current data size, because a reload may have shrunk the list since the tap.
     */
    private int selectedPosition = -1;
    private int stuUserId = 0;// 0 作业中心，其他 是对应 stuUserId 的作业列表
    private ShareDialog shareDialog;

    @Override
    public void onShareCancel() {
        showToast(" 分享取消了");
    }

    @Override
    public void onShareError() {
        showToast("分享出错啦");
    }

    @Override
    public void showCourseLevelTwo(CourseSystemLevelTwo courseSystemLevelTwo) {

    }

    @Override
    public void onShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void showArrangeCount(HomeworkArrangeCount answerCount) {

    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功啦");
        // The statistic name depends on the screen: stuUserId 0 gets the homework-center prefix,
        // any other id gets the student's-homework prefix.
        String content = (stuUserId == 0 ? "作业中心" : "学生与我的作业") + "-分享作业成功";
        EventStatisticUtils.onEvent(appContext, content);
    }

    @Override
    public void showLoading(boolean active) {
        // Mirrors the loading state onto the refresh spinner, so a reload shows it and the end of
        // loading hides it.
        super.showLoading(active);
        contentView.setRefreshing(active);
    }

    @Override
    public void clearHomeworkCenter() {
        // Called when a page load fails. It re-enables pull refresh, which the load-more listener
        // turned off, and marks the load-more attempt as failed.
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean force) {
        // Load-more is disabled while the list reloads, so scrolling can't start a next-page
        // request at the same time. The presenter gets null for the homework center and the id for
        // one student's list.
        adapter.setEnableLoadMore(false);
        presenter.refreshHomeworkList(force, stuUserId == 0 ? null : stuUserId);
    }

    @Override
    public void showEmptyView() {
        // Hides only the retry overlay; the empty message comes from the adapter's empty view set
        // in initView.
        if (loading.getVisibility() == View.VISIBLE)
            loading.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluation;
    }

    @Override
    public void initData() {
        // Without arguments, type and stuUserId both stay 0, which selects the homework center.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            stuUserId = getArguments().getInt("stuUserId", 0);
        }
        // The section id must be set before loadData, so that the very first request already uses
        // it.
        presenter.setSectionId(type);
        loadData(false);
    }

    @Override
    public void initListener() {
        EventBus.getDefault().register(this);
        // A pull refresh forces a reload, whereas the first load in initData passes false.
        contentView.setOnRefreshListener(() -> loadData(true));
        adapter.setOnLoadMoreListener(() -> {
            // Pull refresh is off during a next-page load. hideRefreshIndicator,
            // clearHomeworkCenter, showContent and setData turn it back on.
            contentView.setEnabled(false);
            presenter.loadNextPage(false);
        }, recyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops stale positions, such as a tap that arrives after the data was replaced.
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            selectedPosition = position;
            HomeworkCenterBean model = HomeWorkCenterFragment.this.adapter.getItem(position);
            if (model == null) return;
            // Only the doCorrect FrameLayout reacts, and its text tag picks the action. A null tag
            // or any other tag does nothing.
            if (view.getId() == R.id.doCorrect && view instanceof FrameLayout) {
                if (view.getTag() == null) return;
                switch (view.getTag().toString()) {
                    case "批改作业":
                        // ZMG homework can't be corrected in the app; the user only gets a toast.
                        if (model.isZmgHomework()) {
                            showToast("ZMG作业批改功能暂未开放，请先使用PC端操作");
                        } else {
                            // Opens correction with an empty bundle, unlike row taps, which also
                            // pass subject, grade and knowledge point.
                            openCorrectPage(new Bundle(), model.getId());
                            if (stuUserId != 0)
                                EventStatisticUtils.onEventWithLabel(appContext, "学生详情页-作业-作业操作", "批改作业");
                        }
                        break;
                    case "提醒学生":
                        // Sharing needs a host activity, a logged-in user and a share URL; if any
                        // is missing, the tap is ignored.
                        if (getActivity() == null || UserSession.getCurrentUser() == null || TextUtils.isEmpty(model.getShareExamUrl())) {
                            return;
                        }
                        // Name and subject default to empty strings, so the title format never
                        // receives null.
                        String className = "";
                        String subject = "";
                        if (!TextUtils.isEmpty(UserSession.getCurrentUser().getRealName())) {
                            className = UserSession.getCurrentUser().getRealName();
                        }
                        if (!TextUtils.isEmpty(model.getSubject())) {
                            subject = model.getSubject();
                        }
                        String title = appContext.getString(R.string.hw_share_title, className, subject);
                        String content = appContext.getString(R.string.hw_share_desc);
                        // Kept in a field so onDestroyView can dismiss it if it is still open.
                        shareDialog = new ShareDialog(
                                getActivity(),
                                model.getShareExamUrl(),
                                title,
                                content);
                        // Hides the WeChat circle target and makes this fragment the receiver of
                        // the success, error and cancel callbacks.
                        shareDialog.setWechatCircleVisible(false);
                        shareDialog.setCallback(this);
                        shareDialog.show();
                        String event = (stuUserId == 0 ? "作业中心" : "学生与我的作业") + "-点击分享作业";
                        EventStatisticUtils.onEvent(appContext, event);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0 || position >= adapter.getData().size()) {
                return;
            }
            selectedPosition = position;
            HomeworkCenterBean model = HomeWorkCenterFragment.this.adapter.getItem(position);
            if (model == null) {
                return;
            }
            // Taps on a type 2 item for which isIla is true are ignored entirely.
            if (model.getType() == 2 && model.isIla()) return;
            // A ZMG item only shows a toast that depends on its type and never opens; a type other
            // than 0, 1, 2 or 4 shows nothing.
            if (model.isZmgHomework()) {
                switch (model.getType()) {
                    case 0:
                        showToast("ZMG作业批改功能暂未开放，请先使用PC端操作");
                        break;
                    case 1:
                    case 2:
                        showToast("ZMG作业预览功能暂未开放，请先使用PC端预览");
                        break;
                    case 4:
                        showToast("ZMG作业预览和批改功能暂未开放，请先使用PC端操作");
                        break;
                }
            } else {
                // Besides the url that openCorrectPage adds, the bundle carries subject, grade,
                // lessonId and a one-element knowledge-point list built from csName and csId.
                Bundle bundle = new Bundle();
                bundle.putString("subject", model.getSubject());
                bundle.putString("grade", model.getGrade());
                bundle.putLong("lessonId", model.getLessonId());
                ArrayList<CourseSystemLevelTwo> selectKnowledgePoints = new ArrayList<>();
                CourseSystemLevelTwo courseSystemLevelTwo = new CourseSystemLevelTwo(false, model.getCsName(), model.getCsId());
                selectKnowledgePoints.add(courseSystemLevelTwo);
                bundle.putSerializable("selectKnowledgePoints", selectKnowledgePoints);
                openCorrectPage(bundle, model.getId());
                if (stuUserId != 0)
                    EventStatisticUtils.onEventWithLabel(appContext, "学生详情页-作业-作业操作", "查看作业");
                // Logs the opened item's state: 0 awaiting correction, 1 corrected, 2 awaiting
                // submission, 4 expired. Other types log nothing.
                switch (model.getType()) {
                    case 0:
                        EventStatisticUtils.onEventWithLabel(appContext, "作业概览页-打开+1", "待批改");
                        break;
                    case 1:
                        EventStatisticUtils.onEventWithLabel(appContext, "作业概览页-打开+1", "已批改");
                        break;
                    case 2:
                        EventStatisticUtils.onEventWithLabel(appContext, "作业概览页-打开+1", "待提交");
                        break;
                    case 4:
                        EventStatisticUtils.onEventWithLabel(appContext, "作业概览页-打开+1", "已过期");
                        break;
                }
            }
        });
        // setOnClickListener still makes the overlay clickable when passed null, so while the
        // overlay is visible it takes taps that would otherwise reach the list below.
        loading.setOnClickListener(null);
    }

    /**
     * Section id from the arguments, 0 by default; initData hands it to the presenter.
     */
    private int type;

    /**
     * Puts type and stuUserId into the fragment arguments, where initData reads them back. Pass
     * stuUserId 0 for the homework center.
     */
    public static HomeWorkCenterFragment newInstance(int type, int stuUserId) {
        Bundle bundle = new Bundle();
        HomeWorkCenterFragment fragment = new HomeWorkCenterFragment();
        bundle.putInt("type", type);
        bundle.putInt("stuUserId", stuUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the spinner that showLoading started, since a failed load never reaches
        // showContent.
        contentView.setRefreshing(false);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        adapter = new HomeWorkCenterFmAdapter(R.layout.item_homework_center_normal, getActivity());
        recyclerView.setAdapter(adapter);
        // Every row gets 16dp top, left and right insets and no bottom inset, so the gap between
        // two rows is the lower row's top offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = (int) ScreenUtils2.dpToPxFloat(appContext, 16);
                outRect.left = (int) ScreenUtils2.dpToPxFloat(appContext, 16);
                outRect.right = (int) ScreenUtils2.dpToPxFloat(appContext, 16);
            }
        });
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("暂无数据");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showRetryView() {
        // Shows the overlay that showEmptyView hides.
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Once content shows, pull refresh is usable again and the spinner stops.
        contentView.setEnabled(true);
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initListener. The share dialog is dismissed so that it
        // does not outlive the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeWorkEvent(HomeWorkEvent event) {
        // Ignores the event when the host is missing or finishing, the adapter is not built yet,
        // no row was tapped, or the tapped index lies past the data (e.g. selectedPosition 5 with
        // only 3 rows).
        if (hostActivity == null || hostActivity.isFinishing() || adapter == null || selectedPosition <= -1 || adapter.getData().size() <= selectedPosition) {
            return;
        }
        HomeworkCenterBean model = adapter.getData().get(selectedPosition);
        // A correction or homework update reloads the whole list. A comment only sets the row's
        // comment flag to 1 and rebinds that one row, without any request.
        if (event.getType() == HomeWorkEvent.CORRECT_SUCCESS) {
            this.loadData(true);
        } else if (event.getType() == HomeWorkEvent.COMMENT_SUCCESS) {
            model.setIsFillInComment(1);
            adapter.setData(selectedPosition, model);
        } else if (event.getType() == HomeWorkEvent.UPDATE_HOMEWORK) {
            this.loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showHomeworkCount(int count) {

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void onPermissionDenied() {
        showToast("请到设置中添加相关权限");
    }

    @Override
    public void hideRefreshIndicator() {
        // Reached when no further page exists: pull refresh comes back, and load-more shows its
        // end state.
        contentView.setEnabled(true);
        adapter.loadMoreEnd();
    }

    @Override
    public void showHomeworkCenterList(CommonList<HomeworkCenterBean> homeworkCenterListRsp) {

    }

    @Override
    public void setData(List<HomeworkCenterBean> list) {
        // Null or empty data gets a white background behind the empty view; non-empty data gets
        // the application background color.
        if (list == null || 0 == list.size()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.application_background));
        }
        // Null stops here, after the background change, and leaves the old items and the load-more
        // state untouched.
        if (list == null) {
            return;
        }
        contentView.setEnabled(true);
        adapter.setNewData(list);
        // Turns load-more off when the new rows don't fill the screen, so a short first page can't
        // trigger a next-page request.
        adapter.disableLoadMoreIfNotFullPage();
        //事件统计
        EventStatisticUtils.onEvent(appContext, "studentdetail_homework_click");
    }

    @NonNull
    @Override
    public HomeworkCenterPresenter createPresenter() {
        return new HomeworkCenterPresenter();
    }

    /**
     * Adds the correction page url for postId to the caller's bundle, keeping the caller's keys,
     * and starts HomeWorkWebActivity with that bundle as extras.
     */
    private void openCorrectPage(Bundle bundle, int postId) {
        bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(postId));
        EventStatisticUtils.onEvent(appContext, "作业中心-批改作业详情页打开");
        launchActivity(HomeWorkWebActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }
}
