/*
 * Shows a pager of homework images passed in by intent and keeps track of which image is on
 * screen. initView reads the image list and start index, then sets up the pager and the title. The
 * page listener keeps currentPosition and the title in step while the user swipes. The check
 * button opens DoodleActivity for a result with request code 200. When that returns OK, the drawn
 * image URL and the current index go back to this screen's caller, and the screen closes.
 */
package com.cyvozo.teacher.am.doodle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.ImageBrowseAdapter;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class描述：用于查看批改作业的图片返回一个当前在哪一个图片的position
 */
public class HomeworkImageBrowseActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> {
    private List<ImageInfo> imageInfos;
    private ImageBrowseAdapter imageBrowseAdapter;
    /**
     * Zero-based index of the image on screen. processClick sends this image's big URL to the
     * doodle screen, and onActivityResult returns this index with the result.
     */
    private int currentPosition;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rflCheck)
    RadiusFrameLayout rflCheck;
    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.flGuideTip)
    FrameLayout flGuideTip;

    @Override
    public void initData() {
        // The guide tip appears only once, because the preference flag is saved as soon as the tip
        // is shown.
        if (!SpHelper.getBoolean(this, "is_showed_homework_image_browse_guide")) {
            SpHelper.putBoolean(this, "is_showed_homework_image_browse_guide", true);
            flGuideTip.setVisibility(View.VISIBLE);
        }
        setPageName("批改作业图片浏览");
    }

    @Override
    public void initListener() {
        rflCheck.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onPageSelected(int position) {
                currentPosition = position;
                // The title shows a one-based position, so page 0 of 5 images shows 1 and 5.
                textViewTitle.setText(String.format(getString(R.string.imageSelect), currentPosition + 1, imageInfos.size()));
                // Gestures are enabled only while the first image is shown.
                if (position == 0) {
                    setGestureEnabled(true);
                } else {
                    setGestureEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_image_browse;
    }

    @Override
    @NonNull
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // A missing or empty image list closes the screen at once, before the adapter or the title
        // is set.
        imageInfos = (ArrayList<ImageInfo>) intent.getSerializableExtra("IMAGE_INFO");
        if (imageInfos == null || imageInfos.size() == 0) {
            finish();
            return;
        }
        // The start index defaults to 0 when the extra is absent.
        currentPosition = intent.getIntExtra("CURRENT_ITEM", 0);
        imageBrowseAdapter = new ImageBrowseAdapter(this, imageInfos, false);
        viewPager.setAdapter(imageBrowseAdapter);
        viewPager.setCurrentItem(currentPosition);
        textViewTitle.setText(String.format(getString(R.string.imageSelect), currentPosition + 1, imageInfos.size()));

        if (currentPosition == 0) {
            setGestureEnabled(true);
        } else {
            setGestureEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //画图页面返回
        if (requestCode == 200 && resultCode == RESULT_OK) {
            String imgUrl = data.getStringExtra("imgUrl");
            Intent intent = new Intent();
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("position", currentPosition);
            setResult(RESULT_OK, intent);
            // The screen returns to the previous one right after setting the result, so the caller
            // receives the doodle image URL together with the index of the image it belongs to.
            back2Pre();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.rflCheck:
                if (flGuideTip.getVisibility() == View.VISIBLE) {
                    flGuideTip.setVisibility(View.GONE);
                }
                String imgUrl = imageInfos.get(currentPosition).getBigImageUrl();
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", imgUrl);
                launchActivity(DoodleActivity.class, TransitionType.FOR_RESULT
                        .setRequestCode(200)
                        .setExtras(bundle));
                EventStatisticUtils.onEvent(this, "click_correct");
                break;
        }
    }
}
