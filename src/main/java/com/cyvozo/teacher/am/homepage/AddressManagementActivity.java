/*
 * Shows the user's addresses in a pull-to-refresh list and opens ModifyAddressActivity to add or
 * edit an entry. initData starts a load through AddressPresenter. setData fills the adapter, while
 * the showLoading, showContent and showError overrides keep the refresh spinner in step. Delete
 * and modify events from the EventBus trigger a reload on the main thread. The activity joins the
 * bus in initListener, and in onDestroy it leaves the bus and clears the presenter's disposables.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.AddressManagementAdapter;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.presenter.AddressPresenter;
import com.cyvozo.teacher.am.homepage.view.AddressManagementView;
import com.cyvozo.teacher.am.model.AddressDeleteEvent;
import com.cyvozo.teacher.am.model.AddressModifyEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：地址管理activity
 */
public class AddressManagementActivity extends BaseMvpLceActivity<RefreshLayout, List<AddressManagementInfo>, AddressManagementView, AddressPresenter> implements AddressManagementView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewAddAddress)
    TextView textViewAddAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_divider)
    View view_divider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; initListener, setData and the click handler all dereference it, so
     * initView has to run before them.
     */
    private AddressManagementAdapter addressAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    public void initData() {
        // The first load passes false, so showLoading below turns the refresh spinner off rather
        // than on.
        loadData(false);
        setPageName("地址管理");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadAddressList(pullToRefresh);
    }

    @Override
    public void initListener() {
        // register with the event bus only once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is switched off here, and nothing in this class switches it back on.
            addressAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        loadingView.setOnClickListener(null);
        addressAdapter.setOnItemChildClickListener(this);
        // The add button is handled in processClick.
        textViewAddAddress.setOnClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.address_management);
        textViewAddAddress.setVisibility(View.VISIBLE);
        textViewAddAddress.setText("新增地址");
        textViewAddAddress.setTextSize(14);
        textViewAddAddress.setTextColor(getResources().getColor(R.color.title_text_color));
        view_divider.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter starts with no data, so the empty view set below appears until setData
        // brings entries.
        addressAdapter = new AddressManagementAdapter(R.layout.item_address_management, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addressAdapter);
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        addressAdapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void setData(List<AddressManagementInfo> addresses) {
        // setNewData replaces the whole list, so an empty result shows the CommonEmptyView.
        addressAdapter.setNewData(addresses);
    }

    /**
     * Both bus handlers ignore the event's contents and reload with pullToRefresh true, so the
     * spinner shows when showLoading is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddress(AddressDeleteEvent event) {
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyAddress(AddressModifyEvent event) {
        loadData(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks at positions outside the current data, so getItem is never asked for an
        // index the list does not hold.
        if (position < 0 || position >= adapter.getData().size()) return;
        AddressManagementInfo item = addressAdapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case R.id.tv_address_modify:
                // ModifyAddressActivity gets the tapped address as a Serializable under
                // "addressInfo" and true under "isModifyAddress"; the add path in processClick
                // sends false and no address.
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressInfo", item);
                bundle.putBoolean("isModifyAddress", true);
                launchActivity(ModifyAddressActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                // The same statistic is recorded whichever way getFullTime answers, and none is
                // recorded when there is no current user.
                if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getFullTime()) {
                    EventStatisticUtils.onEvent(this, "wode_shezhi_dizhiguanli_bianji");
                } else if (UserSession.getCurrentUser() != null && !UserSession.getCurrentUser().getFullTime()) {
                    EventStatisticUtils.onEvent(this, "wode_shezhi_dizhiguanli_bianji");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.textViewAddAddress:
                Bundle b = new Bundle();
                b.putBoolean("isModifyAddress", false);
                launchActivity(ModifyAddressActivity.class, TransitionType.CAN_BACK.setExtras(b));
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The spinner follows the flag: a pull-to-refresh load shows it, and the first load
        // (false) does not.
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Both failure and success end the spinner after the base class has handled the state.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showContent() {
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposables are cleared only when a presenter exists.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        // leave the event bus if still registered
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
