/*
 * Decides where the app goes at launch. A deep link carrying a numeric topicId opens
 * TopicDetailsActivity directly. Otherwise a delayed task routes to the guide on the first run, to
 * FrameActivity when logged in, or else to InputPhoneActivity. When a cached start-page image is
 * inside its validity window, it is displayed and the delay grows from 1000 to 2600 ms. onDestroy
 * cancels the pending task so it cannot launch a screen after the activity is gone.
 */
package com.cyvozo.teacher.am.welcome;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import butterknife.BindView;

import com.blankj.ALog;
import com.bumptech.glide.util.Util;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.FileNameUtil;
import com.cyvozo.lib.common.util.FileUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.common.util.AppStatusUtils;
import com.cyvozo.teacher.am.welcome.presenter.WelcomePresenter;
import com.cyvozo.teacher.am.welcome.view.WelcomeView;

public class SplashActivity extends BaseMvpActivity< WelcomeView, WelcomePresenter > implements WelcomeView {

    @BindView( R.id.imageDynamicPage )
    ImageView imageDynamicPage;
    private String imagePath;
    private String topicId;
    /**
     * Created while the activity is constructed on the main thread, so the delayed routing also
     * runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initBar() {
        immersionBar.statusBarDarkFont( false ).statusBarColorInt( 0 ).fitsSystemWindows( false ).init();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getScheme();
        Uri uri = intent.getData();
        if ( uri != null ) {
            ALog.c( "host" + uri.getHost() + "dataString=" + intent.getDataString() );
            // Only a URI with a topicId query parameter leads to the topic branch; without a URI,
            // topicId stays null.
            topicId = uri.getQueryParameter( "topicId" );
        }

        if ( !StringUtils.isEmpty( topicId ) ) {
            Intent topicIntent = new Intent( this, TopicDetailsActivity.class );
            // A non-numeric id such as topicId=abc makes Integer.valueOf throw; the error is
            // printed and control falls through to the normal splash flow.
            try {
                topicIntent.putExtra( "topicId", Integer.valueOf( topicId ) );
                // If the main frame is already running, the topic screen starts as a new task;
                // otherwise a back stack of the topic screen's declared parents is built, so Back
                // leads to a parent screen.
                if ( AppStatusUtils.isActivityRunning( this, FrameActivity.class ) ) {
                    topicIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    startActivity( topicIntent );
                } else {
                    TaskStackBuilder.create( this )
                            .addParentStack( topicIntent.getComponent() )
                            .addNextIntent( topicIntent )
                            .startActivities();
                }
                // Finishing and returning here skips the splash image and the delay entirely.
                finish();
                return;
            } catch ( NumberFormatException e ) {
                e.printStackTrace();
            }
        }

        String expiryStartDate = SpHelper.getString( this, "expiry_start_date" );
        String expiryEndDate = SpHelper.getString( this, "expiry_end_date" );
        String startPageUrl = SpHelper.getString( this, "start_page_url" );
        // Default wait in milliseconds before routing.
        long delayTime = 1000;
        // show the cached start page image only inside its validity period
        if ( !StringUtils.isEmpty( expiryStartDate ) && !StringUtils.isEmpty( expiryEndDate ) &&
                DateUtils.compareWithToday( expiryStartDate ) >= 0 && DateUtils.compareWithToday( expiryEndDate ) < 0 &&
                FileUtils2.isFile( imagePath = PreferenceKeys.welcomePageDir + FileNameUtil.getFileName( startPageUrl ) + ".jp" ) &&
                Util.isOnMainThread() ) {
            // imagePath was assigned inside the condition only after both date checks passed, so
            // it is set whenever this branch runs.
            delayTime = 2600L;
            GlideImageLoader.loadFile( ZmTeacherApplication.getAppContext(), imagePath, imageDynamicPage );
        }
        // Login state is read now, before the delay, so a change during the wait is not seen by
        // the routing task.
        boolean isLogin = SpHelper.getBoolean( this, "isLogin", false );
        handler.postDelayed( () -> {
            // isFirst defaults to true and is cleared before the guide is launched, so only the
            // first run that reaches this point shows the guide.
            if ( SpHelper.getBoolean( ZmTeacherApplication.getAppContext(), "isFirst", true ) ) {
                SpHelper.putBoolean( ZmTeacherApplication.getAppContext(), "isFirst", false );
                launchActivity( GuideActivity.class, TransitionType.JUST_FINISH );
            } else {
                launchActivity( isLogin ? FrameActivity.class : InputPhoneActivity.class, TransitionType.JUST_FINISH );
            }
        }, delayTime );
        setPageName( "启动页" );
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setGestureEnabled( false );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on this handler, including the pending
        // routing task.
        if ( handler != null ) handler.removeCallbacksAndMessages( null );
    }

    @Override
    protected void onPause() {
        skipPageTracking = !SpHelper.getFlag( this, InputPhoneActivity.FIRST_INSTALL_EXTRA );
        super.onPause();
    }

    @Override
    protected void onResume() {
        skipPageTracking = !SpHelper.getFlag( this, InputPhoneActivity.FIRST_INSTALL_EXTRA );
        eyeCareEnabled = false;
        super.onResume();
    }

    @Override
    public void processClick( View view ) {

    }

    @Override
    @NonNull
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }
}
