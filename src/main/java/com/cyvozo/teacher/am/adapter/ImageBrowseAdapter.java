/*
 * Shows a swipeable gallery of images. Each page inflates a zoomable photo view, loads the large
 * image URL behind a progress spinner, and is itself the page object. The context must be an
 * Activity, because the constructor builds the save dialog from it and the tap handlers finish it.
 * When not interactive, a tap closes the gallery without animation, and a long press opens the
 * shared save dialog through SaveLongClickListener, whose save button is wired through
 * SaveClickListener.
 */
package com.cyvozo.teacher.am.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.SaveAlbumDialog;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowseAdapter extends PagerAdapter {

    private List<ImageInfo> images;
    Context context;
    /**
     * Holds the page view most recently made primary, which is the one currently on screen.
     */
    private View primaryView;
    private boolean interactive;//是否可交互 默认不可交互时可长按保存

    public ImageBrowseAdapter(Context context, @NonNull List<ImageInfo> images, boolean interactive) {
        this.images = images;
        this.context = context;
        // One dialog serves all pages; each long press re-targets it at that page's image.
        dialog = new SaveAlbumDialog((Activity) context);
        this.interactive = interactive;
    }

    SaveAlbumDialog dialog;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager viewPager = (ViewPager) container;
        View view = (View) object;
        viewPager.removeView(view);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageInfo imageInfo = images.get(position);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_image_browse, container, false);
        // The position tag lets code holding a page view tell which image it shows.
        inflate.setTag(position);
        PhotoView photoView = inflate.findViewById(R.id.pv);
        ProgressBar progressBar = inflate.findViewById(R.id.pb);

        // The spinner stays up until Glide reports success or failure; both callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);

        // DiskCacheStrategy.ALL caches both the source data and the decoded result, so returning
        // to a page avoids a new download.
        Glide.with(context).load(imageInfo.bigImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide continue its default handling and place the resource
                // or the error drawable into the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(photoView);
        container.addView(inflate);

        if (!interactive) {
            // Taps on the photo and taps outside the drawable both end the screen, so any tap
            // dismisses the viewer.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ALog.c("---------------setOnPhotoTapListener--------------------");
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });

            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ALog.c("---------------setOnViewTapListener--------------------");
                    ((Activity) context).finish();
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });

            photoView.setOnLongClickListener(new SaveLongClickListener(this, photoView, imageInfo));
        }
        return inflate;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryView = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt when the image list changes and the pager
        // is notified.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


}
