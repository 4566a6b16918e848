/*
 * Shows normal courseware pages as swipeable images with a "current / total" counter, and
 * remembers the last page per group. updateImages may run before the view exists; it then stores
 * the start page, and initView applies it. The images list object is handed to the adapter, so
 * refilling it and notifying the adapter updates the pager. onDestroyView saves the current page
 * under groupKey, which the activity's showImagePreview reads back.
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
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;

import java.util.ArrayList;
import java.util.List;

public class WatchNormalCourseWareFragment extends BaseMvpFragment<HomepageBaseView, TeacherPresenter> {
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private int startPosition;
    private ImageBrowseAdapter adapter;
    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.rtvNum)
    RadiusTextView rtvNum;
    /**
     * Key, as a string, for the saved page in SpHelper; it is set by updateImages.
     */
    private int groupKey;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_not_zml_course_ware;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so position 0 of 3 images is shown as 1 of 3.
                rtvNum.setText(String.format(getString(R.string.imageSelect), position + 1, images.size()));
            }
        });
    }

    @Override
    public void initView() {
        adapter = new ImageBrowseAdapter(getActivity(), images, true);
        viewPager.setAdapter(adapter);
        rtvNum.setText(String.format(getString(R.string.imageSelect), startPosition + 1, images.size()));
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public void onDestroyView() {
        // Saves the page the user last viewed so the next showImagePreview for this group opens on
        // it.
        if (viewPager != null){
            SpHelper.putInt(mContext, groupKey+"", viewPager.getCurrentItem());
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    public void updateImages(int key, int position, List<ImageInfo> list) {
        this.groupKey = key;
        images.clear();
        images.addAll(list);
        // Before initView has run there is no adapter, so only the start page is kept for initView
        // to apply.
        if (mContext == null || adapter == null) {
            startPosition = position;
            return;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
        rtvNum.setText(String.format(getString(R.string.imageSelect), position + 1, list.size()));
    }
}
