/*
 * Screen for clipping a picture. The caller passes a source path, an output path and an optional
 * scale and padding through the Intent; initData hands these to ClipImageLayout. The right toolbar
 * button captures the clipped bitmap, saves it as JPEG to the output path, and finishes with
 * RESULT_OK. If either path is missing, only a toast is shown. The TeacherPresenter exists to
 * satisfy BaseMvpActivity and nothing in this class calls it.
 */
package com.cyvozo.teacher.am.photopicker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.wildma.idcardcamera.util.BitmapUtils;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.am.photopicker.widget.ClipImageLayout;

public class PhotoClipActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> {

    /**
     * Intent extra keys. Both path extras are required, while a missing SCALE_KEY gives 0.75 and a
     * missing HORIZONTAL_PADDING_KEY gives 20.
     */
    public static final String ORIGINAL_IMAGE_PATH_KEY     = "original_image_path";
    public static final String IMAGE_PATH_KEY              = "image_path";
    public static final String SCALE_KEY                   = "scale";
    public static final String HORIZONTAL_PADDING_KEY      = "horizontal_padding";
    @BindView(R.id.textView_title)
    TextView          textViewTitle;
    @BindView(R.id.textView_right)
    TextView          textViewRight;
    @BindView(R.id.toolbar)
    Toolbar           toolbar;
    @BindView(R.id.clipImageLayout)
    ClipImageLayout   clipImageLayout;
    /**
     * The output path, read in initData and later written by the confirm click.
     */
    private   String  imagePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_cut;
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
        // The toolbar title is blanked so the heading comes only from textViewTitle.
        toolbar.setTitle("");
        // setSupportActionBar must run before getSupportActionBar, whose result the next line
        // dereferences.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textViewTitle.setText("剪切图片");
        // The right-hand text view acts as the confirm button; initListener attaches its click
        // handler.
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText("确定");
        textViewRight.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public void initData() {
        String originalImagePath = getIntent().getStringExtra(ORIGINAL_IMAGE_PATH_KEY);
        imagePath = getIntent().getStringExtra(IMAGE_PATH_KEY);
        // Both paths must be present. Otherwise the layout gets no image, scale or padding, and
        // only the toast appears.
        if (originalImagePath != null && imagePath != null) {
            // Example: an Intent carrying only the two paths yields scale 0.75 and horizontal
            // padding 20.
            float scale = getIntent().getFloatExtra(SCALE_KEY, 0.75f);
            int horizontalPadding = getIntent().getIntExtra(HORIZONTAL_PADDING_KEY, 20);
            clipImageLayout.setScale(scale);
            clipImageLayout.setHorizontalPadding(horizontalPadding);
            clipImageLayout.setImage(originalImagePath);
            // The page name is set only when the image was handed to the layout.
            setPageName("图片裁剪页");
        } else {
            Toast.makeText(this, "缺少图片地址或裁剪后图片存放地址", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void initListener() {
        // The save happens on the UI thread inside the click, using whatever area ClipImageLayout
        // holds at that moment.
        textViewRight.setOnClickListener(v -> {
            // Saves the clipped bitmap as JPEG to imagePath
            boolean isGeneratedSuccess =
            BitmapUtils.saveBitmap(clipImageLayout.captureBitmap(), imagePath, Bitmap.CompressFormat.JPEG);
            // If the save fails, no result is set and the screen stays open so the user can try
            // again.
            if (isGeneratedSuccess) {
                // No data Intent is attached; the output is the file at the path the caller
                // supplied.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Left empty, because the only click this screen handles is attached in initListener.
     */
    @Override
    public void processClick(View view) {

    }

    /**
     * BaseMvpActivity requires a presenter. This one is created but not used by the clip flow.
     */
    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }
}
