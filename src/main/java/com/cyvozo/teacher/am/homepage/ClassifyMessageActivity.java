/*
 * Lists the messages of one type in a paged pull-to-refresh list, given the type, a title and
 * optionally a message id to scroll to. initData loads the first page and asks the presenter to
 * mark the type read. showMessages replaces the list with first-page results, and load-more
 * fetches further pages that showWarn appends, with pageNo, nextPage and totalPages tracking
 * progress. Tapping a row marks it read and opens a screen chosen by its type id. Tapping agree,
 * refuse or evaluate saves the message and row for later callbacks such as showWarnEmpty,
 * onWarnRetry and setWarnFlag. Any LessonMessageEvent, including the one this class posts, reloads
 * the list.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.MyWarnAdapter;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.presenter.MessagePresenter;
import com.cyvozo.teacher.am.homepage.view.MyWarnView;
import com.cyvozo.teacher.am.homepage.model.ChangeClassParamModel;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;
import com.cyvozo.teacher.am.homepage.model.ProcessJsonModel;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.webview.EvaluateClassTeacherActivity;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：ClassifyMessageActivity.java
 * 描述：消息分类列表
 */

public class ClassifyMessageActivity extends BaseMvpLceActivity<RefreshLayout, MyWarnModel, MyWarnView, MessagePresenter> implements MyWarnView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentView)
    RefreshLayout contentView;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadingView)
    RelativeLayout loadingActionView;

    private MyWarnAdapter messageAdapter;

    /**
     * pageNo is the last page number the server reported. nextPage is the page the next load-more
     * requests. totalPages is the page count from the latest first-page load.
     */
    private int pageNo = 0;
    private int nextPage = 1;
    private int totalPages = 0;

    /**
     * A value of 0, the default for the intent extra, means there is no message to scroll to.
     */
    private int msgId;
    private int type;
    private MessageListBean currentMessage;

    private static final int PAGE_SIZE = 10;
    /**
     * Row index saved by onItemChildClick and read by showWarnEmpty and onWarnRetry, so any later
     * child click changes which row they update.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_classify_message;
    }

    @Override
    public void initData() {
        msgId = getIntent().getIntExtra("msgId", 0);
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        textViewTitle.setText(title);
        loadData(false);
        setPageName(title + "消息列表页");
        // Runs alongside the first-page load and is separate from the per-row markMessageRead call
        // in onItemClick.
        getPresenter().markMessagesReadByType(type);
    }

    @Override
    public void initListener() {
        // Unregistered in onDestroy. messageAdapter is created in initView, so this method needs
        // initView to have run first.
        EventBus.getDefault().register(this);
        contentView.setOnRefreshListener(() -> {
            // Load-more is turned off while a refresh runs. It is turned back on by showMessages
            // on success, or by showError when the refresh fails.
            messageAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        messageAdapter.setOnItemClickListener(this);
        messageAdapter.setOnItemChildClickListener(this);
        messageAdapter.setOnLoadMoreListener(() -> {
            if (null == contentView) {
                return;
            }
            // Pull-to-refresh stays off while a page loads. It is turned back on by showWarn, by
            // markWarnRead, or by either end branch below.
            contentView.setEnabled(false);

            // Fewer rows than PAGE_SIZE means the first page already held everything.
            if (messageAdapter.getData().size() < PAGE_SIZE) {
                messageAdapter.loadMoreEnd(true);
                contentView.setEnabled(true);
            } else {
                // Example: the first load reports page 1 of 3 and nextPage becomes 2. Load-more
                // then fetches page 2 and page 3. After page 3, pageNo equals totalPages, so the
                // list is marked ended.
                if (pageNo >= totalPages) {
                    contentView.setEnabled(true);
                    messageAdapter.loadMoreEnd();
                } else {
                    presenter.loadClassifyMessagesOnly(nextPage, PAGE_SIZE, type);
                }
            }
        }, recyclerView);
    }

    @Override
    public void initView() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The adapter starts with no data, so the empty view shows until rows arrive.
        messageAdapter = new MyWarnAdapter(com.cyvozo.teacher.am.R.layout.item_home_page_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(messageAdapter);

        CommonEmptyView view = new CommonEmptyView(this);
        view.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        messageAdapter.setEmptyView(view);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void setData(MyWarnModel data) {
        showMessages(data);
    }

    @Override
    public void showWarnFailure(Throwable e, boolean pullToRefresh) {
        /**
         * 同意换课失败
         */
        showToast(pullToRefresh ? getString(com.cyvozo.teacher.am.R.string.net_exception) : "同意换课失败");
    }

    @Override
    public void showWarnEmpty() {
        // Uses the row saved by onItemChildClick. The row is updated only if it still holds the
        // clicked message.
        MessageListBean item = messageAdapter.getItem(position);
        if (item != null && item == currentMessage) {
            item.setAdjustTimeMessageType(1);
            //刷新列表
            messageAdapter.notifyItemChanged(position);
        }
        // This event also reaches onCourseMessageEvent in this same activity, which reloads the
        // list as a refresh.
        EventBus.getDefault().post(new LessonMessageEvent(2));
    }

    @Override
    public void onWarnRetry() {
        MessageListBean item = messageAdapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setAdjustTimeMessageType(2);
        //刷新列表
        messageAdapter.notifyItemChanged(position);
    }

    @Override
    public void showWarn(MyWarnModel model) {
        // totalPages is not updated here, so the end of the list is judged against the count from
        // the last first-page load.
        nextPage++;
        contentView.setEnabled(true);
        messageAdapter.loadMoreComplete();
        messageAdapter.addData(model.getMap().getList());
        pageNo = model.getMap().getPageNo();
    }

    @Override
    public void showWarnText(String lesId) {
        if (!TextUtils.isEmpty(lesId)) {
            Bundle bundle = new Bundle();
            bundle.putString("teaId", lesId);
            launchActivity(NewFreeTimeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    @Override
    public void showWarnLoadError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? "网络异常" : "获取失败");
    }

    @Override
    public void showWarnError(Throwable e, boolean pullToRefresh) {
        showToast(pullToRefresh ? getString(com.cyvozo.teacher.am.R.string.net_exception) : "拒绝换课失败");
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
        // loadData reset nextPage to 1 before the request. For example, with pageNo 2 the next
        // load-more asks for page 3 again.
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was.
            nextPage = pageNo + 1;
            messageAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void loadData(boolean isPullToRefresh) {
        // Both the first load and every refresh request page 1, and showMessages then moves
        // nextPage on to 2.
        nextPage = 1;
        presenter.loadClassifyMessages(isPullToRefresh, 1, PAGE_SIZE, type);
    }

    @Override
    public void markWarnRead() {
        // Runs when a page request fails. It shows a retry toast, re-enables pull-to-refresh and
        // puts the adapter into its load-failed state.
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        messageAdapter.loadMoreFail();
    }

    @Override
    public void clearWarns() {
        // Hides the loading overlay. refreshWarns below shows it again, and both check the current
        // visibility first.
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshWarns() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectWarnType(int position) {
        // Marks the item at position, which is the row that gets redrawn.
        MessageListBean item = messageAdapter.getItem(position);
        if (item != null) {
            // A readStatus of 1 stops onItemClick from calling markMessageRead again for this row,
            // since that call happens only at 0.
            item.setReadStatus(1);
        }
        messageAdapter.notifyItemChanged(position);
    }

    public void showMessages(MyWarnModel model) {
        // A first-page load or refresh resets the paging state from the response and replaces the
        // whole list.
        totalPages = model.getMap().getPageCount();
        pageNo = model.getMap().getPageNo();

        messageAdapter.setEnableLoadMore(true);
        messageAdapter.setNewData(model.getMap().getList());
        nextPage++;
        // Turns load-more off when the rows do not fill the screen.
        messageAdapter.disableLoadMoreIfNotFullPage();

        //展示要跳转的消息位置
        scrollToMessage(msgId, model.getMap().getList());
    }

    @Override
    public void setWarnFlag(boolean isEvaluate) {
        if (isEvaluate) {
            // Uses the message saved by onItemChildClick. studentId stays -1 when the JSON lacks
            // it, and a parse failure only prints the stack trace.
            String processJson = currentMessage.getProcessJson();
            try {
                JSONObject jsonObject = new JSONObject(processJson);
                int studentId = -1;
                if (jsonObject.has("studentId")) {
                    studentId = jsonObject.getInt("studentId");
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", WebPageUrlService.EvaluateClassTeacherUrl(currentMessage.getMsgId(), studentId));
                bundle.putBoolean("key_enable_gesture", false);
                launchActivity(EvaluateClassTeacherActivity.class, TransitionType.CAN_BACK.setExtras(bundle));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            showToast("您已在app反馈过此课程，请勿重复提交");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reloading the list while the
        // activity is torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();

        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check is needed because the list is indexed directly through getData().
        if (position < 0 || messageAdapter.getData().size() <= position) {
            return;
        }
        currentMessage = messageAdapter.getData().get(position);
        if (currentMessage == null) {
            return;
        }
        // A readStatus of 0 means unread, and the row position is passed along with the message id
        // and type.
        if (currentMessage.getReadStatus() == 0) {
            //未读消息调用
            presenter.markMessageRead(currentMessage.getMsgId(), currentMessage.getTypeId(), position);
        }
        int typeId = currentMessage.getTypeId();
        // Types 1 and 11–15 behave the same way. When UserRoleUtils.isNotChildrenBU() holds they
        // open FrameActivity at position 1, and otherwise CurriculumActivity. A type not listed
        // here only gets the read marking.
        switch (typeId) {
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                if (UserRoleUtils.isNotChildrenBU()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 1);
                    launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                } else {
                    navigateTo(CurriculumActivity.class);
                }
                break;
            }

            case 1:
                if (UserRoleUtils.isNotChildrenBU()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 1);
                    launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                } else {
                    navigateTo(CurriculumActivity.class);
                }
                break;
            case 2:
                // referId is used as the lesson id here and as the order id for type 3.
                AppNavigator.openLesson(ClassifyMessageActivity.this, currentMessage.getReferId(),1, null);
                break;
            case 3:   //物流
                Bundle bundle = new Bundle();
                bundle.putInt("orderId", currentMessage.getReferId());
                launchActivity(OrderDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                EventStatisticUtils.onEvent(ClassifyMessageActivity.this, "shouye_xiaoxi_kuaidixiaoxi_chakanxiangqing");
                break;
            case 5: {//排课异常
                //异常课堂跳转
                Bundle manageBundle = new Bundle();
                manageBundle.putInt("classPosition", 1);
                launchActivity(HomeCourseManageActivity.class, TransitionType.CAN_BACK.setExtras(manageBundle));
                EventStatisticUtils.onEvent(this, "abnormalclassroomnews_clickviewvideo");
                break;
            }
            case 6: {// 申请解除关系
                try {
                    String processJson = currentMessage.getProcessJson();
                    JSONObject jsonObject = new JSONObject(processJson);
                    // optInt yields 0 when applyId is missing, so the screen still opens in that
                    // case.
                    int applyId = jsonObject.optInt("applyId");
                    Bundle applyBundle = new Bundle();
                    applyBundle.putInt("apply_id", applyId);
                    launchActivity(ApplyRelieveRelationshipActivity.class, TransitionType.CAN_BACK.setExtras(applyBundle));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 18: {// 测评
                try {
                    String processJson = currentMessage.getProcessJson();
                    JSONObject jsonObject = new JSONObject(processJson);
                    // Opens only when lessonId is present, and malformed JSON only prints the
                    // stack trace.
                    if (jsonObject.has("lessonId")){
                        AppNavigator.openLessonWithTitle(this,jsonObject.getLong("lessonId"),null,2,"测评课",null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // A null result from getItem is handled below, which ends the click without saving the
        // position.
        currentMessage = messageAdapter.getItem(position);
        if (currentMessage == null) {
            return;
        }
        this.position = position;

        ProcessJsonModel processJsonModel = currentMessage.getProcessJsonModel();
        ChangeClassParamModel changeClassParamModel = null;
        // Agree and refuse need the change-class parameters. Without processJsonModel they only
        // save the row position.
        if (processJsonModel != null) {
            changeClassParamModel = processJsonModel.getRefuseInfo().getChangeClassParamModel();
        }
        switch (view.getId()) {
            case com.cyvozo.teacher.am.R.id.textViewAgree://同意换课
                if (changeClassParamModel != null) {
                    presenter.agreeLessonReplace(changeClassParamModel.getLesId(), changeClassParamModel.getMsgId());
                    EventStatisticUtils.onEvent(this, "shouye_xiaoxizhongxin_huankexiaoxi_tongyi");
                }

                break;
            case com.cyvozo.teacher.am.R.id.textViewRefuse://拒绝换课
                if (changeClassParamModel != null) {
                    presenter.refuseLessonReplace(changeClassParamModel.getLesId(), changeClassParamModel.getMsgId());
                    EventStatisticUtils.onEvent(this, "shouye_xiaoxizhongxin_huankexiaoxi_jujue");
                }


                break;

            case com.cyvozo.teacher.am.R.id.tvEvaluateClassTeacher://评价老师
                // The result comes back through setWarnFlag, which reads the currentMessage set
                // above.
                presenter.checkMessageEvaluation(currentMessage);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseMessageEvent(LessonMessageEvent event) {
        // Skips the reload once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        this.loadData(true);
    }

    /**
     * 展示要跳转的消息位置
     *
     * @param msgId
     * @param list
     */
    private void scrollToMessage(int msgId, List<MessageListBean> list) {
        if (msgId == 0 || list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            if (msgId == list.get(i).getMsgId()) {
                final int targetPosition = i;
                // The 200 ms delay gives the list time to lay out the newly set rows before
                // scrolling. Only the first matching message is used.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(ClassifyMessageActivity.this) {
                            @Override
                            protected int getVerticalSnapPreference() {
                                return SNAP_TO_START; // 把目标项滑动到最上面
                            }
                        };
                        smoothScroller.setTargetPosition(targetPosition);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                }, 200);
                return;
            }
        }
    }
}
