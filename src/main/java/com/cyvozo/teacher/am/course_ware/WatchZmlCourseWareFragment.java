/*
 * Shows the shared courseware web view from CoursewareWebManager inside this fragment. initData
 * binds a sink to the shared controller: the caller's bridgeListener if one was set, otherwise the
 * inner sink that forwards ints to pageCallback. initView adds the shared view full size to
 * flContent and installs a chrome client. That client drives the progress bar and answers the
 * page's file requests by opening an image picker. The page's callback is stored in one of two
 * fields, and onActivityResult hands back a file URI and clears both. onDestroy detaches the view
 * without destroying it, so the shared instance survives for the next host.
 */
package com.cyvozo.teacher.am.course_ware;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.JsonSink;
import com.zenvevio.lib.zml.ZmlPageListener;
import com.zenvevio.lib.zml.ZmlWebController;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

public class WatchZmlCourseWareFragment extends BaseMvpFragment<HomepageBaseView, TeacherPresenter> {

    /**
     * Shared by every chooser path; onActivityResult only handles results carrying this code.
     */
    private static final int fileChooserRequestCode = 1;
    /**
     * Single-URI callback used by the openFileChooser variants.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Array callback used by onShowFileChooser.
     */
    private ValueCallback<Uri[]> filePathsCallback;
    private BridgeWebView webView;
    private ZmlPageListener pageCallback;
    private JsonSink bridgeListener;
    /**
     * Made in initData only when an activity is attached; the chooser methods call it, so initData
     * must have run before the page asks for a file.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissionRequester;

    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zml_course_ware;
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    public void initData() {
        // May trigger the first full load, and is null without a signed-in user, in which case no
        // sink is bound.
        ZmlWebController jsController = CoursewareWebManager.getBridgeManager();
        if (null != jsController) {
            if (null != bridgeListener) {
                jsController.bindCallback(bridgeListener);
            } else {
                jsController.bindCallback(new NoOpBridgeListener());
            }
        }
        if (getActivity() != null) {
            permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        }
    }

    @Override
    public void initView() {
        // getWebView has already removed the view from any earlier parent, so adding it here is
        // allowed.
        webView = CoursewareWebManager.getWebView();
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webParams.gravity = Gravity.CENTER;
        flContent.addView(webView, webParams);
        // Each new view setup replaces the chrome client, so file requests reach the latest host
        // fragment.
        webView.setWebChromeClient(getDelegate());
    }


    private WebChromeClient getDelegate() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 40 sets the bar to 40, while 100 hides it instead of filling it.
                if (newProgress != 100) {
                    if (loadingView != null) {
                        loadingView.setProgress(newProgress);
                    }
                } else {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            @SuppressLint("CheckResult")
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The permission answer arrives later; on denial a toast is shown and null is
                // passed back so the page's request still completes.
                permissionRequester.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Consumer<Boolean>) aBoolean -> {
                            if (aBoolean) {
                                // Stored only once permission is granted, just before the picker
                                // starts.
                                filePathsCallback = valueCallback;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), fileChooserRequestCode);
                            } else {
                                showToast("请到设置中添加相关权限");
                                valueCallback.onReceiveValue(null);
                            }

                        });

                // True tells the browser the fragment will answer valueCallback itself.
                return true;
            }

            // Opens the image picker without asking for storage permissions
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                filePathCallback = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), fileChooserRequestCode);
            }

            @SuppressLint("CheckResult")
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                permissionRequester.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Consumer<Boolean>) aBoolean -> {
                            if (aBoolean) {
                                filePathCallback = uploadMsg;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), fileChooserRequestCode);
                            } else {
                                showToast("请到设置中添加相关权限");
                                uploadMsg.onReceiveValue(null);
                            }

                        });
            }

            @SuppressLint("CheckResult")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                permissionRequester.request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Consumer<Boolean>) aBoolean -> {
                            if (aBoolean) {
                                filePathCallback = uploadMsg;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), fileChooserRequestCode);
                            } else {
                                showToast("请到设置中添加相关权限");
                                uploadMsg.onReceiveValue(null);
                            }

                        });
            }
        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, gives a null result, so the callback receives
        // null. A picked content URI is turned into a file path by FilePathUtils and then into a
        // file URI.
        if (requestCode == fileChooserRequestCode) {
            if (null != filePathCallback) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (null != result) {
                    String path = FilePathUtils.getPath(getContext(), result);
                    // An empty path is answered as null, so the page's pending chooser completes.
                    if (TextUtils.isEmpty(path)) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        filePathCallback.onReceiveValue(uri);
                    }
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
            // Receives the same file as a one-element array.
            if (null != filePathsCallback) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (null != result) {
                    String path = FilePathUtils.getPath(getContext(), result);
                    if (TextUtils.isEmpty(path)) {
                        filePathsCallback.onReceiveValue(null);
                    } else {
                        Uri uri = Uri.fromFile(new File(path));
                        filePathsCallback.onReceiveValue(new Uri[]{uri});
                    }
                } else {
                    filePathsCallback.onReceiveValue(null);
                }
            }
            // Both are cleared after any result on this code, so a later pick cannot reach a stale
            // callback.
            filePathCallback = null;
            filePathsCallback = null;
        }

    }

    @Override
    public void onDestroy() {
        // The view is only stopped and detached, not destroyed, because CoursewareWebManager keeps
        // handing out this same instance.
        if (webView != null && webView.getParent() != null) {
            webView.stopLoading();
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        super.onDestroy();
    }

    /**
     * Returns true only when the URL differs from the last one accepted.
     */
    public boolean changePage(String pageUrl, boolean newPageMode) {
        return CoursewareWebManager.updatePage(pageUrl, newPageMode);
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    /**
     * Read each time the page sends an int, so it can be set at any point.
     */
    public void setPageCallback(ZmlPageListener pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Read only in initData, so it must be set before that runs to replace the default sink.
     */
    public void setBridgeListener(JsonSink bridgeListener) {
        this.bridgeListener = bridgeListener;
    }

    // Default listener: only forwards page count changes to pageCallback
    class NoOpBridgeListener implements JsonSink {

        @Override
        public void putNull() {
        }

        @Override
        public void putDouble(double value) {
        }

        /**
         * Every int from the page is treated as a page count; it is dropped while pageCallback is
         * null.
         */
        @Override
        public void putInt(int value) {
            if (null != pageCallback) {
                pageCallback.onPageCountChanged(value);
            }
        }

        @Override
        public void putString(String value) {
        }

        @Override
        public void putJson(JSONObject value) {
        }

        @Override
        public void addNull() {
        }

        @Override
        public void addDouble(double value) {
        }

        @Override
        public void addString(String value) {
        }

        @Override
        public void addJson(JSONObject value) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void flush() {
        }
    }
}
