/*
 * Lists shielded users in pages of PAGE_SIZE and lets a row be unshielded after a confirm dialog.
 * setData replaces the whole list with a page fetched from offset 0. showShieldList appends a page
 * fetched by load-more from startIndex. Pull-to-refresh and load-more each switch the other off
 * while they run, and the matching result or error callback switches it back on. After a confirmed
 * unshield the presenter is expected to answer with onUnshieldSuccess or onUnshieldFailed.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ShieldListAdapter;
import com.cyvozo.teacher.am.personal.model.ShieldListBean;
import com.cyvozo.teacher.am.personal.model.ShieldListModel;
import com.cyvozo.teacher.am.personal.presenter.ShieldPresenter;
import com.cyvozo.teacher.am.personal.view.ShieldListView;
import com.cyvozo.teacher.am.teacherscircle.follow.PendingIdStore;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * 屏蔽列表
 */
public class ShieldListActivity extends BaseMvpLceActivity<RefreshLayout, ShieldListModel, ShieldListView, ShieldPresenter>
        implements ShieldListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Rows asked for per request, both for the first page and for each load-more.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.tvTitle)
    TextView textViewTitle;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    private ShieldListAdapter adapter;
    /**
     * Offset for the next page request, 0 at first. Each response replaces it with its own
     * getStartIndex(); a failed refresh leaves it as it was.
     */
    private int startIndex = 0;
    /**
     * Copied from every response; the load-more listener treats 1 as no further pages and any
     * other value as more to fetch.
     */
    private int isLastPage = 0;
    /**
     * Row whose unshield was last confirmed. onUnshieldSuccess looks it up in the current list.
     */
    private ShieldListBean unshieldingItem;
    /**
     * Built on the first remove tap and reused afterwards; only its positive listener changes from
     * tap to tap.
     */
    private CustomDialog dialog;

    @Override
    public void onUnshieldSuccess() {
        // The unshielded user's id leaves the pending store even when a refresh has replaced its
        // row. The row is found again by that item, because positions may have changed since then.
        PendingIdStore.removeId(unshieldingItem.getUserId());
        int index = adapter.getData().indexOf(unshieldingItem);
        if (index >= 0) {
            adapter.remove(index);
        }
    }

    @Override
    public void onUnshieldFailed() {
        showToast("取消屏蔽失败");
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("设置页-屏蔽他的动态");
    }

    @Override
    public void initListener() {
        // Load-more is off for the length of a refresh so both never page the same list at once;
        // showShieldList2, or showError with true, turns it back on.
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays disabled while a page loads; showShieldList and
                // onLoadMoreFailed enable it again, and the last-page branch does so at once.
                contentView.setEnabled(false);
                if (isLastPage == 1) {
                    contentView.setEnabled(true);
                    adapter.loadMoreEnd();
                } else {
                    presenter.fetchShieldList(startIndex, PAGE_SIZE);
                }
            }
        }, recyclerView);
        // A null listener still makes the overlay clickable, so while it is visible it takes
        // touches instead of the list below.
        loading.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.shield_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no rows; they come from setData or showShieldList.
        adapter = new ShieldListAdapter(R.layout.item_shield_list, null);
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.iv_remove) {
            if (dialog == null) {
                dialog = new CustomDialog(this);
                dialog.setContentText("重新接收他的动态?");
            }
            // Replaced on every tap so the confirm acts on this tap's position; the row itself is
            // read from the adapter's list only when the user confirms.
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unshieldingItem = ShieldListActivity.this.adapter.getData().get(position);
                    presenter.unshield(unshieldingItem);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_list;
    }

    @NonNull
    @Override
    public ShieldPresenter createPresenter() {
        return new ShieldPresenter();
    }

    @Override
    public void setData(ShieldListModel d) {
        // Routed through showShieldList2, so the rows are replaced rather than appended.
        showShieldList2(d);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner runs only for pull-to-refresh loads; showContent and showError stop
        // it.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void onLoadMoreFailed() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        // Puts the load-more footer in its failed state, matching the tap-to-retry toast.
        adapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always asks for offset 0, so a refresh restarts paging; the response then sets
        // startIndex afresh.
        presenter.loadShieldList(0, PAGE_SIZE, pullToRefresh);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void showShieldList(ShieldListModel shieldListModel) {
        contentView.setEnabled(true);
        // Ends the load-more state before the new rows are added at the end of the list.
        adapter.loadMoreComplete();
        adapter.addData(shieldListModel.getShieldList());
        // The next load-more continues from the offset this response reports; if it returns 20,
        // the next request is fetchShieldList(20, 10).
        startIndex = shieldListModel.getStartIndex();
        isLastPage = shieldListModel.getIsLastPage();
    }

    public void showShieldList2(ShieldListModel shieldListModel) {
        isLastPage = shieldListModel.getIsLastPage();
        startIndex = shieldListModel.getStartIndex();
        adapter.setNewData(shieldListModel.getShieldList());
        // Load-more is enabled again after a refresh, then disableLoadMoreIfNotFullPage may switch
        // it off when the rows do not fill the list.
        adapter.setEnableLoadMore(true);
        adapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public void showError(Throwable e, boolean networkError) {
        super.showError(e, networkError);
        contentView.setRefreshing(false);
        // The presenter passes the refresh flag here. The refresh failed, so the existing list
        // keeps paging from where it was.
        if (networkError) {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

}
