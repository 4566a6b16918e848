/*
 * Hosts a chapter's question bank web page inside a WebView and answers the page's calls through a
 * JavaScript bridge registered as JStInterface. initView configures the WebView and its two
 * clients, then initData checks the intent extras and loads the URL; without a chapter id or a
 * signed-in user the screen closes at once. The page drives the native side through the bridge: it
 * sets the title, shows a loading dialog, reports statistics events, opens images full screen, and
 * shows a two-button prompt whose choice goes back as modalLeftClick or modalRightClick. The
 * bridge also triggers a one-time composite question guide. Image uploads go through the chrome
 * client's file chooser and return in onActivityResult, which hands a file Uri to whichever
 * pending callback exists. Back presses either ask the page to go back, step back in WebView
 * history, or leave the screen.
 */
package com.cyvozo.teacher.am.teaching_data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.ALog;
import com.lzy.ninegrid.ImageInfo;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.WebViewUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CustomWebView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题库 webview 页面
 */
public class QuestionBankWebViewActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> implements HomepageBaseView, View.OnLongClickListener {

    /**
     * Boolean extra choosing between the user's own question bank and the general one; it selects
     * the page URL and the statistics label, and defaults to false.
     */
    public static final String IS_MY_QUESTION_BANK_EXTRA = "is_my_question_bank";

    /**
     * Int extra; initData treats a missing value, read as the default -1, as invalid and closes
     * the screen.
     */
    public static final String CHAPTER_ID_EXTRA = "chapter_id";   //章节id

    public static final String CHAPTER_NAME_EXTRA = "chapter_name";   //章节名称

    /**
     * Request code shared by every file chooser path; onActivityResult matches it to deliver the
     * picked image.
     */
    public static final int REQUEST_IMAGE_PICK = 1;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(com.cyvozo.teacher.am.R.id.webView)
    CustomWebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.errorView)
    View errorView;

    /**
     * Pending callback from onShowFileChooser, stored only after storage permission is granted and
     * cleared once a pick result arrives.
     */
    public ValueCallback<Uri[]> fileChooserCallbackLollipop;

    /**
     * Pending callback from the openFileChooser overloads, answered with a single Uri instead of
     * an array.
     */
    public ValueCallback<Uri> fileChooserCallback;

    /**
     * Created lazily by the bridge's showLoading and reused after that; hideLoading only dismisses
     * it.
     */
    private Dialog loadingDialog;

    /**
     * Action value from the latest prompt request; the dialog's button listeners read it at click
     * time, so they send the action of the prompt currently shown.
     */
    private String pendingAction;

    /**
     * Built once on the first prompt request and refilled with new text on each later one.
     */
    private CustomDialog promptDialog;


    /**
     * Shared by the question bank guide and the composite question guide, so while one is showing
     * the other is not opened.
     */
    private Dialog guideDialog;
    /**
     * Created in initData after the URL load starts; every permission request in the chrome client
     * goes through it.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_question_bank_web_view;
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(v -> handleBack());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        setGestureEnabled(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final WebChromeClient webChromeClient = createWebChromeClient();
        // Removes bridge objects that some system WebView versions register on their own, leaving
        // JStInterface as the page's way into native code.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(createWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings settings = webView.getSettings();
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setUseWideViewPort(true);
        // 设置是否使用概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 开启 JavaScript window.open 方法
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不支持缩放
        settings.setSupportZoom(false);
        // Network images stay blocked while the page loads and arrive only after onPageFinished
        // lifts the block.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setDefaultTextEncodingName("UTF-8");
        //添加js接口
        webView.addJavascriptInterface(new QuestionBankJsBridge(this, webView, errorView), "JStInterface");
    }

    @Override
    public void initData() {
        // Reads the three extras; a missing chapter name stays null and is passed to the URL
        // builder as is.
        boolean isMyQuestionBank = getIntent().getBooleanExtra(IS_MY_QUESTION_BANK_EXTRA, false);
        String chapterName = getIntent().getStringExtra(CHAPTER_NAME_EXTRA);
        int chapterId = getIntent().getIntExtra(CHAPTER_ID_EXTRA, -1);
        // Without a chapter id or a signed-in user there is nothing to load, so the activity
        // closes before touching the WebView.
        if (chapterId == -1 || UserSession.getCurrentUser() == null) {
            finish();
            return;
        }
        String url = WebPageUrlService.getQuestionBankPageUrl(isMyQuestionBank, chapterId, chapterName);
        // A null URL from the service also ends the screen.
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url);
        rxPermissions = new RxPermissions(this);

        // Records one statistics event per opening, labeled by which bank is shown.
        EventStatisticUtils.onEventWithLabel(this, "1_jxzl_tk_zjtmlb",
                isMyQuestionBank ? "我的题库" : "题库");

        skipPageTracking = true;
    }

    /**
     * When true, back presses go to the page's innerBack() instead of WebView history; only
     * trackPageStart sets it, and nothing in this class clears it.
     */
    private boolean isInInnerPage;

    /**
     * Marks the inner page as entered even when the name is null, then reports a page start to
     * both analytics services.
     */
    private void trackPageStart(String pageName) {
        isInInnerPage = true;
        if (pageName == null) {
            return;
        }
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, pageName);
    }


    /**
     * Reports the end of a named page to both analytics services; it leaves isInInnerPage
     * unchanged.
     */
    private void trackPageEnd(String pageName) {
        if (pageName == null) {
            return;
        }
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, pageName);
    }


    /**
     * Only switches from GONE, so an INVISIBLE bar stays hidden, and an unbound bar is ignored.
     */
    public void showProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code reloads the page only when the result code is 1; every other request
        // code, REQUEST_IMAGE_PICK included, is also passed to UMShareAPI.
        if (requestCode == 32767) {
            if (resultCode == 1) {
                webView.reload();
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        // The picked content Uri is resolved to a file path and turned back into a file Uri; a
        // cancel, missing data or an unresolved path answers null, so the page gets no file.
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (fileChooserCallback != null) {
                Uri imageUri = null;
                if (data != null && resultCode == RESULT_OK) {
                    imageUri = data.getData();
                }
                if (imageUri != null) {
                    String filePath = FilePathUtils.getPath(getApplicationContext(), imageUri);
                    if (TextUtils.isEmpty(filePath)) {
                        fileChooserCallback.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(filePath));
                        fileChooserCallback.onReceiveValue(uri);
                    }
                } else {
                    fileChooserCallback.onReceiveValue(null);
                }
            }
            // The array callback gets the same file Uri wrapped in a one-element array.
            if (fileChooserCallbackLollipop != null) {
                Uri imageUri = null;
                if (data != null && resultCode == RESULT_OK) {
                    imageUri = data.getData();
                }
                if (imageUri != null) {
                    String filePath = FilePathUtils.getPath(getApplicationContext(), imageUri);
                    if (TextUtils.isEmpty(filePath)) {
                        fileChooserCallbackLollipop.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(filePath));
                        fileChooserCallbackLollipop.onReceiveValue(new Uri[]{uri});
                    }
                } else {
                    fileChooserCallbackLollipop.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared so a later result with the same request code cannot
            // answer a chooser twice.
            fileChooserCallback = null;
            fileChooserCallbackLollipop = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroy() and nulls the field, so the null
        // checks in handleBack stop any later back handling.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }


    @NonNull
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and sets its progress, so 45
                // shows the bar at 45.
                if (newProgress == 100) {
                    QuestionBankWebViewActivity.this.hideProgress();
                } else {
                    QuestionBankWebViewActivity.this.showProgress();
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returns true at once, before permission is decided, so the callback is answered
                // later in both branches: with the picked image through onActivityResult, or with
                // null on denial.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                QuestionBankWebViewActivity.this.fileChooserCallbackLollipop = filePathCallback;
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                QuestionBankWebViewActivity.this.startActivityForResult(
                                        Intent.createChooser(intent, "选择图片"),
                                        REQUEST_IMAGE_PICK);
                            } else {
                                filePathCallback.onReceiveValue(null);
                                QuestionBankWebViewActivity.this.showToast("请到设置中添加相关权限");
                            }
                        });
                return true;
            }

            // These overloads carry no @Override; this one-argument form opens the chooser without
            // asking for storage permission.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                fileChooserCallback = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "选择图片"),
                        REQUEST_IMAGE_PICK);
            }

            @SuppressLint("CheckResult")
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                // On denial this overload only shows a toast and leaves the callback unanswered.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                fileChooserCallback = valueCallback;
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(
                                        Intent.createChooser(intent, "选择图片"),
                                        REQUEST_IMAGE_PICK);
                            } else {
                                QuestionBankWebViewActivity.this.showToast("请到设置中添加相关权限");
                            }
                        });
            }

            @SuppressLint("CheckResult")
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                fileChooserCallback = valueCallback;
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(
                                        Intent.createChooser(intent, "选择图片"),
                                        REQUEST_IMAGE_PICK);
                            } else {
                                QuestionBankWebViewActivity.this.showToast("请到设置中添加相关权限");
                            }
                        });
            }

        };

    }

    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in initView now that the document has loaded.
                view.getSettings().setBlockNetworkImage(false);

                // Runs after every page load; the stored flag limits the guide to the first time.
                showQuestionBankGuide();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError codes exist only from API 23, so older devices log nothing
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ALog.c(error.getErrorCode());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView; returning true keeps the system
                // from handling the URL itself.
                view.loadUrl(url);
                return true;
            }
        };
    }

    /**
     * 处理返回按钮的点击事件
     */
    private void handleBack() {
        // While isInInnerPage is set, the page handles back through innerBack(); the activity
        // neither goes back in history nor closes.
        if (isInInnerPage) {
            if (webView == null) {
                return;
            }
            webView.post(() -> webView.loadUrl("javascript:innerBack()"));
            return;
        }
        // Otherwise history goes back first, and only with no history left is the keyboard hidden
        // and the screen left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            InputUtils.hideKeyboard(this);
            super.back2Pre();
        }
    }


    private class QuestionBankJsBridge extends WebViewUtils.JsBridge {

        public QuestionBankJsBridge(Activity activity, WebView webView, View errorView) {
            super(activity, webView, errorView);
        }


        @JavascriptInterface
        public void setTitle(final String params) {
            // Ignores the call when the bridge has no activity or the title view is gone, and also
            // when the payload is empty.
            if (activity == null || textViewTitle == null) {
                return;
            }
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                // Expects a JSON object such as {"title":"第一章"}; a missing key sets an empty
                // title, and invalid JSON is only printed.
                JSONObject jsonObject = new JSONObject(params);
                String title = jsonObject.optString("title");
                textViewTitle.post(() -> {
                    if (textViewTitle != null) {
                        textViewTitle.setText(title);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 显示loading
         */
        @JavascriptInterface
        public void showLoading() {
            if (activity == null) {
                return;
            }
            QuestionBankWebViewActivity.this.runOnUiThread(() -> {
                // The dialog is made once and is not cancelable, so only hideLoading from the page
                // closes it.
                if (loadingDialog == null) {
                    loadingDialog = new Dialog(activity, com.cyvozo.teacher.am.R.style.guide_dialog_transparent);
                    loadingDialog.setContentView(com.cyvozo.teacher.am.R.layout.layout_loading_action_view);
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.show();
            });
        }

        /**
         * 隐藏loading
         */
        @JavascriptInterface
        public void hideLoading() {
            QuestionBankWebViewActivity.this.runOnUiThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
        }

        @Override
        @JavascriptInterface
        public void event(final String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String eventId = jsonObject.optString("eventId");
                String label = jsonObject.optString("label");
                // For children's business unit users, an eventId containing either phrase maps to
                // a fixed event, for example "题库-加入我的题库" to the join event, and all others are
                // dropped; other users go through the shared bridge's handling.
                if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().isChildrenBU()) {
                    if (eventId.contains("加入我的题库")) {
                        EventStatisticUtils.onChildrenBUEventWithLabel(activity, "少儿-功能-加入我的题库成功", null);
                    } else if (eventId.contains("答题一次")) {
                        EventStatisticUtils.onChildrenBUEventWithLabel(activity, "少儿-功能-刷题提交成功", null);
                    }
                } else {
                    super.event(params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 查看大图
         */
        @JavascriptInterface
        public void showBigImageView(String params) {
            try {
                showBigImage(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 显示提示框
         */
        @JavascriptInterface
        public void showPromptView(String params) {
            // Dialog work must run on the UI thread, so parsing happens there too, and a JSON
            // error is only printed.
            QuestionBankWebViewActivity.this.runOnUiThread(() -> {
                try {
                    showPromptDialog(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        /**
         * 进入组合题页面
         */
        @JavascriptInterface
        public void enterCompositeQuestionPage() {
            // Called by the page when it enters a composite question; the guide itself limits
            // showing to once.
            QuestionBankWebViewActivity.this.runOnUiThread(() -> showCompositeQuestionGuide());
        }

    }


    private void showPromptDialog(String params) throws JSONException {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Expects the keys action, content, leftBtn and rightBtn; missing ones become empty
        // strings.
        JSONObject jsonObject = new JSONObject(params);
        pendingAction = jsonObject.optString("action");

        // Listeners are attached only when the dialog is first built and read pendingAction when
        // clicked.
        if (promptDialog == null) {
            promptDialog = new CustomDialog(this);
            promptDialog.btnCancel.setTextColor(ContextCompat.getColor(this, com.cyvozo.teacher.am.R.color.common_text_dark_gray_color));
            promptDialog.setPositiveListener(view -> {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    // The action is inserted into the script as is, so action 3 runs
                    // modalRightClick(3).
                    webView.post(() -> webView.loadUrl("javascript:modalRightClick(" + pendingAction + ")"));
                }
            });
            promptDialog.setCancelListener(view -> {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    webView.post(() -> webView.loadUrl("javascript:modalLeftClick(" + pendingAction + ")"));
                }
            });
        }
        // A prompt already showing is dismissed first, so the new text replaces it.
        if (promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        promptDialog.setContentText(jsonObject.optString("content"));
        promptDialog.setCancelText(jsonObject.optString("leftBtn"));
        promptDialog.setPositiveText(jsonObject.optString("rightBtn"));
        promptDialog.show();

    }

    private void showBigImage(String params) throws JSONException {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = new JSONObject(params);
        // A missing position reads as 0; a negative position or an absent or empty urls array ends
        // the call without opening the viewer.
        int position = jsonObject.optInt("position");
        JSONArray urls = jsonObject.optJSONArray("urls");
        if (position < 0 || urls == null || urls.length() == 0) {
            return;
        }
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // Each URL serves as both the thumbnail and the full image.
        for (int i = 0; i < urls.length(); i++) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(urls.getString(i));
            info.setBigImageUrl(urls.getString(i));
            imageInfo.add(info);
        }

        // The viewer receives the list and the start index under IMAGE_INFO and CURRENT_ITEM.
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", imageInfo);
        bundle.putInt("CURRENT_ITEM", position);
        //跳转到图片浏览
        Intent intent = new Intent(this, ImageBrowseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Zero animations make the viewer appear without a transition.
        overridePendingTransition(0, 0);
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    /**
     * 显示题库引导
     */
    private void showQuestionBankGuide() {
        if (isFinishing()) {
            return;
        }
        // The flag is stored before the dialog is shown, so the guide does not return even if the
        // screen closes while it is open.
        boolean showed = SpHelper.getBoolean(this, "is_show_question_bank_guide", false);
        if (showed) {
            return;
        }
        // If the composite guide is showing in guideDialog, this guide is skipped without storing
        // its flag, so it can appear on a later page load.
        if (guideDialog != null && guideDialog.isShowing()) {
            return;
        }
        SpHelper.putBoolean(this, "is_show_question_bank_guide", true);
        guideDialog = new Dialog(this, com.cyvozo.teacher.am.R.style.guide_dialog);
        View view = LayoutInflater.from(this).inflate(com.cyvozo.teacher.am.R.layout.layout_question_bank_guide, null);
        guideDialog.setContentView(view);
        guideDialog.show();

        View rtvIKnow = view.findViewById(com.cyvozo.teacher.am.R.id.rtvIKnow);
        rtvIKnow.setOnClickListener((v) -> guideDialog.dismiss());
    }


    /**
     * 显示组合题引导
     */
    private void showCompositeQuestionGuide() {
        if (isFinishing()) {
            return;
        }
        boolean showed = SpHelper.getBoolean(this, "is_show_composite_question_guide", false);
        if (showed) {
            return;
        }
        // The same skip without storing the flag applies when the question bank guide is showing.
        if (guideDialog != null && guideDialog.isShowing()) {
            return;
        }
        SpHelper.putBoolean(this, "is_show_composite_question_guide", true);
        guideDialog = new Dialog(this, com.cyvozo.teacher.am.R.style.guide_dialog_transparent);
        View view = LayoutInflater.from(this).inflate(com.cyvozo.teacher.am.R.layout.layout_composite_question_guide, null);
        guideDialog.setContentView(view);
        guideDialog.show();

        View rlParent = view.findViewById(com.cyvozo.teacher.am.R.id.rlParent);
        rlParent.setOnClickListener((v) -> guideDialog.dismiss());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back key press; leaving happens only through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processClick(View v) {

    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
