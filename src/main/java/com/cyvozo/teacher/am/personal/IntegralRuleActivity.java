/*
 * Screen that shows the coin rule list in a RecyclerView with a header and an empty-state view.
 * Loading goes through the presenter, started once from initData and again on each
 * pull-to-refresh. A list passed to setData replaces the adapter contents. The loading, content
 * and error callbacks keep the refresh spinner in step with the base class's state. The
 * presenter's disposables are cleared when the screen is destroyed.
 */
package com.cyvozo.teacher.am.personal;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.IntegralRuleAdapter;
import com.cyvozo.teacher.am.homepage.model.IntegralRuleListBean;
import com.cyvozo.teacher.am.personal.presenter.IntegralRulePresenter;
import com.cyvozo.teacher.am.personal.view.IntegralRuleView;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

/**
 * 积分规则页面
 */
public class IntegralRuleActivity extends BaseMvpLceActivity<RefreshLayout, List<IntegralRuleListBean>, IntegralRuleView, IntegralRulePresenter> implements IntegralRuleView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.moudle_title)
    TextView textViewTitle;

    private IntegralRuleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_rule;
    }

    @NonNull
    @Override
    public IntegralRulePresenter createPresenter() {
        return new IntegralRulePresenter();
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("彩虹币规则");
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, because getSupportActionBar returns null before that
        // call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created with no data, so the empty view shows until setData runs. setData and the
        // refresh listener both rely on this adapter existing, so initView must run before them.
        adapter = new IntegralRuleAdapter(R.layout.item_integral_rule, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        View headView = LayoutInflater.from(this).inflate(R.layout.rule_head, null);
        adapter.setHeaderView(headView);
    }

    @Override
    public void initListener() {
        // Disables load-more, then reloads with pullToRefresh set to true, so showLoading keeps
        // the spinner visible.
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
    }

    @Override
    public void initData() {
        loadData(false);
        setPageName("彩虹币规则页");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadIntegralRules(pullToRefresh);
    }

    //  showLoading，继承方法
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Only a pull refresh shows the spinner; the first load passes false and leaves it hidden.
        contentView.setRefreshing(pullToRefresh);
    }

    // showContent，继承方法
    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    //    showError，继承方法
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(List<IntegralRuleListBean> list) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(list);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
