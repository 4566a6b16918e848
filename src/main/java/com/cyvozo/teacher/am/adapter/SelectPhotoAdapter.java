/*
 * Shows picked local photos plus one trailing add tile, up to maxCount tiles in total. Photos load
 * from file paths through Glide. Taps on any tile and on a photo's delete icon go to the
 * PhotoActionListener, which is responsible for changing the path list. The constructor's list is
 * kept as the data source, so the caller's later changes to it show up after a notify call.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择照片适配器
 *
 */

public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.PhotoViewHolder> {

    //照片地址路径

    private ArrayList<String> photoPaths = new ArrayList<>();
    /** 最大数量 */
    private int maxCount = 3;

    private LayoutInflater layoutInflater;
    private PhotoActionListener onItemClickListener;
    private Context context;

    public final static int TYPE_ADD   = 1;
    public final static int TYPE_PHOTO = 2;

    public SelectPhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the add tile, and the total is capped at maxCount. Example
        // with maxCount 3: two photos give 3 items, with the add tile last; three photos give 3
        // items, all photos, with no add tile.
        int count = photoPaths.size() + 1;
        if (count > maxCount) {
            return maxCount;
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile is the slot right after the last photo. It never appears when the photos
        // already fill maxCount.
        if (position == (photoPaths.size()) && position != maxCount) {
            return TYPE_ADD;
        } else {
            return TYPE_PHOTO;
        }
    }

    public PhotoActionListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * The count and view types are read from maxCount on every layout, so call this before the
     * list is shown or follow it with a notify call.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                view = layoutInflater.inflate(R.layout.item_photo_add, parent, false);
                break;
            case TYPE_PHOTO:
                view = layoutInflater.inflate(R.layout.item_photo_view, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // Only photo tiles bind an image and a delete handler.
        if (getItemViewType(position) == TYPE_PHOTO) {
            final Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
            GlideImageLoader.loadUri(context, uri, holder.photoImage, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteClick(holder.deleteImage, position);
                    }
                }
            });
        }
        // Every tile, including the add tile, reports item clicks with the position bound here.
        // The add tile's position equals the photo count.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }

            }
        });
    }

    /**
     * Holds the photo and delete image views found by id in the inflated tile.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoImage;
        private ImageView deleteImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.imageViewPhoto);
            deleteImage = itemView.findViewById(R.id.imageViewDelete);
        }
    }

    public void setOnItemClickListener(PhotoActionListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public interface PhotoActionListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
