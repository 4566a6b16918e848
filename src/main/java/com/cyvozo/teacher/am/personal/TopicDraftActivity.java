/*
 * Shows the user's saved topic drafts in a paged list, lets them select and delete drafts in an
 * edit mode, and republishes a draft either by posting it directly or through a topic-select
 * screen. loadData resets pageIndex to 1 and asks the presenter for a page. The presenter answers
 * through setData for a fresh list and appendDrafts for later pages, and each of these moves
 * pageIndex forward. Publishing stores the tapped draft in currentDraft and its row index in
 * position. The flow may go through picture upload (publishWithPictures) or a tag check
 * (onTagExistChecked) and ends in onPostSuccess, which removes that row. initListener uses the
 * adapter and deleteDialog that initView creates, so initView must run first.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.TopicDraftAdapter;
import com.cyvozo.teacher.app.dao.DaoManager;
import com.cyvozo.teacher.app.dao.DbUtils;
import com.cyvozo.teacher.app.dao.ImageRecord;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.am.personal.presenter.TopicDraftPresenter;
import com.cyvozo.teacher.am.personal.view.TopicDraftView;
import com.cyvozo.teacher.am.teacherscircle.PostActivity;
import com.cyvozo.teacher.am.teacherscircle.TopicSelectActivity;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicDraftActivity extends BaseMvpLceActivity<RefreshLayout, List<DraftInfo>, TopicDraftView, TopicDraftPresenter> implements TopicDraftView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Request code 32767. A result carrying it resets the edit UI and forces a reload in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DRAFT = Short.MAX_VALUE;

    /**
     * Row index of the draft last opened or published. onPostSuccess removes the row at this
     * index, so the list must not shift between the click and the post result.
     */
    private int position;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayoutEdit)
    RelativeLayout linearLayoutEdit;
    @BindView(R.id.textViewSelectAll)
    TextView textViewSelectAll;
    @BindView(R.id.textViewDelete)
    TextView textViewDelete;
    /**
     * Value that the select-all button next writes into every draft's select flag.
     * updateSelectionState sets it to false once every row is selected and back to true otherwise.
     */
    private boolean selectAll = true;
    private boolean editMode;
    private CustomDialog deleteDialog;
    private TopicDraftAdapter adapter;
    /**
     * Next page to request. loadData resets it to 1, and setData and appendDrafts each add one, so
     * after the first page it is 2.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Row count of the draft table, read in setData. The load-more listener stops once the adapter
     * holds at least this many items.
     */
    private long totalCount = 0;
    private int userType;
    /**
     * Posts the delayed hide of the post-success banner; onDestroy drops its pending messages.
     */
    private Handler handler = new Handler();
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    /**
     * 新Intent中传入的success值
     */
    private String intentSuccess;
    @BindView(R.id.linearLayoutPostOk)
    LinearLayout linearLayoutPostOk;
    /**
     * Draft tapped as a whole row and handed to PostActivity.
     */
    private DraftInfo selectedDraft;
    /**
     * Draft whose child view was last clicked. The publish, topic-select, tag-check and
     * single-delete paths all read it.
     */
    private DraftInfo currentDraft;

    /**
     * Only builds the dialog and does not show it: processClick shows it, and initListener
     * attaches its confirm action.
     */
    private void showDeleteConfirmDialog() {
        deleteDialog = new CustomDialog(this);
        deleteDialog.setContentText("是否确定删除所选的话题草稿？");
        deleteDialog.setTitleText("温馨提示");
    }

    /**
     * Flips edit mode, shows or hides each row's select control through setShow, and refreshes the
     * delete count and select-all label. Select flags are kept when leaving edit mode.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        textViewRight.setText(editMode ? "完成" : "编辑");
        int textColorId = editMode ? R.color.common_color : R.color.common_text_color;
        textViewRight.setTextColor(getResources().getColor(textColorId));
        for (DraftInfo draft : adapter.getData()) {
            draft.setShow(editMode);
        }
        adapter.notifyDataSetChanged();
        linearLayoutEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        updateSelectionState();
    }

    /**
     * 发布带图片或不带图片的话题
     * <p>
     * 1.无图片情况下直接点用base接口
     * 2.有图片使用批量上传图片
     */
    private void publishTopic() {
        // A null picture list posts directly. Any non-null list, even an empty one, goes through
        // the upload first, and posting continues in publishWithPictures. A null tagId posts with
        // tag id 0; any other tagId must parse as an integer here.
        if (currentDraft.getPictures() == null) {
            presenter.postTopic("", 0, currentDraft.getTopicContent(), "", currentDraft.getTagId() == null ? 0 : Integer.valueOf(currentDraft.getTagId()));
        } else {
            ArrayList<String> bytes = new ArrayList<>();
            bytes.addAll(currentDraft.getPictures());
            presenter.uploadPictures(bytes);
        }
    }

    /**
     * 打开话题选择页面
     */
    private void openTopicSelect() {
        // A tag id other than "0" is checked on the server first and continues in
        // onTagExistChecked. A tag id of "0" or null opens the topic screen at once with tagId 0,
        // and only the null branch also logs the event.
        if (currentDraft.getTagId() != null) {
            if (!currentDraft.getTagId().equals("0")) {
                getPresenter().checkTagExist(Integer.valueOf(currentDraft.getTagId()));
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("tagId", 0);
                if (currentDraft.getTagName() != null) {
                    bundle.putString("tagName", currentDraft.getTagName());
                }
                bundle.putString("topicContent", currentDraft.getTopicContent());
                bundle.putInt("mark", 1);
                bundle.putSerializable("draftInfo", currentDraft);
                launchActivity(TopicSelectActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("tagId", 0);
            if (currentDraft.getTagName() != null) {
                bundle.putString("tagName", currentDraft.getTagName());
            }
            bundle.putString("topicContent", currentDraft.getTopicContent());
            bundle.putInt("mark", 1);
            bundle.putSerializable("draftInfo", currentDraft);
            launchActivity(TopicSelectActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventTracker.onEvent(this, "shequzhuye_fabuhauti_cunweicaogao_chongxinfabu");
        }
    }

    /**
     * Counts the selected drafts to set the delete button. For example, 2 of 5 selected gives an
     * enabled "删除（2）" and a "全选" label. All 5 selected shows "取消" and sets selectAll to false, so
     * the next press clears them. An empty list gives a disabled "删除（0）" and "全选".
     */
    private void updateSelectionState() {
        List<DraftInfo> list = new ArrayList<>();
        List<DraftInfo> data = adapter.getData();
        int i = 0;
        list.clear();
        for (DraftInfo info : data) {
            if (info.isSelect()) {
                i++;
                list.add(info);
            }
        }
        if (i > 0) {
            textViewDelete.setEnabled(true);
            textViewDelete.setTextColor(getResources().getColor(R.color.common_color));
        } else {
            textViewDelete.setEnabled(false);
            textViewDelete.setTextColor(getResources().getColor(R.color.common_text_gray_color));
        }
        textViewDelete.setText("删除（" + i + "）");
        if (list.size() == data.size() && list.size() != 0) {
            textViewSelectAll.setText("取消");
            textViewSelectAll.setTextColor(getResources().getColor(R.color.common_color));
            selectAll = false;
        } else {
            textViewSelectAll.setText("全选");
            textViewSelectAll.setTextColor(getResources().getColor(R.color.common_text_color));
            selectAll = true;
        }
    }

    /**
     * 根据是否网络异常弹出对应的错误提示
     */
    private void showErrorToast(boolean pullToRefresh) {
        // The flag here comes from onLoadError's network-error flag, so true picks the network
        // message and false the post-failure message.
        String errorMsg = pullToRefresh ? getString(R.string.net_exception) :
                getString(R.string.post_topic_error_message);
        showToast(errorMsg);
    }

    /**
     * 删除草稿
     */
    public void deleteDraft() {
        // Passes an ImageRecord carrying only currentDraft's id to DbUtils.deleteObject; the
        // result is ignored.
        ImageRecord bean = new ImageRecord();
        bean.setRecordId((long) currentDraft.getId());
        DbUtils.deleteObject(bean, ImageRecord.class);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the refresh spinner, which the base error handling is not shown to do.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void initData() {
        loadData(false);
        userType = UserManager.getInstance().getRoleType();
        setPageName("帖子草稿页");
    }

    @Override
    public void initListener() {
        // CLEAR_TOP finishes every activity above an existing TopicActivity in the task rather
        // than stacking a new copy.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TopicDraftActivity.this, TopicActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Pull-to-refresh is off; the spinner appears only through showRefreshing.
        refreshLayout.setEnabled(false);
        textViewRight.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: totalCount 25 with 20 rows loaded requests page pageIndex (3) of 10.
                // Once 25 are loaded, loading ends.
                if (adapter.getData().size() >= totalCount) {
                    adapter.loadMoreEnd();
                } else {
                    presenter.loadMoreDrafts(pageIndex, PAGE_SIZE);
                }
            }
        }, recyclerView);
        textViewSelectAll.setOnClickListener(this);
        textViewDelete.setOnClickListener(this);
        deleteDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Builds one record per selected draft, then deletes them all.
                List<Object> list = new ArrayList<>();
                for (DraftInfo draft : adapter.getData()) {
                    //选中的草稿加入待删除列表
                    if (draft.isSelect()) {
                        ImageRecord bean = new ImageRecord();
                        bean.setRecordId((long) draft.getId());
                        bean.setAuthor(draft.getTopicTitle());
                        bean.setCreatedAt(draft.getTopicContent());
                        list.add(bean);
                    }
                }
                boolean deleted = true;
                // The non-short-circuit &= runs every delete even after one fails. Any failure
                // leaves all rows in the list and shows no toast.
                for (Object bean : list) deleted &= DbUtils.deleteObject(bean, ImageRecord.class);
                if (deleted) {
                    showToast("删除成功");
                    // i-- is needed because removing row i shifts the next row into index i.
                    // Without it, two adjacent selected rows would leave the second one in place.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isSelect()) {
                            adapter.remove(i);
                            i--;
                        }
                    }
                    updateSelectionState();
                    // An emptied list hides the edit bar and edit button, though editMode stays
                    // true.
                    if (adapter.getData().size() == 0) {
                        linearLayoutEdit.setVisibility(View.GONE);
                        textViewRight.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Setting even a null listener makes the overlay clickable, so it swallows taps meant for
        // the list below while loading.
        loadingActionView.setOnClickListener(null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_draft;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("帖子草稿");
        textViewRight.setText("编辑");
        // Stays disabled until setData receives a non-empty list.
        textViewRight.setEnabled(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TopicDraftAdapter(R.layout.item_topic_draft_list, null);
        recyclerView.setAdapter(adapter);
        // Assumes the default item animator, which is a SimpleItemAnimator. Turning off change
        // animations lets notifyItemChanged rebind a row after a select toggle without a
        // cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_topic_list_empty);
        emptyView.setEmptyViewContent("暂无草稿");
        this.adapter.setEmptyView(emptyView);
        // Built here so the dialog exists when initListener attaches its confirm listener.
        showDeleteConfirmDialog();

    }

    @Override
    public void onFinishLoading() {
        super.onFinishLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves edit mode and reloads from page 1 with force set.
        if (requestCode == REQUEST_CODE_DRAFT) {
            editMode = false;
            textViewRight.setText("编辑");
            textViewRight.setTextColor(getResources().getColor(R.color.common_text_color));
            linearLayoutEdit.setVisibility(View.GONE);
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.clearDisposables();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        //底层移除所有 Message
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Set for any child click. Only the publish path records position, which onPostSuccess
        // later uses.
        currentDraft = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.linearLayoutPublish:
                this.position = position;
                // One user group posts straight away; everyone else goes through topic selection.
                if (UserManager.getUser().isChildrenBU()) {
                    publishTopic();
                } else {
                    openTopicSelect();
                }
                break;
            case R.id.imageViewSelect:
                if (currentDraft != null) {
                    currentDraft.setSelect(!currentDraft.isSelect());
                    TopicDraftActivity.this.adapter.notifyItemChanged(position);
                    updateSelectionState();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the draft and its tag to PostActivity for editing. A non-null tagId must parse as
        // an integer here.
        this.position = position;
        selectedDraft = this.adapter.getItem(position);
        if (selectedDraft == null) return;
        Bundle bundle = new Bundle();
        if (this.adapter.getData().get(position).getTagId() != null) {
            bundle.putInt("tagId", Integer.valueOf(this.adapter.getData().get(position).getTagId()));
        }
        if (this.adapter.getData().get(position).getTagName() != null) {
            bundle.putString("tagName", this.adapter.getData().get(position).getTagName());
        }
        bundle.putSerializable("draftInfo", selectedDraft);
        bundle.putString("fromDraft", "markFromDraft");
        this.launchActivity(PostActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list, and keeps the success extra in intentSuccess so that setData can clear
        // the list if the reload comes back empty.
        loadData(false);
        intentSuccess = intent.getStringExtra("success");
        if ("postTopicSuccess".equals(intentSuccess)) {
            presenter.addPoints("teacher_bbs_posted", 1);
            linearLayoutPostOk.setVisibility(View.VISIBLE);
            // The success banner hides after 1000 ms; the null check covers a view that has been
            // unbound by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (linearLayoutPostOk != null) {
                        linearLayoutPostOk.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.textViewSelectAll:
                // Writes selectAll into every row, then updateSelectionState flips the label and
                // the flag for the next press.
                for (DraftInfo draft : adapter.getData()) {
                    draft.setSelect(selectAll);
                }
                adapter.notifyDataSetChanged();
                updateSelectionState();
                break;
            case R.id.textViewDelete:
                deleteDialog.show();
                break;
            case R.id.textViewRight:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void onPostSuccess() {
        // Deletes the stored record and the row at the index saved on the publish click, then
        // shows the banner for one second and requests points for the post.
        deleteDraft();
        adapter.remove(position);
        linearLayoutPostOk.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutPostOk != null) {
                    linearLayoutPostOk.setVisibility(View.GONE);
                }
            }
        }, 1000);
        presenter.addPoints("teacher_bbs_posted", 1);
    }

    @NonNull
    @Override
    public TopicDraftPresenter createPresenter() {
        return new TopicDraftPresenter();
    }

    @Override
    public void setData(List<DraftInfo> list) {
        // An empty result keeps the current rows, except after a successful post, where the list
        // is cleared so the empty view shows.
        if (list == null || list.size() == 0) {
            if ("postTopicSuccess".equals(intentSuccess)) {
                adapter.setNewData(null);
            }
            return;
        }
        // After the first page, pageIndex becomes 2, the next page load-more will request.
        pageIndex++;
        this.adapter.setNewData(list);
        // Turns load-more off when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
        totalCount = DaoManager.getInstance().getDaoSession().getTopicDraftDao().count();
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setEnabled(true);
    }

    /**
     * 展示下拉刷新
     */
    @Override
    public void showRefreshing(boolean pullToRefresh) {
        super.showRefreshing(pullToRefresh);
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void showLoadingView() {
        // Only changes visibility when the state actually differs; hideLoadingView does the same.
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean forceUpdate) {
        // Every full load restarts paging from page 1.
        pageIndex = 1;
        presenter.getDraftList(forceUpdate, pageIndex, PAGE_SIZE);
    }

    @Override
    public void publishWithPictures(UploadPictureModel model) {
        String topicContent = currentDraft.getTopicContent();
        if (TextUtils.isEmpty(currentDraft.getTagName())) {
            presenter.postTopic("", 0, topicContent, model.getPicUrlList(), 0);
        } else {
            if (topicContent.contains("#" + currentDraft.getTagName() + "#")) {
                topicContent = topicContent.replace("#" + currentDraft.getTagName() + "#", "");
            }
            presenter.postTopic("", 0, topicContent, model.getPicUrlList(), Integer.valueOf(currentDraft.getTagId()));
        }
    }

    @Override
    public void appendDrafts(List<DraftInfo> list) {
        // Ends the load-more spinner and appends the rows; the next request asks for the following
        // page.
        pageIndex++;
        adapter.loadMoreComplete();
        adapter.addData(list);
    }

    @Override
    public void showTagCheckError(boolean networkError) {
        showToast(networkError ? "网络异常,请检查网络设置" : "检查标签是否存在失败");
    }

    @Override
    public void hideLoadingView() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPostError(Throwable e, boolean networkError) {
        showToast(networkError ? getString(R.string.net_exception) : "发表话题失败");
    }

    @Override
    public void onLoadError(Throwable e, boolean networkError) {
        showErrorToast(networkError);
    }

    @Override
    public void onTagExistChecked(ExistTagModel model) {
        // 1 means the tag still exists, so the topic screen opens with the draft's tag. Any other
        // value keeps the user here with a toast.
        if (model.getExistTag() == 1) {
            Bundle bundle = new Bundle();
            if (currentDraft.getTagId() != null) {
                bundle.putInt("tagId", Integer.valueOf(currentDraft.getTagId()));
            }
            if (currentDraft.getTagName() != null) {
                bundle.putString("tagName", currentDraft.getTagName());
            }
            bundle.putString("topicContent", currentDraft.getTopicContent());
            bundle.putInt("mark", 1);
            bundle.putSerializable("draftInfo", currentDraft);
            launchActivity(TopicSelectActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventTracker.onEvent(this, "shequzhuye_fabuhauti_cunweicaogao_chongxinfabu");
        } else {
            showToast("该标签已下架,请重新选择标签");
        }
    }

    @Override
    public void showPointsEarned(AddPointsModel model) {
        // A null model or zero points shows nothing.
        if (model != null && model.getEranPoints() != 0) {
            showToast("发帖成功获得" + model.getEranPoints() + "彩虹币");
        }
    }

}
