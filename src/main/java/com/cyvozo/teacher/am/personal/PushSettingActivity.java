/*
 * Shows the teacher's push-notification switches and saves changes through PushSwitchPresenter.
 * initView builds the list adapter and adds a footer with ring and vibration switches that read
 * and write shared preferences through SpHelper. initData asks the presenter to load the list, and
 * showPushSettings fills the adapter and shows the content. A tap on a row asks the presenter to
 * save that position, and onSwitchSaved redraws that one row. adapter is created in initView and
 * used by initListener, so initView must run before initListener.
 */
package com.cyvozo.teacher.am.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.PushSettingAdapter;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;
import com.cyvozo.teacher.am.personal.presenter.PushSwitchPresenter;
import com.cyvozo.teacher.am.personal.view.PushSwitchView;
import com.cyvozo.teacher.am.widget.NotificationDialog;

/**
 * Description 类的描述：推送设置
 */

public class PushSettingActivity extends BaseMvpActivity<PushSwitchView, PushSwitchPresenter>
        implements PushSwitchView {

    @BindView(2131298629)
    TextView textViewTitle;
    @BindView(2131298697)
    Toolbar toolbar;
    /**
     * Created in initView. initListener, showPushSettings, onSwitchSaved and the footer setup all
     * use it and would throw if it were still null.
     */
    PushSettingAdapter adapter;
    @BindView(R.id.rvPushSetting)
    RecyclerView rvPushSetting;
    /**
     * The loading overlay's id comes from the third-party library's R, not this module's.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.content)
    LinearLayout content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    /**
     * The preferences store "closed" flags, and each switch shows the opposite. For example,
     * turning ring off stores close_smart_lesson_ring_remind as true, and on the next visit that
     * true is shown as an unchecked switch. The listeners are attached before the stored state is
     * applied, so any callback fired by setChecked writes back the value just read.
     */
    private void initSwipeFinishLayout() {
        // Inflated against rvPushSetting without attaching, so the footer gets layout params from
        // the list while the adapter adds it.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_push_setting_foot_view, rvPushSetting, false);
        SwitchButton ringSwitch = footView.findViewById(R.id.sbRing);
        SwitchButton vibrationSwitch = footView.findViewById(R.id.sbVibration);
        ringSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SpHelper.putBoolean(PushSettingActivity.this, "close_smart_lesson_ring_remind", !isChecked));
        vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SpHelper.putBoolean(PushSettingActivity.this, "close_smart_lesson_vibration_remind", !isChecked));
        boolean isCloseRing = SpHelper.getBoolean(this, "close_smart_lesson_ring_remind");
        boolean isCloseVibration = SpHelper.getBoolean(this, "close_smart_lesson_vibration_remind");
        ringSwitch.setChecked(!isCloseRing);
        vibrationSwitch.setChecked(!isCloseVibration);
        adapter.addFooterView(footView);
    }

    /**
     * Always hides the loading overlay and shows the network error text, whatever pullToRefresh
     * is.
     */
    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        hideLoading();
        showToast(getString(R.string.net_exception));
    }


    /**
     * A null model or a null setting list leaves the adapter and the content's visibility
     * untouched.
     */
    @Override
    public void showPushSettings(PushSwitchModel pushSwitchModel) {
        if (pushSwitchModel != null) {
            if (pushSwitchModel.getTeacherMsgSettingList() != null) {
                content.setVisibility(View.VISIBLE);
                adapter.setNewData(pushSwitchModel.getTeacherMsgSettingList());
            }
        }
    }


    @Override
    public void showNotificationDialog() {
        new NotificationDialog(this,R.layout.dialog_to_open_notification_switch).show();
    }

    /**
     * Acts only from GONE. An INVISIBLE overlay stays INVISIBLE.
     */
    @Override
    public void showLoading() {
        if (loadingView.getVisibility() != View.GONE) return;
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) return;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        presenter.loadPushSwitchList();
        setPageName("推送控制页");
    }

    @Override
    public void initListener() {
        // The tapped position goes to the presenter. When the save succeeds, it comes back through
        // onSwitchSaved.
        adapter.setOnItemClickListener((adapter, view, position) -> presenter.setPushSwitch(PushSettingActivity.this, position));
    }

    @Override
    public void initView() {

        toolbar.setTitle("");
        textViewTitle.setText(R.string.push_setting);
        textViewTitle.getPaint().setFakeBoldText(true);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A vertical, non-reversed list of switch rows. The footer from initSwipeFinishLayout is
        // added after the adapter is set.
        rvPushSetting.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PushSettingAdapter(R.layout.item_push_setting);
        rvPushSetting.setAdapter(adapter);
        initSwipeFinishLayout();
    }


    @Override
    public void processClick(View view) {

    }

    /**
     * Redraws only the saved row instead of the whole list.
     */
    @Override
    public void onSwitchSaved(int position) {
        showToast("设置成功");
        adapter.notifyItemChanged(position);

    }

    @NonNull
    @Override
    public PushSwitchPresenter createPresenter() {
        return new PushSwitchPresenter();
    }

}
