/*
 * Shows a ZML courseware preview screen that loads a courseware item, lets the user select,
 * deselect, collect or uncollect it, and returns the final status to the caller. Launch extras
 * supply the model, the watch mode and the starting status. The presenter opens the file and calls
 * back into showUrl, which attaches the web fragment. The fragment's bridge then signals readiness
 * through PreviewBridgeListener.reset. The shared fields status, mode, normalMode and pageReady
 * decide which controls appear, whether full screen may be toggled and how the header animates,
 * and refreshStatusView redraws the controls after each status change.
 */
package com.cyvozo.teacher.am.course_ware;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity.CourseWareStatus;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity.WatchMode;
import com.cyvozo.teacher.am.course_ware.presenter.CoursewareActionPresenter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareMainView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.widget.ZmlCourseWareContainerView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.zenvevio.lib.zml.JsonSink;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ZML课件预览页
 */
public class PreviewZmlActivity extends BaseMvpActivity<CourseWareMainView,CoursewareActionPresenter> implements CourseWareMainView {
    /**
     * Back arrow that is visible only in full-screen mode; tapping it leaves full screen instead
     * of closing the page.
     */
    @BindView(R.id.ivBack2)
    ImageView ivBack2;

    @BindView(R.id.loadingActionView)
    View loadingActionView;

    /**
     * Floating status button used in full screen; toggleFullScreen shows it on entry unless the
     * mode is ONLY_WATCH.
     */
    @BindView(R.id.rflStatus)
    RadiusFrameLayout rflStatus;

    /**
     * Select button for vertical courseware, visible in SELECT and DISABLE_SELECT modes, where it
     * replaces the footer.
     */
    @BindView(R.id.rtvVScreenUse)
    RadiusTextView rtvVScreenUse;

    /**
     * Collect button for vertical courseware, visible only in SAVE_OR_REMOVE mode.
     */
    @BindView(R.id.tvVScreenCollect)
    TextView tvVScreenCollect;

    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Hosts zmlFragment; its size is set in initView and recalculated on every orientation change.
     */
    @BindView(R.id.zmlView)
    ZmlCourseWareContainerView zmlView;

    @BindView(R.id.tvFullScreen)
    TextView tvFullScreen;

    @BindView(R.id.llFooter)
    LinearLayout llFooter;

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.ivStatus)
    ImageView ivStatus;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_zml;
    }

    /**
     * Created in initData and attached to zmlView on the first showUrl call.
     */
    private WatchZmlCourseWareFragment zmlFragment;

    private CourseWareModel courseWare;
    /**
     * Current selection or collection state; it may be null only in ONLY_WATCH mode and is
     * returned to the caller under "status".
     */
    private CourseWareStatus status;
    /**
     * Created in initData; finishWithResult fills it just before finishing.
     */
    private Intent resultIntent;
    /**
     * Watch mode read from the "type" extra; setLoading can later downgrade it to ONLY_WATCH.
     */
    private WatchMode mode;

    /**
     * Skin data stored by showCourseWareSkin and pushed to the page once reset() fires; a value
     * that arrives after reset is stored but not sent.
     */
    private HashMap<String,Object> skinInfo;

    /**
     * Null until the first entry into full screen; it is then loaded from preferences, so the
     * guide check runs at most once for each activity instance.
     */
    private Boolean guideShown;

    /**
     * Request code whose RESULT_OK reply replaces status in onActivityResult.
     */
    private static final int REQUEST_STATUS = 102;


    @Override
    @NonNull
    public CoursewareActionPresenter createPresenter() {
        return new CoursewareActionPresenter();
    }

    @Override
    public void initBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(Color.WHITE).init();
    }

    /**
     * 是否是正常模式
     */
    private boolean normalMode = true;
    /**
     * Created lazily by showUrl or setHeaderVisible and used to schedule the 3-second auto-hide of
     * the header.
     */
    private Handler handler;

    /**
     * Dims the collect button and drops its listener, so later taps do nothing.
     */
    private void disableCollect() {
        tvVScreenCollect.setAlpha(0.4f);
        tvVScreenCollect.setOnClickListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableSwipeFinish();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the hardware back key so the caller always receives the current status
        // instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setEditable(boolean isCollected) {
        if (isCollected) {
            showToast("网络错误，请重试");
        } else {
            showToast("取消收藏失败");
        }
        status = CourseWareStatus.COLLECTION;
        refreshStatusView();
    }

    @Override
    public void setLoading(boolean isRemove) {
        // When the flag is true and the mode is not SELECT, drops to watch-only mode and hides
        // both status controls; later full-screen entries then keep rflStatus hidden.
        if (isRemove) {
            if (mode != WatchMode.SELECT) {
                mode = WatchMode.ONLY_WATCH;
                tvStatus.setVisibility(View.GONE);
                rflStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Relies on resultIntent from initData; in ONLY_WATCH mode the status written here can be
     * null.
     */
    private void finishWithResult() {
        resultIntent.putExtra("status", status);
        setResult(RESULT_OK, resultIntent);
        back2Pre();
    }

    /**
     * Maps status to texts, icons and listeners. A null status hides both status controls. Only
     * SELECTED and NOT_SELECTED write the selection back into courseWare.
     */
    private void refreshStatusView() {
        if (status == null) {
            tvStatus.setVisibility(View.GONE);
            rflStatus.setVisibility(View.GONE);
            return;
        }
        switch (status) {
            case SELECTED: {
                courseWare.setSelected(true);
                // 设置为使用状态
                tvStatus.setText("取消选择");
                rtvVScreenUse.setText("取消");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_not_select), null, null);
                ivStatus.setBackgroundResource(R.mipmap.icon_not_select);
                break;
            }
            case NOT_SELECTED: {
                courseWare.setSelected(false);
                // In DISABLE_SELECT mode the controls are dimmed and the use button loses its
                // listener, so the courseware cannot be chosen.
                if (mode == WatchMode.DISABLE_SELECT) {
                    // 设置为不可选择
                    tvStatus.setTextColor(Color.parseColor("#66FFFFFF"));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_disable_select), null, null);
                    ivStatus.setBackgroundResource(R.mipmap.icon_disable_select);
                    rtvVScreenUse.setText("使用");
                    rtvVScreenUse.setAlpha(0.4f);
                    rtvVScreenUse.setOnClickListener(null);
                } else {
                    // 设置为未使用
                    tvStatus.setText("使用此课件");
                    rtvVScreenUse.setText("使用");
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_select_courseware), null, null);
                    ivStatus.setBackgroundResource(R.mipmap.icon_select_courseware);
                }
                break;
            }
            case COLLECTION: {
                tvStatus.setText("取消收藏");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_not_collect), null, null);
                ivStatus.setBackgroundResource(R.mipmap.icon_not_collect);
                tvVScreenCollect.setText("取消收藏");
                tvVScreenCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_not_collect), null, null, null);
                break;
            }
            case NOT_COLLECTION: {
                tvStatus.setText("收藏");
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.mipmap.icon_collect), null, null);
                ivStatus.setBackgroundResource(R.mipmap.icon_collect);
                tvVScreenCollect.setText("收藏");
                tvVScreenCollect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_collect), null, null, null);
                break;
            }
            // COLLECTED and CANCEL_COLLECTED are final states: the status and collect controls are
            // dimmed and lose their listeners, so the request cannot be sent twice.
            case COLLECTED: {
                setStatusText("已收藏");
                disableCollect();
                break;
            }
            case CANCEL_COLLECTED: {
                setStatusText("已取消收藏");
                disableCollect();
                break;
            }
        }
    }

    @Override
    public void showLoadError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "查看失败");
    }

    @Override
    public void showDownloadError(Throwable e, boolean isNetworkError) {
    }

    /**
     * Flips between normal portrait viewing and landscape full screen. It does nothing until
     * pageReady is true, and it inverts normalMode only at the end, so both branches see the old
     * mode.
     */
    private void toggleFullScreen() {
        if (!pageReady) {
            return;
        }
        if (normalMode) {
            //设置为全屏模式
            ImmersionBar.hideStatusBar(getWindow());
            llFooter.setVisibility(View.GONE);
            rlHeader.setVisibility(View.GONE);
            ivBack2.setVisibility(View.VISIBLE);
            if (mode != WatchMode.ONLY_WATCH) {
                rflStatus.setVisibility(View.VISIBLE);
            }
            // Forces landscape; onConfigurationChanged then resizes zmlView to a 16:9 box on a
            // black background.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //取消全屏浏览
            CoursewareWebManager.getBridgeManager().callHandler("setAllPagePreview", false);
            // The flag is saved as true before the guide overlay is added, so the overlay appears
            // at most once across launches. A tap anywhere on the overlay removes it.
            if (guideShown == null) {
                guideShown = SpHelper.getBoolean(this, "is_showed_slide_course_ware_guide",
                        false);
                if (!guideShown) {
                    SpHelper.putBoolean(this, "is_showed_slide_course_ware_guide", true);
                    final View view = LayoutInflater.from(this).inflate(R.layout.view_watch_course_ware_guide, null);
                    view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    rlParent.addView(view);
                    view.setOnClickListener(v -> rlParent.removeView(view));
                }
            }
            // Gestures are turned off while in full screen and turned on again after leaving it,
            // inside the background thread below.
            setGestureEnabled(false);
        } else {
            //设置为非全屏模式
            ImmersionBar.showStatusBar(getWindow());
            llFooter.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.VISIBLE);
            ivBack2.setVisibility(View.GONE);
            rflStatus.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //开启全屏浏览
            JSONObject request = new JSONObject();
            try {
                request.put("action", "setAllPagePreview");
                request.put("data", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String json = request.toString();

            // The swipe below runs only after the page answers the getPagesData request.
            CoursewareWebManager.getBridgeManager().callHandlerForResult("getPagesData", json, data -> {
                // A background thread is used so the one-second wait and the synchronous event
                // injection do not block the UI thread.
                new Thread(() -> {
                    setGestureEnabled(true);
                    try {
                        Thread.sleep(1000);
                        //模拟一次上下滑动
                        Instrumentation mInst = new Instrumentation();
                        long downTime = SystemClock.uptimeMillis();
                        long eventTime = downTime;
                        // Worked trace: on a 1080x1920 screen the touch starts at (540, 960). It
                        // moves to y 950, 940, 950 and back to 960 at 10 ms steps, then lifts at
                        // 40 ms, giving a small drag that ends where it began.
                        int start_x = ScreenUtils2.getDisplayMetrics(this).widthPixels/2;
                        int start_y = ScreenUtils2.getDisplayMetrics(this).heightPixels/2;
                        MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, start_x, start_y, 0);
                        mInst.sendPointerSync(downEvent);
                        MotionEvent moveEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_MOVE, start_x, start_y, 0);
                        mInst.sendPointerSync(moveEvent);
                        moveEvent = MotionEvent.obtain(downTime, eventTime + 10, MotionEvent.ACTION_MOVE, start_x, start_y - 10, 0);
                        mInst.sendPointerSync(moveEvent);
                        moveEvent = MotionEvent.obtain(downTime, eventTime + 20, MotionEvent.ACTION_MOVE, start_x, start_y - 20, 0);
                        mInst.sendPointerSync(moveEvent);
                        moveEvent = MotionEvent.obtain(downTime, eventTime + 30, MotionEvent.ACTION_MOVE, start_x, start_y - 10, 0);
                        mInst.sendPointerSync(moveEvent);
                        moveEvent = MotionEvent.obtain(downTime, eventTime + 40, MotionEvent.ACTION_MOVE, start_x, start_y,  0);
                        mInst.sendPointerSync(moveEvent);
                        MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime + 40,MotionEvent.ACTION_UP, start_x, start_y, 0);
                        mInst.sendPointerSync(upEvent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }).start();
            });
        }
        // Toggled last, so every later call to setHeaderVisible sees the new mode.
        normalMode = !normalMode;
    }

    @Override
    public void initView() {
        // Without a model there is nothing to preview, so the page closes at once; initData reads
        // courseWare from here.
        courseWare = (CourseWareModel) getIntent().getSerializableExtra("watchModel");
        if (courseWare == null) {
            finish();
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Sizes the spacer to the status bar height, because the bar is drawn over the content by
        // ImmersionBar.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams zmlParams = (RelativeLayout.LayoutParams) zmlView.getLayoutParams();
        zmlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Vertical courseware gets a 9:16 box: a width of 1080 gives a height of 1920. If that
        // exceeds the screen height, for example 1800, it falls back to MATCH_PARENT.
        if (courseWare.isVScreen()) {
            zmlParams.height = ScreenUtils2.getDisplayMetrics(this).widthPixels * 16 / 9;
            if (zmlParams.height > ScreenUtils2.getDisplayMetrics(this).heightPixels) {
                zmlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
        } else {
            zmlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        zmlView.setLayoutParams(zmlParams);
    }

    @Override
    public void initData() {
        resultIntent = new Intent();
        mode = (WatchMode) getIntent().getSerializableExtra("type");
        status = (CourseWareStatus) getIntent().getSerializableExtra("status");
        if (mode == null) {
            showToast("缺少类型");
            finish();
            return;
        }
        // Every mode except ONLY_WATCH toggles status, so it must be present.
        if (mode != WatchMode.ONLY_WATCH && status == null) {
            showToast("缺少状态");
            finish();
            return;
        }
        tvTitle.setText(courseWare.getName());
        tvStatus.setVisibility(mode == WatchMode.ONLY_WATCH ? View.GONE : View.VISIBLE);

        // Vertical courseware hides the footer and shows one inline button chosen by the mode; in
        // ONLY_WATCH neither button's visibility is changed here.
        if (courseWare.isVScreen()) {
            if (mode == WatchMode.SAVE_OR_REMOVE) {
                tvVScreenCollect.setVisibility(View.VISIBLE);
                rtvVScreenUse.setVisibility(View.GONE);
            } else if (mode == WatchMode.SELECT || mode == WatchMode.DISABLE_SELECT) {
                tvVScreenCollect.setVisibility(View.GONE);
                rtvVScreenUse.setVisibility(View.VISIBLE);
            }
            llFooter.setVisibility(View.GONE);
        }

        zmlFragment = new WatchZmlCourseWareFragment();
        // The presenter answers through showUrl, showCourseWareSkin or showLoadError.
        presenter.openCoursewareFile(courseWare, false);
        refreshStatusView();
        zmlFragment.setBridgeListener(new PreviewBridgeListener());
        setPageName("课件预览页");
        EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(this, "se_teachresource_courceware_clickcourceware", null,
                PreviewZmlActivity.class.getName());
    }

    /**
     * Receives bridge callbacks from zmlFragment. Only reset() does any work; the other sink
     * methods ignore their input.
     */
    class PreviewBridgeListener implements JsonSink {
        @Override
        public void putNull() {

        }

        @Override
        public void putDouble(double value) {

        }

        @Override
        public void putInt(int value) {

        }

        @Override
        public void putString(String value) {
        }

        @Override
        public void putJson(JSONObject value) {
        }

        @Override
        public void addNull() {
        }

        @Override
        public void addDouble(double value) {
        }

        @Override
        public void addString(String value) {
        }

        @Override
        public void addJson(JSONObject value) {
        }

        @Override
        public void flush() {
        }

        /**
         * Treated as the page-loaded signal: it allows full-screen toggling, turns on all-page
         * preview for horizontal courseware, applies any stored skin and hides the loading view.
         */
        @Override
        public void reset() {
            pageReady = true;
            //全部使用预览
            if (!courseWare.isVScreen()) {
                CoursewareWebManager.getBridgeManager().callHandler("setAllPagePreview", true);
            }
            //初始给模板设置皮肤
            if (skinInfo != null) {
                JSONObject data = new JSONObject(skinInfo);
                CoursewareWebManager.getBridgeManager().callHandler("setSkinInfo", (Object) data);
            }
            hideProgress();
        }
    }

    /**
     * Every control routes to processClick. The container's touch callbacks only hide or toggle
     * the header while in normal mode.
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvFullScreen.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        ivBack2.setOnClickListener(this);
        rflStatus.setOnClickListener(this);
        rtvVScreenUse.setOnClickListener(this);
        tvVScreenCollect.setOnClickListener(this);
        zmlView.setTouchActionListener(new ZmlCourseWareContainerView.TouchActionListener() {
            @Override
            public void onDragStart() {
                if (!isFinishing() && normalMode) {
                    setHeaderVisible(false);
                }
            }

            @Override
            public void onTap() {
                if (!isFinishing() && normalMode && rlHeader != null) {
                    // An alpha of exactly 0 means the header is hidden, so a tap shows it; any
                    // other value hides it.
                    setHeaderVisible(rlHeader.getAlpha() == 0);
                }
            }
        });
    }

    /**
     * Puts the status controls into a dimmed, inert final state after a collect or uncollect
     * request.
     */
    private void setStatusText(String text) {
        tvStatus.setText(text);
        tvStatus.setAlpha(0.4f);
        tvStatus.setOnClickListener(null);
        ivStatus.setAlpha(0.4f);
        rflStatus.setOnClickListener(null);
    }

    @Override
    public void showImagePreview(String target, List<ImageInfo> imageInfos, int index) {

    }

    @Override
    public void showUrl(String originUrl) {
        // A null URL means the courseware has no content, and no fragment is attached.
        if (originUrl == null) {
            showToast("当前课件没有内容");
            return;
        }
        // The page counts as ready only when changePage returns false; otherwise reset() from the
        // bridge sets pageReady later.
        pageReady = !zmlFragment.changePage(originUrl, courseWare.isVScreen());
        //加载zml课件
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.next_enter, R.anim.next_exit);
        // Prevents adding the same fragment twice when showUrl is called again;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if (!zmlFragment.isAdded()) {
            fragmentTransaction.add(R.id.zmlView, zmlFragment).commitAllowingStateLoss();
        }
        //延迟三秒隐藏头部
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(() -> setHeaderVisible(false), 3000);
        EventStatisticUtils.onEventWithLabel(this, "1_jxzl_ckkj", "ZML");
    }

    @Override
    public void openFilter() {

        showToast("收藏失败");
        // Puts status back to NOT_COLLECTION and redraws.
        status = CourseWareStatus.NOT_COLLECTION;
        refreshStatusView();
    }

    @Override
    public void openSearch() {
        showToast("收藏成功");
    }

    @Override
    public void enableActions() {
        EventStatisticUtils.onEventWithLabel(this, "课件库-我的课件-移出成功", "详情页移出");
        showToast("取消收藏成功");
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {

    }

    @Override
    public void showDeleteConfirm() {
    }

    @Override
    public void showSaveError(Throwable e, boolean isNetworkError) {
    }

    /**
     * All status buttons share one branch. In SELECT mode it toggles between SELECTED and
     * NOT_SELECTED. In SAVE_OR_REMOVE mode, COLLECTION becomes CANCEL_COLLECTED with a remove
     * request, and any other status becomes COLLECTED with a save request. Other modes keep the
     * status and only redraw.
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack2: {
                toggleFullScreen();
                break;
            }
            case R.id.iv_back: {
                finishWithResult();
                break;
            }
            case R.id.tvFullScreen: {
                EventStatisticUtils.onEvent(this, "课件预览-点击全屏");
                toggleFullScreen();
                break;
            }
            case R.id.rtvVScreenUse:
            case R.id.rflStatus:
            case R.id.tvVScreenCollect:
            case R.id.tv_status: {
                if (mode == WatchMode.SELECT) {
                    status = this.status == CourseWareStatus.SELECTED ? CourseWareStatus.NOT_SELECTED : CourseWareStatus.SELECTED;
                } else if (mode == WatchMode.SAVE_OR_REMOVE) {
                    // The status is set before the request is sent, so the controls become inert
                    // at once; failure callbacks such as openFilter or setEditable restore them.
                    if (status == CourseWareStatus.COLLECTION) {
                        status = CourseWareStatus.CANCEL_COLLECTED;
                        // 取消收藏
                        presenter.removeCourseWare(courseWare.getCoursewareId());
                    } else {
                        status = CourseWareStatus.COLLECTED;
                        // 收藏
                        presenter.saveCourseware(courseWare);
                        EventStatisticUtils.onEvent(this, "课件预览-收藏+1");
                        EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(this, "se_teachresource_courceware_collectcourceware", null,
                                PreviewZmlActivity.class.getName());
                    }
                }
                refreshStatusView();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Animates the header, and the footer for horizontal courseware, in or out over 500 ms. It
     * does nothing in full screen or while finishing, and the header's alpha of 0 or 1 serves as
     * the current state.
     */
    private void setHeaderVisible(boolean visible) {
        if (isFinishing() || !normalMode) {
            return;
        }
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeMessages(0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        if (visible) {
            // Already fully shown, so no second animation starts.
            if (rlHeader == null || rlHeader.getAlpha() == 1) {
                return;
            }
            ObjectAnimator headerSlide = ObjectAnimator.ofFloat(rlHeader, "translationY", rlHeader.getTranslationY(), 0f);
            ObjectAnimator headerFade = ObjectAnimator.ofFloat(rlHeader, "alpha", 0f, 1f);
            // Vertical courseware has its footer hidden in initData, so only the header is
            // animated.
            if (!courseWare.isVScreen()) {
                ObjectAnimator footerSlide = ObjectAnimator.ofFloat(llFooter, "translationY", llFooter.getTranslationY(), 0f);
                ObjectAnimator footerFade = ObjectAnimator.ofFloat(llFooter, "alpha", 0f, 1f);
                animatorSet.playTogether(headerSlide, headerFade, footerSlide, footerFade);
            } else {
                animatorSet.playTogether(headerSlide, headerFade);
            }
            animatorSet.setDuration(500);
            animatorSet.start();
            // Each reveal schedules an auto-hide after 3 seconds.
            handler.postDelayed(() -> setHeaderVisible(false), 3000);
        } else {
            if (rlHeader == null || rlHeader.getAlpha() == 0) {
                return;
            }
            // Hiding slides the header up by 44 dp and the footer down by 50 dp, starting from
            // their current offsets.
            ObjectAnimator headerSlide = ObjectAnimator.ofFloat(rlHeader, "translationY", rlHeader.getTranslationY(), -ScreenUtils2.dpToPx(this, 44f));
            ObjectAnimator headerFade = ObjectAnimator.ofFloat(rlHeader, "alpha", 1f, 0f);
            if (!courseWare.isVScreen()) {
                ObjectAnimator footerSlide = ObjectAnimator.ofFloat(llFooter, "translationY", llFooter.getTranslationY(), ScreenUtils2.dpToPx(this, 50f));
                ObjectAnimator footerFade = ObjectAnimator.ofFloat(llFooter, "alpha", 1f, 0f);
                animatorSet.playTogether(headerSlide, headerFade, footerSlide, footerFade);
            } else {
                animatorSet.playTogether(headerSlide, headerFade);
            }
            animatorSet.setDuration(500);
            animatorSet.start();
        }
    }

    /**
     * Gate for toggleFullScreen; set by showUrl and by the bridge's reset().
     */
    private boolean pageReady;

    @Override
    public void showProgress() {
        // Skipped while finishing, so late presenter callbacks do not touch views.
        if (isFinishing()) {
            return;
        }
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (isFinishing()) {
            return;
        }
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_STATUS && resultCode == RESULT_OK) {
            // Assumes data is not null whenever RESULT_OK arrives with REQUEST_STATUS.
            status = (CourseWareStatus) data.getSerializableExtra("status");
            refreshStatusView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showTitle(String title) {

    }
    @Override
    public void showCourseWareSkin(HashMap<String, Object> customSkinInfo) {
        skinInfo = customSkinInfo;
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            statusBarParams.height = 0;
            statusBar.setLayoutParams(statusBarParams);
            rlParent.setBackgroundColor(Color.parseColor("#000000"));
            int zmlHeight = ScreenUtils2.getDisplayMetrics(this).heightPixels;
            int zmlWidth = zmlHeight * 16 / 9;
            if (zmlWidth > ScreenUtils2.getDisplayMetrics(this).widthPixels) {
                zmlWidth = ScreenUtils2.getDisplayMetrics(this).widthPixels;
            }
            RelativeLayout.LayoutParams zmlParams = (RelativeLayout.LayoutParams) zmlView.getLayoutParams();
            zmlParams.width = zmlWidth;
            zmlParams.height = zmlHeight;

            zmlView.setLayoutParams(zmlParams);

        } else {
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            statusBarParams.height = ImmersionBar.getStatusBarHeight(this);
            statusBar.setLayoutParams(statusBarParams);
            rlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            RelativeLayout.LayoutParams zmlParams = (RelativeLayout.LayoutParams) zmlView.getLayoutParams();
            zmlParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (courseWare.isVScreen()) {
                zmlParams.height = ScreenUtils2.getDisplayMetrics(this).widthPixels * 16 / 9;
                if (zmlParams.height > ScreenUtils2.getDisplayMetrics(this).heightPixels) {
                    zmlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                }
            } else {
                zmlParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            zmlView.setLayoutParams(zmlParams);

        }
    }
}
