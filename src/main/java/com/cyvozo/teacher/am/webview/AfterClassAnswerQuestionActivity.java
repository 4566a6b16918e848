/*
 * Hosts an after-class Q&A web page: it sets up the toolbar, shows each page title the WebView
 * reports in a title TextView, and lets page scripts start a WeChat web share through a JavaScript
 * bridge. Both the toolbar's navigation button and the hardware back key first step back through
 * the WebView's history, and they call back2Pre only once no history is left.
 */
package com.cyvozo.teacher.am.webview;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.CommonShareUtils;
import com.cyvozo.teacher.am.webview.presenter.WebViewPresenter;
import com.cyvozo.teacher.am.webview.view.WebViewView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  课后答疑
 */
public class AfterClassAnswerQuestionActivity extends BaseWebViewActivity<WebViewView, WebViewPresenter> {

    @BindView(R.id.head)
    LinearLayout headView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView textViewTitle;

    @Override
    public void initSwipeFinishLayout() {
        // Exposes ShareJsBridge to page scripts under the name JStInterface, so a page can call
        // JStInterface.shareToWeChat(json); errorView and headView are handed to the base
        // interface.
        webView.addJavascriptInterface(new ShareJsBridge(this, errorView, headView), "JStInterface");
    }

    @Override
    public void initData() {
        super.initData();
        setPageName("");//添加自己的名称

    }

    @Override
    public void initListener() {
        super.initListener();
        // Same rule as onKeyDown: go back inside the page while WebView history exists, else leave
        // through back2Pre.
        toolbar.setNavigationOnClickListener(view -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                back2Pre();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //标题view显示
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            //显示返回按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Replaces the chrome client with a subclass that keeps the base file chooser and progress
        // behaviour and also copies each received page title into textViewTitle.
        fileChooserClient = new BaseWebViewActivity.FileChooserChromeClient(progressBar, this){
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The null check covers a title callback that arrives after the bound views were
                // cleared.
                runOnUiThread(() -> {
                    if (textViewTitle != null) {
                        textViewTitle.setText(title);
                    }
                });
            }
        };
        setGestureEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键优先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                back2Pre();
            }
            // Back is always consumed here, so the default key handling never sees it; any other
            // key falls through to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    @NonNull
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_class_answer_question;
    }

    /**
     * android客户端js调用类
     */
    class ShareJsBridge extends BaseJavaScriptInterface {
        public Activity activity;

        public ShareJsBridge(@NonNull Activity activity, @NonNull View errorView, View headView) {
            super(activity, errorView, headView);
            this.activity = activity;
        }

        @JavascriptInterface
        public void shareToWeChat(String info) {
            // Fields start empty, and org.json optString yields an empty string for a missing key,
            // so for input {"title":"A","url":"u"} content and img are empty; on malformed JSON
            // all four stay empty and the share still runs.
            String content = "";
            String imgUrl = "";
            String title = "";
            String shareUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(info);
                content = jsonObject.optString("content");
                imgUrl = jsonObject.optString("img");
                title = jsonObject.optString("title");
                shareUrl = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //分享
            CommonShareUtils commonShareUtils = new CommonShareUtils(AfterClassAnswerQuestionActivity.this, title, content, shareUrl, imgUrl);

            //微信
            commonShareUtils.shareWeb(SHARE_MEDIA.WEIXIN);
        }

    }
}
