/*
 * Shows one store order inside a pull-to-refresh layout, loaded either by numeric id or by order
 * code from the launch intent. The presenter delivers the model to setData. setData maps the
 * status code to a label, formats the order time, and branches on commodity type. Type 1 orders
 * list account and password pairs once the status reaches 2, while other types show consignee,
 * shipping and description details. The loading, content and error callbacks keep the refresh
 * indicator in step with each load, and the tracking control passes courier data from the last
 * model to OrderTrackActivity.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.AccountPasswordAdapter;
import com.cyvozo.teacher.am.homepage.model.AccountInfo;
import com.cyvozo.teacher.am.homepage.model.OrderDetailModel;
import com.cyvozo.teacher.am.homepage.presenter.OrderDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.OrderDetailView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * RefreshLayout is the base class's content view type, so contentView here is the pull-to-refresh
 * container.
 */
public class OrderDetailActivity extends BaseMvpLceActivity<RefreshLayout, OrderDetailModel, OrderDetailView, OrderDetailPresenter>
        implements OrderDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.item_tv_title)
    TextView textViewTitle;

    @BindView(R.id.tv_deliver_detail)
    TextView tvDeliverDetail;

    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;

    @BindView(R.id.iv_order_pic)
    ImageView ivOrderPic;

    @BindView(R.id.tv_order_name)
    TextView tvOrderName;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.ll_entity_order_delivered)
    LinearLayout llEntityOrderDelivered;

    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;

    @BindView(R.id.tv_receiver_number)
    TextView tvReceiverNumber;

    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;

    @BindView(R.id.ll_description)
    LinearLayout llDescription;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.tv_deliver_time)
    TextView tvDeliverTime;

    @BindView(R.id.tv_deliver_company)
    TextView tvDeliverCompany;

    @BindView(R.id.tv_deliver_number)
    TextView tvDeliverNumber;

    @BindView(R.id.rl_delivered)
    RelativeLayout rlDelivered;

    @BindView(R.id.rv_account_password)
    RecyclerView rvAccountPassword;

    @BindView(R.id.view_divider)
    View viewDivider;

    private AccountPasswordAdapter accountPasswordAdapter;

    /**
     * Holds the last model given to setData. processClick reads its consignee info when the
     * tracking control is tapped.
     */
    private OrderDetailModel orderDetail;

    /**
     * Is -1 when the intent has no "orderId" extra, and that value switches loading to orderCode.
     */
    private int orderId;

    private String orderCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        orderId = getIntent().getIntExtra("orderId",-1);
        orderCode = getIntent().getStringExtra("orderCode");
        loadData(false);
        setPageName("订单信息页");
    }

    @Override
    public void initListener() {
        tvDeliverDetail.setOnClickListener(this);

        // A pull reloads through the same id-or-code choice, with pullToRefresh set to true.
        contentView.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.order_detail);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        // Relies on setSupportActionBar having just installed the toolbar as the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        rvAccountPassword.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // The adapter starts with no data, and setData fills it for type 1 orders whose status is
        // 2 or higher.
        accountPasswordAdapter = new AccountPasswordAdapter(R.layout.item_account_password,null);
        rvAccountPassword.setAdapter(accountPasswordAdapter);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_deliver_detail:
                Bundle bundle = new Bundle();
                // Sends the consignee gift code as the tracking number and nameCode as the
                // company, the same fields setData shows under those labels.
                bundle.putString("deliverNum",orderDetail.getConsigneeInfo().getGiftCode());
                bundle.putString("deliverCompany",orderDetail.getConsigneeInfo().getNameCode());
                launchActivity(OrderTrackActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.clearDisposables();
        }
    }

    @NonNull
    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Launched with orderId 42, the activity loads by id. Launched with only orderCode, it
        // loads by that code. pullToRefresh is passed through either way.
        if(orderId != -1){
            presenter.loadOrderDetailById(pullToRefresh,orderId);
        }else{
            presenter.loadOrderDetailByNo(pullToRefresh,orderCode);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner turns on only for a pull, and both showContent and showError turn it
        // off.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void setData(OrderDetailModel orderDetail) {
        this.orderDetail = orderDetail;

        int orderStatus = orderDetail.getOrderStatus();

        // Statuses 1, 2 and 9 replace the default label. Any other value, including 0, keeps it.
        String orderStatusOut = "待付款";
        switch (orderStatus){
            case 0:
                break;
            case 1:
                orderStatusOut = "待发货";
                break;
            case 2:
                orderStatusOut = "已发货";
                break;
            case 9:
                orderStatusOut = "已完成";
                break;
        }

        tvOrderStatus.setText(orderStatusOut);
        tvOrderPrice.setText("订单金额: " + orderDetail.getPointsConsumption() + "彩虹币");

        String testUrl = "http:" + orderDetail.getPics();

        GlideImageLoader.loadWithPlaceholder(this, testUrl, ivOrderPic, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        tvOrderName.setText(orderDetail.getCommodityName());

        long orderTime = orderDetail.getInTime();

        // inTime is read as epoch milliseconds and formatted in the device's default time zone.
        // For example, 0 gives 1970-01-01 00:00 when that zone is UTC.
        Date orderDate = new Date(orderTime);

        SimpleDateFormat orderTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String orderTimeText = orderTimeFormat.format(orderDate);
        tvOrderTime.setText("下单时间: " + orderTimeText);
        tvOrderNumber.setText("订单号: " + orderDetail.getOrderCode());

        // Type 1 orders always hide the consignee block. Statuses below 2 also hide the account
        // list and use the first status icon.
        if (orderDetail.getCommodityType() == 1) {
            llEntityOrderDelivered.setVisibility(View.GONE);
            if (orderDetail.getOrderStatus() < 2) {
                rvAccountPassword.setVisibility(View.GONE);
                ivOrderStatus.setImageResource(R.mipmap.store_icon_pic_fictitious);
            } else {
                ivOrderStatus.setImageResource(R.mipmap.store_icon_pic_fictitious_delivery);
                rvAccountPassword.setVisibility(View.VISIBLE);
                String giftCode = orderDetail.getConsigneeInfo().getGiftCode();
                String giftPassword = orderDetail.getConsigneeInfo().getGiftPassword();
                // Codes and passwords are paired by position, and a missing password becomes
                // empty. For example, codes "a,b,c" with passwords "x,y" give (a,x), (b,y),
                // (c,""), and extra passwords are dropped.
                String[] accounts = giftCode.split(",");
                String[] passwords = giftPassword.split(",");
                List<AccountInfo> accountInfoList = new ArrayList<>();
                for (int i = 0; i < accounts.length; i++) {
                    AccountInfo accountInfo = new AccountInfo(accounts[i], i < passwords.length ? passwords[i] : "");
                    accountInfoList.add(accountInfo);
                }
                accountPasswordAdapter.setNewData(accountInfoList);
            }

        } else {
            llEntityOrderDelivered.setVisibility(View.VISIBLE);
            OrderDetailModel.ConsigneeInfoBean consigneeInfo = orderDetail.getConsigneeInfo();
            tvReceiverName.setText("收货人: " + consigneeInfo.getConsigneeName());
            tvReceiverNumber.setText(orderDetail.getConsigneeInfo().getConsigneePhone());
            // Province, city, district and address detail are joined with no separators.
            String testAddress = consigneeInfo.getConsigneeProvince() + consigneeInfo.getConsigneeCity() +
                    consigneeInfo.getConsigneeDistrict() + consigneeInfo.getConsigneeAddressDetail();
            tvReceiverAddress.setText("地址: " + testAddress);

            if (orderDetail.getOrderStatus() < 2) {
                ivOrderStatus.setImageResource(R.mipmap.store_icon_pic_physical);
                rlDelivered.setVisibility(View.GONE);
            } else {
                ivOrderStatus.setImageResource(R.mipmap.store_icon_pic_physical_delivery);
                // deliverTime is epoch milliseconds, formatted with the same pattern as the order
                // time.
                long deliverTime = orderDetail.getConsigneeInfo().getDeliverTime();

                Date date = new Date(deliverTime);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                String dataStr = simpleDateFormat.format(date);

                tvDeliverTime.setText("发货时间: " + dataStr);

                tvDeliverCompany.setText("物流公司: " + orderDetail.getConsigneeInfo().getNameCode());

                tvDeliverNumber.setText("快递单号: " + orderDetail.getConsigneeInfo().getGiftCode());

                rlDelivered.setVisibility(View.VISIBLE);
            }

            // An empty or null description hides both the description row and its divider.
            if (!TextUtils.isEmpty(orderDetail.getDescription())) {
                tvDescription.setText(orderDetail.getDescription());
            } else {
                viewDivider.setVisibility(View.GONE);
                llDescription.setVisibility(View.GONE);
            }
        }
    }
}
