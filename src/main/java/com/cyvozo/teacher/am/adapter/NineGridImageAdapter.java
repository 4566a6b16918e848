/*
 * Adapts a nine-grid image list. Each cell is a rounded, center-cropped image view that shows a
 * default drawable until its image loads. Tapping a cell opens ImageBrowseActivity with the whole
 * image list and the tapped index. The page name is passed along only when one was given.
 */
package com.cyvozo.teacher.am.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.widget.iv.ZmRoundImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 图片适配器
 */
public class NineGridImageAdapter extends NineGridViewAdapter {

    /**
     * Null when the two-argument constructor is used, and then no pageName extra is sent.
     */
    private String pageName;

    public NineGridImageAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    public NineGridImageAdapter(Context context, List<ImageInfo> imageInfo, String pageName) {
        super(context, imageInfo);
        this.pageName = pageName;
    }

    @Override
    protected ImageView generateImageView(Context context) {
        ZmRoundImageView imageView = new ZmRoundImageView(context);
        imageView.setCornerRadius(CommonExtensionsKt.dpToPx(2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.ic_default_color);
        return imageView;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView gridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires the list's runtime class to be Serializable, as ArrayList is;
        // otherwise it throws ClassCastException.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", index);
        if(pageName != null)bundle.putString("pageName",pageName);
        intent.putExtras(bundle);
        // The following cast requires the context to be an Activity, and passing 0 for both
        // animations turns off the transition into the browser.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }


}
