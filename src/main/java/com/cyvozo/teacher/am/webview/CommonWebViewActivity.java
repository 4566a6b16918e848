/*
 * Activity that opens the page given by the "url" intent extra with API headers, and titles it
 * from the "title" extra or from the loaded page. initData installs a page client that toggles
 * loadingViews, sets up the toolbar and header, and loads the URL. With TITLE_FROM_URL set it also
 * subscribes to EventBus, and each WebViewUrlEvent copies the current page title into the toolbar.
 * The toolbar's up button and the back key both go through isFastClick, which goes back in WebView
 * history when possible and otherwise calls back2Pre.
 */
package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.webview.model.WebViewUrlEvent;
import com.cyvozo.teacher.am.webview.presenter.WebViewPresenter;
import com.cyvozo.teacher.am.webview.view.WebViewView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:通用的webview页面，通过intent传入URL以及title进行页面初始化操作
 */
public class CommonWebViewActivity extends BaseWebViewActivity<WebViewView, WebViewPresenter> {

    /**
     * Boolean intent extra: when true, the toolbar title comes from web page titles and the
     * activity listens for WebViewUrlEvent.
     */
    public static final String TITLE_FROM_URL = "title_from_url";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(2131296818)
    View vHeader;
    /** Views shown only while a page loads, hidden again once it has finished. */
    protected final List<View> loadingViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    @NonNull
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public void processClick(View v) {

    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initSwipeFinishLayout() {
        // Two instances of the same interface under two names, so page scripts using either global
        // reach the app.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(this, errorView), "jsToAndroid");
        webView.addJavascriptInterface(new BaseJavaScriptInterface(this, errorView), "JStInterface");
    }

    @Override
    public void initData() {
        // Extends the error client so loadingViews show when any page starts and hide when it
        // finishes, after the base flag and error-view handling has run.
        webViewClient = new ErrorWebViewClient(this, errorView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                for (View v : loadingViews) v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (View v : loadingViews) v.setVisibility(View.GONE);
            }
        };
        super.initData();

        //只显示全局的返回按钮
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The header is hidden only when there is no title and no title-from-page. With
        // TITLE_FROM_URL and no title, the header stays with an empty title until a page title
        // arrives.
        String activityTitle = getIntent().getStringExtra("title");
        boolean withTitleFromUrl = getIntent().getBooleanExtra(TITLE_FROM_URL, false);
        if (TextUtils.isEmpty(activityTitle) && !withTitleFromUrl) {
            vHeader.setVisibility(View.GONE);
        } else {
            textViewTitle.setText(activityTitle);
        }
        String mLink = getIntent().getStringExtra("url");
        // The load sends Api-Version and platform; token is added only when a signed-in user has a
        // non-empty token.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Api-Version", "5.7.0");
        headers.put("platform", "AM");
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
            headers.put("token", UserSession.getCurrentUser().getToken());
        }
        webView.loadUrl(mLink, headers);
        // Only a null title falls back to the default page name; an empty extra is passed through
        // as is.
        setPageName(activityTitle == null ? "通用WebView" : activityTitle);

        // Registration is conditional, which is why onDestroy checks isRegistered before
        // unregistering.
        if (withTitleFromUrl)
            EventBus.getDefault().register(this);

        toolbar.setNavigationOnClickListener(v -> isFastClick());
    }

    /**
     * 可后退时后退，否则关闭页面
     */
    private void isFastClick() {
        if (webView.canGoBack()) {
            goBackInHistory();
        } else {
            back2Pre();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread; each event refreshes the toolbar title from the WebView's current
     * history item through releaseWebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTitleMessageEvent(WebViewUrlEvent webViewUrlEvent) {
        releaseWebView();

    }

    /**
     * 设置title
     */
    private void releaseWebView() {
        // Titles longer than 10 characters are cut to their first 10 plus "...", so a 14-character
        // title shows 10 characters and the ellipsis. Nothing changes when there is no current
        // item.
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        WebHistoryItem mWebHistoryItem = mWebBackForwardList.getCurrentItem();
        if (mWebHistoryItem != null) {
            String title = mWebHistoryItem.getTitle();
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            textViewTitle.setText(title);
        }
    }

    /**
     * 后退一页并更新title
     */
    private void goBackInHistory() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        // The previous item is captured before goBack() so its title belongs to the page being
        // returned to: at current index 3 this reads item 2.
        WebHistoryItem mWebHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
        webView.goBack();
        if (getIntent().getBooleanExtra(TITLE_FROM_URL, false) && mWebHistoryItem != null) {
            String title = mWebHistoryItem.getTitle();
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            textViewTitle.setText(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFastClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
