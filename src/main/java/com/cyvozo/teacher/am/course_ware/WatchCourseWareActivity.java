/*
 * Shows one courseware item full screen and lets the teacher select it or save/remove it,
 * depending on the mode passed in. initData reads the model, mode and status from the intent and
 * asks the presenter to open the file. The presenter answers through one of three display
 * callbacks: showImagePreview, showTitle or showUrl. Each one fills a lazily created fragment and
 * swaps it into flContent through switchFragment. Clicks on rflStatus change the shared status
 * field, and isFastClick redraws the icon from it. Leaving the screen returns that status to the
 * caller with RESULT_OK.
 */
package com.cyvozo.teacher.am.course_ware;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.presenter.CoursewareActionPresenter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareMainView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.zenvevio.lib.zml.JsonSink;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 展示课件
 */
public class WatchCourseWareActivity extends BaseMvpActivity<CourseWareMainView, CoursewareActionPresenter> implements CourseWareMainView {

    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Created only after a model is found in initData; it carries the final status back to the
     * caller on exit.
     */
    private Intent resultIntent;
    /**
     * 当前显示类型
     */
    private WatchMode mode;
    /**
     * 当前状态
     */
    private CourseWareStatus status;
    /**
     * 课件对象
     */
    private CourseWareModel courseWare;
    private WatchNormalCourseWareFragment normalFragment;
    private WatchZMGCourseWareFragment zmgFragment;
    private WatchZmlCourseWareFragment zmlFragment;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.loadingActionView)
    View loadingActionView;

    public static final String TYPE_EXTRA = "type";
    public static final String STATUS_EXTRA = "status";
    public static final String IS_WATCH_LESSON_PLAN_EXTRA = "isWatchLessonPlan";
    public static final String WATCH_MODEL_EXTRA = "watchModel";
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.rflStatus)
    RadiusFrameLayout rflStatus;
    /**
     * 是不是看的教案
     */
    private boolean isWatchLessonPlan;

    /**
     * Picks how rflStatus behaves. With ONLY_WATCH it is hidden. With SAVE_OR_REMOVE a click calls
     * the presenter. With SELECT a click toggles the status locally. With DISABLE_SELECT it is
     * shown but gets no click listener.
     */
    public enum WatchMode {
        ONLY_WATCH,
        SAVE_OR_REMOVE,
        SELECT,
        DISABLE_SELECT,
    }

    /**
     * SELECTED and NOT_SELECTED apply to SELECT and DISABLE_SELECT modes; COLLECTION and
     * NOT_COLLECTION are the starting save states; COLLECTED and CANCEL_COLLECTED are set after a
     * save or remove click.
     */
    public enum CourseWareStatus {
        COLLECTION,
        NOT_COLLECTION,
        SELECTED,
        NOT_SELECTED,
        COLLECTED,
        CANCEL_COLLECTED,
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            mode = WatchMode.ONLY_WATCH;
            rflStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Without a model there is nothing to open, so the screen closes before any other extra is
        // read.
        courseWare = (CourseWareModel) getIntent().getSerializableExtra(WATCH_MODEL_EXTRA);

        if (courseWare == null) {
            finish();
            return;
        }

        resultIntent = new Intent();

        mode = (WatchMode) getIntent().getSerializableExtra(TYPE_EXTRA);

        status = (CourseWareStatus) getIntent().getSerializableExtra(STATUS_EXTRA);

        // Mode is always required, but status may be absent only in ONLY_WATCH, where the button
        // is hidden anyway.
        if (mode == null) {
            showToast("缺少类型");
            finish();
            return;
        } else if (mode != WatchMode.ONLY_WATCH && status == null) {
            showToast("缺少状态");
            finish();
            return;
        }
        rflStatus.setVisibility(mode == WatchMode.ONLY_WATCH ? View.GONE : View.VISIBLE);
        isWatchLessonPlan = getIntent().getBooleanExtra(IS_WATCH_LESSON_PLAN_EXTRA, false);
        // Only starts loading; the content appears later, when the presenter calls
        // showImagePreview, showTitle or showUrl.
        presenter.openCoursewareFile(courseWare, isWatchLessonPlan);
        setPageName("课件查看页");
        // Draws the icon for the initial status; it hides rflStatus again if status is null.
        isFastClick();
        EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(this, "se_teachresource_courceware_clickcourceware", null, WatchCourseWareActivity.class.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_show;
    }

    @Override
    public void initListener() {
        // Relies on initData having already set rflStatus visibility, so a hidden button or
        // DISABLE_SELECT mode never gets a listener.
        if (rflStatus.getVisibility() == View.VISIBLE && mode != WatchMode.DISABLE_SELECT) {
            rflStatus.setOnClickListener(this);
        }
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setGestureEnabled(false);
    }

    @Override
    public void hideProgress() {
        loadingActionView.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteConfirm() {

    }

    @Override
    public void showProgress() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableActions() {
        // Reports a removal success, then dims the icon to 40% and clears the listener on
        // ivStatus.
        EventStatisticUtils.onEventWithLabel(this, "课件库-我的课件-移出成功", "详情页移出");
        showToast("移出成功");
        ivStatus.setAlpha(0.4f);
        ivStatus.setOnClickListener(null);
    }

    @Override
    public void showLoadError(Throwable t, boolean isNetException) {
        showToast(isNetException ? getString(R.string.net_exception) : "获取数据失败");
    }

    @Override
    public void showSaveError(Throwable t, boolean isNetWorkError) {
        showToast(isNetWorkError ? getString(R.string.net_exception) : "查看失败");
    }

    @Override
    public void showDownloadError(Throwable t, boolean isNetWorkError) {

    }


    /**
     * 退出当前界面
     */
    private void initSwipeFinishLayout() {
        // Shared by the back button and the back key, so the caller receives the last status
        // either way.
        resultIntent.putExtra(STATUS_EXTRA, status);
        setResult(RESULT_OK, resultIntent);
        back2Pre();
    }

    @Override
    public void showImagePreview(String coursewareId, List<ImageInfo> images, int index) {
        if (coursewareId == null || images == null || images.size() == 0) {
            showToast("此课件没有内容");
            return;
        }
        // The last viewed page is stored under the group index as a string key, default 0. For
        // example, a stored 7 with 5 images is clamped to 4 and written back.
        int position = SpHelper.getInt(this, index + "", 0);
        if (position > images.size() - 1 && images.size() > 0) {
            position = images.size() - 1;
            SpHelper.putInt(this, index + "", position);
        }
        // The fragment is reused across calls; updateImages copes with it not having a view yet.
        if (normalFragment == null) {
            normalFragment = new WatchNormalCourseWareFragment();
        }
        normalFragment.updateImages(index, position, images);
        switchFragment(normalFragment);
        EventStatisticUtils.onEventWithLabel(this, "1_jxzl_ckkj", "PHOTO");
    }

    /**
     * 根据状态判断当前展示图标,当前状态：使用状态，收藏状态
     */
    private void isFastClick() {
        // Redraws the status button from the status field and copies the selection state onto the
        // model, so it must run after every status change.
        if (status == null) {
            rflStatus.setVisibility(View.GONE);
            return;
        }
        switch (status) {
            case SELECTED:
                courseWare.setSelected(true);
                ivStatus.setBackgroundResource(R.mipmap.icon_not_select);
                break;
            case NOT_SELECTED:
                courseWare.setSelected(false);
                if (mode == WatchMode.DISABLE_SELECT) {
                    ivStatus.setBackgroundResource(R.mipmap.icon_disable_select);
                } else {
                    ivStatus.setBackgroundResource(R.mipmap.icon_select_courseware);
                }
                break;
            case COLLECTION:
                ivStatus.setBackgroundResource(R.mipmap.icon_not_collect);
                break;
            case NOT_COLLECTION:
                ivStatus.setBackgroundResource(R.mipmap.icon_collect);
                break;
            // Both end states dim the icon and clear the listener on ivStatus; the rflStatus
            // listener itself stays set.
            case CANCEL_COLLECTED:
            case COLLECTED:
                ivStatus.setAlpha(0.4f);
                ivStatus.setOnClickListener(null);
                break;
        }
    }


    @Override
    public void openSearch() {
        EventStatisticUtils.onEvent(this, "1_jxzl_cxkj_jrwdkj");
        showToast("收藏成功");
        ivStatus.setAlpha(0.4f);
        ivStatus.setOnClickListener(null);
    }

    @Override
    public void setEditable(boolean isNetWorkError) {
        showToast(isNetWorkError ? "网络错误，请重试" : "移出失败");
        // Reverts to COLLECTION after the removal-failed toast, so the icon shows the item as
        // still saved.
        status = CourseWareStatus.COLLECTION;
        isFastClick();
    }

    @Override
    public void setSelectionMode(boolean isServerError) {
        showToast(isServerError ? "网络错误，请重试" : "重命名失败");
    }

    @Override
    public void openFilter() {
        showToast("收藏失败");
        // Reverts to NOT_COLLECTION after the save-failed toast, so the icon offers saving again.
        status = CourseWareStatus.NOT_COLLECTION;
        isFastClick();
    }

    @Override
    public void showTitle(String zmgUrl) {
        if (zmgFragment == null) {
            zmgFragment = new WatchZMGCourseWareFragment();
        }
        zmgFragment.setZmgUrl(zmgUrl);
        switchFragment(zmgFragment);
    }

    @Override
    public void showUrl(String url) {
        if (url == null) {
            showToast("当前课件没有内容");
            return;
        }
        if (zmlFragment == null) {
            zmlFragment = new WatchZmlCourseWareFragment();
            // Every callback is empty, so anything the page pushes through this sink is dropped.
            zmlFragment.setBridgeListener(new JsonSink() {
                @Override
                public void putNull() {

                }

                @Override
                public void putDouble(double v) {
                    // 不处理
                }

                @Override
                public void putInt(int i) {

                }

                @Override
                public void putString(String s) {

                }

                @Override
                public void putJson(JSONObject jsonObject) {

                }

                @Override
                public void addNull() {

                }

                @Override
                public void addDouble(double v) {

                }

                @Override
                public void addString(String s) {

                }

                @Override
                public void addJson(JSONObject jsonObject) {

                }

                @Override
                public void reset() {

                }

                @Override
                public void flush() {

                }
            });
        }
        zmlFragment.changePage(url, false);
        switchFragment(zmlFragment);
        EventStatisticUtils.onEventWithLabel(this, "1_jxzl_ckkj", "ZML");

    }


    /**
     * The fragment now visible in flContent; it is null until the first switchFragment call.
     */
    private Fragment currentFragment = null;

    private void switchFragment(Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.next_enter, R.anim.next_exit);
        // On the first call the target becomes current, so the else branch below only adds it.
        // Later calls hide the old fragment and add or show the new one, which keeps each
        // fragment's state.
        if (currentFragment == null) {
            currentFragment = to;
        }
        if (currentFragment != to) {
            if (!to.isAdded()) {
                // commitAllowingStateLoss lets the swap go through even if the presenter answers
                // after the activity state has been saved, instead of throwing.
                transaction.hide(currentFragment).add(R.id.flContent, to).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        } else {
            if (!to.isAdded()) {
                transaction.add(R.id.flContent, to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void showCourseWareSkin(HashMap<String, Object> skinMap) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //沉浸式代码
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is set, so these calls come before
        // super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.rflStatus:
                // SELECT only flips SELECTED/NOT_SELECTED locally, and the caller learns the
                // result on exit. SAVE_OR_REMOVE sets the end status before the presenter call
                // returns, and a failure callback reverts it.
                if (mode == WatchMode.SELECT) {
                    status = status == CourseWareStatus.SELECTED ? CourseWareStatus.NOT_SELECTED : CourseWareStatus.SELECTED;
                    ivStatus.setBackgroundResource(status == CourseWareStatus.SELECTED ? R.mipmap.icon_not_select : R.mipmap.icon_select_courseware);
                } else if (mode == WatchMode.SAVE_OR_REMOVE) {
                    if (status == CourseWareStatus.COLLECTION) {
                        status = CourseWareStatus.CANCEL_COLLECTED;
                        presenter.removeCourseWare(courseWare.getCoursewareId());
                    } else {
                        status = CourseWareStatus.COLLECTED;
                        presenter.saveCourseware(courseWare);
                        EventStatisticUtils.onChildrenBUEventWithLabelAndPageId(WatchCourseWareActivity.this, "se_teachresource_courceware_collectcourceware", null, WatchCourseWareActivity.class.getName());
                    }
                }
                // Runs for every rflStatus click so the icon and model match the new status.
                isFastClick();
                break;
            case R.id.ivBack:
                initSwipeFinishLayout();
                break;
        }
    }

    @NonNull
    @Override
    public CoursewareActionPresenter createPresenter() {
        return new CoursewareActionPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the result is set before leaving, instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initSwipeFinishLayout();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
