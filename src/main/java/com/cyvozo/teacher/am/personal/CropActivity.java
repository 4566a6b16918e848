/*
 * Lets the user crop the image whose path arrives in the "select" extra to a square, then passes
 * the result on. initView builds a URI for that file and loads it into the CropView. The cancel
 * and crop labels use the activity as click listener, and processClick handles their ids. On crop,
 * the bitmap is written as a JPEG into a folder named after the app on external storage, added to
 * the media store and announced to the media scanner. Its path is then sent to
 * EntryInformationWebViewActivity as "image_path".
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.oginotihiro.cropview.CropView;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;

import java.io.File;
import java.io.FileOutputStream;

public class CropActivity extends BaseMvpActivity {


    @BindView(R.id.crop_view)
    CropView mCropView;
    @BindView(R.id.tv_crop_cancel)
    TextView textViewCancel;
    @BindView(R.id.tv_crop)
    TextView textViewCrop;
    @BindView(R.id.rl_tv)
    RelativeLayout rlTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_divider)
    View viewDivider;

    private Uri imageUri;
    private String imagePath;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        setPageName("图片裁剪页");
    }

    /**
     * 监听器
     */
    @Override
    public void initListener() {
        textViewCancel.setOnClickListener(this);
        textViewCrop.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.back_w);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewDivider.setVisibility(View.GONE);
        rlTv.setBackgroundColor(getResources().getColor(R.color.black));
        // A missing extra leaves imagePath null, so new File throws. The catch below only logs it,
        // and the crop view stays without an image.
        imagePath = getIntent().getStringExtra("select");
        try {
            // From API 24 (N) a FileProvider content URI under this authority is used, and
            // getUriForFile throws if the authority does not match a declared provider. Older
            // versions take a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.cyvozo.teacher.am.provider", new File(imagePath));
            } else {
                imageUri = Uri.fromFile(new File(imagePath));
            }
            // Equal aspect values fix the crop frame to a square.
            mCropView.of(imageUri)
                    .withAspect(512, 512)
                    .initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DisposablePresenter<>();
    }

    /**
     * 布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    /**
     * 点击事件
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crop_cancel:
                back2Pre();
                break;
            case R.id.tv_crop:
                Bitmap output = mCropView.getOutput();
                // The folder is named by the app_name string and sits directly under external
                // storage; mkdir creates only this one level.
                File dir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The file is named by the millisecond clock.
                String fileName = (System.currentTimeMillis() + ".jpg");
                File file = new File(dir, fileName);
                // saved tells failures apart. If anything fails before the file is written and
                // closed, the method returns with nothing launched. If only the media store insert
                // or the scanner broadcast fails, the error is logged and the path is still
                // forwarded.
                boolean saved = false;
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        // 100 is the highest JPEG quality setting. The finally block closes the
                        // stream even when compress or flush throws.
                        output.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    saved = true;
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    //通知系统相册刷新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                } catch (Exception e1) {
                    e1.printStackTrace();
                    if (!saved) {
                        return;
                    }
                }
                // The path is forwarded only when the file itself was written.
                String newPath = file.getAbsolutePath();
                Bundle bundle = new Bundle();
                bundle.putString("image_path", newPath);
                launchActivity(EntryInformationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            default:
                break;
        }
    }


}
