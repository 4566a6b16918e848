/*
 * Hosts three pages (chapter exercises, exam point list and course videos) in a swipeable pager
 * under a header that shows a title and a formatted count. Intent extras supply the ids each page
 * loads, the starting tab, a background variant and the header text. When a chapter exercise is
 * chosen, the header is rewritten through ChapterExercisesListener. The title opens the
 * wrong-question web page, and the back icon leaves the screen. The presenter is created here and
 * only has its disposables cleared on destroy.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.adapter.StudentEvaluationPagerAdapter;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homework.presenter.HomeworkBasePresenter;
import com.cyvozo.teacher.am.homework.view.BaseHomeworkView;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 教材章节
 */
public class BasicCompreEducationActivity extends BaseMvpActivity<BaseHomeworkView, HomeworkBasePresenter>
        implements BaseHomeworkView, ChapterExercisesListener {

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.tabLayout)
    XTabLayout tabLayout;
    /**
     * Its id comes from the thirdparty library's R class, unlike the other bound views, so the
     * layout must carry that id.
     */
    @BindView(R.id.contentView)
    ViewPager contentView;
    @BindView(com.cyvozo.teacher.am.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.cyvozo.teacher.am.R.id.tv_basic_education)
    TextView tvBasicEducation;
    @BindView(com.cyvozo.teacher.am.R.id.tv_basic_people_stu)
    TextView tvBasicPerpleStu;
    @BindView(com.cyvozo.teacher.am.R.id.rl_content)
    RelativeLayout rlContent;
    private StudentEvaluationPagerAdapter mPagerAdapter;

    /**
     * Index i of fragments must line up with index i of mTitles, because the pager adapter pairs
     * them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DESCRIPTION = "key_description";

    /**
     * Builds the three pages in tab order; a missing "columnId" or "sectionId" extra passes -1 to
     * the page.
     */
    private void initSwipeFinishLayout() {
        int cid = getIntent().getIntExtra("columnId", -1);
        int sectionId = getIntent().getIntExtra("sectionId", -1);
        // The exercise and exam point pages both take the column id, while the video page takes
        // the section id.
        fragments.add(ChapterExerciseListFragment.newInstance(cid));
        fragments.add(ExamPointListFragment.newInstance(cid));
        fragments.add(CourseVideoFragment.newInstance(sectionId));
    }

    @Override
    public void initBar() {
        // A status bar color of 0 with fitsSystemWindows(false) lets the layout draw beneath the
        // status bar, which initView offsets with padding.
        immersionBar.statusBarDarkFont(false)
                .statusBarColorInt(0)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onChapterExerciseSelected(@NotNull ChapterExercisesDescription description) {
        tvBasicEducation.setText(description.getName());
        tvBasicPerpleStu.setText(NumberFormatUtils.formatCount(description.getAnswerUserAmount()));
    }

    @Override
    public void initData() {
        // Titles must be added before initSwipeFinishLayout adds fragments, keeping both lists in
        // the same order for the adapter.
        mTitles.add("章节练习");
        mTitles.add("考点清单");
        mTitles.add("课程视频");
        initSwipeFinishLayout();
        mPagerAdapter = new StudentEvaluationPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        contentView.setAdapter(mPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs never
        // recreates a fragment or reloads its data.
        contentView.setOffscreenPageLimit(mTitles.size());
        tabLayout.setxTabDisplayNum(2);
        tabLayout.setupWithViewPager(contentView);
        // The "type" extra picks the starting page by index; with no extra, 0 opens the chapter
        // exercise page.
        int type = getIntent().getIntExtra("type", 0);
        contentView.setCurrentItem(type);
        setPageName("章节列表页");
    }

    @Override
    public void initListener() {
        contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe gestures stay on only while the first page is shown, so the pager can take
                // horizontal swipes on the other pages.
                setGestureEnabled(position == 0);
                if (position == 1) {
                    EventStatisticUtils.onEvent(BasicCompreEducationActivity.this, "教资章节列表-点击考点清单tab");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(this);
        textViewTitle.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the header below the status bar, which
        // initBar made see-through.
        rlContent.setPadding(0, CommonExtensionsKt.getStatusBarHeight(), 0, 0);
        textViewTitle.setText("错题本");

        // Flag 2 picks the red gradient and 1 the blue one; any other value leaves the layout's
        // own background.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 2) {
            rlContent.setBackground(getResources().getDrawable(com.cyvozo.teacher.am.R.drawable.bg_basic_gradient_red));
        } else if (flag == 1) {
            rlContent.setBackground(getResources().getDrawable(com.cyvozo.teacher.am.R.drawable.bg_basic_gradient_blue));
        }
        // These extras are the initial header text; onChapterExerciseSelected later overwrites the
        // same two views.
        tvBasicEducation.setText(getIntent().getStringExtra(KEY_TITLE));
        tvBasicPerpleStu.setText(getIntent().getStringExtra(KEY_DESCRIPTION));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if it was never created, so the check guards the disposal
        // call.
        if (this.presenter != null) {
            this.presenter.clearDisposables();
        }
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        // The title view is clickable (registered in initListener), and a click opens a web view
        // whose "url" extra is the wrong-question page.
        if (id == com.cyvozo.teacher.am.R.id.iv_back) {
            back2Pre();
        } else if (id == com.cyvozo.teacher.am.R.id.textViewTitle) {
            Bundle bundle = new Bundle();
            bundle.putString("url", WebPageUrlService.getWrongTitlePageUrl());
            launchActivity(TeacherCertificationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventStatisticUtils.onEvent(this, "教资章节列表-点击错题本");
        }
    }

    @NonNull
    @Override
    public HomeworkBasePresenter createPresenter() {
        return new HomeworkBasePresenter();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_basic_education;
    }
}
