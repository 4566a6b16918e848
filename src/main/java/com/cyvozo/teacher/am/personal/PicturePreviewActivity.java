/*
 * Shows one picked picture on a black screen and offers two actions: crop it or use it as it is.
 * initData reads the path from the "select" extra and loads it into the image with Glide.
 * processClick passes that same path on, under "select" to CropActivity for cropping, or under
 * "image_path" to EntryInformationWebViewActivity for use as is. The presenter is a plain
 * DisposablePresenter, so this screen has no view interface of its own.
 */
package com.cyvozo.teacher.am.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.R;

public class PicturePreviewActivity extends BaseMvpActivity {
    @BindView(R.id.img_preview)
    ImageView imageViewPreview;
    @BindView(2131298697)
    Toolbar toolbar;
    @BindView(R.id.tv_crop)
    TextView textViewCrop;
    @BindView(R.id.tv_use_photo)
    TextView textViewUsePhoto;
    @BindView(2131299515)
    View viewDivider;
    @BindView(R.id.rl_tv)
    RelativeLayout rlTv;
    /**
     * The path from the "select" extra. It is passed on unchanged to both next screens, including
     * when it is null.
     */
    private String selectedPath;
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new DisposablePresenter<>();
    }

    @Override
    public void initData() {
        selectedPath = getIntent().getStringExtra("select");
        Glide.with(this).load(selectedPath).into(imageViewPreview);
        setPageName("图片预览页");
    }

    @Override
    public void initListener() {
        textViewCrop.setOnClickListener(this);
        textViewUsePhoto.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The title is emptied so only the white back icon shows. setSupportActionBar must run
        // before getSupportActionBar can enable the up arrow.
        toolbar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.back_w);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The divider is hidden and the bottom bar is painted black to match the toolbar.
        viewDivider.setVisibility(View.GONE);
        rlTv.setBackgroundColor(getResources().getColor(R.color.black));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void processClick(View view) {
        // A new Bundle is built on each click, so an extra set for one target never carries over
        // to the other.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_crop:
                bundle.putString("select", selectedPath);
                launchActivity(CropActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case R.id.tv_use_photo:
                bundle.putString("image_path", selectedPath);
                launchActivity(EntryInformationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            default:
                break;
        }
    }
}
