/*
 * Lets the user type a phone number on the login entry screen, then sends them to the password or
 * SMS-code login screen based on the login way the presenter returns. initData asks the presenter
 * for intro banners; these come back through showBanners or showBannerError and drive a carousel
 * with a dot indicator. Pressing Next sends the trimmed number to presenter.loadLoginWay, and the
 * answer arrives in showInputPhone. Next is refused until the privacy checkbox sets privacyAgreed.
 * On every resume until the SpHelper flag under FIRST_INSTALL_EXTRA is true, a consent dialog
 * appears, and agreeing stores the flag and runs AppSdkInitializer.initAll.
 */
package com.cyvozo.teacher.am.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.RegexUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.user.account.LoginWayPresenter;
import com.cyvozo.teacher.am.user.model.InputPhoneModel;
import com.cyvozo.teacher.am.user.model.IntroduceBannerModel;
import com.cyvozo.teacher.am.user.view.PhoneInputView;
import com.cyvozo.teacher.common.util.AppSdkInitializer;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.EnvSwitchDialog;
import com.cyvozo.teacher.am.widget.LoginReminderDialog;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.util.ArrayList;
import java.util.List;

public class InputPhoneActivity extends BaseMvpActivity<PhoneInputView, LoginWayPresenter> implements PhoneInputView {

    /**
     * Boolean intent extra; when true, initData shows the dialog_have_left dialog as the screen
     * opens.
     */
    public static String FULL_TIME_LEFT_EXTRA = "is_full_time_teacher_left";
    /**
     * Used as the SpHelper preference key, not read from the intent; once it is true, the consent
     * reminder stops appearing on resume and skipPageTracking becomes false.
     */
    public static String FIRST_INSTALL_EXTRA = "is_first_install";

    private Dialog leftDialog;
    /**
     * Set by the layout listener in initListener when the login area's bottom moves by more than a
     * quarter of the root view height.
     */
    private boolean keyboardShown;
    /**
     * Trimmed phone text captured when Next is pressed; showInputPhone validates this copy, not
     * the live field.
     */
    private String phoneNumber;

    /**
     * Toggled by imageViewSelect; while false, pressing Next only shows a toast.
     */
    private boolean privacyAgreed;

    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    /**
     * One dot per banner, in page order; onPageSelected indexes into it, and initView empties it
     * before any banners load.
     */
    private ArrayList<ImageView> indicatorViews = new ArrayList<>();
    // 加载图片的资源
    private int selectedIndicatorRes = R.drawable.indicator_selected;
    private int unselectedIndicatorRes = R.drawable.indicator_unselected;
    // 当前选中的banner
    private int currentPage = 0;

    @BindView(R.id.llLoginArea)
    LinearLayout llLoginArea;
    @BindView(R.id.edit_text_phone)
    EditText editTextPhone;
    @BindView(R.id.img_phone_clear)
    ImageView imageViewPhoneClear;
    @BindView(R.id.tv_next)
    TextView textViewNext;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    @BindView(R.id.imageViewSelect)
    ImageView imageViewSelect;
    @BindView(R.id.textViewServicePrivacy)
    TextView textViewServicePrivacy;

    /**
     * Consent dialog; onPause dismisses and drops it, so onResume builds a fresh one.
     */
    private LoginReminderDialog loginReminderDialog;

    private CustomDialog customDialog;
    private EnvSwitchDialog loadingDialog;

    /**
     * Rebuilds the dot row with size dots, each with 3dp side margins, and draws the first one
     * selected to match the carousel's starting page; each view is also appended to indicatorViews
     * for onPageSelected.
     */
    private void showIndicators(int size) {
        if (indicator == null || indicatorViews == null) {
            return;
        }
        indicator.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = (int) ScreenUtils2.dpToPxFloat(this, 3.0F);
            params.rightMargin = (int) ScreenUtils2.dpToPxFloat(this, 3.0F);

            if (i == 0)
                img.setImageResource(selectedIndicatorRes);
            else
                img.setImageResource(unselectedIndicatorRes);
            indicatorViews.add(img);
            indicator.addView(img, params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_mobile;
    }

    @Override
    @NonNull
    public LoginWayPresenter createPresenter() {
        return new LoginWayPresenter();
    }

    /**
     * Carousel page holder: createView inflates item_login_banner and keeps its image view, then
     * onBind loads the model's picture URL into it, passing login_banner_default for both image
     * arguments.
     */
    static class BannerImageHolder implements BannerViewHolder<IntroduceBannerModel> {

        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_login_banner, null);
            bannerImage = view.findViewById(R.id.imageViewBanner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, IntroduceBannerModel data) {
            GlideImageLoader.loadWithPlaceholder(context, data.getPicUrl(), bannerImage, R.mipmap.login_banner_default, R.mipmap.login_banner_default);
        }
    }

    /**
     * Sends the user to the home screen with an ACTION_MAIN/CATEGORY_HOME intent in a new task; if
     * starting it throws, the activity finishes instead. Used by the exit button of the refusal
     * dialog.
     */
    private void isFastClick() {
        try {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Creates the EnvSwitchDialog on first use and shows it unless the activity is finishing.
     */
    private void showLoadingDialog2() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new EnvSwitchDialog(this, R.style.customDialog);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Sends an editor action to the phone field, captures its trimmed text into phoneNumber and
     * asks the presenter for the login way; the number itself is only checked later, in
     * showInputPhone.
     */
    public void initSwipeFinishLayout() {
        InputUtils.sendEditorAction(editTextPhone);
        phoneNumber = editTextPhone.getText().toString().trim();
        presenter.loadLoginWay(phoneNumber);
    }

    @Override
    public void initData() {
        // The confirm button is given this activity as its click listener, and processClick
        // dismisses the dialog.
        if (getIntent().getBooleanExtra(FULL_TIME_LEFT_EXTRA, false)) {
            if (leftDialog == null) {
                leftDialog = new Dialog(this, R.style.customDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_have_left, null);
                view.findViewById(R.id.tv_confirm).setOnClickListener(this);
                leftDialog.setContentView(view);
            }
            if (!isFinishing()) {
                leftDialog.show();
            }
        }

        // Results arrive later in showBanners or showBannerError.
        presenter.loadIntroduceBanner();

        setPageName("输入手机号页");
    }

    @Override
    public void showBanners(List<IntroduceBannerModel> banners) {
        // A null or empty list leaves the carousel unstarted, with the default picture as its
        // background and no dots.
        if (banners == null || banners.size() == 0) {
            // 显示默认banner图
            banner.setBackgroundResource(R.mipmap.login_banner_default);
            return;
        }
        // 显示指示器
        showIndicators(banners.size());
        // 设置轮播图
        banner.setOffscreenPageLimit(banners.size())
                .setPages(banners, new BannerImageHolder())
                .setBannerStyle(0)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are reduced modulo the page count before indexing the dots. For
                // example, with 3 banners, moving from 0 to 1 turns dot 0 off and dot 1 on, and a
                // position of 4 would map to dot 1.
                indicatorViews.get((currentPage + banners.size()) % banners.size()).setImageResource(unselectedIndicatorRes);
                indicatorViews.get((banners.size() + position) % banners.size()).setImageResource(selectedIndicatorRes);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {

        editTextPhone.addTextChangedListener(new PhoneTextWatcher());

        // 手机号清除按钮
        imageViewPhoneClear.setOnTouchListener((view, motionEvent) -> {
            // Acts on ACTION_DOWN and returns false so the touch is not consumed; setting empty
            // text fires PhoneTextWatcher, which hides this button and disables Next.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                InputUtils.sendEditorAction(editTextPhone);
                editTextPhone.setText("");
            }
            return false;
        });
        // 下一步
        textViewNext.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Without agreement only a toast appears; with it, the lookup starts on the press
                // itself rather than on release.
                if (!privacyAgreed) {
                    showToast("请同意《用户协议》和《隐私政策》");
                    return false;
                }
                initSwipeFinishLayout();
            }
            return false;
        });
        // 隐私政策
        llPolicy.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                InputUtils.sendEditorAction(editTextPhone);
            }
            return false;
        });

        llLoginArea.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 键盘弹出
            if (oldBottom != 0 && bottom != 0 && (oldBottom != bottom)) {
                int offset = oldBottom - bottom;  //键盘弹出的高度
                if (offset > getWindow().getDecorView().getRootView().getHeight() / 4) {
                    keyboardShown = true;
                    llLoginArea.measure(0, 0);
                    llBanner.scrollTo(0, offset);
                } else {
                    keyboardShown = false;
                    llBanner.scrollTo(0, 0);
                }
                view.invalidate();
            }
        });

        // Flips privacyAgreed and swaps the checkbox icon to match.
        imageViewSelect.setOnClickListener(view -> {
            // 更新UI
            if (privacyAgreed) {
                privacyAgreed = false;
            } else {
                privacyAgreed = true;
            }
            imageViewSelect.setImageResource(privacyAgreed ? R.mipmap.icon_privacy_selected : R.mipmap.icon_privacy_unselected);
        });
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        // Caps input at 11 characters; RegexUtils.isMobile still decides validity in
        // showInputPhone.
        editTextPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Emptied before banners load so dot indexes line up with page positions.
        indicatorViews.clear();

        // 重设轮播图的高度
        adjustBannerSize();

        // 协议文字中的可点击部分
        SpannableString privacyPolicyAgreement = new SpannableString("选中则代表您同意《用户协议》和《隐私政策》");
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan();
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan();
        // The offsets index the literal sentence: 8 to 14 covers 《用户协议》 and 15 to 21 covers
        // 《隐私政策》, so they must change whenever the sentence does.
        privacyPolicyAgreement.setSpan(userAgreementSpan, 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacyPolicyAgreement.setSpan(privacyPolicySpan, 15, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the spans receive taps, and the transparent highlight colour
        // hides the tap highlight.
        textViewServicePrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        textViewServicePrivacy.setHighlightColor(getResources().getColor(R.color.transparent));
        textViewServicePrivacy.setText(privacyPolicyAgreement);
    }

    @Override
    public void showBannerError(Throwable t, boolean netWorkError) {
        // Falls back to the default picture; the toast shows the network-error string or the
        // throwable's message.
        banner.setBackgroundResource(R.mipmap.login_banner_default);
        String message;
        if (netWorkError) {
            message = getString(R.string.net_exception);
        } else {
            message = t.getMessage();
        }
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // Dismisses and releases both dialogs before the activity is torn down.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (leftDialog != null) {
            leftDialog.dismiss();
            leftDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (loginReminderDialog != null) {
            loginReminderDialog.dismissAllowingStateLoss();
            loginReminderDialog = null;
        }
        // skipPageTracking stays true as long as consent has not been recorded.
        skipPageTracking = !SpHelper.getBoolean(this, FIRST_INSTALL_EXTRA);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Shown on every resume until consent is stored, because onPause drops the dialog.
        if (!SpHelper.getBoolean(this, FIRST_INSTALL_EXTRA)) {
            showLoginReminder();
        }
        skipPageTracking = !SpHelper.getBoolean(this, FIRST_INSTALL_EXTRA);
        eyeCareEnabled = false;
        super.onResume();
    }

    private void showLoginReminder() {
        if (loginReminderDialog == null) {
            loginReminderDialog = new LoginReminderDialog();
        }
        loginReminderDialog.setListener(new LoginReminderDialog.ReminderListener() {
            @Override
            public void onAgree() {
                // Consent is stored before AppSdkInitializer.initAll runs with the application
                // context and this activity.
                SpHelper.putBoolean(InputPhoneActivity.this, FIRST_INSTALL_EXTRA, true);
                // 初始化各种初始化器
                AppSdkInitializer.initAll(InputPhoneActivity.this.getApplicationContext(), InputPhoneActivity.this);
            }

            @Override
            public void onDisagree() {
                // A refusal opens a second dialog that cannot be cancelled: exit calls
                // isFastClick, while the positive button dismisses it and repeats the steps of
                // onAgree.
                if (customDialog == null) {
                    customDialog = new CustomDialog(InputPhoneActivity.this);
                }
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
                customDialog.setContentText("不同意将无法使用我们的产品和服务, 并会退出App");
                customDialog.setCancelText("退出");
                customDialog.setPositiveText("同意并使用");
                customDialog.setCancelListener(view1 -> isFastClick());
                customDialog.setPositiveListener(view1 -> {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    SpHelper.putBoolean(InputPhoneActivity.this, FIRST_INSTALL_EXTRA, true);
                    AppSdkInitializer.initAll(InputPhoneActivity.this.getApplicationContext(), InputPhoneActivity.this);
                });
                if (!isFinishing()) {
                    customDialog.show();
                }
            }

            @Override
            public void onPrivacyClick() {
                Bundle b = new Bundle();
                b.putString("url", WebPageUrlService.privacyAgreement());
                b.putString("title", "隐私政策");
                launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(b));
            }

            @Override
            public void onAgreementClick() {
                Bundle b = new Bundle();
                b.putString("url", WebPageUrlService.serviceAgreement());
                b.putString("title", "用户协议");
                launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(b));
            }
        });
        // Shown through the support fragment manager with an empty tag.
        loginReminderDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay restarts only for a carousel that has been prepared and is not already running;
        // onStop stops it under the matching condition.
        if (banner != null && banner.isPrepare() && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null && banner.isPrepare() && banner.isStart()) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (leftDialog != null) {
                    leftDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    // 重设轮播图的高度
    private void adjustBannerSize() {
        LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        indicatorParams.height = (int) ScreenUtils2.dpToPxFloat(this, 22.0F);
        indicator.setLayoutParams(indicatorParams);

        // A measure with zero specs (UNSPECIFIED) gives the login area a measured height before
        // the first layout pass.
        llLoginArea.measure(0, 0);
        // The available height is the screen height minus the status bar, the 22dp indicator and
        // the login area. It is capped at a 375:450 width-to-height ratio. For example, width 1080
        // gives a cap of 1296; if 2340−80−66−900 = 1294 remain, the banner gets 1294.
        int bannerSize = ScreenUtils2.getDisplayMetrics(this).heightPixels - ScreenUtils2.getStatusBarHeight(getResources()) - indicatorParams.height - llLoginArea.getMeasuredHeight();
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        int screenWidth = ScreenUtils2.getDisplayMetrics(this).widthPixels;
        bannerParams.width = screenWidth;
        if (bannerSize >= ((450 * screenWidth) / 375)) {
            bannerParams.height = ((450 * screenWidth) / 375);
        } else {
            bannerParams.height = bannerSize;
        }
        banner.setLayoutParams(bannerParams);
    }

    @Override
    public void showPhoneLoading() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePhoneLoading() {
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneError(Throwable t, boolean netWorkError) {
        String message;
        if (netWorkError) {
            message = getString(R.string.net_exception);
        } else {
            message = t.getMessage();
        }
        showToast(message);
    }

    @Override
    public void showInputPhone(InputPhoneModel phoneModel) {
        // A missing model or login way is ignored. An empty number gets a toast, and only numbers
        // that pass RegexUtils.isMobile lead to navigation.
        if (phoneModel == null || phoneModel.getLoginWay() == null) {
            return;
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            showToast("手机号不能为空");
            return;
        }
        // 1-密码登录，其余-验证码登录
        if (RegexUtils.isMobile(phoneNumber)) {
            Bundle b = new Bundle();
            b.putString("phone", phoneNumber);
            // The number travels under the "phone" extra, and the target screen follows the
            // login-way rule above.
            launchActivity(phoneModel.getLoginWay().intValue() == 1 ? AccountLoginActivity.class : SmsCodeLoginActivity.class, TransitionType.CAN_BACK.setExtras(b));
        } else {
            showToast("请输入正确的手机号");
        }
    }

    // 根据输入框内容更新清除按钮和下一步按钮的状态
    private void updateNextButton() {
        // Does nothing when any of the three views is not bound.
        if (editTextPhone == null || imageViewPhoneClear == null || textViewNext == null) {
            return;
        }
        if (editTextPhone.length() > 0) {
            imageViewPhoneClear.setVisibility(View.VISIBLE);
            textViewNext.setEnabled(true);
            textViewNext.setBackgroundResource(R.drawable.common_red_button_bg);
        } else {
            imageViewPhoneClear.setVisibility(View.GONE);
            textViewNext.setEnabled(false);
            textViewNext.setBackgroundResource(R.drawable.common_light_red_button_bg);
        }
    }

    /**
     * Refreshes the clear button and Next after every edit, including the programmatic clear.
     */
    class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButton();
        }
    }

    // 用户协议Span
    class UserAgreementSpan extends ClickableSpan {

        /**
         * Opens the service agreement in WebViewActivity with url and title extras, the same page
         * the consent dialog's agreement link opens.
         */
        @Override
        public void onClick(@NonNull View view) {
            Bundle b = new Bundle();
            b.putString("url", WebPageUrlService.serviceAgreement());
            b.putString("title", "用户协议");
            launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(b));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and uses the app's blue colour; PrivacyPolicySpan
            // draws the same way.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_0091FF));
        }
    }

    // 隐私政策Span
    class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            Bundle b = new Bundle();
            b.putString("url", WebPageUrlService.privacyAgreement());
            b.putString("title", "隐私政策");
            launchActivity(WebViewActivity.class,
                    TransitionType.CAN_BACK.setExtras(b));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_0091FF));
        }
    }
}
