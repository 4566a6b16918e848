/*
 * Prompts the user to install a newer app version. Callers fill in the version text, release
 * notes, download URL and minimum version code through the setters before onCreate runs, because
 * onCreate builds the views, fills them from those fields once, then wires the two buttons. When
 * the installed version code is below the minimum, the later button is hidden and the update is
 * marked forced. The update button requests storage permissions and, if granted, starts
 * UpdateAppService with the URL, version and forced flag.
 */
package com.cyvozo.teacher.am.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.service.UpdateAppService;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class UpdateAppDialog extends BaseOrderDialog implements View.OnClickListener{

    private Context context;
    private String versionNum;
    private String newVersion;
    private String updateUrl;
    private String releaseNotes;
    private long   minVersionCode;
    /**
     * Set only by refreshContent and never cleared, so once forced this instance stays forced.
     */
    private boolean forceUpdate=false;
    private TextView againUpdateButton;
    private TextView laterUpdateButton;
    private TextView  versionView;
    private TextView  newVersionView;
    private TextView  releaseNotesView;    //更新说明


    public UpdateAppDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    // 刷新界面数据
    private void refreshContent(){
        //当前版本号,如果违反了最低版本限制,则不能点击稍后再说， 而强制更新
        long verisonCode = AppInfo.getVersionCode(context);
        // Strictly lower is required: with a minimum of 120, installed 118 forces the update,
        // while installed 120 does not.
        if (minVersionCode > verisonCode){
            laterUpdateButton.setVisibility(View.GONE);
            forceUpdate = true;
        }
        // The old-version line keeps its layout text when versionNum is empty; the new-version
        // line is always written, even if newVersion was never set.
        if (!StringUtils.isEmpty(versionNum)){
            versionView.setText(context.getResources().getString(R.string.new_version,versionNum));
        }
        newVersionView.setText(context.getResources().getString(R.string.new_version_space,newVersion));

        if (!StringUtils.isEmpty(releaseNotes))
            releaseNotesView.setText(releaseNotes);

    }

    // 给界面上的点击事件绑定监听
    private void bindListeners(){
        againUpdateButton.setOnClickListener(this);
        laterUpdateButton.setOnClickListener(this);
    }

    private void initViews(){
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.activity_update,null);
        againUpdateButton = contentView.findViewById(R.id.again_update_btn);
        laterUpdateButton = contentView.findViewById(R.id.later_update_btn);
        versionView = contentView.findViewById(R.id.update_version);
        newVersionView = contentView.findViewById(R.id.new_version_space);
        releaseNotesView = contentView.findViewById(R.id.update_context_text);
        // Outside taps do not close the dialog.
        this.setCanceledOnTouchOutside(false);

        setContentView(contentView);
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersionNum() {
        return versionNum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_update_btn:
                // The cast requires the dialog to have been built with an Activity context, which
                // RxPermissions takes to ask for permissions.
                Activity activity = (Activity) context;
                new RxPermissions(activity)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        // The callback receives true only when both storage permissions are
                        // granted.
                        if(aBoolean) {
                            Intent it = new Intent(context, UpdateAppService.class);
                            it.putExtra("updateUrl",updateUrl);
                            it.putExtra("versionNum",versionNum);
                            // The forced flag travels with the URL and version, so the service
                            // gets the same decision made in refreshContent.
                            it.putExtra("forceUpdate",forceUpdate);
                            context.startService(it);
                            dismiss();
                            // For a forced update the update button is disabled and restyled after
                            // dismissal, so a later re-show cannot start a second download from
                            // it.
                            if (forceUpdate){
                                againUpdateButton.setClickable(false);
                                againUpdateButton.setBackgroundDrawable(context.getResources()
                                        .getDrawable(R.drawable.message_list_send_bt));
                            }
                            // The toast tells the user download progress is shown in the
                            // notification bar.
                            ToastUtil.showToast(context,"正在下载中....\r\n可在通知栏中查看下载进度！");
                        } else {
                            ToastUtil.showToast(context,"不好意思，没有获取到存储权限。请检查相应设置");
                        }
                    }
                });
                break;
            case R.id.later_update_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();  //初始化界面控件
        refreshContent(); // 刷新界面数据
        bindListeners(); // 给界面上的点击事件绑定监听
    }

    public void show() {
        super.show();
        // 弹出框宽度铺满屏幕，高度自适应
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width with content height and a transparent window background, applied
            // after super.show().
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(layoutParams);
        }
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    /**
     * Compared against the installed version code only when onCreate runs; setting it after the
     * first show does not change that check.
     */
    public void setMinVersionCode(long minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public long getMinVersionCode() {
        return minVersionCode;
    }
}
