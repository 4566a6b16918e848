/*
 * Shows the question bank as tabbed pages in a ViewPager. The "知识点" tab is always present. A
 * "教材同步" tab is added unless the user is in the children BU or the entry status is 1, in which
 * case a plain label replaces the tab strip. The practice button slides out while a page is
 * dragged and slides back once paging settles. A tap on it goes to the fragment on the current
 * page. Search opens QuestionListWebViewActivity with a url that depends on the current tab.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter.QuestionsBankPresenter;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.QuestionBankView;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionsBankActivity extends BaseMvpActivity<QuestionBankView, QuestionsBankPresenter>
        implements QuestionBankView {

    /**
     * Intent and fragment-argument key for the entry status. The status defaults to 0 and is
     * passed on to the knowledge-point fragment and to the search url.
     */
    public static final String EXTRA_STATUS_IN_ENTRY = "statusInEntry";

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.imageViewSearch)
    ImageView imageViewSearch;

    @BindView(R.id.imageViewPractice)
    ImageView imageViewPractice;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;

    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    ViewPager viewPager;

    private int entryStatus;
    /**
     * The last animations created are kept so that onDestroy can cancel them.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    private TranslateAnimation createSlideOutAnimation() {
        // Moves the view from its own position to one full width to the right, with no vertical
        // motion, over 800 ms. Each call replaces the stored instance.
        slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideOutAnimation.setDuration(800);
        return slideOutAnimation;
    }

    private TranslateAnimation createSlideInAnimation() {
        // Mirrors the slide-out: the view starts one width to the right and returns to its own
        // position over 800 ms.
        slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(800);
        return slideInAnimation;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_bank;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        entryStatus = getIntent().getIntExtra(EXTRA_STATUS_IN_ENTRY, 0);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("知识点");

        List<Fragment> fragments = new ArrayList<>();
        Fragment knowledgePointFragment = new KnowledgePointFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_STATUS_IN_ENTRY, entryStatus);
        knowledgePointFragment.setArguments(bundle);
        fragments.add(knowledgePointFragment);

        //根据角色判断 是否需要显示”教材同步“
        if (UserRoleUtils.isChildrenBU() || entryStatus == 1) {
            tabLayout.setVisibility(View.GONE);
            tvKnowledge.setVisibility(View.VISIBLE);
        } else {
            tabTitles.add("教材同步");
            fragments.add(new TextBookFragment());
        }


        if (UserRoleUtils.isChildrenBU() && entryStatus == 1) {
            imageViewPractice.setVisibility(View.GONE);
        }
        // Titles and fragments are added in matching order, so index 0 is always the
        // knowledge-point page.
        CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);

        setPageName("题库");
    }

    @Override
    public void initListener() {
        imageViewBack.setOnClickListener(this);
        imageViewSearch.setOnClickListener(this);
        imageViewPractice.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //当状态为1（拖动状态）时，imageViewPractice隐藏
                if (state == 1) {
                    imageViewPractice.setVisibility(View.INVISIBLE);
                    //当状态为1时（拖动状态），imageViewPractice向右滑出
                    imageViewPractice.startAnimation(createSlideOutAnimation());
                }
                //当状态为0（页面切换完毕状态）时 imageViewPractice显示
                if (state == 0) {
                    imageViewPractice.setVisibility(View.VISIBLE);
                    //且imageViewPractice从右侧滑入
                    imageViewPractice.startAnimation(createSlideInAnimation());
                }
            }

            @Override
            public void onPageSelected(int position) {
              //当位于第一页 "知识点"页面 设置允许返回
                if (position==0){
                    setGestureEnabled(true);
                }else {
                    setGestureEnabled(false);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slideInAnimation != null) {
            slideInAnimation.cancel();
        }
        if (slideOutAnimation != null) {
            slideOutAnimation.cancel();
        }
    }

    @NonNull
    @Override
    public QuestionsBankPresenter createPresenter() {
        return new QuestionsBankPresenter();
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack: {
                back2Pre();
                break;
            }
            case R.id.imageViewPractice: {
                // Returns before the adapter is set, so no fragment cast is tried.
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                int currentIndex = viewPager.getCurrentItem();
                if (currentIndex == 0) {
                    // Fetches the fragment that belongs to the current position from the adapter.
                    // Index 0 is cast to KnowledgePointFragment and any other index to
                    // TextBookFragment, the only second page that initData adds.
                    KnowledgePointFragment knowledgePointFragment = (KnowledgePointFragment) viewPager.getAdapter().instantiateItem(viewPager, currentIndex);
                    knowledgePointFragment.openPractice();
                } else {
                    TextBookFragment textBookFragment = (TextBookFragment) viewPager.getAdapter().instantiateItem(viewPager, currentIndex);
                    textBookFragment.isFastClick();
                }
                break;
            }
            case R.id.imageViewSearch: {
                Bundle bundle = new Bundle();
                // The tab code is 2 on the first page and 1 on any other page. The entry status is
                // passed into the url as well.
                String url = WebPageUrlService.QuestionsBankListUrl(false, viewPager.getCurrentItem()==0?2:1, null, "", 2, "", null,entryStatus);
                bundle.putString("url", url);
                launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
            break;
            default:
                break;
        }
    }
}
