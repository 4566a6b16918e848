/*
 * Shows a list of images as swipeable pages with a "current / total" counter, and saves the page
 * being viewed into shared preferences under the cache key when the view is torn down. Images
 * arrive through setImageData, which may run before or after the view exists. Before, only the
 * start position is stored, and initView applies it. After, the adapter is refreshed and the pager
 * jumps to the page at once. The image list is handed to the adapter by reference, so it is
 * refilled in place rather than replaced.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ImageBrowseAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.WatchNotZmlCourseWarePresenter;
import com.cyvozo.teacher.am.course_ware.view.WatchNotZmlCourseWareView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 查看非Zml课件
 */
public class WatchNotZmlCourseWareFragment extends BaseMvpFragment<WatchNotZmlCourseWareView, WatchNotZmlCourseWarePresenter> {
    @BindView(R.id.rtvNum)
    RadiusTextView rtvNum;
    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    HackyViewPager viewPager;
    /**
     * This is the same list object the adapter reads, so it must be changed in place for
     * notifyDataSetChanged to show the new images.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private ImageBrowseAdapter adapter; // 图片浏览
    private int initialPosition;
    private int cacheKey;

    @NonNull
    @Override
    public WatchNotZmlCourseWarePresenter createPresenter() {
        return new WatchNotZmlCourseWarePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_not_zml_course_ware;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so the third of five pages shows 3 and 5 in the
                // counter.
                rtvNum.setText(String.format(getString(R.string.imageSelect), i + 1, images.size()));
            }
        });
    }

    @Override
    public void initView() {
        adapter = new ImageBrowseAdapter(getActivity(), images, true);
        viewPager.setAdapter(adapter);
        // The counter is set here because jumping to the page already shown, such as page 0, does
        // not fire onPageSelected.
        rtvNum.setText(String.format(getString(R.string.imageSelect), initialPosition + 1, images.size()));
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onDestroyView() {
        if (viewPager != null) {
            // 记录当前浏览的位置
            SpHelper.putInt(mContext, cacheKey + "", viewPager.getCurrentItem());
        }
        super.onDestroyView();
    }

    @Override
    public void processClick(View v) {
    }


    public void setImageData(int cacheKey, int initialPosition, List<ImageInfo> list) {
        this.cacheKey = cacheKey;
        images.clear();
        images.addAll(list);
        // Both being set means initView has already run; otherwise the position is only stored
        // until initView uses it.
        if (mContext != null && adapter != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(initialPosition);
            rtvNum.setText(String.format(getString(R.string.imageSelect), initialPosition + 1, list.size()));
        } else {
            // Only the not-yet-created path updates this field; the path above moves the pager
            // directly and leaves the field as it was.
            this.initialPosition = initialPosition;
        }
    }
}
