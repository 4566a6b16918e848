/*
 * Shows the detail page for one medal and lets the teacher share it or sign in for it. initData
 * reads the medal type, name and image URL from the launching Intent and asks MedalPresenter for
 * the medal detail. The presenter answers through showMedalDetail, showError or showDaySign.
 * showMedalDetail fills the views and, depending on whether the medal is owned and signed, turns
 * mTvShareSign into a share, sign-in or hidden button. Sharing first draws rlContainer into
 * shareBitmap, then opens a bottom sheet whose WeChat buttons pass that bitmap and the medal name
 * to the share SDK.
 */
package com.cyvozo.teacher.am.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.model.SignSuccessMessageEvent;
import com.cyvozo.teacher.am.personal.model.MedalDetailModel;
import com.cyvozo.teacher.am.personal.presenter.MedalPresenter;
import com.cyvozo.teacher.am.personal.view.MedalDetailView;

import org.greenrobot.eventbus.EventBus;

public class MedalGetDetailActivity extends BaseMvpActivity<MedalDetailView, MedalPresenter> implements MedalDetailView {

    @BindView(R.id.contentView)
    ScrollView contentView;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.image)
    ImageView imageMedal;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.getCount)
    TextView getCount;
    @BindView(R.id.tv_describe)
    TextView describe;
    @BindView(R.id.tv_share_sign)
    TextView mTvShareSign;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.medal_bg)
    ImageView imgMedalBg;
    @BindView(R.id.medal_title_bg)
    ImageView imgMedalTitleBg;
    @BindView(R.id.errorView)
    TextView errorView;

    /**
     * Read from the "medalType" extra, defaulting to 0. Only the values 2 and 3 select sign-in
     * handling in showMedalDetail, and for owned medals only 2 does.
     */
    private int medalType;
    private String medalName, medalUrl;

    /**
     * Built once in initSwipeFinishLayout and reused for every share, with its buttons routed
     * through processClick.
     */
    private BottomSheetDialog shareDialog;
    private LinearLayout wechatShareButton,wechatCircleShareButton;
    private TextView cancelShareButton, extraText1, extraText2, extraText3, extraText4,extraText5;
    private ImageView extraImage;

    /**
     * The latest capture of rlContainer, replaced on each share tap. It is read by shareToPlatform
     * and recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    private Dialog progressDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_get_detail;
    }

    @Override
    public void initData() {
        medalType = getIntent().getIntExtra("medalType", 0);
        medalName = getIntent().getStringExtra("medalName");
        medalUrl = getIntent().getStringExtra("medalUrl");

        loadMedalDetail(false);
        setPageName("勋章详情页-" + textViewTitle.getText().toString());
    }

    @Override
    public void initListener() {
        // The three dialog buttons exist only after initSwipeFinishLayout (called from initView)
        // has run, or these calls throw. showMedalDetail later sets its own listener on
        // mTvShareSign to match the medal state.
        mTvShareSign.setOnClickListener(this);
        wechatShareButton.setOnClickListener(this);
        wechatCircleShareButton.setOnClickListener(this);
        cancelShareButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        viewDivider.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initSwipeFinishLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the platform round trip and fire
        // shareListener.
        UMShareAPI.get(MedalGetDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.clearDisposables();
        }

        // Frees the capture's pixel memory; the isRecycled check keeps a second call from acting
        // on an already recycled bitmap.
        if (null != shareBitmap && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void processClick(View v) {
        // Each share button starts the share and then closes the sheet. The retry on errorView
        // calls the presenter directly with the stored medalType.
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                shareDialog.dismiss();
                break;
            case R.id.ll_share_wechat_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareDialog.dismiss();
                break;
            case R.id.cancelButton:
                shareDialog.dismiss();
                break;
            case R.id.errorView:
                getPresenter().loadMedalDetail(medalType);
                break;

        }
    }

    /**
     * Inflates the share sheet and caches its three buttons in fields so initListener can register
     * them.
     */
    private void initSwipeFinishLayout() {
        shareDialog = new BottomSheetDialog(this);

        View shareView = View.inflate(this, R.layout.layout_medal_share_dialog, null);
        wechatShareButton = shareView.findViewById(R.id.ll_share_wechat);
        wechatCircleShareButton = shareView.findViewById(R.id.ll_share_wechat_circle);
        cancelShareButton = shareView.findViewById(R.id.cancelButton);
        shareDialog.setContentView(shareView);
    }

    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        // Wraps whatever captureLayout last returned, which is null when the container had no
        // size, and uses the same image as its own thumbnail.
        UMImage image = new UMImage(MedalGetDetailActivity.this, shareBitmap);
        image.setThumb(image);

        new ShareAction(MedalGetDetailActivity.this).setPlatform(shareMedia)
                .setCallback(shareListener)
                .withMedia(image)
                .withText(medalName)
                .share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ALog.c("plat", "platform" + platform);
            // Matches on the enum constant's name, so a favourite on WeChat gets its own toast and
            // every other platform gets the share-success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                showToast(" 收藏成功啦");
            } else {
                showToast(" 分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享出错啦");
            if (t != null) {
                ALog.c("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(" 分享取消了");
        }
    };

    @NonNull
    @Override
    public MedalPresenter createPresenter() {
        return new MedalPresenter();
    }

    @Override
    public void hideLoading() {
        // Acts only on a change of state, so repeated calls do nothing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Only the switch from hidden to visible also hides the content and error views, so a
        // reload covers the last result until a new one arrives.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMedalDetail(MedalDetailModel model) {
        // With a null model the method returns and every view keeps its current state.
        if (model == null) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        textViewTitle.setText(medalName);
        title.setText(medalName);
        if (model.isIsHave()) {
            //拥有勋章
            imgMedalTitleBg.setImageResource(R.mipmap.xunzhang_title_bg);
            // For owned type-2 medals the button shows share only when signed in and the model
            // allows sharing. It shows sign-in when not signed, and is hidden when signed but not
            // shareable.
            if (medalType == 2) {
                Glide.with(this).load(medalUrl).into(imageMedal);
                if (model.isIsSignIn() && model.isShare()) {
                    //打完卡可分享
                    mTvShareSign.setText("分享");
                    mTvShareSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The capture is taken on tap, not when the page binds, so it reflects
                            // the container as it is currently laid out.
                            shareBitmap = captureLayout(rlContainer);
                            shareDialog.show();

                        }
                    });
                } else if (!model.isIsSignIn()) {
                    //未打卡
                    mTvShareSign.setText("签到");
                    mTvShareSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The presenter's sign result comes back through showDaySign.
                            getPresenter().loadDaySign();
                        }
                    });
                } else if (model.isIsSignIn()) {
                    //已打卡
                    mTvShareSign.setVisibility(View.GONE);
                }
            } else {
                // Every owned medal whose type is not 2 gets a share button, with no sign-in
                // check.
                mTvShareSign.setText("分享");
                Glide.with(this).load(medalUrl).into(imageMedal);
                mTvShareSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareBitmap = captureLayout(rlContainer);
                        shareDialog.show();
                    }
                });
            }
            // The prefix is 3 characters and the fixed suffix after the count is 9, so only the
            // count lies between them.
            String content = "你是第" + model.getGotCount() + "个获得该勋章的老师";
            SpannableString ss = new SpannableString(content);
            // Colours exactly the count. For a count of 12 the text is 14 characters long, so the
            // span covers indices 3 to 5, which are the two digits.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E94B56")), 3, content.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            condition.setText(model.getCondition());
            getCount.setText(ss);
            describe.setText(model.getDescribe());
        } else {
            //未拥有勋章
            imgMedalBg.setImageResource(R.mipmap.xunzhang_get_bg_black);
            imgMedalTitleBg.setImageResource(R.mipmap.xunzhang_title_bg_black);
            Glide.with(this).load(medalUrl).into(imageMedal);
            //签到类勋章
            if (medalType == 2 || medalType == 3) {
                // For sign-in medals types 2 and 3 the sign-in button stays only while today's
                // sign-in is missing. Every other unowned type never shows the button.
                if (model.isIsSignIn()) {
                    mTvShareSign.setVisibility(View.GONE);
                } else {
                    mTvShareSign.setText("签到");
                    mTvShareSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPresenter().loadDaySign();
                        }
                    });
                }
            } else {
                //简单类勋章 ，非签到不可以分享
                mTvShareSign.setVisibility(View.GONE);
            }
            //已获得类型字符串
            String content = "已有" + model.getGotCount() + "个老师获得该勋章";

            SpannableString ss = new SpannableString(content);
            // The prefix is 2 characters and the suffix is 8. For a count of 5 the text is 11
            // characters long, so the span covers index 2 to 3, which is the single digit.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E94B56")), 2, content.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            condition.setText(model.getCondition());
            getCount.setText(ss);
            describe.setText(model.getDescribe());
        }
    }

    @Override
    public void showError(Throwable e, final boolean pullToRefresh) {
        // Both parameters are ignored. Any failure swaps the content for the tappable error text,
        // and processClick turns a tap on it into a reload.
        hideLoading();
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(getResources().getString(R.string.fetch_data_fail));
    }

    @Override
    public void onRetryClick() {
        loadMedalDetail(false);
    }

    @Override
    public void loadMedalDetail(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load requests the detail for the stored medalType.
        getPresenter().loadMedalDetail(medalType);
    }

    @Override
    public void onPageReady() {

    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onRefreshStateChanged(boolean isPullRefresh) {

    }

    @Override
    public void showDaySign(DaySignModel signModel) {
        // Does nothing if the sign result is missing, earned zero points, or has zero consecutive
        // days.
        if (null == signModel || signModel.getEranPoints() == 0 || signModel.getContinuitySignDays() == 0) {

        } else {
            // The event is posted sticky, so EventBus subscribers that register after this point
            // still receive it. The detail is then reloaded so the button reflects the new sign
            // state.
            EventBus.getDefault().postSticky(new SignSuccessMessageEvent());
            loadMedalDetail(false);
            //启动任务中心
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_signed", true);
            // Opens the task center with is_signed set to true, with a transition that allows
            // returning to this page.
            launchActivity(TaskCenterActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    public Bitmap captureLayout(RelativeLayout layout) {
        try {
            // createBitmap throws IllegalArgumentException when the width or height is 0, as for a
            // view not yet laid out, and the method then returns null. RGB_565 drops alpha and
            // uses 2 bytes per pixel, so a 1080×1600 container takes 3,456,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.RGB_565);
            //利用bitmap生成画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            layout.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }

    }

}
