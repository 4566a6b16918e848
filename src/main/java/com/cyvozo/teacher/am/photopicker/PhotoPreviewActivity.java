/*
 * Builds its screen in code: a full-screen ViewPager over the path list from the intent, with
 * Glide loading each page, plus a top-end delete label unless EXTRA_SHOW_DELETE is false. The
 * adapter, deleteCurrent and onBackPressed all work on the one photos list. Back hands the
 * remaining list to PhotoPicker.setPhotos and also returns it with RESULT_OK.
 */
package com.cyvozo.teacher.am.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Pager of the photos to preview, with an optional delete button; Back returns those left. */
public class PhotoPreviewActivity extends Activity {
    /**
     * Backs every page. Deletions shrink this list in place, and Back returns whatever is left in
     * it.
     */
    private ArrayList<String> photos;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        // A missing extra gives an empty list, so the pager shows no pages and deleting does
        // nothing.
        if (photos == null) photos = new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PhotoAdapter());
        root.addView(viewPager);
        if (getIntent().getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true)) {
            TextView delete = new TextView(this);
            delete.setText("删除");
            delete.setPadding(32, 32, 32, 32);
            delete.setOnClickListener(v -> deleteCurrent());
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        // Runs after the adapter is attached. The pager clamps an out-of-range index into the page
        // range.
        viewPager.setCurrentItem(getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0));
    }

    private void deleteCurrent() {
        // Guards against remove on an empty list, which would throw.
        if (photos.isEmpty()) return;
        photos.remove(viewPager.getCurrentItem());
        viewPager.getAdapter().notifyDataSetChanged();
        // Deleting the last photo leaves through the normal Back path, so the caller gets an empty
        // list with RESULT_OK.
        if (photos.isEmpty()) onBackPressed();
    }

    @Override
    public void onBackPressed() {
        PhotoPicker.setPhotos(photos);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        super.onBackPressed();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotoPreviewActivity.this).load(photos.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager rebuild every page on notifyDataSetChanged. For example, deleting b
            // from [a, b, c] on page 1 leaves [a, c], and c is redrawn at index 1.
            return POSITION_NONE;
        }
    }
}
