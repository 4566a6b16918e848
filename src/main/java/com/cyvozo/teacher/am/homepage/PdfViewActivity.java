/*
 * Displays a PDF that is either downloaded from a URL through the presenter or opened from a local
 * path, and can send the user to a camera screen to retake an image. Downloaded data comes back as
 * a stream through saveStream, and load errors come back through onError. Both post a message to
 * handler, where MSG_LOAD feeds the stream to the viewer and MSG_ERROR hides the loading overlay
 * and shows a hint. The kind and index read at start are returned together with the retaken image
 * path when the camera screen finishes.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.PdfViewPresenter;
import com.cyvozo.teacher.am.homepage.view.FileDownloadView;

import java.io.File;
import java.io.InputStream;

/**
 * @description: pdf文件浏览界面
 */
public class PdfViewActivity extends BaseMvpActivity<FileDownloadView, PdfViewPresenter> implements OnLoadCompleteListener, OnPageChangeListener, FileDownloadView, OnErrorListener {

    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    private static final int MSG_ERROR = 0;
    private static final int MSG_LOAD = 1;
    private String kind;
    private int index;
    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * activity and runs these cases there. Returning false lets the Handler's own handleMessage
     * run as well, and for a plain Handler that method does nothing.
     */
    private final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_ERROR:
                showDownloadDone();
                showToast("请确定打开的文件类型是pdf文件");
                break;
            case MSG_LOAD:
                // msg.obj must be the InputStream that saveStream put there; the cast fails for
                // any other object.
                pdfView.fromStream((InputStream) msg.obj)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onLoad(PdfViewActivity.this)
                        .onPageChange(this)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        .onError(PdfViewActivity.this)
                        .load();
                break;
            default:
                break;
        }
        return false;
    });

    @Override
    public void showDownloadStart() {
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        handler.sendMessage(message);
    }

    @Override
    public void showDownloadProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloadDone() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String fileUrl = intent.getStringExtra("fileUrl");
        boolean preview = intent.getBooleanExtra("preview", false);
        kind = intent.getStringExtra("kind");
        // The retake label is styled only when a kind is given; whether it shows is decided just
        // after, by preview.
        if (!TextUtils.isEmpty(kind)) {
            textViewRight.setVisibility(View.VISIBLE);
            textViewRight.setTextColor(getResources().getColor(R.color.common_color));
            textViewRight.setText("重拍");
            textViewRight.setTextSize(16f);
        }
        index = intent.getIntExtra("index", -1);
        // Overrides the visibility set above. With preview true the button is hidden even when
        // kind is set, and with preview false it is shown even when kind is empty.
        textViewRight.setVisibility(preview ? View.GONE : View.VISIBLE);
        // A URL takes priority over filePath. With no URL and an empty path, nothing is loaded and
        // the method returns before setPageName.
        if (fileUrl != null) {
            presenter.downloadPdf(fileUrl);
        } else {
            String filePath = intent.getStringExtra("filePath");
            if (pdfView == null || TextUtils.isEmpty(filePath)) {
                return;
            }
            pdfView.fromFile(new File(filePath)).load();
        }
        setPageName("pdf浏览页");
    }

    @Override
    public void initListener() {
        textViewRight.setOnClickListener(this);
        // setOnClickListener marks the overlay clickable even with a null listener. While the
        // overlay is visible, it takes taps instead of letting them reach the viewer below.
        loadingView.setOnClickListener(null);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {
        showDownloadDone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("image_path"))) {
                // Acts only when the camera screen, started with request code 32767 in
                // processClick, returns result code 17 and a non-empty image path. The path is
                // then passed on with kind and index under the same result code.
                if (resultCode == 17 && requestCode == 32767) {
                    Intent intent = new Intent();
                    intent.putExtra("image_path", data.getStringExtra("image_path"));
                    intent.putExtra("kind", kind);
                    intent.putExtra("index", index);
                    setResult(17, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a pending MSG_LOAD or MSG_ERROR does not touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onError(Throwable t) {
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        message.obj = t.getMessage();
        handler.sendMessage(message);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.textViewRight) {//重拍
            Bundle bundle = new Bundle();
            // Maps kind to take_type: frontIdCard to 1, backIdCard to 2, salaryCard to 3, and
            // anything else, including a null kind, to 4.
            if ("frontIdCard".equals(kind)) {
                bundle.putInt("take_type", 1);
            } else if ("backIdCard".equals(kind)) {
                bundle.putInt("take_type", 2);
            } else if ("salaryCard".equals(kind)) {
                bundle.putInt("take_type", 3);
            } else {
                bundle.putInt("take_type", 4);
            }
            launchActivity(CameraActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(32767));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    @NonNull
    public PdfViewPresenter createPresenter() {
        return new PdfViewPresenter();
    }

    @Override
    public void saveStream(InputStream inputStream) {
        Message message = Message.obtain();
        message.obj = inputStream;
        message.what = MSG_LOAD;
        handler.sendMessage(message);
    }
}
