/*
 * Hosts a certification web page inside a WebView and bridges it to native features. The intent's
 * url is loaded after syncCookies resets the WebView cookie store. The page then calls back
 * through the JStInterface bridge to open a share dialog, pick photos, toggle a loading overlay
 * and read one-shot first-visit flags. Picked photos come back through onActivityResult and go to
 * the presenter, and showMessage pushes text into the page's getImgList function. The back key
 * goes to the page's physicalExit unless loading failed, and the receiver and dialog created along
 * the way are released in onDestroy after the WebView is torn down.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.extension.ValueExtensionsKt;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.receiver.NetworkReceiver;
import com.cyvozo.teacher.am.teaching_hospital.view.TeachingHospitalView;
import com.cyvozo.teacher.am.teaching_hospital.presenter.TeacherCertificationPresenter;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.WebViewUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;
import com.cyvozo.teacher.am.widget.ShareDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCertificationWebViewActivity extends BaseMvpActivity<TeachingHospitalView, TeacherCertificationPresenter> implements TeachingHospitalView, ShareDialog.ShareCallback, ActionLoading {
    /**
     * Created and registered for connectivity changes in initListener. It is null until then,
     * which is why onDestroy checks it before unregistering.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Replaced each time the page asks to share, and kept so onDestroy can dismiss a dialog that
     * is still showing.
     */
    private ShareDialog shareDialog;
    /**
     * Intent extra key holding the page address that initData loads.
     */
    public static final String URL_KEY = "url";
    @BindView(com.cyvozo.teacher.am.R.id.webView)
    CustomWebView webView;
    @BindView(com.cyvozo.teacher.am.R.id.ivBack)
    ImageView ivBack;
    @BindView(com.cyvozo.teacher.am.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(com.cyvozo.teacher.am.R.id.message)
    TextView message;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.errorView)
    View errorView;

    @Override
    public void showMessage(@NotNull String message) {
        // The message is spliced into the script call without quotes, so it must already be a
        // valid JavaScript expression, such as a JSON array or a quoted string, or the call fails
        // inside the page.
        webView.loadUrl("javascript:getImgList(" + message + ")");
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(URL_KEY);
        String pageName = getIntent().getStringExtra("pageName");
        // Cookies are written before loadUrl so that the very first request for the page already
        // carries them.
        syncCookies(this, url);
        webView.loadUrl(url);
        if (!TextUtils.isEmpty(pageName)) {
            setPageName(pageName);
        } else {
            skipPageTracking = true;
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        networkReceiver = new NetworkReceiver(errorView);
        IntentFilter intentFilter = new IntentFilter();
        // Connectivity broadcasts reach the receiver, which was given errorView. It is registered
        // here and unregistered in onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        setGestureEnabled(false);
        List<View> webHideViews = new ArrayList<>();
        webHideViews.add(ivBack);
        // The back button is passed in the list of views WebViewUtils may hide, and page scripts
        // reach the bridge below under the name JStInterface.
        WebViewUtils.setupWebView(webView, this, progressBar, webHideViews, errorView);
        webView.addJavascriptInterface(new WebJsInterface(this, webView, errorView), "JStInterface");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started by getMoreImgFromCamera triggers an
        // upload, so a cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // The picked photos are read from PhotoPicker's static selectedPhotos list, not from
            // the result intent.
            getPresenter().uploadPhotos(PhotoPicker.selectedPhotos);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down first, then the receiver and dialog are released, and
        // super.onDestroy runs last.
        WebViewUtils.destroyWebView(webView);

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!WebViewUtils.loadError && webView != null) { // 发生错误时直接finish当前activity.
                // Back is handed to the page's physicalExit function and the key is consumed, so
                // the page decides whether to leave.
                webView.loadUrl("javascript:physicalExit()");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionDenied() {
        showToast("请到设置中添加相关权限");
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_teacher_certification_web_view;
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.ivBack:
                back2Pre();
                break;
        }
    }

    @NonNull
    @Override
    public TeacherCertificationPresenter createPresenter() {
        return new TeacherCertificationPresenter();
    }

    /**
     * Wipes the cookie store, then sets the API version and platform cookies for the url, plus the
     * token cookie when a user with a non-empty token is logged in. Any exception is printed and
     * swallowed, and initData still loads the page without these cookies.
     */
    private void syncCookies(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are cleared first, so no token from an earlier
            // session is sent next to the new one.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, "Api-Version=5.7.0;");
            cookieManager.setCookie(url, "platform=AM;");
            if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
                cookieManager.setCookie(url, "token=" + UserSession.getCurrentUser().getToken());
            }
            // Flushes the new cookies before the page request is made.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, so the ones that touch views
     * switch to the UI thread through runOnUiThread or webView.post.
     */
    private class WebJsInterface extends WebViewUtils.JsBridge {

        WebJsInterface(Activity activity, WebView mWebView, View errorView) {
            super(activity, mWebView, errorView);
        }

        @JavascriptInterface
        public void examPointShare(String param) {
            examShare(param);
        }

        @JavascriptInterface
        public void examShare(String param) {
            String shareUrl = "";
            String content = "";
            String title = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                shareUrl = jsonObject.optString("url");
                title = jsonObject.optString("title");
                content = jsonObject.optString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(shareUrl)) {
                return;
            }
            final String finalUrl = shareUrl, finalTitle = title, finalContent = content;
            runOnUiThread(() -> {
                // Each request builds a new dialog and overwrites the field, and this activity
                // receives the share outcome callbacks.
                shareDialog = new ShareDialog(TeacherCertificationWebViewActivity.this, finalUrl, finalTitle, finalContent);
                shareDialog.setCallback(TeacherCertificationWebViewActivity.this);
                shareDialog.show();
            });
        }

        @JavascriptInterface
        public void getMoreImgFromCamera(String num) {
            // Text that is not a number parses to 0: "3" gives 3 and "abc" gives 0, and a zero or
            // negative count opens no picker.
            int count = ValueExtensionsKt.parseIntOrDefault(num, 0);
            if (count <= 0) return;
            // The picker's result arrives in onActivityResult under PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder()
                    .setPhotoCount(count)
                    .setGridColumnCount(4)
                    .setShowCamera(true)
                    .setPreviewEnabled(true)
                    .setShowGif(true)
                    .start(activity);
        }

        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(() -> {
                loadingView.setVisibility(View.VISIBLE);
            });
        }

        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(() -> {
                loadingView.setVisibility(View.GONE);
            });
        }

        @JavascriptInterface
        public void queryFirst(String key) {
            // Posted so loadUrl runs on the WebView's thread. The null check skips the work if the
            // activity or view binding has already been cleared.
            webView.post(() -> {
                if (activity == null || webView == null)
                    return;
                boolean firstState = true;
                // Each key reads its flag with a default of true and then stores false. The page
                // therefore gets true on the first query for that key and false after that, and an
                // unrecognised key gets no reply.
                switch (key) {
                    case "firstEstimateBack":
                        firstState = SpHelper.getBoolean(activity, "is_teacher_certification_estimate_first_back", true);
                        SpHelper.putBoolean(activity, "is_teacher_certification_estimate_first_back", false);
                        webView.loadUrl("javascript:firstEstimateBack(" + firstState + ")");
                        break;
                    case "firstWrong":
                        firstState = SpHelper.getBoolean(activity, "is_teacher_certification_first_answer_wrong", true);
                        SpHelper.putBoolean(activity, "is_teacher_certification_first_answer_wrong", false);
                        webView.loadUrl("javascript:firstWrong(" + firstState + ")");
                        break;
                    case "firstExamBack":
                        firstState = SpHelper.getBoolean(activity, "is_teacher_certification_examine_first_back", true);
                        SpHelper.putBoolean(activity, "is_teacher_certification_examine_first_back", false);
                        webView.loadUrl("javascript:firstExamBack(" + firstState + ")");
                        break;
                    case "firstPracticeBack":
                        firstState = SpHelper.getBoolean(activity, "is_teacher_certification_chapter_exercise_first_back", true);
                        SpHelper.putBoolean(activity, "is_teacher_certification_chapter_exercise_first_back", false);
                        webView.loadUrl("javascript:firstPracticeBack(" + firstState + ")");
                        break;
                    case "firstErrorBack":
                        firstState = SpHelper.getBoolean(activity, "is_teacher_certification_wrong_problem_collection_first_back", true);
                        SpHelper.putBoolean(activity, "is_teacher_certification_wrong_problem_collection_first_back", false);
                        webView.loadUrl("javascript:firstErrorBack(" + firstState + ")");
                        break;
                }
            });
        }

    }

    @Override
    public void onShareStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功");
    }

    @Override
    public void onShareCancel() {
        showToast("分享取消");
    }

    @Override
    public void onShareError() {
        showToast("分享失败");
    }

    @Override
    @Nullable
    public View getMActionLoadingView() {
        // Exposes the bound overlay to ActionLoadingHelper. The setter below ignores its argument,
        // so this view always stays the bound one.
        return loadingView;
    }

    @Override
    public void setMActionLoadingView(@Nullable View view) {

    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> observable) {
        // Delegates to ActionLoadingHelper, passing this activity as the holder of the loading
        // view.
        return ActionLoadingHelper.bindActionLoading(this, observable);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int layoutRes) {
        ActionLoadingHelper.setupActionLoading(this, activity, layoutRes);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }
}
