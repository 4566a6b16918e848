/*
 * Lists the user's delivery addresses, marks the one whose id came in the "addressId" extra, and
 * returns the tapped address to the caller. A tap makes that row the only selected one, then after
 * 200 ms puts the item in the result under "address" with result code 1 and finishes. The add and
 * manage actions open other screens for a result. Any return from them, except one with result
 * code 2, reloads the list.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SelectAddressAdapter;
import com.cyvozo.teacher.am.homepage.view.SelectAddressView;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.model.AddressManagementModel;
import com.cyvozo.teacher.am.homepage.presenter.SelectAddressPresenter;
import com.cyvozo.teacher.am.widget.CommonEmptyView;

import java.io.Serializable;

/**
 * 选择收货地址
 */

public class SelectAddressActivity extends BaseMvpLceActivity<RecyclerView, AddressManagementModel, SelectAddressView, SelectAddressPresenter> implements BaseQuickAdapter.OnItemClickListener, SelectAddressView {
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    private SelectAddressAdapter addressAdapter;
    /**
     * Set in initData from the "addressId" extra, with -1 when the extra is absent; setData marks
     * each item whose id equals it.
     */
    private int selectedAddressId;

    @NonNull
    @Override
    public SelectAddressPresenter createPresenter() {
        return new SelectAddressPresenter();
    }

    @Override
    public void setData(AddressManagementModel addressManagementModel) {
        // Items are marked before being handed to the adapter, so the first draw already shows the
        // incoming address as selected.
        for (AddressManagementInfo addressManagementInfo : addressManagementModel.getData()) {
            if (addressManagementInfo.getId() == selectedAddressId) {
                addressManagementInfo.setSelected(true);
            }
        }
        addressAdapter.setNewData(addressManagementModel.getData());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadAddressList(pullToRefresh);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.select_address);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("管理");
        addressAdapter = new SelectAddressAdapter(R.layout.item_select_address, null);
        rvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAddress.setAdapter(addressAdapter);
        CommonEmptyView commonEmptyView = new CommonEmptyView(this);
        commonEmptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        addressAdapter.setEmptyView(commonEmptyView);
    }

    @Override
    public void initListener() {
        addressAdapter.setOnItemClickListener(this);
        tvAddAddress.setOnClickListener(this);
        textViewRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadData(false);
        selectedAddressId = getIntent().getIntExtra("addressId", -1);
        setPageName("选择收货地址页");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // Clears every other row, so exactly one address is selected after a tap.
        for (int i = 0; i < addressAdapter.getData().size(); i++) {
            if (i == position) {
                addressAdapter.getData().get(i).setSelected(true);
            }else {
                addressAdapter.getData().get(i).setSelected(false);
            }
        }
        addressAdapter.notifyDataSetChanged();
        // Finishing is deferred by 200 ms, so the redrawn selection is on screen for that interval
        // before the page closes. The item is read again by position when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The cast requires the address item to be Serializable; the caller reads it under
                // the "address" key.
                intent.putExtra("address", (Serializable) addressAdapter.getData().get(position));
                setResult(1, intent);
                finish();
            }
        }, 200L);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_address:
                Bundle data = new Bundle();
                // ModifyAddressActivity is opened in create mode, with isModifyAddress set to
                // false.
                data.putBoolean("isModifyAddress", false);
                launchActivity(ModifyAddressActivity.class, TransitionType.FOR_RESULT.setExtras(data));
                break;

            case R.id.textViewRight:
                launchActivity(AddressManagementActivity.class, TransitionType.FOR_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 skips the reload; any other code, including a plain back press,
        // refreshes the list with pullToRefresh true.
        if (resultCode == 2) {
            return;
        }
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }
}
