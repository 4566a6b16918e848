/*
 * Lists message categories with a red-dot marker and lets the user open one or mark all as read,
 * passing the work to a MessagePresenter2 and reacting to its callbacks. loadData asks the
 * presenter for the list and the unread count; setData fills the adapter, and showCheckResult
 * enables or greys textViewRight. Tapping a row stores its position and opens a screen; the next
 * onResume asks the presenter to mark that row's type read, and onMessagesCleared hides that row's
 * dot and rechecks the count. initListener dereferences adapter, so it relies on initView having
 * created it first.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.MessageCenterAdapter;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.homepage.model.MessageCenterItem;
import com.cyvozo.teacher.am.homepage.presenter.MessagePresenter2;
import com.cyvozo.teacher.am.homepage.view.MessageCenterView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

public class MessageCenterActivity extends BaseMvpLceActivity<RefreshLayout, List<MessageCenterItem>, MessageCenterView, MessagePresenter2> implements MessageCenterView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and null before then. onResume checks for null because it can run
     * independently of the list setup.
     */
    private MessageCenterAdapter adapter;
    /**
     * The row most recently tapped, starting at 0. onResume and onMessagesCleared both read it, so
     * it must still name the opened row when they run.
     */
    private int selectedPosition;

    /**
     * The first onResume follows creation and is skipped. Later resumes are treated as returns
     * from an opened message list only when a row was opened.
     */
    private boolean firstResume = true;

    /**
     * Set when a row's message list is opened, cleared on the following resume.
     */
    private boolean openedMessage;


    /**
     * After all messages are marked read, this greys and disables textViewRight and hides every
     * row's dot. Because every row changes, it needs a full notifyDataSetChanged rather than a
     * single-item update.
     */
    @Override
    public void onMessagesRead() {
        textViewRight.setTextColor(Color.GRAY);
        textViewRight.setClickable(false);
        adapter.setRedDotHidden(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(boolean active) {
        // Keeps the pull-to-refresh spinner in step with the base class's loading state.
        super.showLoading(active);
        refreshLayout.setRefreshing(active);
    }

    @Override
    public void onMessageListRefresh() {

    }

    @Override
    public void onMessagesCleared() {
        // Hides the dot only for the row at selectedPosition, then refreshes the unread count so
        // that textViewRight reflects what is still unread.
        adapter.setHiddenPosition(selectedPosition);
        adapter.notifyItemChanged(selectedPosition);
        presenter.checkHomePageMessages();
    }

    @Override
    public void showEmptyMessages() {

    }

    @Override
    public void showError(Throwable err, boolean pullToRefresh) {
        // Stops the spinner as well, so a failed pull-to-refresh does not keep spinning.
        super.showError(err, pullToRefresh);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("消息中心页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(() -> loadData(true));

        // selectedPosition is updated before the null check, but openedMessage stays false for a
        // null item, so the next onResume ignores that tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            selectedPosition = position;
            MessageCenterItem item = adapter.getData().get(position);
            if (item == null)
                return;

            openedMessage = true;
            EventStatisticUtils.onEventWithLabel(this, "消息列表-打开消息列表", item.getTypeName());
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-功能-列表点击消息", null);

            // Type id 4 opens AnnouncementActivity with no extras. Every other id passes its type
            // and title in a bundle: type 2, for example, launches ClassifyMessageActivity with
            // type=2 and that row's name.
            if (item.getTypeId() == 4) {
                navigateTo(AnnouncementActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", item.getTypeId());
                bundle.putString("title", item.getTypeName());
                launchActivity(ClassifyMessageActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        });

    }

    @Override
    public void initView() {
        toolbar.setTitle("");

        textViewTitle.setText("消息中心");

        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("全部已读");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Starts with no data. setData later replaces the list, and the empty view set below
        // covers both the time before loading and any empty result.
        adapter = new MessageCenterAdapter(R.layout.item_message_center, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Trace: creation is followed by the first resume, which only clears firstResume. Tapping
        // row 2 sets selectedPosition=2 and openedMessage=true. Returning triggers the second
        // resume, which clears the flag and, if position 2 is still below the item count, marks
        // that item's type read. A resume with no tap in between does nothing.
        if (firstResume) {
            firstResume = false;
        } else if (openedMessage) {
            openedMessage = false;
            if (adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
                MessageCenterItem item = adapter.getItem(selectedPosition);
                if (item == null)
                    return;

                presenter.markReadByType(item.getTypeId());
            }
        }
    }

    @Override
    public void processClick(View v) {
        // markAllRead is sent only from the confirm button, and cancel just closes the dialog.
        // Separate events are recorded for opening, confirming and cancelling.
        if (v.getId() == R.id.textViewRight) {
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.setContentText("确定设置为全部已读？");
            customDialog.setPositiveListener(v1 -> {
                presenter.markAllRead();
                customDialog.dismiss();

                EventStatisticUtils.onEvent(MessageCenterActivity.this, "1_xxlb_qbyd_qd");
            });
            customDialog.setCancelListener(v1 -> {
                customDialog.dismiss();
                EventStatisticUtils.onEvent(MessageCenterActivity.this, "1_xxlb_qbyd_qx");
            });
            customDialog.show();

            EventStatisticUtils.onEvent(MessageCenterActivity.this, "1_xxlb_qbyd");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zm_teacher_message_center;
    }

    @Override
    public void showMessageError(Throwable err, boolean pullToRefresh) {
        // Reports the failure with a toast only; the spinner and content state are left as they
        // are.
        showToast("读取失败");
    }

    @NonNull
    @Override
    public MessagePresenter2 createPresenter() {
        return new MessagePresenter2();
    }

    @Override
    public void setData(List<MessageCenterItem> data) {
        adapter.setNewData(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadMessageCenter(pullToRefresh);
        presenter.checkHomePageMessages();
    }

    @Override
    public void showCheckResult(CheckHomePageMessageModel model) {
        // Example: an unread count of 0 greys textViewRight and makes it unclickable, while a
        // count of 3 restores the title colour and re-enables it.
        if (model.getUnReadCount() == 0) {
            textViewRight.setTextColor(Color.GRAY);
            textViewRight.setClickable(false);
        } else {
            textViewRight.setTextColor(getResources().getColor(R.color.title_text_color));
            textViewRight.setClickable(true);
        }

    }
}
