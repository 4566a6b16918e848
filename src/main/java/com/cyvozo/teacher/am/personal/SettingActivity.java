/*
 * Shows a teacher account's settings screen and routes each row to another screen, a dialog or a
 * presenter call. initView and initData decide which rows are visible from the session user, the
 * app config and the stored role. Taps arrive in processClick, which switches on the view id. A
 * role picked in the bottom sheet goes through switchRole to the presenter, and onRoleSwitched
 * then reopens the frame screen. The eye-care switch drives EyeCareManager and may first send the
 * user to the system overlay-permission screen, continuing in onActivityResult. onResume and an
 * EventBus subscriber, registered in initListener and removed in onDestroy, keep the switch in
 * step.
 */
package com.cyvozo.teacher.am.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.EyeCareManager;
import com.cyvozo.lib.common.util.EyeCareModeEvent;
import com.cyvozo.lib.common.util.FileUtil;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.AddressManagementActivity;
import com.cyvozo.teacher.am.personal.presenter.AccountPresenter;
import com.cyvozo.teacher.am.personal.view.RefreshActionView;
import com.cyvozo.teacher.am.user.model.TeacherBbsAuthListBean;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.MainTabFragments;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.EnvSwitchDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页
 */
public class SettingActivity extends BaseMvpActivity<RefreshActionView, AccountPresenter> implements RefreshActionView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayoutModifyPassword)
    LinearLayout linearLayoutModifyPassword;
    @BindView(R.id.linearLayoutEyeShieldPattern)
    LinearLayout linearLayoutEyeShieldPattern;
    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;
    @BindView(R.id.linearLayoutAbout)
    LinearLayout linearLayoutAbout;
    @BindView(R.id.linearLayoutLogOut)
    LinearLayout linearLayoutLogOut;
    @BindView(R.id.linearLayoutCommunityNorm)
    LinearLayout linearLayoutCommunityNorm;
    @BindView(R.id.linearLayoutShieldList)
    LinearLayout linearLayoutShieldList;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.linearLayoutCleanCache)
    LinearLayout linearLayoutCleanCache;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.linearLayoutNature)
    LinearLayout linearLayoutNature;
    @BindView(R.id.linearLayoutAddressManagement)
    LinearLayout linearLayoutAddressManagement;
    @BindView(R.id.textViewNature)
    TextView textViewNature;
    /**
     * Rebuilt on every logout tap, replacing the previous instance; onDestroy dismisses and clears
     * it.
     */
    private CustomDialog logoutDialog;
    /**
     * Built on the first clear-cache tap and reused for later taps.
     */
    private CustomDialog cleanCacheDialog;
    /**
     * Written by updateCacheSize and read by clearCache, so updateCacheSize must have run first or
     * clearCache passes a null path.
     */
    private String cachePath;
    /**
     * Role picker built once by setupRoleDialog from initView and shown by the role row; null
     * after onDestroy.
     */
    private BottomSheetDialog roleDialog;
    @BindView(R.id.linearLayoutPushSet)
    LinearLayout linearLayoutPushSet;
    @BindView(R.id.linearLayoutApplyLeave)
    LinearLayout linearLayoutApplyLeave;
    @BindView(R.id.linearLayoutEnv)
    LinearLayout linearLayoutEnv;
    /**
     * Tags the overlay-permission request so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE = 10001;
    /**
     * Hidden together with the rows meant only for users in the ENTRY state, in initData.
     */
    @BindView(2131296588)
    View dividerView;

    /**
     * Choosing the role already active does nothing and leaves the sheet open. Any other code is
     * handed to the presenter and the sheet closes at once.
     */
    private void switchRole(int role) {
        if (UserRoleUtils.getSwitchRoleType() == role) {
            return;
        }
        presenter.changeRole(role);
        roleDialog.dismiss();
    }

    /**
     * Each row shows an entry's name. Rows with a null or empty name are hidden (GONE) rather than
     * removed, so adapter positions still match the data list.
     */
    static class RoleSwitchAdapter extends BaseQuickAdapter<TeacherBbsAuthListBean, BaseViewHolder> {
        private RoleSwitchAdapter(@Nullable List<TeacherBbsAuthListBean> data) {
            super(R.layout.item_role_switch, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeacherBbsAuthListBean item) {
            helper.setText(R.id.textViewRole, item.getName());
            helper.setGone(R.id.rootView, !TextUtils.isEmpty(item.getName()));
        }
    }

    /**
     * Empties the internal cache and the chat-picture folder last located by updateCacheSize. It
     * then recomputes the size label so it shows what is left before the toast appears.
     */
    private void clearCache() {
        FileUtil.cleanInternalCache(SettingActivity.this);
        FileUtil.deleteFolder(cachePath);
        updateCacheSize();
        showToast("缓存清理完成~");
    }

    /**
     * The confirm handler closes the dialog and asks the presenter to log out with the current
     * user's mobile. With no user or an empty mobile it only closes the dialog.
     */
    private void showLogoutDialog() {
        logoutDialog = new CustomDialog(this);
        logoutDialog.setContentText("您确定要退出登录吗？");
        logoutDialog.setTitleText("温馨提示");
        logoutDialog.show();
        logoutDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
                if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getMobile())) {
                    presenter.logout(UserSession.getCurrentUser().getMobile());
                }
            }
        });
    }

    /**
     * The total is the app cache directory size plus the chat-picture folder size, the latter only
     * if that folder exists. For example, 3 MB of cache and 2 MB of pictures show formatSize of 5
     * MB. An exception is printed and leaves the label unchanged.
     */
    private void updateCacheSize() {
        try {
            long totalSize = 0;
            totalSize += FileUtil.getFolderSize(FileUtil.getCacheDirectory(this));
            // Rebuilt on every call from the storage directory and a fixed subfolder, and kept for
            // clearCache even when the folder is absent.
            cachePath = FileUtil.getStorageDirectory(this).getPath() + "/zmteacher/ChatPicture";
            File file = new File(cachePath);
            if (file.exists()) {
                totalSize += FileUtil.getFolderSize(file);
            }
            String cacheSize = FileUtil.formatSize(totalSize);
            tvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sheet holds a vertical list filled from the current user's role list; with no user it
     * stays empty. The list is read only here, so role changes show up only after the screen is
     * recreated.
     */
    private void setupRoleDialog() {
        roleDialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.layout_change_jurisdiction_dialog, null);
        roleDialog.setContentView(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        //创建默认布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RoleSwitchAdapter roleAdapter = new RoleSwitchAdapter(null);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(roleAdapter);
        User user = UserSession.getCurrentUser();
        if (user != null) {
            roleAdapter.setNewData(user.getTeacherBbsAuthList());
        }
        roleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rejects a stale or out-of-range position and a null item before the item's code
                // reaches switchRole.
                if (position < 0 || position >= adapter.getData().size()) {
                    return;
                }
                TeacherBbsAuthListBean teacherBbsAuthListBean = roleAdapter.getItem(position);
                if (teacherBbsAuthListBean == null) {
                    return;
                }
                switchRole(teacherBbsAuthListBean.getCode());
            }
        });
    }

    /**
     * Makes the environment row visible and creates its dialog once; repeat calls reuse that
     * dialog.
     */
    public void showEnvSwitch() {
        linearLayoutEnv.setVisibility(View.VISIBLE);
        if (envDialog == null) {
            envDialog = new EnvSwitchDialog(this, R.style.customDialog);
        }
    }

    private EnvSwitchDialog envDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void showError(Throwable e, boolean fromCache) {
        // The network-error string is used only when the failure came from cache; otherwise a
        // fixed text is shown.
        showToast(fromCache ? getString(R.string.net_exception) : "切换");
    }

    @Override
    public void onUserError(Throwable e, boolean fromCache) {
        // A user error ends the session the same way clearUserState does, with
        // UserSession.logout(false).
        UserSession.logout(false);
    }

    @Override
    public void clearUserState() {
        UserSession.logout(false);
    }

    /**
     * Saves the new role and clears the cached main-tab fragments so they are rebuilt for that
     * role. It then reopens FrameActivity with CLEAR_TOP and passes changeAccountRole = 2 in the
     * extras.
     */
    @Override
    public void onRoleSwitched(int role) {
        UserRoleUtils.setSwitchRoleType(role);
        Bundle bundle = new Bundle();
        bundle.putInt("changeAccountRole", 2);
        MainTabFragments.clearCache();
        navigateToWithExtras(FrameActivity.class, TransitionType.CLEAR_TOP.setExtras(bundle));
    }

    /**
     * Runs on the main thread and mirrors each posted eye-care state onto the switch. If that
     * changes the switch state, onCheckedChanged fires and applies the mode again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eyeCareModeEventBus(EyeCareModeEvent eyeCareModeEvent) {
        if (eyeCareModeEvent == null) {
            return;
        }
        switchBtn.setChecked(eyeCareModeEvent.isEnabled());
    }

    @NonNull
    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public void hideLoading() {
        loadingActionView.setVisibility(View.GONE);
    }

    /**
     * Puts in the role label the name of the entry whose code equals the stored role. If several
     * entries match, the last one wins; if none matches, the layout's text stays.
     */
    @Override
    public void initData() {
        User user = UserSession.getCurrentUser();
        int roleType = UserRoleUtils.getSwitchRoleType();
        if (user != null && user.getTeacherBbsAuthList() != null && user.getTeacherBbsAuthList().size() > 0) {
            for (TeacherBbsAuthListBean teacherBbsAuthList : user.getTeacherBbsAuthList()) {
                if (teacherBbsAuthList.getCode() == roleType) {
                    textViewNature.setText(teacherBbsAuthList.getName());
                }
            }
        }
        // The leave row is shown only to a full-time user, and only when a leave-page URL is
        // configured; with no user it is hidden.
        boolean isFullTime = (user != null && user.getFullTime());
        String teacherLeavePageUrl = WebPageUrlService.getTeacherLeavePageUrl();
        if (TextUtils.isEmpty(teacherLeavePageUrl) || !isFullTime) {
            linearLayoutApplyLeave.setVisibility(View.GONE);
        } else {
            linearLayoutApplyLeave.setVisibility(View.VISIBLE);
        }
        SpHelper.getBoolean(this, "is_pressure_test");
        // A user not in the ENTRY state loses the address, password, push, community, block-list
        // and leave rows and the divider. This runs after the leave check and overrides it; with
        // no user nothing is hidden here.
        if (user != null && user.getTeacherEntryState() != User.ENTRY) {
            linearLayoutAddressManagement.setVisibility(View.GONE);
            linearLayoutModifyPassword.setVisibility(View.GONE);
            linearLayoutPushSet.setVisibility(View.GONE);
            linearLayoutCommunityNorm.setVisibility(View.GONE);
            linearLayoutShieldList.setVisibility(View.GONE);
            linearLayoutApplyLeave.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        // The eye-care row is shown only when isTrueEntryTeacher holds for a present user.
        if (user != null && user.isTrueEntryTeacher()) {
            linearLayoutEyeShieldPattern.setVisibility(View.VISIBLE);
        } else {
            linearLayoutEyeShieldPattern.setVisibility(View.GONE);
        }
        setPageName("设置页");
    }

    /**
     * Each row uses this activity as its click listener, and processClick handles the taps. The
     * registration check keeps a repeated call from registering twice with EventBus.
     */
    @Override
    public void initListener() {
        linearLayoutModifyPassword.setOnClickListener(this);
        linearLayoutAbout.setOnClickListener(this);
        linearLayoutCommunityNorm.setOnClickListener(this);
        linearLayoutLogOut.setOnClickListener(this);
        // Setting even a null listener makes the overlay clickable, so while it is shown it
        // absorbs taps meant for the rows beneath.
        loadingActionView.setOnClickListener(null);
        linearLayoutNature.setOnClickListener(this);
        linearLayoutShieldList.setOnClickListener(this);
        linearLayoutCleanCache.setOnClickListener(this);
        linearLayoutAddressManagement.setOnClickListener(this);
        linearLayoutPushSet.setOnClickListener(this);
        linearLayoutApplyLeave.setOnClickListener(this);
        linearLayoutEnv.setOnClickListener(this);
        switchBtn.setOnCheckedChangeListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("设置");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The role row appears only when the user has account-switch rights.
        linearLayoutNature.setVisibility(UserRoleUtils.hasChangeAccountAuth() ? View.VISIBLE : View.GONE);
        // For a children-BU user the community row follows the config switch: shown for "on",
        // hidden for "off", and left as laid out for any other value or a missing config. Any
        // other user sees it; with no user it is untouched.
        if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().isChildrenBU()) {
            if (UserSession.getAppConfig() != null && "on".equals(UserSession.getAppConfig().getChildBbsSwitch())) {
                linearLayoutCommunityNorm.setVisibility(View.VISIBLE);
            } else if (UserSession.getAppConfig() != null && "off".equals(UserSession.getAppConfig().getChildBbsSwitch())) {
                linearLayoutCommunityNorm.setVisibility(View.GONE);
            }
        } else if (UserSession.getCurrentUser() != null && !UserSession.getCurrentUser().isChildrenBU()) {
            linearLayoutCommunityNorm.setVisibility(View.VISIBLE);
        }
        // Builds the role sheet before any tap can show it. The cache-size pass also sets
        // cachePath for clearCache.
        setupRoleDialog();
        updateCacheSize();
    }


    @Override
    public void showLoading() {
        loadingActionView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Android6.0及以上版本判断结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                switchBtn.setChecked(false);
                return;
            } else {
                EyeCareManager.INSTANCE.saveEyeCareState(this, true);
                EyeCareManager.INSTANCE.setEyeCareMode(this, true);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            EventStatisticUtils.onEvent(SettingActivity.this, "set_clickprotecteyes");
            EventStatisticUtils.onChildrenBUEventWithLabel(SettingActivity.this, "se_set_clickprotecteyes", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), REQUEST_CODE);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The mode is not enabled again when the saved flag already reads true.
            boolean isEyeCare = SpHelper.getBoolean(this, "eye_care_key");
            if (isEyeCare) {
                return;
            }
            EyeCareManager.INSTANCE.setEyeCareMode(this, true);
        } else {
            EyeCareManager.INSTANCE.setEyeCareMode(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != logoutDialog) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        if (null != roleDialog) {
            roleDialog.dismiss();
            roleDialog = null;
        }
        if (null != presenter) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isEyeCare = EyeCareManager.INSTANCE.isEyeCareEnabled(this);
        switchBtn.setChecked(isEyeCare);
        if (switchBtn.isChecked()) {
            EventStatisticUtils.onEvent(SettingActivity.this, "set_openprotecteyes");
            EventStatisticUtils.onChildrenBUEventWithLabel(SettingActivity.this, "se_set_openprotecteyes", "");
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayoutModifyPassword:
                navigateTo(ModifyPwdActivity.class);
                EventStatisticUtils.onEvent(this, "wode_shezhi_xiugaimima");
                break;
            case R.id.linearLayoutAbout:
                navigateTo(AboutActivity.class);
                break;
            case R.id.linearLayoutCommunityNorm:
                Bundle bundle = new Bundle();
                // The community page URL is the teacher API base URL plus a fixed path, opened in
                // WebViewActivity with a back transition.
                bundle.putString("url", ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/sys/bbs/contracts");
                bundle.putString("title", "社区规范");
                navigateToWithExtras(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case R.id.linearLayoutNature:
                // roleDialog was built by setupRoleDialog during initView.
                roleDialog.show();
                break;
            case R.id.linearLayoutAddressManagement:
                navigateTo(AddressManagementActivity.class);
                EventStatisticUtils.onEvent(SettingActivity.this, "my_setup_addressadministration");
                break;
            case R.id.linearLayoutPushSet:
                navigateTo(PushSettingActivity.class);
                break;
            case R.id.linearLayoutCleanCache:
                // The clear-cache dialog is built on the first tap; its confirm handler clears the
                // cache and then closes the dialog.
                if (cleanCacheDialog == null) {
                    cleanCacheDialog = new CustomDialog(this);
                    cleanCacheDialog.setContentText("是否清除缓存?(清除后,图片需要重新下载)");
                    cleanCacheDialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCache();
                            cleanCacheDialog.dismiss();
                        }
                    });
                }
                cleanCacheDialog.show();
                break;
            case R.id.linearLayoutShieldList:
                navigateTo(ShieldListActivity.class);
                EventStatisticUtils.onEvent(SettingActivity.this, "wode_shezhi_bukantadedongtai");
                break;
            //退出登录
            case R.id.linearLayoutLogOut:
                showLogoutDialog();
                EventStatisticUtils.onEvent(SettingActivity.this, "wode_shezhi_tuichudenglu");
                break;
            case R.id.linearLayoutApplyLeave:
                // The leave URL is read again when the row is tapped rather than reused from
                // initData.
                String teacherLeavePageUrl = WebPageUrlService.getTeacherLeavePageUrl();
                Bundle leaveBundle = new Bundle();
                leaveBundle.putString("url", teacherLeavePageUrl);
                navigateToWithExtras(FullTimeTeacherLeaveWebViewActivity.class, TransitionType.CAN_BACK.setExtras(leaveBundle));
                EventStatisticUtils.onEvent(SettingActivity.this, "3_sz_sqlz");
                break;
            case R.id.linearLayoutEnv:
                // Depends on showEnvSwitch having created envDialog; that same call is what makes
                // this row visible.
                envDialog.show();
                break;
            default:
        }
    }
}
