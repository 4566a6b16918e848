/*
 * Shows one user's head image full screen from the "headUrl" intent extra, loaded by Glide into a
 * zoomable PhotoView. A loading overlay stays up until Glide reports success or failure, and a
 * failed load falls back to the default head image. Any tap, whether on the root, the photo or the
 * view around it, closes the page without an exit animation.
 */
package com.cyvozo.teacher.am.personal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.presenter.PersonalPresenter;
import com.cyvozo.teacher.am.personal.view.BaseMvpView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看用户头像大图的页面
 */
public class ViewHeadActivity extends BaseMvpActivity<BaseMvpView, PersonalPresenter> {
    @BindView(R.id.iv_view_head)
    PhotoView ivViewHead;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.loading)
    RelativeLayout loading;

    @Override
    public void initBar() {
        // Status bar colour 0 is fully transparent, with light icons and no system-window padding,
        // so the image can run under the bar.
        immersionBar.statusBarDarkFont(false).statusBarColorInt(0).fitsSystemWindows(false).init();
    }

    @Override
    public void back2Pre() {
        finish();
        // overridePendingTransition(0,0) directly after finish removes the exit animation;
        // processClick and both tap listeners repeat this pair.
        overridePendingTransition(0,0);
    }

    @Override
    public void processClick(View v) {
        finish();
        overridePendingTransition(0,0);
    }

    @NonNull
    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_view_head;
    }

    @Override
    public void initData() {
        // Shown before the request starts; each of the two listener callbacks hides it.
        loading.setVisibility(View.VISIBLE);
        final String headUrl = getIntent().getStringExtra("headUrl");
        Glide.with(this)
                .load(headUrl)
                .listener(new RequestListener<Drawable>(){

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide still place the error image in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded image into the view as usual.
                        return false;
                    }
                })
                .dontAnimate()
                .error(R.mipmap.default_head_image)
                .into(ivViewHead);
        setPageName("查看用户头像大图页");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        rlRoot.setOnClickListener(this);
        // Photo taps and taps beside the photo both close the page; taps on the root reach
        // processClick, which does the same.
        ivViewHead.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ALog.c("---------------setOnPhotoTapListener--------------------");
                finish();
                overridePendingTransition(0,0);
            }
        });

        ivViewHead.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ALog.c("---------------setOnViewTapListener--------------------");
                finish();
                overridePendingTransition(0,0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.clearDisposables();
        }
    }
}
