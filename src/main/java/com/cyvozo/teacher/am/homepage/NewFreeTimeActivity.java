/*
 * Shows a free-time web page in a WebView, choosing the page from the app config. When the
 * free-time switch is "on", it hides the native header and loads the free-time URL with freshly
 * set cookies. Otherwise it shows the header and loads a chat page built from an encrypted teacher
 * id, taken from the "teaId" extra or, if that is empty, fetched by EncryptTeacherIdPresenter,
 * which answers through showNotice or showNoticeError. Back navigation is split: the toolbar
 * button hands off to page script, and the hardware back key walks the WebView history.
 */
package com.cyvozo.teacher.am.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.presenter.EncryptTeacherIdPresenter;
import com.cyvozo.teacher.am.homepage.view.NoticeView2;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.BaseJavaScriptInterface;
import com.cyvozo.teacher.am.webview.BaseWebViewActivity;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

public class NewFreeTimeActivity extends BaseWebViewActivity<NoticeView2, EncryptTeacherIdPresenter> implements NoticeView2 {

    /**
     * Last URL handed to the WebView, set on every load path.
     */
    private String currentUrl;
    private String teaId;

    @BindView(R.id.item_tv_title)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head)
    LinearLayout llHead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_free_time;
    }

    @Override
    public void processClick(View v) {
    }

    private void setWebCookies(Context activity, String url) {
        try {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All stored cookies are removed first, so the cookie store holds just the ones set
            // below; any exception is printed and does not stop the later loadUrl.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, "Api-Version=5.7.0;");
            cookieManager.setCookie(url, "platform=AM;");
            // The token cookie is added only for a signed-in user with a non-empty token.
            if (UserSession.getCurrentUser() != null &&
                    !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
                cookieManager.setCookie(url,
                        "token=" + UserSession.getCurrentUser().getToken());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void initSwipeFinishLayout() {
        // Exposes FreeTimeJsBridge to page script under the name "JStInterface"; only its
        // @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(new FreeTimeJsBridge(this, errorView), "JStInterface");
    }

    @Override
    public void showNoticeError(Throwable e, boolean pullToRefresh) {
        // A failed id lookup leaves the screen, since no chat URL can be built without the id.
        back2Pre();
    }

    @Override
    public void initData() {
        super.initData();
        // Without an app config nothing is loaded, and returning here also skips setPageName
        // below.
        if (UserSession.getAppConfig() == null) {
            return;
        }
        // Writes "off" into the shared app config for these users, which forces the chat-page
        // branch here and is visible to any other code that reads the switch.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().isChildrenBU()) {
            UserSession.getAppConfig().setFreeTimeSwitch("off");
        }
        // Any value other than "on", including null, takes the chat-page branch.
        if ("on".equals(UserSession.getAppConfig().getFreeTimeSwitch())) {
            llHead.setVisibility(View.GONE);
            currentUrl = WebPageUrlService.getFreeTimeUrl();
            setWebCookies(this, currentUrl);
            webView.loadUrl(currentUrl);
        } else {
            llHead.setVisibility(View.VISIBLE);
            teaId = getIntent().getStringExtra("teaId");
            if (TextUtils.isEmpty(teaId)) {
                // The result arrives in showNotice, which builds the URL the same way as the
                // branch below.
                presenter.loadEncryptedTeacherId();
            } else {
                // The URL is the chat endpoint base with the id appended, followed by
                // "&encrypt=true"; no cookies are set on this path.
                currentUrl = ApiEndpoints.getChatPageUrl() + teaId + "&encrypt=true";
                webView.loadUrl(currentUrl);
            }
        }
        setPageName("空闲时间");

    }

    @Override
    public void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(v -> {
            if (webView == null) {
                return;
            }
            // The script call is posted to the WebView's queue, and webView is checked again
            // because it may be null by the time the post runs.
            webView.post(() -> {
                if (webView == null) {
                    return;
                }
                webView.loadUrl("javascript:freetimeBack();");
            });
        });
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        toolbar.setTitle("");
        textViewTitle.setText("空闲时间");
        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    class FreeTimeJsBridge extends BaseJavaScriptInterface {
        public FreeTimeJsBridge(@NonNull Activity activity, @NonNull View mErrorView) {
            super(activity, mErrorView);
        }

        @JavascriptInterface
        public void whetherToReturn(String str) {
            // "1" closes the activity with the pre_enter/pre_exit transition; "0" and any other
            // value leave it open.
            if (str.equals("1")) {
                finish();
                overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit);
            } else if (str.equals("0")) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and leaves, hiding the keyboard, only
        // when there is no history; returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                InputUtils.hideKeyboard(this);
                super.back2Pre();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public EncryptTeacherIdPresenter createPresenter() {
        return new EncryptTeacherIdPresenter();
    }

    @Override
    public void showNotice(String encryptTeacherId) {
        // An empty id, or a WebView that is already gone, closes the screen instead of loading.
        if (TextUtils.isEmpty(encryptTeacherId) || webView == null) {
            back2Pre();
            return;
        }
        currentUrl = ApiEndpoints.getChatPageUrl() + encryptTeacherId + "&encrypt=true";
        webView.loadUrl(currentUrl);
    }
}
