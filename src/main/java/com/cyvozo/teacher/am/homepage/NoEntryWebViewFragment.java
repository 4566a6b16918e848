/*
 * Shows a home-page web view for teachers and links it to native screens. The page URL comes from
 * WebPageUrlService. If the URL is still null at initData, the fragment waits for a successful
 * AppConfigEvent and loads the page then. Page JavaScript calls the JsBridge methods registered
 * under "JStInterface", which open sign-up, contract, PDF and entry-information screens, place a
 * phone call, or ask EntryPresenter for the sign-up page. Two pending flags are set before the
 * user leaves for another screen and are consumed in onResume to reload the page. onResume also
 * asks the presenter for the entry-information completion percentage shown in a tappable banner.
 */
package com.cyvozo.teacher.am.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.model.EntryInfoPercentModel;
import com.cyvozo.teacher.am.homepage.presenter.EntryPresenter;
import com.cyvozo.teacher.am.homepage.view.EntryInfoView;
import com.cyvozo.teacher.am.model.AppConfigEvent;
import com.cyvozo.teacher.am.model.RecruitTeacherEvent;
import com.cyvozo.teacher.am.personal.EntryInformationWebViewActivity;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.BaseJavaScriptInterface;
import com.cyvozo.teacher.am.webview.BaseWebViewFragment;
import com.cyvozo.teacher.am.webview.CommonWebViewActivity;
import com.cyvozo.teacher.am.webview.CompleteSignUpInfoWebViewActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;

import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoEntryWebViewFragment extends BaseWebViewFragment<EntryInfoView, EntryPresenter> implements EntryInfoView {
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    View loadingView;
    @BindView(R.id.rlEntryInfoPercent)
    RelativeLayout rlEntryInfoPercent;
    @BindView(R.id.textViewPercent)
    TextView textViewPercent;

    @BindView(R.id.message)
    TextView message;


    /**
     * Holds the last completion model from the presenter. processClick reads its entry-info URL,
     * so the banner does nothing until a non-null model with a URL has arrived.
     */
    private EntryInfoPercentModel entryInfoPercent;
    //从入职资料页返回时重新加载页面
    private boolean pendingEntryInfoReload;
    //报名成功后返回时重新获取页面地址并加载
    private boolean pendingRegisterReload;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_entry_web_view;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        chromeClient = new ProgressChromeClient(progressBar, hostActivity) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        message.setText("图片下载中...");
    }


    @Override
    public void initData() {
        super.initData();
        // Keeps the default user agent and appends a fixed marker, which every request from this
        // web view then carries.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + " ZmBrowser/1.0");
        url = WebPageUrlService.unRegisteredPageUrl();
        // A null URL means app configuration is not yet available. GetAppConfigSuccessEvent loads
        // the page once configuration succeeds.
        if (url == null) return;
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        super.initListener();
        // This registration is paired with the unregister call in onDestroy, and both event
        // handlers below run on the main thread.
        EventBus.getDefault().register(this);
        rlEntryInfoPercent.setOnClickListener(this);
    }

    @NonNull
    @Override
    public EntryPresenter createPresenter() {
        return new EntryPresenter();
    }

    @Override
    public void initBar() {
        ImmersionBar immersionBar = getImmersionBar();
        // Colour int 0 is fully transparent and the layout is not inset for system windows, so web
        // content draws under a status bar with light text.
        if (immersionBar != null) immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }


    @Nullable
    @Override
    public String pageName() {
        return "首页";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAppConfigSuccessEvent(AppConfigEvent appConfigEvent) {
        // Only the first successful configuration event loads the page. Once url is set, later
        // events are ignored, and failed events never load anything.
        if (url != null||!appConfigEvent.isGetSuccess()) return;
        url = WebPageUrlService.unRegisteredPageUrl();
        if (url==null)return;
        webView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRecruitTeacherMessageEvent(RecruitTeacherEvent recruitTeacherEvent) {
        // A successful sign-up only sets a flag, so the new page URL is fetched in onResume after
        // the user returns. Any other event reloads the current URL at once. toSignUpInfo and
        // registrationSuccess both post this event to this fragment.
        if (recruitTeacherEvent.isSignSuccess()) pendingRegisterReload = true;
        else webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When both flags are set, the entry-info reload wins and pendingRegisterReload stays set
        // until the next resume. The entry-info reload reuses the current URL, while the register
        // reload first asks WebPageUrlService for a new one.
        if (pendingEntryInfoReload) {
            pendingEntryInfoReload = false;
            webView.loadUrl(url);
        } else if (pendingRegisterReload) {
            pendingRegisterReload = false;
            url = WebPageUrlService.unRegisteredPageUrl();
            webView.loadUrl(url);
        }

        //全职老师入职状态不为1, 或非全职老师入职状态为3时, 获取入职资料完成度
        User currentUser = UserSession.getCurrentUser();
        // This is a "0"/"1" string flag. With no current user it stays "0" and no percentage
        // request is made. A full-time teacher in any state except NOT_REGISTERED, or a part-time
        // teacher in state ENTRY, sets it to "1".
        String auditTip = "0";
        if (currentUser != null) {
            if (currentUser.getFullTime() && currentUser.getTeacherEntryState() != User.NOT_REGISTERED) {
                auditTip = "1";
            }
            if (!currentUser.getFullTime() && currentUser.getTeacherEntryState() == User.ENTRY) {
                auditTip = "1";
            }
        }

        if ("1".equals(auditTip)) presenter.loadEntryInfoPercent();

    }


    @Override
    public void showEntryEnd() {
        // This method and showEntryText are the callbacks here that hide the overlay shown by
        // releaseWebView.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showEntryStart() {

    }

    @Override
    public void showEntryText(String teacherId) {
        loadingView.setVisibility(View.GONE);
        // Passes the teacher id from the presenter to the sign-up screen opened through
        // AppNavigator.
        AppNavigator.openTeacherSignUp(this, teacherId);
    }

    @Override
    public void showEntryPercent(EntryInfoPercentModel entryInfoPercent) {
        this.entryInfoPercent = entryInfoPercent;
        // The banner hides for a missing model, an empty percentage or exactly "100%". Any other
        // string, such as "99%", shows it.
        if (entryInfoPercent == null || TextUtils.isEmpty(entryInfoPercent.getPercent()) || "100%".equals(entryInfoPercent.getPercent())) {
            rlEntryInfoPercent.setVisibility(View.GONE);
            return;
        }
        rlEntryInfoPercent.setVisibility(View.VISIBLE);
        String text = MessageFormat.format("完成度{0} 信息越完善, 入职概率越高", entryInfoPercent.getPercent());
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(appContext.getResources().getColor(R.color.common_color));
        // The template has three characters before the placeholder, so the span covers exactly the
        // percentage. For "85%" it runs from index 3 to 6.
        spannableString.setSpan(foregroundColorSpan, 3, entryInfoPercent.getPercent().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewPercent.setText(spannableString);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_failure_retry:
                if (webView == null) return;
                // A retry tap reloads whatever URL is current, and does nothing once the web view
                // is gone.
                webView.loadUrl(url);
                break;
            case R.id.rlEntryInfoPercent:
                if (entryInfoPercent == null || TextUtils.isEmpty(entryInfoPercent.getEntryInfoUrl())) return;
                String entryInfoUrl = entryInfoPercent.getEntryInfoUrl();
                // WebPageUrlService syncs cookies for the entry-info URL before the page is
                // launched with it under the "url" key.
                WebPageUrlService.syncCookie(appContext, entryInfoUrl);
                Bundle bundle = new Bundle();
                bundle.putString("url", entryInfoUrl);
                launchActivity(CompleteSignUpInfoWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
        }
    }


    /**
     * Calls stopVideo in the page's JavaScript. onPause and onHiddenChanged call this, so video
     * stops whenever the fragment leaves view. It returns early when the web view is null.
     */
    public void isFastClick() {
        if (webView == null) return;
        webView.loadUrl("javascript:stopVideo()");//js暂停视频
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void getDelegate() {
        // Exposes the bridge to page JavaScript under the name JStInterface, and hands the host
        // activity and errorView to the base interface.
        webView.addJavascriptInterface(new JsBridge(hostActivity, errorView), "JStInterface");

    }

    @Override
    public void onDestroy() {
        // Matches the register call in initListener, and runs before the superclass teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            isFastClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFastClick();
    }

    class JsBridge extends BaseJavaScriptInterface {
        // The fragment whose presenter holds the observers' subscriptions.
        final NoEntryWebViewFragment fragment = NoEntryWebViewFragment.this;

        private JsBridge(Activity activity, View errorView) {
            super(activity, errorView);
        }

        @JavascriptInterface
        public void toSignUpPage() {

            if (hostActivity == null)return;
            // Shows the loading overlay and asks the presenter for the sign-up page.
            hostActivity.runOnUiThread(()->releaseWebView());
        }
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void callUp(final String number) {

            if (hostActivity == null || TextUtils.isEmpty(number)) return;

            // Requests CALL_PHONE at runtime. If denied, nothing happens. If granted, the number
            // is dialled directly with ACTION_CALL and a "tel:" URI. An empty number returns
            // before any request is made.
            new RxPermissions(hostActivity).request("android.permission.CALL_PHONE")
                    .subscribe((Consumer<Boolean>) granted -> {
                        if (hostActivity == null || !granted) return;
                        hostActivity.runOnUiThread(() -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + number));
                            NoEntryWebViewFragment.this.startActivity(intent);
                        });

                    });

        }

        @JavascriptInterface
        //跳转到签约网页
        public void toContractPage(String url) {

            if (hostActivity == null) return;
            hostActivity.runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The page-supplied URL goes to CommonWebViewActivity under the "url" key.
                launchActivity(CommonWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            });

        }

        @JavascriptInterface
            //PDF预览页面
        public void viewPDF(String fileUrl) {

            if (hostActivity == null) return;

            hostActivity.runOnUiThread(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("fileUrl", fileUrl);
                bundle.putString("pageName", "PDF预览页");
                // PdfViewActivity gets the file URL under "fileUrl" along with a fixed page name.
                launchActivity(PdfViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            });

        }

        @JavascriptInterface
        public void writeEntryInfo() {

            if (hostActivity == null) return;
            hostActivity.runOnUiThread(() -> {
                // The flag is set before launching, so that onResume reloads the current page when
                // the user comes back.
                pendingEntryInfoReload = true;
                String entryInformationUrl = WebPageUrlService.entryInformationUrl();
                Bundle bundle = new Bundle();
                bundle.putString("url", entryInformationUrl);
                bundle.putString("pageName", "入职资料页");
                launchActivity(EntryInformationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            });

        }

        @JavascriptInterface
        public void toSignUpInfo(String url) {

            if (hostActivity == null || TextUtils.isEmpty(url)) return;
            User currentUser = UserSession.getCurrentUser();
            if (currentUser == null) return;
            // This fragment receives its own event, which sets pendingRegisterReload so the page
            // URL is refreshed on return. The teacher info is then re-fetched, and the sign-up
            // info page opens with synced cookies. Both UI steps are posted to the main thread in
            // that order.
            EventBus.getDefault().post(new RecruitTeacherEvent(true));
            hostActivity.runOnUiThread(() -> NetApiWrapper.getTeacherInfo().subscribe(new UserInfoRefreshObserver(this,false)));
            hostActivity.runOnUiThread(() -> {
                WebPageUrlService.syncCookie(appContext, url);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                launchActivity(CompleteSignUpInfoWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            });

        }

        @JavascriptInterface
        public void registrationSuccess() {

            if (hostActivity == null) return;
            User currentUser = UserSession.getCurrentUser();
            if (currentUser == null) return;
            EventBus.getDefault().post(new RecruitTeacherEvent(true));
            // Posts the same event and teacher-info refresh as toSignUpInfo, but uses
            // UserInfoSyncObserver and opens no screen. Nothing happens when there is no current
            // user.
            hostActivity.runOnUiThread(() -> NetApiWrapper.getTeacherInfo().subscribe(new UserInfoSyncObserver(this,false)));

        }
    }

    /**
     * The overlay stays visible until showEntryEnd or showEntryText hides it.
     */
    private void releaseWebView() {
        loadingView.setVisibility(View.VISIBLE);
        presenter.requestSignUpPage();
    }


}
