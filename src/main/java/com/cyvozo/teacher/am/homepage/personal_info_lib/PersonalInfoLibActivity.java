/*
 * Hosts the personal library as a toolbar title plus tabs over a view pager of list fragments.
 * initData reads intent flags to build either a single select-mode test paper tab, or the
 * courseware and question bank tabs plus a test paper tab unless
 * UserRoleUtils.isChildrenBuTeacher() is true, and then picks the opening tab. Tab switches are
 * reported to statistics, returning to the screen reloads the question bank or test paper page
 * when it is showing, and both the toolbar arrow and the back key close it with result code 1.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.CommonFragmentPagerAdapter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料库
 */
public class PersonalInfoLibActivity extends BaseMvpActivity<HomepageBaseView, TeacherPresenter> {

    @BindView(com.cyvozo.teacher.am.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.cyvozo.teacher.am.R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(com.cyvozo.teacher.am.R.id.view_divider)
    View view_divider;
    @BindView(com.cyvozo.teacher.am.R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.contentView)
    CustomViewPager contentView;

    /**
     * Intent flags choosing the opening tab: the test paper flag asks for index 2 and the question
     * bank flag for index 1, and the test paper flag wins when both are set.
     */
    public static final String EXTRA_ZM_TEST_PAPER = "zm_test_paper";// 是否展示个人资料库-我的试卷
    public static final String EXTRA_QUESTIONS_BANK = "questions_bank";// 是否展示个人资料库-我的题库


    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_personal_info_lib;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        textViewTitle.setText("个人资料库");
        textViewTitle.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.title_text_color));
        textViewTitle.setTextSize(18.0f);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD); // 字体加粗
        view_divider.setVisibility(View.GONE);

        setGestureEnabled(false);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {

        boolean isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        boolean showZmTestPaper = getIntent().getBooleanExtra(EXTRA_ZM_TEST_PAPER, false);
        boolean showQuestionsBand = getIntent().getBooleanExtra(EXTRA_QUESTIONS_BANK, false);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Select mode builds only the test paper tab and passes it the lesson and the already
        // chosen paper; -1 stands for a missing extra.
        if (isSelectMode) {
            long lessonId = getIntent().getLongExtra("lessonId", -1L);
            int selectPaperId = getIntent().getIntExtra("selectPaperId", -1);

            tabLayout.setTabMode(0);
            titles.add("我的试卷库");
            MyTestPaperListLibFragment fragment = new MyTestPaperListLibFragment();
            fragment.setSelectMode(lessonId, selectPaperId);
            fragments.add(fragment);

        } else {
            tabLayout.setTabMode(1);
            // tab项
            titles.add("我的课件");
            titles.add("我的题库");
            //页面
            fragments.add(new MyCourseWareLibFragment());
            fragments.add(new MyQuestionBankLibFragment());
            // The test paper tab is added last, so when it is left out only indexes 0 and 1 exist.
            if (!UserRoleUtils.isChildrenBuTeacher()) {
                titles.add("我的试卷库");
                fragments.add(new MyTestPaperListLibFragment());
            }
        }

        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        contentView.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps all three normal tabs alive; select mode has a single page.
        contentView.setOffscreenPageLimit(isSelectMode ? 1 : 2);
        if (showZmTestPaper) {
            contentView.setCurrentItem(2);
        } else if (showQuestionsBand) {
            contentView.setCurrentItem(1);
        } else {
            contentView.setCurrentItem(0);
        }

        // Runs after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(contentView);
        setPageName("个人资料库");
    }


    @Override
    public void initListener() {

        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position above 1 is logged as the test paper tab.
                if (position == 0) {
                    EventStatisticUtils.onEventWithLabel(PersonalInfoLibActivity.this, "个人资料库-切换tab", "我的课件");
                    EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(PersonalInfoLibActivity.this, "se_teachresource_personaldatabase_switchwdkj", null, getClass().getName());
                } else if (position == 1) {
                    EventStatisticUtils.onEventWithLabel(PersonalInfoLibActivity.this, "个人资料库-切换tab", "我的题库");
                    EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(PersonalInfoLibActivity.this, "se_teachresource_personaldatabase_switchwdtk", null, getClass().getName());
                } else {
                    EventStatisticUtils.onEventWithLabel(PersonalInfoLibActivity.this, "个人资料库-切换tab", "我的试卷库");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        toolbar.setNavigationOnClickListener(v -> {
            // Both ways out report result code 1 to the caller.
            setResult(1);
            back2Pre();
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        int nowCurrentItem;
        // Reloads the visible list with the refresh flag when the user comes back. The casts rely
        // on the tab order: in normal mode index 1 is the question bank and index 2 the test paper
        // list, and select mode has only page 0, so nothing reloads there.
        if (contentView != null && contentView.getAdapter() != null) {
            nowCurrentItem = contentView.getCurrentItem();
            if (nowCurrentItem == 1) {
                //刷新当前页fragment
                ((MyQuestionBankLibFragment) contentView.getAdapter().instantiateItem(contentView, nowCurrentItem)).loadData(true);
            }
            if (nowCurrentItem == 2) {
                //刷新当前页fragment
                ((MyTestPaperListLibFragment) contentView.getAdapter().instantiateItem(contentView, nowCurrentItem)).loadData(true);
            }

        }
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same result code and close as the toolbar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            back2Pre();
        }
        return super.onKeyDown(keyCode, event);
    }
}
