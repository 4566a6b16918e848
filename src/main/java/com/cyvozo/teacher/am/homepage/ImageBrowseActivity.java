/*
 * Shows a list of images passed in the launching Intent in a full-screen pager with a
 * "current/total" counter, and can optionally delete the image on screen. initView reads the
 * extras and builds the adapter, and initListener keeps currentPage and the counter in step with
 * swipes. processClick removes the current entry from imageList. Leaving through the toolbar arrow
 * or the back key hands imageList, possibly shortened, back as the result. onDestroy stores the
 * last page index in SpHelper under a key taken from the "pathId" extra.
 */
package com.cyvozo.teacher.am.homepage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ImageBrowseAdapter;
import com.cyvozo.teacher.am.homepage.presenter.AchievementPresenter;
import com.cyvozo.teacher.am.homepage.view.ReviewView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 */

public class ImageBrowseActivity extends BaseMvpActivity<ReviewView, AchievementPresenter> implements ReviewView{


    /**
     * Intent extra keys: the image list (read on start and written back as the result), the
     * starting index, and whether the delete button is shown.
     */
    public static final String EXTRA_IMAGE_INFO = "IMAGE_INFO";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_CAN_DELETE = "isCanDelete";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.textViewPageNum)
    TextView textViewPageNum;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.ivDel)
    ImageView ivDel;

    /**
     * Read from EXTRA_IMAGE_INFO, shortened by each delete, and returned under the same key.
     */
    private List<ImageInfo> imageList;
    /**
     * Index of the visible page. It is set on start and on each page selection, and is used both
     * for the counter and to choose which entry a delete removes.
     */
    private int currentPage;
    private ImageBrowseAdapter imageAdapter;

    @Override
    public void showReviewPage() {
        showToast("保存成功");
    }

    @Override
    public void hideReviewPage() {
        showToast("保存失败");
    }

    /**
     * Returns the current list as RESULT_OK and finishes. Called from the toolbar arrow, the back
     * key, and after the last image is deleted, so every one of these exits hands the list back.
     */
    private void initSwipeFinishLayout() {
        //返回修改后的图片
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_INFO, (Serializable) imageList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @NonNull
    @Override
    public AchievementPresenter createPresenter() {
        return new AchievementPresenter();
    }

    @Override
    public void initBar() {
        immersionBar
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public void initData() {
        // Uses the "pageName" extra if it is present, otherwise a fixed label.
        String pageName = getIntent().getStringExtra("pageName");
        if (pageName != null) {
            setPageName(pageName);
        } else {
            setPageName("大图浏览页面");
        }
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onPageSelected(int position) {
                // The counter is 1-based, so position 2 of 5 images formats 3 and 5 into the
                // imageSelect string.
                currentPage = position;
                textViewPageNum.setText(String.format(getString(R.string.imageSelect), currentPage + 1, imageList.size()));
                // Gestures are enabled only while the first page is shown, the same rule initView
                // applies to the starting page.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            }

        });

        // The click is routed to processClick.
        ivDel.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(view -> initSwipeFinishLayout());
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void initView() {
        rootView.setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // The top margin equals the status bar height, keeping the toolbar in the same place now
        // that initBar hides the status bar.
        params.topMargin = CommonExtensionsKt.getStatusBarHeight();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // The extra must hold an ArrayList of ImageInfo for this cast to succeed.
        imageList = (ArrayList<ImageInfo>) intent.getSerializableExtra(EXTRA_IMAGE_INFO);

        // With a missing or empty list the activity finishes and returns before the adapter or
        // counter is set up.
        if (imageList == null || imageList.size() == 0) {
            finish();
            return;
        }
        // Defaults to 0. The value is not checked against the list size here.
        currentPage = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);

        imageAdapter = new ImageBrowseAdapter(this, imageList, false);
        viewPager.setAdapter(imageAdapter);
        viewPager.setCurrentItem(currentPage);
        textViewPageNum.setText(String.format(getString(R.string.imageSelect), currentPage + 1, imageList.size()));

        if (currentPage == 0) {
            setGestureEnabled(true);
        } else {
            setGestureEnabled(false);
        }
        // The delete button is hidden unless the caller passes true.
        if (intent.getBooleanExtra(EXTRA_CAN_DELETE, false)) {
            //能否删除
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The key is the "pathId" extra turned into a string, so "-1" when it is absent, and the
        // value is the page on screen at destruction.
        SpHelper.putInt(this, getIntent().getIntExtra("pathId", -1) + "", viewPager.getCurrentItem());
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the edited list is returned as the result instead of the
        // default close with no data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initSwipeFinishLayout();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.ivDel) {
            // currentPage is not moved after the removal. For example, deleting index 1 of 4
            // images shows "2/3", with the next image now at that index.
            imageList.remove(currentPage);
            if (imageList.size() > 0) {
                textViewPageNum.setText(String.format(getString(R.string.imageSelect), currentPage + 1, imageList.size()));
                imageAdapter.notifyDataSetChanged();
            } else {//全部删除
                // Once every image has been deleted, the empty list is returned and the screen
                // closes. The toast is shown in both branches.
                initSwipeFinishLayout();
            }
            showToast("删除成功");
        }
    }

}
