/*
 * Shows an update prompt built from intent extras and, once the user confirms and storage
 * permissions are granted, hands the download to UpdateAppService. onCreate runs four steps in
 * order: it sets the layout, looks up the views, attaches the click listeners, and then binds the
 * intent data. bindIntentData sets the forceUpdate flag by comparing the required minimum version
 * with the installed version code. That flag then controls three things: whether the later button
 * is shown, what the back key does, and what is passed to the download service.
 */
package com.cyvozo.teacher.am.update;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.UpdateMessageEvent;
import com.cyvozo.teacher.am.service.UpdateAppService;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: APP更新提示
 */
public class UpdateActivity extends Activity implements View.OnClickListener {

    private TextView versionText;
    private TextView newVersionSpaceText;
    private TextView updateContentText;
    private String updateUrl;
    private String versionNum;
    private String appSpace;
    private String updateData;
    private Button againUpdateButton, laterUpdateButton;
    /**
     * Minimum version code the server requires; stays 0 when the intent or its extra is missing.
     */
    private long minForceUpdate;
    /**
     * Written only in bindIntentData; read by back-key handling and by the permission callback
     * that starts the download.
     */
    private boolean forceUpdate = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must run before bindIntentData, which writes into these views and hides
        // laterUpdateButton; reversing the order would dereference null views.
        initViews();
        setClickListeners();
        bindIntentData();
    }

    /**
     * 强制更新情况下点击back键退出应用，用户更新点击back键释放当前Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the default back behaviour never closes this screen; other
        // keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOrFinish();
            return true;
        }
        return false;
    }


    /**
     * In forced mode the activity is not finished here; it only posts an UpdateMessageEvent
     * carrying "exitApplication" on the default EventBus for a subscriber to act on.
     */
    private void exitOrFinish() {
        if (forceUpdate) {
            EventBus.getDefault().post(new UpdateMessageEvent("exitApplication"));
        } else {
            finish();
            // Passing 0, 0 suppresses the exit animation.
            overridePendingTransition(0, 0);
        }
    }

    public int getLayoutId() {
        return R.layout.activity_update;
    }

    public void bindIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            versionNum = intent.getStringExtra("versionNum");
            appSpace = intent.getStringExtra("appSpace");
            updateData = intent.getStringExtra("updateData");
            updateUrl = intent.getStringExtra("updateUrl");
            // The key must match the sender's spelling exactly; the int extra is widened to long
            // for comparison with the version code.
            minForceUpdate = intent.getIntExtra("minfouceUpdate", 0);
        }
        long versionCode = AppInfo.getVersionCode(this);
        // Only a strictly higher minimum forces the update: minForceUpdate 120 with installed 118
        // is forced, but 120 with 120 is not.
        if (minForceUpdate > versionCode) {
            laterUpdateButton.setVisibility(View.GONE);
            forceUpdate = true;
        }

        if (!StringUtils.isEmpty(versionNum)) {
            versionText.setText(getResources().getString(R.string.new_version, versionNum));
        }
        // Unlike the version and log texts, the size text is set even when its extra is absent.
        newVersionSpaceText.setText(getResources().getString(R.string.new_version_space, appSpace));
        if (!StringUtils.isEmpty(updateData)) {
            updateContentText.setText(updateData);
        }

    }

    public void setClickListeners() {
        againUpdateButton.setOnClickListener(this);
        laterUpdateButton.setOnClickListener(this);
    }

    public void initViews() {
        //更新信息
        againUpdateButton = (Button) findViewById(R.id.again_update_btn);
        laterUpdateButton = (Button) findViewById(R.id.later_update_btn);
        versionText = (TextView) findViewById(R.id.update_version);
        newVersionSpaceText = (TextView) findViewById(R.id.new_version_space);
        updateContentText = (TextView) findViewById(R.id.update_context_text);
        // Stops a touch outside the window from dismissing the prompt.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.again_update_btn:
                // RxPermissions emits a single Boolean, which is true only if both storage
                // permissions are granted.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {

                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // The service receives the download URL, the version and the
                                    // forced flag; this activity closes right after starting it.
                                    Intent intent = new Intent(UpdateActivity.this, UpdateAppService.class);
                                    intent.putExtra("updateUrl", updateUrl);
                                    intent.putExtra("versionNum", versionNum);
                                    intent.putExtra("forceUpdate", forceUpdate);
                                    startService(intent);
                                    finish();
                                    if (forceUpdate) {
                                        againUpdateButton.setClickable(false);
                                        againUpdateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_list_send_bt));
                                    }
                                    ToastUtil.showToast(UpdateActivity.this, "正在下载中....\r\n可在通知栏中查看下载进度！");
                                } else {
                                    ToastUtil.showToast(UpdateActivity.this, "不好意思，没有获取到存储权限。请检查相应设置");
                                }
                            }
                        });
                break;
            // This button is hidden (GONE) in forced mode, so this branch runs only for optional
            // updates.
            case R.id.later_update_btn:
                finish();
                overridePendingTransition(0, 0);
            default:
                break;
        }
    }

}
