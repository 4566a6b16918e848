/*
 * Shows the teacher's collected test papers, and folders of them, as a paged swipe-menu list, and
 * lets the teacher open, rename or un-collect each one, or in select mode pick a paper for
 * homework. initData reads the folder id and loadData fetches page 1 through the presenter;
 * setData and showPaper then fill the adapter, while the adapter's load-more callback asks for
 * each next page. Child taps store the clicked bean in selectedBean, which the later success
 * callbacks use to find the row and update or drop it. Opening a folder or paper starts a child
 * screen for result, and an OK result from that screen closes this one too.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tubb.smrv.SwipeMenuRecyclerView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.HomeworkEvent;
import com.cyvozo.teacher.am.homepage.test_paper_lib.ZmTestPaperAdapter;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.presenter.TestPaperPresenter;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.TestPaperView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.InputDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料库-我的试卷列表
 */
public class MyTestPaperListLibFragment extends BaseMvpLceFragment<RefreshLayout, Object, TestPaperView, TestPaperPresenter> implements TestPaperView,
        ZmTestPaperAdapter.ItemSwipeListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code for both the folder screen and the paper web page; onActivityResult only reacts
     * to results that carry it.
     */
    private static final int REQUEST_CODE = 111;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    /**
     * Next page number to request: loadData resets it to 1 and it is bumped after each page
     * arrives, so after the first page it is 2 and the first load-more asks for page 2.
     */
    private int pageNo;
    /**
     * Current page and page count as reported by the responses; load-more stops once pageNum
     * reaches totalPages.
     */
    private int pageNum, totalPages;
    private ZmTestPaperAdapter adapter;
    private static final int PAGE_SIZE = 10;
    // 是否为选择试卷模式
    private boolean isSelectMode;
    /**
     * Set through setSelectMode and only passed on to the folder screen and the select-mode web
     * page.
     */
    private long lessonId;
    /**
     * Set by setSelectMode; the adapter highlights it, and tapping the select button on this same
     * paper does nothing.
     */
    private int selectPaperId;//选中的试卷id
    /**
     * Read from the "id" argument in initData, 0 when there are no arguments, and sent with every
     * list request.
     */
    private Integer folderId = 0;//文件夹id

    private ArrayList<Integer> selectedIds;// 待取消收藏的试卷id
    private String pendingName;// 重命名的试卷名
    private String renameSuffix;// 重命名时保留的文件后缀
    /**
     * Reset to -1 after a successful rename or removal; the success callbacks recompute it instead
     * of trusting the value stored on click.
     */
    private int selectedPosition;// 选中的列表项下标
    /**
     * Row bean of the last child click, read later by the rename dialog listener and by the
     * success callbacks.
     */
    private TestPaperModel.ListBean selectedBean;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_test_paper_lib;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        // 设置recyclerView布局方式为竖直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Mode 2 shows the select-paper layout and 1 the normal one; setSelectMode may have run
        // before this view existed, so its stored values are applied here.
        adapter = new ZmTestPaperAdapter(appContext, true, null);
        adapter.setMode(isSelectMode ? 2 : 1);
        adapter.setSelectedId(selectPaperId);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * This callback fires when removal from the collection succeeds. It drops the row of the
     * clicked paper, if a reload has not replaced it.
     */
    @Override
    public void showEmptyView() {
        showToast("取消收藏成功");
        recyclerView.reset();// 重置SwipeMenuRecyclerView的Item滑动状态
        // The position is found again from the stored bean, so a row moved by earlier removals is
        // still hit; indexOf gives -1 when the bean is no longer in the list, and then nothing
        // changes.
        selectedPosition = adapter.getData().indexOf(selectedBean);
        if (selectedPosition < 0) return;
        adapter.getData().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        selectedPosition = -1;
    }

    @Override
    public void hideEmptyView() {
        showToast("重命名成功");
        recyclerView.reset();
        // Renames the row locally to pendingName, the typed name plus the kept suffix, so the list
        // matches the new name without a reload.
        selectedPosition = adapter.getData().indexOf(selectedBean);
        if (selectedPosition < 0) return;
        adapter.getData().get(selectedPosition).setName(pendingName);
        adapter.notifyItemChanged(selectedPosition);
        selectedPosition = -1;
        pendingName = null;
    }

    @Override
    public void showPaperError(Throwable e, boolean pullToRefresh) {
        // The flag picks between a generic network message and the rename failure message; either
        // way any open swipe menu is closed.
        showToast(pullToRefresh ? getString(R.string.net_exception) : "重命名失败");
        recyclerView.reset();
    }

    @Override
    public void showRetry() {
        showToast("加载异常，点击重试");
        // Turns pull-to-refresh back on, which the load-more callback switched off, and lets the
        // adapter show its failed-load footer.
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every load, including pull-to-refresh, starts again at page 1, and showPaperList then
        // replaces the whole list.
        pageNo = 1;
        presenter.queryCollectedExamPapersFiltered(pageNo, PAGE_SIZE, pullToRefresh, isSelectMode, folderId);

    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            folderId = getArguments().getInt("id", 0);
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> loadData(true));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setItemSwipeListener(this);
        // Pull-to-refresh is switched off while a next page loads so the two requests do not
        // overlap; each branch below that sends no request turns it back on, and after a request
        // showPaper or showRetry do.
        adapter.setOnLoadMoreListener(() -> {
            if (contentView == null) return;
            contentView.setEnabled(false);
            // Fewer rows than one page and no more pages: end with the footer hidden. Example: 4
            // rows, pageNum 1, totalPages 1 take this branch.
            if (adapter.getData().size() < PAGE_SIZE && pageNum >= totalPages) {
                adapter.loadMoreEnd(true);
                contentView.setEnabled(true);
            } else {
                // Enough rows but the last page reached: end with the default no-more footer.
                if (pageNum >= totalPages) {
                    contentView.setEnabled(true);
                    adapter.loadMoreEnd();
                } else {
                    // pageNo already points at the next page, because showPaperList and showPaper
                    // increment it.
                    presenter.queryCollectedExamPapers(pageNo, PAGE_SIZE, isSelectMode, folderId);
                }
            }
        }, recyclerView);
    }


    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            hostActivity.setResult(Activity.RESULT_OK);
            ((BaseMvpActivity) hostActivity).back2Pre();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }

        // The dialog is kept across clicks, so it is dismissed here before the fragment goes away.
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public TestPaperPresenter createPresenter() {
        return new TestPaperPresenter();
    }

    public void showPaperList(TestPaperModel result) {
        // First page: replaces all rows, records the paging info, moves pageNo on to 2 and enables
        // load-more.
        adapter.setNewData(result.getList());
        pageNum = result.getPageNum();
        totalPages = result.getPages();
        pageNo++;
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showPaperLoading() {

    }

    @Override
    public void hidePaperLoading() {

    }

    @Override
    public void setData(Object data) {
        // The base fragment hands loaded data here as Object; the cast expects a TestPaperModel
        // and throws for anything else.
        showPaperList((TestPaperModel) data);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void showPaper(TestPaperModel paper) {
        pageNo++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(paper.getList());
        pageNum = paper.getPageNum();
    }

    @Override
    public void onItemSwiped(int pos) {
        // Rebinds every row after a swipe.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the list, such as a click on a row that has just been removed.
        if (position < 0 || position >= adapter.getData().size()) return;
        selectedPosition = position;
        selectedBean = this.adapter.getItem(position);
        if (selectedBean == null) {
            return;
        }
        switch (view.getId()) {
            //选择试卷
            case R.id.textViewCollect:
                if (selectedBean.getId() == selectPaperId) return;
                // 布置作业-选择试卷
                selectPaperAndFinish(selectedBean);
                break;
            //取消收藏
            case R.id.textViewRemoveCollect:
                TextView tvRename = (TextView) this.adapter.getViewByPosition(recyclerView, position, R.id.textViewRename);
                TextView tvRemoveCollect = (TextView) this.adapter.getViewByPosition(recyclerView, position, R.id.textViewRemoveCollect);
                // Removal takes two taps: the first relabels the button to ask for confirmation
                // and hides the rename button; the second, seeing the confirm label, sends the
                // removal with a one-element id list.
                if (tvRemoveCollect != null && "确认取消收藏".equals(tvRemoveCollect.getText().toString())) {
                    if (selectedIds == null) selectedIds = new ArrayList<>();
                    // The list is reused, so it is cleared first to send only this paper's id.
                    if (selectedIds.size() > 0)
                        selectedIds.clear();
                    selectedIds.add(selectedBean.getId());
                    presenter.removeResources(selectedIds);
                } else {
                    if (tvRename != null)
                        tvRename.setVisibility(View.GONE);
                    if (tvRemoveCollect != null && "取消收藏".equals(tvRemoveCollect.getText().toString()))
                        tvRemoveCollect.setText("确认取消收藏");
                }
                break;
            case R.id.textViewRename:
                String fullName = selectedBean.getName();
                String suffix;
                int lastIndex;
                // Splits off the extension so that only the base name can be edited. Example:
                // "unit.test.pdf" gives lastIndex 9, suffix ".pdf" and the prefilled text
                // "unit.test"; a name with no dot gives an empty suffix.
                if (fullName.contains(".")) {
                    lastIndex = fullName.lastIndexOf(".");
                } else {
                    lastIndex = fullName.length();
                }
                suffix = selectedBean.getName().substring(lastIndex);
                renameSuffix = suffix;
                // The dialog and its listener are built once; the listener reads renameSuffix and
                // selectedBean when confirmed, so later clicks rename the right paper with its own
                // suffix.
                if (renameDialog == null) {
                    renameDialog = new InputDialog(appContext, true);
                    renameDialog.setInputListener(new InputDialog.InputListener() {
                        @Override
                        public void onConfirm(String inputStr) {
                            // Typing "final" for the example above gives pendingName "final.pdf",
                            // which hideEmptyView later writes into the row.
                            pendingName = inputStr + renameSuffix;
                            presenter.renameResource(selectedBean.getId(), pendingName);
                            renameDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            renameDialog.dismiss();
                        }
                    });
                }

                renameDialog.setInputText(fullName.substring(0, lastIndex));
                renameDialog.show();
                break;
        }
    }

    // 布置作业-选择试卷
    private void selectPaperAndFinish(TestPaperModel.ListBean listBean) {
        // Packs the paper into a JSON homework event for EventBus subscribers, then closes with
        // RESULT_OK; a JSON error only prints the trace and leaves the screen open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("compositionMode", 6);
            jsonObject.put("repoId", listBean.getId());
            jsonObject.put("name", listBean.getName());
            jsonObject.put("isResource", "true");

            EventBus.getDefault().post(new HomeworkEvent(jsonObject.toString()));
            hostActivity.setResult(Activity.RESULT_OK);
            ((BaseMvpActivity) hostActivity).back2Pre();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) return;
        TestPaperModel.ListBean paper = this.adapter.getItem(position);
        if (paper == null) return;
        Bundle bundle = new Bundle();
        // resourceType 2 is a folder and any other non-null type a paper; a null type ignores the
        // tap.
        if (paper.getResourceType() != null) {
            if (paper.getResourceType() == 2) {//文件夹
                // The folder screen gets the same mode, lesson and selected paper, so selection
                // works inside it too.
                bundle.putInt("id", paper.getId());
                bundle.putString("name", paper.getName());
                bundle.putBoolean("isSelectMode", isSelectMode);
                bundle.putLong("lessonId", lessonId);
                bundle.putInt("selectPaperId", selectPaperId);
                launchActivity(MyTestPaperFolderActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE));
            } else {//试卷
                // In select mode the page opens as homework for the lesson, otherwise as a
                // preview.
                if (isSelectMode) {
                    bundle.putString("url", WebPageUrlService.homeworkUrl(true, false, paper.getId(), paper.getName(), true));
                    bundle.putLong("lessonId", lessonId);
                } else {
                    bundle.putString("url", WebPageUrlService.examPaperPreviewUrl(false, paper.getId(), paper.getName(), 1, true));
                }
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE));
                EventStatisticUtils.onEvent(appContext, "个人资料库-点击试卷");
            }
        }
    }

    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {
        // A false flag shows the removal failure message, otherwise a generic network message, and
        // any open swipe menu is closed.
        showToast(pullToRefresh ? getString(R.string.net_exception) : "取消收藏失败");
        recyclerView.reset();// 重置SwipeMenuRecyclerView的Item滑动状态
    }

    /**
     * Created on the first rename tap and reused after that.
     */
    private InputDialog renameDialog;

    /**
     * The activity calls this right after construction, before views exist, so while adapter is
     * null it only stores the values; if the list is already shown, every row is redrawn in the
     * new mode.
     */
    public void setSelectMode(long lessonId, int selectPaperId) {
        isSelectMode = true;
        this.lessonId = lessonId;
        this.selectPaperId = selectPaperId;

        if (adapter != null) {
            adapter.setMode(isSelectMode ? 2 : 1);
            adapter.setSelectedId(selectPaperId);
            adapter.notifyItemRangeChanged(0, adapter.getData().size());
        }
    }
}
