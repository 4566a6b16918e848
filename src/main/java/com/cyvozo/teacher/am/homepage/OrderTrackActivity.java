/*
 * Shows the shipment tracking steps for one delivery number in a pull-to-refresh list. initData
 * reads the delivery number and company from the starting intent and asks the presenter for
 * tracking data. The result arrives through setData, which stores the model, builds a header with
 * the company and number, and hands the step list and sign state to the adapter. The loading,
 * content and error callbacks keep the refresh spinner in step with the request, and the header's
 * copy button puts the model's number on the clipboard.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.OrderTrackAdapter;
import com.cyvozo.teacher.am.homepage.presenter.OrderTrackPresenter;
import com.cyvozo.teacher.am.homepage.view.OrderTrackView;
import com.cyvozo.teacher.am.homepage.model.OrderTrackModel;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * @Describe: 订单物流跟中踪Activity
 */
public class OrderTrackActivity extends BaseMvpLceActivity<RefreshLayout, OrderTrackModel, OrderTrackView, OrderTrackPresenter> implements OrderTrackView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private OrderTrackAdapter adapter;
    private OrderTrackModel trackModel;
    private View headerView;
    private String deliverNum;
    private String deliverCompany;

    /**
     * Inflates a fresh header on every call, filling the company from the intent extra and the
     * number from trackModel. It must run after trackModel is set, and setData keeps that order.
     */
    private void isFastClick(){
        headerView = LayoutInflater.from(this).inflate(R.layout.order_track_top,null);
        TextView deliverCompanyTv = headerView.findViewById(R.id.tv_deliver_company);
        TextView deliverNumTv = headerView.findViewById(R.id.tv_deliver_number);
        View copy = headerView.findViewById(R.id.tv_copy);

        deliverCompanyTv.setText(deliverCompany);
        deliverNumTv.setText(trackModel.getNumber());

        copy.setOnClickListener(this);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // Shows the spinner only for a pull-to-refresh. The first load from initData passes false,
        // so the spinner stays off then.
        refreshLayout.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getOrderTrack(pullToRefresh,deliverNum);
    }

    @Override
    public void initData() {
        deliverNum = getIntent().getStringExtra("deliverNum");
        deliverCompany = getIntent().getStringExtra("deliverCompany");
        // deliverNum must be read before this call, since loadData passes it to the presenter.
        loadData(false);
        setPageName("订单跟踪页");
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.order_track);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts with no items; setData supplies the rows later.
        adapter = new OrderTrackAdapter(R.layout.item_order_track,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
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
    public void onDestroy() {
        super.onDestroy();
        if (null!=presenter){
            // Disposables are cleared only when a presenter exists, which releases pending
            // tracking requests as the screen closes.
            presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        // trackModel is non-null here, because the copy button exists only in a header that
        // setData builds after assigning trackModel.
        if (v.getId() == R.id.tv_copy) { // 复制运单号
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData mClipData = ClipData.newPlainText("Label", trackModel.getNumber());
            cmb.setPrimaryClip(mClipData);

            showToast("运单编号已复制到剪切板");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_track;
    }

    @NonNull
    @Override
    public OrderTrackPresenter createPresenter() {
        return new OrderTrackPresenter();
    }

    @Override
    public void setData(OrderTrackModel model) {
        // Stored for processClick, which later copies the same number.
        trackModel = model;
        isFastClick();
        adapter.setHeaderView(headerView);
        adapter.setSpotState(trackModel.getIssign());
        adapter.setNewData(trackModel.getList());
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        refreshLayout.setRefreshing(false);
    }

}
