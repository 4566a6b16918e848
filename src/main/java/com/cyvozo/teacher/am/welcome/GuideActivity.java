/*
 * Shows a four-page onboarding pager with a dot indicator, and opens InputPhoneActivity when the
 * skip button or the jump button is tapped. The pages are built only after the first global layout
 * pass, because every page's bottom offset depends on the jump button's laid-out top. The adapter
 * and the indicator are wired inside that same callback. Selecting a page toggles the jump button
 * so that only the last page offers it. The onPause and onResume overrides set inherited tracking
 * and eye-care fields before delegating to the base class.
 */
package com.cyvozo.teacher.am.welcome;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.GuideViewPagerAdapter;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.am.welcome.view.GuideView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMvpActivity< HomepageBaseView, TeacherPresenter > {

    @BindView( com.cyvozo.lib.common.R.id.viewPager )
    ViewPager viewPager;
    @BindView( R.id.pageIndicatorView )
    PageIndicatorView pageIndicatorView;
    @BindView( R.id.rtvJump )
    RadiusTextView rtvJump;
    @BindView( R.id.rtvSkip )
    RadiusTextView rtvSkip;


    /**
     * Stays empty until the layout callback fills it; onPageSelected reads its size to find the
     * last page, so the order of insertion decides which page shows the jump button.
     */
    private List< GuideView > guideViews = new ArrayList<>();
    private GuideViewPagerAdapter pagerAdapter;

    @Override
    public void initData() {
        setPageName( "引导页" );

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {
                // With four pages the last index is 3, so only position 3 enables and shows the
                // button; the other pages use INVISIBLE, so the button keeps its layout space and
                // its top stays put.
                if ( position == guideViews.size() - 1 ) {
                    rtvJump.setEnabled( true );
                    rtvJump.setVisibility( View.VISIBLE );
                } else {
                    rtvJump.setEnabled( false );
                    rtvJump.setVisibility( View.INVISIBLE );
                }
            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }
        } );

        // The activity itself is the listener for both buttons, and processClick tells them apart
        // by id.
        rtvJump.setOnClickListener( this );
        rtvSkip.setOnClickListener( this );
    }

    @Override
    public void initView() {
        setGestureEnabled( false );

        ViewTreeObserver observer = rtvJump.getViewTreeObserver();
        // rtvJump.getTop() is only meaningful after layout, so building the pages waits for the
        // first global layout.
        observer.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before anything else stops later layout passes from
                // appending another four pages each time.
                rtvJump.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                // distance from the jump button's top to the screen bottom, plus 48dp
                int bottom = (int)( ScreenUtils2.getScreenHeight( GuideActivity.this ) - rtvJump.getTop() + ScreenUtils2.dpToPxFloat( GuideActivity.this, 48.0F ) );
                // Every page receives the same bottom value; for example, a 1920px screen, a
                // button top of 1700 and 48dp at density 3 (144px) give 1920 - 1700 + 144 = 364.
                guideViews.add( new GuideView( GuideActivity.this, R.mipmap.img_yindao1, "加入青禾讲师", "在家办公、多劳多得、免去通勤烦恼", bottom ) );
                guideViews.add( new GuideView( GuideActivity.this, R.mipmap.img_yindao2, "备考教师资格证", "真题实战，名师面对面考点解析", bottom ) );
                guideViews.add( new GuideView( GuideActivity.this, R.mipmap.img_yindao3, "最新教育资讯", "随时了解教育政策与市场动态", bottom ) );
                guideViews.add( new GuideView( GuideActivity.this, R.mipmap.img_yindao4, "教学工作台", "专为内部教师打造，轻松管理课程与学生", bottom ) );
                pagerAdapter = new GuideViewPagerAdapter( guideViews );

                pageIndicatorView.setAnimationType( AnimationType.WORM );
                pageIndicatorView.setOrientation( Orientation.HORIZONTAL );
                pageIndicatorView.setRtlMode( RtlMode.Auto );
                pageIndicatorView.setInteractiveAnimation( false );
                pageIndicatorView.setAutoVisibility( true );
                // The count is taken from the filled list, so the indicator draws one dot per
                // page.
                pageIndicatorView.setCount( guideViews.size() );

                pageIndicatorView.setUnselectedColor( getResources().getColor( R.color.common_text_gray_color ) );
                pageIndicatorView.setSelectedColor( getResources().getColor( R.color.common_color ) );
                viewPager.setAdapter( pagerAdapter );
                // Keeps two pages on each side of the current one, so with four pages all of them
                // stay created once the user reaches page 1 or 2.
                viewPager.setOffscreenPageLimit( 2 );
                viewPager.setCurrentItem( 0 );

                // Linked after the adapter is set, so the indicator follows pager swipes.
                pageIndicatorView.setViewPager( viewPager );
            }
        } );

    }

    @Override
    protected void onPause() {
        // Tracking is skipped unless the first-install flag is set, and the field is assigned
        // before super.onPause() so the base class sees the current value.
        skipPageTracking = !SpHelper.getFlag( this, InputPhoneActivity.FIRST_INSTALL_EXTRA );
        super.onPause();
    }

    @Override
    protected void onResume() {
        skipPageTracking = !SpHelper.getFlag( this, InputPhoneActivity.FIRST_INSTALL_EXTRA );
        // Eye care is switched off for this screen before the base resume runs.
        eyeCareEnabled = false;
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Skip and jump share one path: both ids launch InputPhoneActivity with
     * TransitionType.JUST_FINISH, and any other id does nothing.
     */
    @Override
    public void processClick( View view ) {
        switch ( view.getId() ) {
            case R.id.rtvSkip:
            case R.id.rtvJump:
                launchActivity( InputPhoneActivity.class, TransitionType.JUST_FINISH );
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }
}
