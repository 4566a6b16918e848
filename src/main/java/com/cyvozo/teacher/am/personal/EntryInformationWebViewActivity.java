/*
 * Hosts a web form in a WebView and lets the page's script ask the app for images. The page calls
 * EntryJsBridge methods, which record the image kind and slot index in fields and then open a
 * camera, a photo picker or a PDF viewer. Results come back through onActivityResult or
 * onNewIntent and are uploaded by the presenter. showUploadPicture then hands the returned URL
 * back to the page through its downLoadImg function. Because kind and index are shared fields, a
 * second request started before the first upload returns overwrites them. The back key goes to the
 * page's physicalExit function unless the page failed to load.
 */
package com.cyvozo.teacher.am.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.wildma.idcardcamera.camera.CameraActivity;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.homepage.PdfViewActivity;
import com.cyvozo.teacher.am.personal.model.EntryInformationEvent;
import com.cyvozo.teacher.am.personal.presenter.UploadPicturePresenter;
import com.cyvozo.teacher.am.personal.view.UploadPictureView;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.photopicker.PhotoPreview;
import com.cyvozo.teacher.am.receiver.NetworkReceiver;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.WebViewUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryInformationWebViewActivity extends BaseMvpActivity<UploadPictureView, UploadPicturePresenter> implements UploadPictureView {
    /**
     * Request code for the camera and PDF viewer launches. onActivityResult uploads an image only
     * when a result arrives with this code and result code 17.
     */
    public static final int REQUEST_CODE = 32767;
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
    /**
     * kind and index are written by the bridge calls and by returned intents, and read by
     * notifyDownloadImg once the upload finishes, so they tie an upload to its slot on the page.
     */
    private String kind, url;
    private int index;
    private NetworkReceiver networkReceiver;
    private RxPermissions loadingDialog;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_entry_webview;
    }

    @Override
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        loadingDialog = new RxPermissions(this);
        loadingDialog.setLogging(true);
        String url = getIntent().getStringExtra(URL_KEY);
        String pageName = getIntent().getStringExtra("pageName");
        webView.loadUrl(url);
        setPageName(pageName);
    }

    @Override
    public void initListener() {
        // The receiver is given errorView and listens for connectivity-change broadcasts.
        // onDestroy unregisters it only if this ran, which keeps registration and unregistration
        // paired.
        networkReceiver = new NetworkReceiver(errorView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        setGestureEnabled(false);
        List<View> backView = new ArrayList<>();
        backView.add(ivBack);
        // The WebView is set up before the bridge is added. The bridge is exposed to page script
        // under the name JStInterface.
        WebViewUtils.setupWebView(webView, this, progressBar, backView, errorView);
        webView.clearCache(true);
        webView.addJavascriptInterface(new EntryJsBridge(this, webView, errorView), "JStInterface");

    }

    @Override
    public void showUploadError(Throwable error, boolean isNetException) {
        // Network failures show a fixed string resource. Any other failure shows the throwable's
        // own message.
        if (isNetException) {
            showToast(getString(com.cyvozo.teacher.am.R.string.net_exception));
        } else {
            showToast(error.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results do not upload directly. The first path in the static
        // PhotoPicker.selectedPhotos opens PicturePreviewActivity instead, and an empty selection
        // does nothing.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            Bundle bundle = new Bundle();
            if (PhotoPicker.selectedPhotos != null && PhotoPicker.selectedPhotos.size() > 0
                    && !TextUtils.isEmpty(PhotoPicker.selectedPhotos.get(0))) {
                bundle.putString("select", PhotoPicker.selectedPhotos.get(0));
                launchActivity(PicturePreviewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        } else if (resultCode == 17 && requestCode == REQUEST_CODE) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("image_path"))) {
                    String imagePath = data.getStringExtra("image_path");
                    if (!TextUtils.isEmpty(data.getStringExtra("kind"))) {
                        kind = data.getStringExtra("kind");
                    }
                    // -1 is the missing-value default, so an absent index keeps the stored one and
                    // an index of -1 can never be passed in.
                    if (data.getIntExtra("index", -1) != -1) {
                        index = data.getIntExtra("index", -1);
                    }
                    ArrayList<String> pictures = new ArrayList<>();
                    pictures.add(imagePath);
                    presenter.uploadPictures(pictures);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down first, then the receiver is unregistered, and only then does
        // the base class run its own teardown.
        WebViewUtils.destroyWebView(webView);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page is loaded, the back key is handed to the page itself
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // loadError is a static flag in WebViewUtils. When the page failed to load, the key
            // falls through to default handling so the user can still leave the screen.
            if (!WebViewUtils.loadError) {
                if (webView != null) {
                    webView.loadUrl("javascript:physicalExit()");
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // kind and index are not read from this intent. The upload result uses whatever the last
        // bridge call or activity result stored.
        String imagePath = intent.getStringExtra("image_path");
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(imagePath);
        presenter.uploadPictures(pictures);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case com.cyvozo.teacher.am.R.id.ivBack:
                back2Pre();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public UploadPicturePresenter createPresenter() {
        return new UploadPicturePresenter();
    }

    /**
     * Builds the argument for the page's downLoadImg call. index is added only for the three list
     * kinds; for example, kind idCardList with index 1 gives kind, url and index 1, while
     * salaryCard gives only kind and url. A JSONException is logged and the call still goes out
     * with the keys added so far.
     */
    private void notifyDownloadImg(String imgUrl) {
        JSONObject original = new JSONObject();
        try {
            original.put("kind", kind);
            original.put(URL_KEY, imgUrl);
            if ("idCardList".equals(kind) || "eduList".equals(kind) || "otherCertificate".equals(kind)) {
                original.put("index", index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        webView.loadUrl("javascript:downLoadImg(" + original.toString() + ")");
    }

    @Override
    public void showUploadPicture(UploadPictureModel response) {
        notifyDownloadImg(response.getPicUrlList());
    }

    private class EntryJsBridge extends WebViewUtils.JsBridge {

        public EntryJsBridge(Activity activity, WebView webView, View retry) {
            super(activity, webView, retry);
        }

        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(() -> loadingView.setVisibility(View.VISIBLE));
        }

        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(() -> loadingView.setVisibility(View.GONE));
        }

        @JavascriptInterface
        public void submitSuccess() {
            // Tells EventBus subscribers that the page reported a successful submission.
            EventBus.getDefault().post(new EntryInformationEvent());
        }

        @JavascriptInterface
        public void getImgFromCamera(final String jsonStr) {
            // If the JSON fails to parse, kind, url and index keep their earlier values. If a key
            // is missing, optString gives an empty string and optInt gives 0.
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                kind = jsonObject.optString("kind");
                url = jsonObject.optString("url");
                index = jsonObject.optInt("index");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            // take_type mapping: idCardList with index 0 gives 1, idCardList with any other index
            // gives 2, salaryCard gives 3, and every other kind gives 4. For example, kind
            // idCardList with index 1 opens the camera with take_type 2.
            if ("idCardList".equals(kind)) {
                bundle.putInt("take_type", index == 0 ? 1 : 2);
            } else if ("salaryCard".equals(kind)) {
                bundle.putInt("take_type", 3);
            } else {
                bundle.putInt("take_type", 4);
            }
            launchActivity(CameraActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE));
        }

        @JavascriptInterface
        public void getImgFromLibrary(String jsonStr) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                kind = jsonObject.optString("kind");
                url = jsonObject.optString("url");
                index = jsonObject.optInt("index");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The picker allows one photo in four columns. Its result reaches onActivityResult
            // under PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder().setPhotoCount(1).setGridColumnCount(4)
                    .setShowGif(false).setShowCamera(true)
                    .setPreviewEnabled(getResources().getBoolean(com.cyvozo.teacher.am.R.bool.previewEnabled))
                    .start(EntryInformationWebViewActivity.this);
        }

        @JavascriptInterface
        public void viewPdf(final String jsonStr) {
            String prevUrl = "";
            String fileUrl = "";
            boolean preview = false;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                prevUrl = jsonObject.optString("prevUrl");
                fileUrl = jsonObject.optString("pdfUrl");
                preview = jsonObject.optBoolean("preview");
                // getJSONObject throws when toH5 is missing. In that case kind and index keep
                // their previous values, while the outer fields read before it are already set.
                JSONObject toH5 = jsonObject.getJSONObject("toH5");
                kind = toH5.optString("kind");
                index = toH5.optInt("index");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // kind and index are forwarded to the PDF viewer so that they can come back in its
            // result and the later upload lands in the same slot.
            Bundle bundle = new Bundle();
            bundle.putString("fileUrl", fileUrl);
            bundle.putString("kind", kind);
            bundle.putInt("index", index);
            bundle.putBoolean("preview", preview);
            bundle.putString("pageName", "PDF预览页");
            launchActivity(PdfViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE));
        }
    }
}
