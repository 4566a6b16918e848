/*
 * Shows a web page, named by the launching intent, inside a WebView and links it to native
 * features. initView wires up the WebView and chrome clients, turns on JavaScript and registers
 * JsBridge under the names jsToAndroid and JStInterface. initData then sets session cookies and
 * headers and loads the url. Page scripts call JsBridge to report page names and events to the
 * statistics SDKs, show or hide the top-bar share icon, open a share board, store a share model
 * and pass base64 images to be saved. The share icon opens a bottom sheet whose rows share
 * shareModel (or, for type 3, the page url), copy its link or open an invite dialog with a QR code
 * that QrCodeTask builds off the UI thread. File choosers, storage permission prompts and the
 * AddTextPaperActivity result all return through the activity callbacks, and onDestroy dismisses
 * the dialogs and tears down the WebView.
 */
package com.cyvozo.teacher.am;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.ClipboardUtils;
import com.cyvozo.teacher.am.homepage.AddTextPaperActivity;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.am.model.JsToAndroidShareModel;
import com.cyvozo.teacher.am.personal.model.RecommendPrizesShareModel;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.am.jsinterface.AliLinkedmall;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own MVP view and as the WebView's long-click listener. initListener registers this
 * activity as the click listener of the top bar, the share sheet rows and tv_right, and
 * processClick switches on the clicked view's id.
 */
public class WebViewActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> implements HomepageBaseView, View.OnLongClickListener {

    /**
     * Request code for every file chooser started by the chrome client, checked in
     * onActivityResult. savePicWithPermission also uses 1 as its permission request code, but that
     * answer arrives in onRequestPermissionsResult, not onActivityResult, so the two do not meet.
     */
    public static final int FILE_CHOOSER_REQUEST = 1;

    @BindView(R.id.imageView_right)
    ImageView imageViewRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ll_image)
    LinearLayout llImage;

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    /**
     * Destroyed and set to null in onDestroy, which is why back2Pre checks it for null before use.
     */
    @BindView(R.id.webView)
    CustomWebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.imageView_back)
    ImageView imageViewBack;

    @BindView(R.id.linearLayoutContainer)
    LinearLayout linearLayoutContainer;


    /**
     * The share sheet rows are looked up in initShareDialog; initListener calls methods on each of
     * them, so the sheet must already be built when listeners are attached.
     */
    private LinearLayout layoutShareWechat;
    private LinearLayout layoutShareWechatCircle;
    private LinearLayout layoutShareInvite;
    private LinearLayout layoutShareCopy;
    private LinearLayout layoutShareSina;
    private LinearLayout layoutShareQqZone;
    private LinearLayout layoutShareQq;
    private TextView textViewCancel;

    /**
     * Base64 image text handed over by saveRecommendPic. It is read both straight away and again
     * in onRequestPermissionsResult, so it has to stay set while the permission prompt is open.
     */
    private String picData;
    /**
     * Title from the intent. When it is empty, onReceivedTitle shows the page's own title instead.
     * It also serves as the share title and description for type 3 and as the default statistics
     * page name.
     */
    private String title;
    /**
     * Page address from the intent, read in initData. It is the load target, the cookie domain and
     * the type-3 share link.
     */
    private String url;
    //传进来的type为3时，进行一些特殊处理，以及显示
    private int type;


    /**
     * Built again on every showInviteDialog call and shown only by QrCodeTask once a QR bitmap
     * exists.
     */
    private Dialog inviteDialog;
    private BottomSheetDialog shareDialog;

    /**
     * Filled by the page through onRecommendShareResult. When set, shareToPlatform uses it ahead
     * of the type-3 fallback, and it is the only source for copyShareLink and the invite QR code.
     */
    private com.cyvozo.teacher.am.personal.model.RecommendPrizesShareModel shareModel;

    /**
     * Callback for shares started from shareToPlatform. onResult checks the enum name, so a
     * WEIXIN_FAVORITE result shows a saved message and every other platform shows a shared
     * message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            ALog.c("plat", "platform" + media);
            if (media.name().equals("WEIXIN_FAVORITE")) {
                showToast(" 收藏成功啦");
            } else {
                showToast(" 分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            showToast("分享出错啦");
            if (throwable != null) {
                ALog.c("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            showToast(" 分享取消了");
        }
    };

    /**
     * Single-Uri callback kept by the openFileChooser overloads until onActivityResult answers it
     * and clears it.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * Uri-array callback kept by onShowFileChooser; it is answered and cleared in onActivityResult
     * together with uploadMessage.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * 保存图片
     *
     * @param imgData 图片的base64格式数据
     */
    private boolean saveBase64Image(String imgData) {
        //保存路径
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name));
        // The folder is named after the app_name string and sits in the external storage root. The
        // mkdir result is not checked; if the folder cannot be made, FileOutputStream throws below
        // and the method returns false.
        if (!file.exists()) file.mkdir(); //创建文件夹
        // The file name is the current time in milliseconds plus .jpg, so each save gets a new
        // name unless two saves fall in the same millisecond.
        File imageFile = new File(file, System.currentTimeMillis() + ".jpg");

        byte[] decodeByte;
        try {
            // Malformed base64 throws IllegalArgumentException, which becomes false here, so the
            // page receives hideImgDialog('0').
            decodeByte = Base64.decode(imgData, Base64.DEFAULT); //解码
        } catch (IllegalArgumentException e) {
            return false;
        }
        for (int i = 0; i < decodeByte.length; ++i) {
            if (decodeByte[i] < 0) decodeByte[i] += 256;
        }

        // try-with-resources closes the stream on every path. The media scanner broadcast makes
        // the new file show up in gallery apps. Any write error returns false.
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            fos.write(decodeByte);
            fos.flush();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri imgUri = Uri.fromFile(imageFile);
            intent.setData(imgUri);
            sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the client that controls navigation and error logging for the WebView; initView
     * attaches it.
     */
    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getErrorCode exists only from API 23, so older devices log
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int code = error.getErrorCode();
                    ALog.c(code);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // initView blocks network images before loading; turning them back on here lets
                // the page text render first and the images fill in once the page has finished.
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay inside the WebView through the default behaviour. Any
                // other scheme, such as tel: or a custom app scheme, is handed to ACTION_VIEW. If
                // no app handles it, startActivity throws, the exception is caught and false lets
                // the WebView try the URL itself.
                if (url.startsWith("https://") || url.startsWith("http://"))
                    return super.shouldOverrideUrlLoading(view, url);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        };
    }

    /**
     * Builds the client that feeds the title bar and progress bar and starts file choosers;
     * initView attaches it.
     */
    @NonNull
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String currentTitle) {
                super.onReceivedTitle(view, currentTitle);
                // The null check covers a callback that arrives when the bound view is no longer
                // there. The page title replaces the bar text only when no title came with the
                // intent; for example, a null title shows the page's own title.
                if (textViewTitle == null) return;
                if (StringUtils.isEmpty(title))
                    textViewTitle.setText(currentTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // A value of 100 hides the bar; any other value makes it visible and moves it to
                // that percentage.
                if (progress == 100) {
                    hideProgress();
                } else {
                    showProgress();
                    if (progressBar != null)
                        progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }

            // These overloads carry no @Override because they are not part of the public
            // WebChromeClient API; older WebView versions find them by signature. All three keep
            // the callback in uploadMessage and open the same any-type chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST);
            }

            // acceptType and capture are ignored, so the chooser always offers every file type.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST);
            }

            // Raw ValueCallback overload; like the others, it ignores acceptType.
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST);
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // fileChooserParams is ignored. Returning true tells the WebView that
                // filePathCallback will be called, which onActivityResult does, passing null when
                // the user cancels.
                uploadMessageArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Chooser"),
                        FILE_CHOOSER_REQUEST);
                return true;
            }
        };
    }

    /**
     * 解析js返回的数据
     *
     * @param content json数据
     * @param key     json键名
     * @return 返回结果
     */
    private String parseJsonField(String content, String key) {
        try {
            // optString returns an empty string for a missing key, and bad JSON also returns an
            // empty string. startPageStat and endPageStat ignore empty names, so either case
            // records nothing; for example, {"pageName":"Home"} with key pageName gives Home.
            JSONObject json = new JSONObject(content);
            return json.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }

    private void initShareDialog() {
        // type must already be read from the intent, because the type-3 check below depends on it;
        // initView reads it before calling this method.
        shareDialog = new BottomSheetDialog(this);

        View view = View.inflate(this, R.layout.layout_recommend_prize_share_dialog, null);
        layoutShareWechat = view.findViewById(R.id.ll_share_wechat);
        layoutShareWechatCircle = view.findViewById(R.id.ll_share_wechat_circle);
        layoutShareInvite = view.findViewById(R.id.ll_share_invite);
        layoutShareCopy = view.findViewById(R.id.ll_share_copy);
        layoutShareSina = view.findViewById(R.id.ll_share_sina);
        layoutShareQq = view.findViewById(R.id.ll_share_qq);
        layoutShareQqZone = view.findViewById(R.id.ll_share_qqzone);
        textViewCancel = view.findViewById(R.id.textViewCancel);

        // For type 3 the QZone row and the ll_share group are hidden. initListener still attaches
        // listeners to them, but hidden views get no clicks.
        if (type == 3) {
            layoutShareQqZone.setVisibility(View.GONE);
            view.findViewById(R.id.ll_share).setVisibility(View.GONE);
        }

        shareDialog.setContentView(view);
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        // type and title are read first because initShareDialog and the title callback depend on
        // them.
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        boolean isEnableTmallJs = getIntent().getBooleanExtra("enable_tmall_js", false);

        initShareDialog();

        WebViewClient webViewClient = createWebViewClient();
        WebChromeClient webChromeClient = createWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources, such as images; the setting exists
            // only from API 21.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(false);
        // Stays on until onPageFinished in the WebView client turns it off.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);
        // The same bridge class is exposed under two names, each as its own instance, so page
        // scripts can call either name.
        webView.addJavascriptInterface(new JsBridge(this), "jsToAndroid");
        webView.addJavascriptInterface(new JsBridge(this), "JStInterface");

        //天猫相关接口
        if (isEnableTmallJs) {
            // Exposed only when the launching intent sets enable_tmall_js to true.
            webView.addJavascriptInterface(new AliLinkedmall(this), "AliLinkedmall");
        }
    }


    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        String tvRightText = getIntent().getStringExtra("textRight");
        boolean isEnableGesture = getIntent().getBooleanExtra("isEnableGesture", false);

        setGestureEnabled(!isEnableGesture);

        // 右侧文本，但是没有图片
        if (tvRightText != null) {
            llImage.setVisibility(View.GONE); // 隐藏ImageView图片
            tvRight.setVisibility(View.VISIBLE); // 显示文本
            tvRight.setText(tvRightText); // 设置文本
        }

        // 如果 type 等于 3，显示右侧图片
        if (type == 3) {
            imageViewRight.setVisibility(View.VISIBLE);
        }

        textViewTitle.setText(StringUtils.isEmpty(title) ? "" : title); //设置标题

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are set before loadUrl so the first request already carries the user's
            // session values. Any exception from the cookie store is caught, and the page still
            // loads without them.
            if (UserSession.getCurrentUser() != null && cookieManager != null) {
                cookieManager.setCookie(url, "sessionId=" + (UserSession.getCurrentUser().getSessionId()));
                cookieManager.setCookie(url, "token=" + (UserSession.getCurrentUser().getToken()));
                cookieManager.setCookie(url, "userId=" + (UserSession.getCurrentUser().getMobile()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These headers go only with the first request made by loadUrl(url, headers). The token
        // header is added only when a user is logged in and the token is not empty.
        Map<String, String> headers = new HashMap<>();
        headers.put("Api-Version", "5.7.0");
        headers.put("platform", "AM");
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
            headers.put("token", UserSession.getCurrentUser().getToken());
        }

        webView.loadUrl(url, headers);

        String pageName = title;
        // Only a null title falls back: first to the pageName extra, then to h5页面. An empty but
        // non-null title is kept as the page name.
        if (title == null) {
            if (getIntent().getStringExtra("pageName") != null) {
                pageName = getIntent().getStringExtra("pageName");
            } else {
                pageName = "h5页面";
            }
        }
        // Created here because the type-3 branch of shareToPlatform requests storage permission
        // through it.
        permissionHelper = new RxPermissions(this);
        permissionHelper.setLogging(true);

        setPageName(pageName);
    }

    @Override
    protected void onResume() {
        // Recomputed on every resume and pause from the stored FIRST_INSTALL_EXTRA flag, and set
        // before the super call. It is true whenever the flag reads false.
        skipPageTracking = !SpHelper.getBoolean(this, InputPhoneActivity.FIRST_INSTALL_EXTRA);
        super.onResume();
    }

    @Override
    protected void onPause() {
        skipPageTracking = !SpHelper.getBoolean(this, InputPhoneActivity.FIRST_INSTALL_EXTRA);
        super.onPause();
    }

    @Override
    public void initListener() {
        // Every view registered here, including share rows hidden for type 3, ends up in
        // processClick.
        imageViewBack.setOnClickListener(this);
        imageViewRight.setOnClickListener(this);
        layoutShareWechat.setOnClickListener(this);
        layoutShareWechatCircle.setOnClickListener(this);
        layoutShareInvite.setOnClickListener(this);
        layoutShareCopy.setOnClickListener(this);
        layoutShareSina.setOnClickListener(this);
        layoutShareQq.setOnClickListener(this);
        layoutShareQqZone.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);
        webView.setOnLongClickListener(this);
        tvRight.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_detail;
    }

    /**
     * 网页可后退时先后退，否则关闭页面
     */
    @Override
    public void back2Pre() {
        // Inside the page, the back button steps back through the WebView history. Only when there
        // is no history left, or the WebView is gone, is the keyboard hidden and the activity
        // closed.
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {
            this.webView.goBack();
        } else {
            InputUtils.hideKeyboard(this);
            super.back2Pre();
        }
    }

    /**
     * 处理页面的点击事件
     *
     * @param view
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back:
                back2Pre();
                break;
            // Passes the studentInfo extra on unchanged. Request code 32767 is the value
            // onActivityResult checks to reload the page when the result code is 1.
            case R.id.tv_right:
                //创建一个 Bundle 对象
                Bundle b = new Bundle();
                // 传递当前 Intent 中的 studentInfo
                b.putSerializable("studentInfo", getIntent().getSerializableExtra("studentInfo"));
                // 启动AddTextPaperActivity
                launchActivity(AddTextPaperActivity.class, TransitionType.FOR_RESULT.setExtras(b).setRequestCode(32767));
                break;
            case R.id.imageView_right:
                // Asks the page to run getParamStr() and shows the sheet at once without waiting.
                // If shareModel is still null when a row is tapped, shareToPlatform falls back to
                // the type-3 path or does nothing.
                webView.loadUrl("javascript:getParamStr()");
                shareDialog.show();
                break;

            case R.id.ll_share_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                shareDialog.dismiss();
                break;
            case R.id.ll_share_wechat_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareDialog.dismiss();
                break;
            // The invite dialog appears only if shareModel holds a QR url; see showInviteDialog.
            case R.id.ll_share_invite:
                showInviteDialog();
                shareDialog.dismiss();
                break;
            case R.id.ll_share_copy:
                shareDialog.dismiss();
                copyShareLink();
                break;
            case R.id.ll_share_sina:
                shareToPlatform(SHARE_MEDIA.SINA);
                shareDialog.dismiss();
                break;
            case R.id.ll_share_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                shareDialog.dismiss();
                break;
            case R.id.ll_share_qqzone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                shareDialog.dismiss();
                break;

            case R.id.textViewCancel:
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * Three cases are tried in order. A non-null shareModel shares its link, title, description
     * and remote image. Otherwise, for type 3 with a url, the page url is shared with a local
     * thumbnail after storage permission is granted. Otherwise nothing happens.
     */
    @SuppressLint("CheckResult")
    private void shareToPlatform(final SHARE_MEDIA platform) {
        if (shareModel != null) {
            final UMWeb web = new UMWeb(shareModel.getLink());
            web.setDescription(shareModel.getDesc());
            web.setTitle(shareModel.getTitle());

            // The share is started from onResourceReady, so it runs only after Glide has loaded
            // the thumbnail bitmap.
            Glide.with(this)
                    .asBitmap()
                    .load(shareModel.getImgUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            web.setThumb(new UMImage(WebViewActivity.this, resource));
                            new ShareAction(WebViewActivity.this)
                                    .setPlatform(platform)
                                    .setCallback(shareListener)
                                    .withMedia(web)
                                    .share();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            return;
        }
        if (type == 3 && url != null) {

            try {
                // The request subscribes to the result of the permission prompt. On denial the
                // user is told to grant the permission in settings, and nothing is shared.
                permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    final UMWeb web = new UMWeb(url);
                                    web.setDescription(title);
                                    web.setTitle(title);
                                    Glide.with(WebViewActivity.this)
                                            .asBitmap()
                                            .load(R.mipmap.erweima_logo)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    web.setThumb(new UMImage(WebViewActivity.this, resource));
                                                    new ShareAction(WebViewActivity.this)
                                                            .setPlatform(platform)
                                                            .setCallback(shareListener)
                                                            .withMedia(web)
                                                            .share();
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }
                                            });
                                } else {
                                    showToast("请到设置中添加相关权限");
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void copyShareLink() {
        // Does nothing, not even a toast, while no share model has arrived from the page.
        if (shareModel != null) {
            ClipboardUtils.copyText(shareModel.getLink(), this);
            showToast("复制链接成功");
        }
    }

    private RxPermissions permissionHelper;

    /**
     * From API 23 the storage permission must be granted at runtime. If it is missing, it is
     * requested with code 1 and onRequestPermissionsResult finishes the save later. The result
     * goes back to the page as hideImgDialog('1') for success or hideImgDialog('0') for failure.
     * runOnUiThread is needed because the caller, saveRecommendPic, runs on the WebView's
     * JavaScript thread, and WebView calls must happen on the UI thread.
     */
    private void savePicWithPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // 如果没有申请WRITE_EXTERNAL_STORAGE权限，则进行申请，申请成功则保存
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                runOnUiThread(() -> {
                    if (saveBase64Image(picData)) {
                        webView.loadUrl("javascript:hideImgDialog('1')");
                    } else {
                        webView.loadUrl("javascript:hideImgDialog('0')");
                    }
                });
            }
        } else {
            runOnUiThread(() -> {
                if (saveBase64Image(picData)) {
                    webView.loadUrl("javascript:hideImgDialog('1')");
                } else {
                    webView.loadUrl("javascript:hideImgDialog('0')");
                }
            });
        }
    }

    private void showInviteDialog() {
        // A new dialog is built on every tap. It stays hidden unless QrCodeTask produces a bitmap,
        // so without a QR url the tap shows nothing.
        inviteDialog = new Dialog(this, R.style.customDialog);
        View view = View.inflate(this, R.layout.layout_face_to_face_invite_dialog, null);

        Window window = inviteDialog.getWindow();

        // Without a window the dialog cannot hold the layout, so the method stops before starting
        // the QR task.
        if (window == null) return;

        window.setContentView(view);

        inviteDialog.setCancelable(true);

        ImageView imageViewQRCode = view.findViewById(R.id.imageViewQRCode);

        if (shareModel != null && !TextUtils.isEmpty(shareModel.getQrUrl())) {
            // 生成二维码
            QrCodeTask task = new QrCodeTask(this, imageViewQRCode, shareModel.getQrUrl(), inviteDialog);
            task.execute();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in savePicWithPermission. The save uses the picData
        // stored before the prompt, and an empty or denied result only shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(() -> {
                    if (saveBase64Image(picData)) {
                        webView.loadUrl("javascript:hideImgDialog('1')");
                    } else {
                        webView.loadUrl("javascript:hideImgDialog('0')");
                    }
                });
            } else {
                showToast("权限申请失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A reload is triggered only when AddTextPaperActivity returns result code 1. Every other
        // request code is forwarded to the share SDK so it can finish share callbacks. The file
        // chooser code 1 is forwarded as well and is then also handled below.
        if (requestCode == 32767) {
            //回调，要刷新页面
            if (resultCode == 1) {
                webView.reload();
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == FILE_CHOOSER_REQUEST) {
            // A null intent or any result other than RESULT_OK counts as a cancel. A picked
            // content Uri is turned into a file path, and an empty path is reported as null.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (uploadMessage != null) {
                if (result != null) {
                    String path = FilePathUtils.getPath(getApplicationContext(), result);
                    if (TextUtils.isEmpty(path)) {
                        uploadMessage.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        uploadMessage.onReceiveValue(uri);
                    }
                } else {
                    uploadMessage.onReceiveValue(null);
                }
            }
            if (uploadMessageArray != null) {
                if (result != null) {
                    String path = FilePathUtils.getPath(getApplicationContext(), result);
                    if (TextUtils.isEmpty(path)) {
                        uploadMessageArray.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        uploadMessageArray.onReceiveValue(new Uri[]{uri});
                    }
                } else {
                    uploadMessageArray.onReceiveValue(null);
                }
            }

            // Both callbacks are cleared after being answered exactly once, so the next chooser
            // starts fresh. The WebView opens no new chooser while a previous callback is still
            // unanswered.
            uploadMessage = null;
            uploadMessageArray = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before the activity goes away so no dialog window outlives it.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

        if (inviteDialog != null) {
            inviteDialog.dismiss();
            inviteDialog = null;
        }

        if (webView != null) {
            // Loading stops and JavaScript is turned off, then the WebView is detached from its
            // parent before destroy() is called, and the field is set to null for later null
            // checks.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 设置统计页面的名字
     *
     * @param pageName 页面名字
     */
    private void startPageStat(String pageName) {
        // Empty names are ignored, which includes the empty string parseJsonField returns for bad
        // JSON. Each start should be matched by an endPageStat with the same name.
        if (TextUtils.isEmpty(pageName)) return;
        MobclickAgent.onPageStart(pageName); //友盟的统计
        MobclickAgent.onResume(this); //友盟的手动统计
        TCAgent.onPageStart(this, pageName); //TalkingData的统计

    }

    /**
     * 结束统计页面的名字
     *
     * @param pageName 页面名字
     */
    private void endPageStat(String pageName) {
        // Mirrors startPageStat, ending the same page in both analytics SDKs.
        if (TextUtils.isEmpty(pageName)) return;
        MobclickAgent.onPageEnd(pageName); //友盟的统计
        MobclickAgent.onPause(this); //友盟的手动统计
        TCAgent.onPageEnd(this, pageName); //TalkingData的统计
    }


    public void showProgress() {
        // Called on every progress update, so visibility changes only when the current state
        // differs.
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the invite QR bitmap off the UI thread. The activity and image view are held through
     * weak references so a pending task does not keep a closed activity in memory.
     */
    private static class QrCodeTask extends AsyncTask<Void, Void, Bitmap> {

        private WeakReference<Activity> activityRef;
        private WeakReference<ImageView> imageViewRef;
        private Dialog dialog;
        private String qrContent;

        QrCodeTask(Activity activity, ImageView imageView, String qrContent, Dialog dialog) {
            this.activityRef = new WeakReference<>(activity);
            this.imageViewRef = new WeakReference<>(imageView);
            this.qrContent = qrContent;
            this.dialog = dialog;
        }


        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Encodes qrContent into a square bitmap 150 dp wide, converted to pixels for the
            // activity. If the activity has already been collected, it returns null.
            return activityRef.get() != null ? QRCodeEncoder.syncEncodeQRCode(qrContent, BGAQRCodeUtil.dp2px(activityRef.get(), 150)) : null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            Activity activity = activityRef.get();
            // If the activity is gone or finishing, the task stops before touching the dialog, so
            // no dialog is shown for a closing screen.
            if (activity == null || activity.isFinishing()) return;
            ImageView imageView = imageViewRef.get();
            // The dialog is shown only after the QR image is in place; a null bitmap or missing
            // image view gives a failure toast instead.
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
                dialog.show();
            } else {
                if (activityRef.get() != null) {
                    //生成面对面邀请的二维码失败
                    Toast.makeText(activityRef.get(), "生成面对面邀请的二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Supplies the presenter the MVP base class uses for this activity.
     */
    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }


    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult htr = webView.getHitTestResult();
        // Only image hits are logged, with the image url from getExtra. Returning false leaves the
        // WebView's default long-press handling in place.
        if (htr.getType() == WebView.HitTestResult.IMAGE_TYPE || htr.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || htr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            ALog.c("htr.getExtra()==" + htr.getExtra());
        }
        return false;
    }

    //供h5调用的JS接口
    private class JsBridge {

        /**
         * The activity given in initView. Each bridge method checks it before use, because page
         * scripts can call in at any time.
         */
        Activity activity;

        JsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * h5调用此方法来结束页面统计
         *
         * @param pageName json字符串
         */
        @JavascriptInterface
        public void disappearPageName(String pageName) {
            // Expects JSON such as {"disappearPageName":"Home"}, which ends statistics for Home. A
            // missing key or bad JSON ends nothing.
            if (!TextUtils.isEmpty(pageName) && activity != null) {
                endPageStat(parseJsonField(pageName, "disappearPageName"));
            }
        }

        /**
         * h5调用此方法来设置统计页面的名字
         *
         * @param pageName json字符串
         */
        @JavascriptInterface
        public void setPageName(String pageName) {
            // Expects JSON such as {"pageName":"Home"}, which starts statistics for Home.
            if (!TextUtils.isEmpty(pageName) && activity != null) {
                startPageStat(parseJsonField(pageName, "pageName"));
            }
        }

        /**
         * h5调用此方法来统计事件
         *
         * @param eventStatistics json字符串
         */
        @JavascriptInterface
        public void event(String eventStatistics) {
            // For {"eventId":"click","label":""} the plain event click is sent; a non-empty label
            // is sent with the event. Bad JSON is logged and ignored.
            try {
                JSONObject json = new JSONObject(eventStatistics);
                String evenId = json.optString("eventId");
                String label = json.optString("label");
                if (activity != null) {
                    if (TextUtils.isEmpty(label)) {
                        EventStatisticUtils.onEvent(activity, evenId);
                    } else {
                        EventStatisticUtils.onEventWithLabel(activity, evenId, label);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showShareButton() {
            // Bridge calls arrive on the WebView's JavaScript thread, so the visibility change is
            // posted to the view's UI thread.
            imageViewRight.post(() -> {
                if (imageViewRight != null)
                    imageViewRight.setVisibility(View.VISIBLE);
            });
        }

        @JavascriptInterface
        public void dismissShareButton() {
            // Same UI-thread hand-off as showShareButton, hiding the icon again.
            imageViewRight.post(() -> {
                if (imageViewRight != null)
                    imageViewRight.setVisibility(View.GONE);
            });
        }

        /**
         * h5调用此方法进行分享
         *
         * @param content json返回内容
         */
        @JavascriptInterface
        public void share(String content) {
            // Gson returns null for empty input, and the method then stops without opening the
            // board.
            final JsToAndroidShareModel shareModel = new Gson().fromJson(content, JsToAndroidShareModel.class);
            if (shareModel == null) return;
            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setTitle(shareModel.getTitle());
            web.setDescription(shareModel.getContent());
            // The thumbnail is always the bundled default share icon, whatever the page sends.
            web.setThumb(new UMImage(activity, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_default)));
            final ShareAction shareAction = new ShareAction(activity)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA media) {
                            if (media.toSnsPlatform().mPlatform != SHARE_MEDIA.WEIXIN && media.toSnsPlatform().mPlatform != SHARE_MEDIA.WEIXIN_CIRCLE) {

                            }
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            showToast("分享成功啦");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            showToast("分享失败啦");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            showToast(" 分享取消了");
                        }
                    });
            // A white board with localized title and cancel text, with the indicator hidden.
            ShareBoardConfig config = new ShareBoardConfig();
            // 分享面板的内容
            config.setTitleText(getString(R.string.share_to));
            config.setShareboardBackgroundColor(0xFFFFFFFF);
            config.setCancelButtonText(getString(R.string.cancel));
            config.setIndicatorVisibility(false);
            // The board is opened on the UI thread because this method runs on the JavaScript
            // thread.
            runOnUiThread(() -> shareAction.open(config));
        }

        /**
         * 设置活动分享内容
         *
         * @param recommendShareResult 活动分享内容
         */
        @JavascriptInterface
        public void onRecommendShareResult(String recommendShareResult) {
            ALog.c(recommendShareResult);
            // Empty input leaves the previous shareModel in place; otherwise the parsed model
            // replaces it for later shares, copies and QR codes.
            if (!StringUtils.isEmpty(recommendShareResult)) {
                Gson gson = new Gson();
                shareModel = gson.fromJson(recommendShareResult, RecommendPrizesShareModel.class);
            }
        }

        @JavascriptInterface
        public void saveRecommendPic(String picData) {
            // The outer field is qualified because the parameter has the same name; it must be
            // stored before savePicWithPermission reads it.
            WebViewActivity.this.picData = picData;
            savePicWithPermission(); //动态申请配置权限，保存图片
        }
    }
}
