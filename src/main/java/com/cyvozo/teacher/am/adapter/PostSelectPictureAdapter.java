/*
 * Shows the pictures chosen for a post as photo tiles plus an add tile, and picks each tile's
 * layout from the item's type. Photo tiles load the image from a local path, either as a file Uri
 * or as the plain path string depending on the constructor flag. Taps on a tile's delete icon are
 * forwarded to the listener set through setListener.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.io.File;
import java.util.List;

public class PostSelectPictureAdapter extends BaseMultiItemQuickAdapter<PostPictureItem, BaseViewHolder> {

    /**
     * When true, images load through Uri.fromFile on the picture path; when false, the path string
     * goes to the image loader as is.
     */
    private boolean useFileUri;
    private PictureDeleteListener listener;
    private Context context;

    public PostSelectPictureAdapter(Context context, List<PostPictureItem> data, boolean useFileUri) {
        super(data);
        this.context = context;
        this.useFileUri = useFileUri;
        addItemType(PostPictureItem.TYPE_PHOTO, R.layout.item_post_picture_view);
        addItemType(PostPictureItem.TYPE_ADD, R.layout.item_post_picture_add);
    }

    public void setListener(PictureDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPictureItem item) {
        RoundImageView mImageViewPhoto = (RoundImageView) helper.getView(R.id.imageViewPhoto);
        ImageView mImageViewDelete = (ImageView) helper.getView(R.id.imageViewDelete);
        // Only photo tiles are bound here; add tiles keep their layout as inflated.
        switch (helper.getItemViewType()) {
            case PostPictureItem.TYPE_PHOTO:
                Uri selectUriPath = Uri.fromFile(new File(item.getPicturePath()));
                if (useFileUri) {
                    GlideImageLoader.loadUri(mContext, selectUriPath, mImageViewPhoto, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
                } else {
                    GlideImageLoader.loadWithPlaceholder(mContext, item.getPicturePath(), mImageViewPhoto,
                            R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
                }
                // The handler is replaced on every bind so it refers to the current item; with no
                // listener set, taps do nothing.
                mImageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(mImageViewDelete, item);
                        }
                    }
                });
                break;
        }
    }

    public interface PictureDeleteListener {
        /**
         * Receives the tapped delete icon and its item; the adapter itself does not remove the
         * item from its data.
         */
        void onDeleteClick(View mImageViewDelete, PostPictureItem item);
    }

}
