/*
 * Hosts a web page whose URL comes from the launching intent and lets that page drive native
 * behaviour through a JavaScript bridge registered as "JStInterface". initView sets up the
 * WebView, its progress and page-finish clients and the bridge, and initData then loads the URL.
 * Bridge methods are called on a WebView background thread, so those that touch views hop back
 * with post or runOnUiThread. Native prompt buttons answer the page by evaluating modalLeftClick
 * or modalRightClick. The toolbar arrow and the hardware back key share one back routine: once the
 * page has sent a page name, back is handed to the page's innerBack, otherwise WebView history is
 * unwound before leaving.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.ALog;
import com.lzy.ninegrid.ImageInfo;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.teacher.am.R;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicView;
import com.cyvozo.teacher.am.teaching_hospital.model.TrainAndCheckEvent;
import com.cyvozo.teacher.am.teaching_hospital.presenter.PlaceholderPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CustomWebView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 内部webView控制类
*
* */
public class TrainAndCheckWebViewActivity extends BaseMvpActivity<ThematicView, PlaceholderPresenter> implements ThematicView {

    /**
     * These views are assigned by TrainAndCheckWebViewActivity_ViewBinding from the layout
     * returned by getLayoutId, and unbind sets them back to null, which is why later callbacks
     * check them before use.
     */
    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(com.cyvozo.teacher.am.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set once the page calls setPageName with a non-empty payload and never cleared; from then on
     * back presses go to the page's innerBack function instead of WebView history.
     */
    private boolean hasPageName;

    /**
     * Kept so a second request can see that an earlier guide is still showing; whether the guide
     * appears at all also depends on the is_show_composite_question_guide flag.
     */
    private Dialog guideDialog;
    /**
     * Holds the latest prompt dialog so its button listeners can dismiss it; each showPromptView
     * call replaces it with a new instance.
     */
    private CustomDialog customDialog;


    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_training_and_checking;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);    //设置返回键可用
        }

        // Start from zero; the chrome client below moves the bar as the page reports load
        // progress.
        progressBar.setProgress(0);
        WebChromeClient webChromeClient = createWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(createWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        // Together with the next line, the page is laid out at its viewport width and zoomed out
        // so that width fits the screen at first.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);   //缩放开关,网页是否支持缩放。
        // 页面加载完成前先不加载网络图片
        settings.setBlockNetworkImage(true);

        // JavaScript must be on for both the page scripts and the JStInterface bridge registered
        // below.
        settings.setJavaScriptEnabled(true);//设置JS权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        // Exposes JsBridge to page scripts as JStInterface; only its methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new JsBridge(this), "JStInterface");
        setGestureEnabled(false);
    }

    /**
     * Builds the client that lifts the image block when a page finishes, logs load errors and
     * keeps every link navigation inside this WebView.
     */
    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with setBlockNetworkImage(true) in initView: network images start loading
                // only after the first document finishes, and the block stays off for later pages
                // in the same WebView.
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //6.0才获取错误信息
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ALog.c(error.getErrorCode());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps links out of an external browser;
                // each one adds an entry to this WebView's history, which the back routine later
                // walks.
                view.loadUrl(url);
                return true;
            }


        };
    }

    /**
     * Builds the client that mirrors load progress onto progressBar, hiding it at 100 and showing
     * it again as soon as a new load reports less.
     */
    @NonNull
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Example: progress values 10, 60, 100 show the bar at 10, set it to 60, then hide
                // it; the bar keeps 60 while hidden because 100 is never written to it.
                if (progress == 100) {
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                }
                super.onProgressChanged(view, progress);

            }
        };
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Methods the page calls as JStInterface.name(...); most take a JSON string, and a
     * JSONException is printed rather than thrown back to the page.
     */
    private class JsBridge {
        /**
         * Set to the hosting activity by the constructor; methods check it for null before using
         * it.
         */
        public Activity activity;

        public JsBridge(TrainAndCheckWebViewActivity activityH5) {
            this.activity = activityH5;
        }

        /**
         * 事件上报
         * @param jsonData
         */
        @JavascriptInterface
        public void event(String jsonData) {
            // Expects {"eventId": ..., "label": ...}; an empty or missing label reports the event
            // alone, otherwise with the label, and optString gives an empty id when eventId is
            // absent.
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String event = jsonObject.optString("eventId");
                String label = jsonObject.optString("label");
                if (activity != null) {
                    if (TextUtils.isEmpty(label)) {
                        EventStatisticUtils.onEvent(activity, event);
                    } else {
                        EventStatisticUtils.onEventWithLabel(activity, event, label);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the page close the activity directly, bypassing the innerBack and history logic of
         * initSwipeFinishLayout.
         */
        @JavascriptInterface
        public void back() {
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * Expects {"title": ...}; the text is set inside textViewTitle.post so it runs on the UI
         * thread, and a payload without title sets empty text.
         */
        @JavascriptInterface
        public void setTitle(String jsonData) {
            if (activity == null || TextUtils.isEmpty(jsonData)) {
                return;
            }
            textViewTitle.post(() -> {
                // Rechecked inside the posted block because unbind may have cleared the field by
                // the time it runs.
                if (textViewTitle != null)
                    try {
                        String title = new JSONObject(jsonData).optString("title");
                        textViewTitle.setText(title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            });
        }

        /**
         * Hands the raw payload to showBigImages; a JSONException raised while reading it aborts
         * before the image browser is started.
         */
        @JavascriptInterface
        public void showBigImageView(String message) {
            try {
                showBigImages(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 显示提示框，参数含 content、action、leftBtn、rightBtn
         */

        @JavascriptInterface
        public void showPromptView(String message) {
            // The texts default to empty strings, so a payload that fails to parse still shows a
            // dialog, with all four values empty.
            String content = "", action = "", leftBtn = "", rightBtn = "";
            try {
                JSONObject jsonObject = new JSONObject(message);
                content = jsonObject.optString("content");
                action = jsonObject.optString("action");
                leftBtn = jsonObject.optString("leftBtn");
                rightBtn = jsonObject.optString("rightBtn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copied into effectively final locals because the lambda below cannot capture the
            // reassigned variables.
            String finalContent = content;
            String finalAction = action;
            String finalLeftBtn = leftBtn;
            String finalRightBtn = rightBtn;
            // The dialog has to be built on the UI thread, so the work is queued there from the
            // bridge thread.
            TrainAndCheckWebViewActivity.this.runOnUiThread(() -> showPromptDialog(finalContent, finalAction, finalLeftBtn, finalRightBtn));
        }

        /**
         * 是否考试成功：为 1 时发送 TrainAndCheckEvent
         */
        @JavascriptInterface
        public void isSuccess(String message) {
            // optString never returns null, so equals is safe; only the exact string "1" posts a
            // TrainAndCheckEvent carrying that value to the default EventBus, and a missing key
            // posts nothing.
            try {
                String isSuccess = new JSONObject(message).optString("isSuccess");
                if (isSuccess.equals("1")) {
                    EventBus.getDefault().post(new TrainAndCheckEvent(isSuccess));
                } else if (isSuccess.equals("0")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void disappearPageName(String jsonData) {
            // Expects {"disappearPageName": ...}; ends the named page in both analytics agents and
            // pauses the MobclickAgent session, the counterpart of setPageName.
            if (!TextUtils.isEmpty(jsonData) && activity != null) {
                try {
                    String pageName = new JSONObject(jsonData).optString("disappearPageName");
                    if (!TextUtils.isEmpty(pageName)) {  //umeng量
                        MobclickAgent.onPageEnd(pageName);
                        MobclickAgent.onPause(activity);
                        TCAgent.onPageEnd(activity, pageName); //talkingData
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void setPageName(String jsonData) {
            // hasPageName is set before parsing, so any non-empty payload, even malformed JSON or
            // one without pageName, switches back handling to the page; analytics start only when
            // pageName is non-empty.
            if (!TextUtils.isEmpty(jsonData) && activity != null) {
                hasPageName = true;
                try {
                    String pageName = new JSONObject(jsonData).optString("pageName");
                    if (!TextUtils.isEmpty(pageName)) {  //umeng量
                        MobclickAgent.onPageStart(pageName);
                        MobclickAgent.onResume(activity);
                        TCAgent.onPageStart(activity, pageName); //talkingData
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void enterQuestionDetailPage() {
            // Only asks for the guide overlay; showGuideDialog decides whether it actually
            // appears.
            TrainAndCheckWebViewActivity.this.runOnUiThread(() -> showGuideDialog(TrainAndCheckWebViewActivity.this));
        }
    }

    /**
     * Expects {"position": n, "urls": [...]} and opens ImageBrowseActivity with every URL used as
     * both thumbnail and full image, starting at position.
     */
    private void showBigImages(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(response);
        // optInt gives 0 when position is absent, so the browser opens at the first image; a
        // negative value returns early. Example: {"position":1,"urls":["a","b"]} builds two
        // ImageInfo entries with CURRENT_ITEM 1.
        int position = jsonObject.optInt("position");
        JSONArray jsonArray = jsonObject.optJSONArray("urls");

        if (position < 0 || jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            ImageInfo info = new ImageInfo();
            // 缩略图
            info.setThumbnailUrl(jsonArray.getString(i));
            // 原图
            info.setBigImageUrl(jsonArray.getString(i));
            imageInfo.add(info);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", imageInfo);
        bundle.putInt("CURRENT_ITEM", position);
        Intent intent = new Intent(this, ImageBrowseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        //动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        // The page to show comes only from the launching intent's "url" extra.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        skipPageTracking = true;
    }

    @Override
    public void initListener() {
        // The toolbar arrow runs the same back routine as the hardware back key in onKeyDown.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSwipeFinishLayout();
            }
        });
    }

    /**
     * Back has three outcomes: a page that reported a name handles back itself through
     * innerBack(); otherwise WebView history is popped; only with no history left is the keyboard
     * hidden and back2Pre called.
     */
    private void initSwipeFinishLayout() {
        if (hasPageName) {
            // Posted so the script runs on the view's thread; in this branch nothing here closes
            // the activity, so the page has to call back() to exit.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.loadUrl("javascript:innerBack()");
                    }
                }
            });
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                InputUtils.hideKeyboard(TrainAndCheckWebViewActivity.this);
                super.back2Pre();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every back key press, so the system never finishes the activity
        // directly and the routine above decides instead.
        if (keyCode == event.KEYCODE_BACK) {
            initSwipeFinishLayout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the field having already been cleared by unbind.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Shows the guide overlay unless the activity is finishing, the
     * is_show_composite_question_guide flag is already true, or an earlier guide is still on
     * screen.
     */
    private void showGuideDialog(final Context context) {
        if (isFinishing()) {
            return;
        }
        boolean b = SpHelper.getBoolean(TrainAndCheckWebViewActivity.this, "is_show_composite_question_guide", false);
        if (b) return;
        if (guideDialog != null && guideDialog.isShowing()) {
            return;
        }
        guideDialog = new Dialog(this, com.cyvozo.teacher.am.R.style.guide_dialog_transparent);
        View inflate = LayoutInflater.from(this).inflate(com.cyvozo.teacher.am.R.layout.chuangguan_guide, null);
        guideDialog.setContentView(inflate);
        guideDialog.show();
        // The flag is written on dismissal rather than on show, so the guide counts as seen only
        // after it has been closed.
        guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SpHelper.putBoolean(context, "is_show_composite_question_guide", true);
            }
        });
    }

    @NonNull
    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter();
    }

    /**
     * Each button first queues its page callback on the WebView and then dismisses the dialog, so
     * the script runs after the dialog is gone.
     */
    private void showPromptDialog(String content, String action, String leftBtn, String rightBtn) {
        customDialog = new CustomDialog(this);
        customDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted block runs later, by which time unbind may have cleared
                        // webView.
                        if (webView == null) {
                            return;
                        }
                        webView.loadUrl("javascript:modalLeftClick();");
                    }
                });

                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView == null) {
                            return;
                        }
                        webView.loadUrl("javascript:modalRightClick();");
                    }
                });
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        // leftBtn labels the cancel button, which triggers modalLeftClick, and rightBtn labels the
        // positive button, which triggers modalRightClick.
        customDialog.setContentText(content);
        customDialog.setCancelText(leftBtn);
        customDialog.setPositiveText(rightBtn);
        customDialog.show();
    }
}
