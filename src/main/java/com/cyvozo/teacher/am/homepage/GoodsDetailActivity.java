/*
 * Shows one exchangeable goods item that the presenter loads for the intent's goods id: a header
 * image, title, activity period and a WebView of the detail page. The buy button works only inside
 * the activity window; it requests purchase info, and the result opens a confirmation, an
 * insufficient-points notice, or an address form for goods that are not type 1. The selected
 * address id is shared state, fed by the purchase info, the picker result and EventBus address
 * events; the bus is registered in initData and unregistered in onDestroy. A successful exchange
 * opens a separate dialog that can lead to the order detail.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.ALog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.view.GoodsDetailView;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.model.BuyModel;
import com.cyvozo.teacher.am.homepage.model.GoodsDetailModel;
import com.cyvozo.teacher.am.homepage.model.PurchaseInfo;
import com.cyvozo.teacher.am.homepage.presenter.GoodsDetailPresenter;
import com.cyvozo.teacher.am.model.AddressDeleteEvent;
import com.cyvozo.teacher.am.model.AddressModifyEvent;
import com.cyvozo.teacher.am.widget.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 商品详情页面
 */
public class GoodsDetailActivity extends BaseMvpLceActivity
        implements GoodsDetailView {

    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_time)
    TextView tvGoodsTime;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Receiver labels of the address form; they stay null until showPurchaseDialog inflates that
     * form, and onActivityResult and handleAddressModifyEvent write into them.
     */
    private TextView receiverNameView;
    private TextView receiverNumberView;
    private TextView receiverAddressView;


    /**
     * Last loaded detail; processClick and showPurchaseDialog read its time window and commodity
     * type, so they rely on showGoodsDetail having run first.
     */
    private GoodsDetailModel goodsDetail;

    /**
     * Read from the "goodsId" intent extra, -1 when absent, and used for the detail, purchase-info
     * and exchange requests.
     */
    private int goodsId;
    /**
     * Delivery address for the exchange, -1 meaning none; set from the purchase info's default
     * address or the picker result, and reset to -1 when that address is deleted.
     */
    private int selectedAddressId = -1;

    /**
     * Quantity sent with every exchange request; nothing in this class changes it from 1.
     */
    private int quantity = 1;


    /**
     * Shared purchase dialog, created in initView and reused for every prompt; dismissDialog
     * closes it at the presenter's request.
     */
    private CustomDialog dialog;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return createGoodsDetailPresenter();
    }

    @Override
    public void setData(Object o) {
        // The LCE base hands the loaded object here, so it must be a GoodsDetailModel or the cast
        // throws.
        showGoodsDetail((GoodsDetailModel) o);
    }


    @NonNull
    public GoodsDetailPresenter createGoodsDetailPresenter() {
        return new GoodsDetailPresenter();
    }

    public void showGoodsDetail(GoodsDetailModel detail) {
        this.goodsDetail = detail;
        int width = ScreenUtils2.getDisplayMetrics(this).widthPixels;
        // Image-processing query that pads the picture to 280dp, in pixels, high and the screen
        // width wide; with 840 px and a 1080 px screen the suffix is
        // ?x-oss-process=image/resize,m_pad,h_840,w_1080.
        String params = "?x-oss-process=image/resize,m_pad,h_" + ScreenUtils2.dpToPx(this, 280.0F) + ",w_" + width;
        // The pics value is joined directly after "http:", and the resize query is appended after
        // it.
        GlideImageLoader.loadWithPlaceholder(this, "http:" + detail.getPics() + params, ivTop, R.mipmap.icon_picker_photo_placeholder,
                R.mipmap.icon_picker_photo_placeholder);
        String url = detail.getDetails();
        wv.loadUrl(url);
        tvGoodsTitle.setText(detail.getCommodityName());
        // Both ends of the period are shown as yyyy-MM-dd in the device's default time zone.
        tvGoodsTime.setText("活动时间: " + formatDate(detail.getInTime()) + "至" + formatDate(detail.getExpireTime()));
        btnBuy.setText(detail.getExpensePoints() + "彩虹币兑换");
    }

    /**
     * Takes epoch milliseconds and builds a new SimpleDateFormat on each call, using the default
     * locale and time zone.
     */
    private String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Full timestamp form, used only by the log line in processClick.
     */
    private String formatDateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    public void loadData(boolean isRefresh) {
        ((GoodsDetailPresenter) presenter).loadGoodsDetail(isRefresh, goodsId);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText(R.string.goods_detail);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wv.setWebChromeClient(createWebChromeClient());
        wv.setWebViewClient(createWebViewClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A wide viewport with overview mode lets the page lay out at its own width and then zoom
        // out to fit the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        dialog = new CustomDialog(this);
    }

    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getErrorCode needs API 23, so older devices get only the
                // default handling.
                if (Build.VERSION.SDK_INT >= 23) {
                    ALog.e(error.getErrorCode());
                }
            }
        };
    }

    @NonNull
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The base class's loadingView is shown while a page loads and hidden once
                // progress reaches 100.
                if (newProgress == 100) {
                    hideWebProgress();
                } else {
                    showWebProgress();
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }


    @Override
    public void initListener() {
        btnBuy.setOnClickListener(this);
        // Setting a listener, even a null one, makes the overlay clickable, so touches on it are
        // consumed and don't reach the views beneath.
        loading.setOnClickListener(null);
    }

    @Override
    public void initData() {
        goodsId = getIntent().getIntExtra("goodsId", -1);
        loadData(false);
        // Registered after the first load starts; onDestroy unregisters it so the address
        // subscribers stop receiving events.
        EventBus.getDefault().register(this);
        setPageName("商品详情页");
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                long currentTime = System.currentTimeMillis();
                ALog.e(formatDateTime(currentTime) + " " +
                        formatDateTime(goodsDetail.getInTime()) + ":" + formatDateTime(goodsDetail.getExpireTime()));
                // Both bounds are exclusive: a click at exactly the start or the end time gets the
                // toast instead of a purchase-info request.
                if (currentTime > goodsDetail.getInTime() && currentTime < goodsDetail.getExpireTime()) {
                    ((GoodsDetailPresenter) presenter).requestPurchaseInfo(goodsId);
                } else {
                    showToast("活动时间已结束~");
                }
                break;
            default:
                break;
        }
    }

    public void showWebProgress() {
        // loadingView comes from the base class and may be null; visibility changes only when it
        // is in the opposite state.
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.GONE)
                loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideWebProgress() {
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE)
                loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * Type 1 goods get a text confirmation, and any other type gets the address form; either falls
     * back to the insufficient-points notice. Points are enough when the user's points are at
     * least the price, so holding 50 for a price of 50 passes.
     */
    private void showPurchaseDialog(final PurchaseInfo info) {
        if (goodsDetail.getCommodityType() == 1) {
            dialog.show();
            dialog.setTitle(R.string.warn);
            if (info.getUserPoints() >= info.getCommodityPoints()) {
                dialog.setContentText("兑换" + info.getCommodityName() + "将要花费" + info.getCommodityPoints()
                        + "彩虹币,目前有" + info.getUserPoints() + "彩虹币,确定兑换吗?");
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((GoodsDetailPresenter) presenter).exchangeGoods(goodsId, quantity, selectedAddressId,
                                null, info.getCommodityName(), info.getCommodityPoints());
                    }
                });
            } else {
                showInsufficientPointsDialog(info);
            }
        } else {
            if (info.getUserPoints() >= info.getCommodityPoints()) {
                // The dialog is shown first; its content is replaced by the inflated form at the
                // end, after every listener is attached.
                dialog.show();
                View entityView = LayoutInflater.from(this).inflate(R.layout.dialog_entity, null);
                LinearLayout layoutSelectAddress = (LinearLayout) entityView.findViewById(R.id.ll_select_address);
                receiverNameView = (TextView) entityView.findViewById(R.id.tv_receiver_name);
                receiverNumberView = (TextView) entityView.findViewById(R.id.tv_receiver_number);
                receiverAddressView = (TextView) entityView.findViewById(R.id.tv_receiver_address);
                Button btnPositive = (Button) entityView.findViewById(R.id.btnPositive);
                Button btnCancel = (Button) entityView.findViewById(R.id.btnCancel);
                TextView tvGoodsName = (TextView) entityView.findViewById(R.id.tv_goods_name);
                TextView tvGoodsPrice = (TextView) entityView.findViewById(R.id.tv_goods_price);
                TextView tvCurrentMoney = (TextView) entityView.findViewById(R.id.tv_current_money);
                final EditText etDescription = (EditText) entityView.findViewById(R.id.et_description);
                tvGoodsName.setText("商品: " + info.getCommodityName());
                tvGoodsPrice.setText("消耗: " + info.getCommodityPoints() + "彩虹币 ");
                tvCurrentMoney.setText("(目前彩虹币" + info.getUserPoints() + ")");
                // Without a default address the labels are left blank and selectedAddressId is not
                // touched here; the confirm button below checks it.
                if (info.getPtAddressesDto() != null) {
                    receiverNameView.setText("收货人: " + info.getPtAddressesDto().getReceiverName());
                    receiverNumberView.setText("联系电话: " + info.getPtAddressesDto().getNumber());

                    receiverAddressView.setText("收货地址: " + info.getPtAddressesDto().getProvince() + info.getPtAddressesDto().getCity() +
                                    info.getPtAddressesDto().getDistrict() +
                                    info.getPtAddressesDto().getDetailedAddress());
                } else {
                    receiverNameView.setText("收货人: ");
                    receiverNumberView.setText("联系电话: ");
                    receiverAddressView.setText("收货地址: ");
                }
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String description = etDescription.getText().toString().trim();
                        // The dialog is dismissed before the exchange request is sent; with no
                        // address chosen, only a toast appears and the form stays open.
                        if (selectedAddressId != -1) {
                            dialog.dismiss();
                            ((GoodsDetailPresenter) presenter).exchangeGoods(goodsId, quantity, selectedAddressId,
                                    description, info.getCommodityName(), info.getCommodityPoints());
                        } else {
                            showToast("请选择一个地址");
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                layoutSelectAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The current selection goes to the picker, and its result comes back
                        // through onActivityResult.
                        bundle.putInt("addressId", selectedAddressId);
                        launchActivity(SelectAddressActivity.class, TransitionType.FOR_RESULT.setExtras(bundle));
                    }
                });
                dialog.setContentView(entityView);
            } else {
                dialog.show();
                dialog.setTitle(R.string.warn);
                showInsufficientPointsDialog(info);
            }
        }
    }

    /**
     * Fills the shared dialog with a refusal whose points figure is coloured; the positive button
     * only closes it, while the cancel button ("pick other goods") finishes the activity.
     */
    private void showInsufficientPointsDialog(PurchaseInfo info) {
        String tip = "抱歉,兑换 " + info.getCommodityName() + " 需要" + info.getCommodityPoints()
                + "彩虹币,目前有" + info.getUserPoints() + "彩虹币,彩虹币不足无法兑换该商品,您可以挑选其他商品";
        Spannable content = new SpannableString(tip);
        // The span covers only the required points: for the name "笔" and 50 points, the prefix
        // "抱歉,兑换 笔 需要" is 10 characters long, so characters 10 to 12 are coloured.
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color)), ("抱歉,兑换 " + info
                .getCommodityName() + " 需要").length(), ("抱歉,兑换 " + info
                .getCommodityName() + " 需要" + info.getCommodityPoints()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dialog.setContentSpannable(content);
        dialog.setCancelText("挑选其它商品");
        dialog.setPositiveText("确认");
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showBuySuccess(final BuyModel data, String commodityName, final int commodityPoints) {
        // A new dialog on each success, separate from the shared one; cancel finishes this page,
        // and the positive button opens the order detail with the returned order code.
        final CustomDialog successDialog = new CustomDialog(this);
        successDialog.setTitle(R.string.warn);
        successDialog.setContentText("恭喜您，成功兑换1件" + commodityName);
        successDialog.setCancelText("继续逛逛");
        successDialog.setPositiveText("查看订单");
        successDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                finish();
            }
        });
        successDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", data.getOrderCode());
                launchActivity(OrderDetailActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
            }
        });
        successDialog.show();
    }

    @Override
    public void showPurchaseInfo(PurchaseInfo info) {
        // The server's default address becomes the selection before the dialog is built, so the
        // address form opens ready to confirm.
        if (info.getPtAddressesDto() != null) {
            selectedAddressId = info.getPtAddressesDto().getId();
        }
        showPurchaseDialog(info);
    }

    @Override
    public void showNetworkError() {
        showToast("网络异常,请稍后再试");
    }


    @Override
    public void showLoadingView() {
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void showNetworkErrorTip() {
        showToast("网络异常,请稍后再试");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            ((GoodsDetailPresenter) presenter).destroy();
        }
        if (wv != null) {
            // Loading stops and JavaScript is switched off before teardown; the WebView is
            // detached from its parent before destroy, and the field is nulled afterwards.
            wv.stopLoading();
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.removeAllViews();
            wv.destroy();
            wv = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        super.showLoading(isRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        // The buy button appears only once the detail content is shown.
        btnBuy.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        super.showError(e, isRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled; it reads an AddressManagementInfo from the "address"
        // extra, and the receiver labels exist because the picker is opened from the address form.
        if (resultCode == 1) {
            AddressManagementInfo info = (AddressManagementInfo) data.getSerializableExtra
                    ("address");
            selectedAddressId = info.getId();
            receiverNameView.setText("收货人 : " + info.getReceiverName());
            receiverNumberView.setText("联系电话 : " + info.getNumber());
            receiverAddressView.setText("收货地址 : " + info.getProvince() + info.getCity() + info
                    .getDistrict()
                    + " " + info.getDetailedAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddressDeleteEvent(AddressDeleteEvent event) {
        AddressManagementInfo info = event.getInfo();
        // Deleting the selected address clears the selection and requests purchase info again,
        // which rebuilds the purchase dialog with whatever default address the server then
        // returns.
        if (info.getId() == selectedAddressId) {
            selectedAddressId = -1;
            ((GoodsDetailPresenter) presenter).requestPurchaseInfo(goodsId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddressModifyEvent(AddressModifyEvent event) {
        AddressManagementInfo info = event.getInfo();
        // Only an edit to the selected address updates the labels; the selection id stays as it
        // was.
        if (info.getId() == selectedAddressId) {
            receiverNameView.setText("收货人: " + info.getReceiverName());
            receiverNumberView.setText("联系电话: " + info.getNumber());
            receiverAddressView.setText("收货地址: " + info.getProvince() + info.getCity() + info
                    .getDistrict());
        }
    }
}
