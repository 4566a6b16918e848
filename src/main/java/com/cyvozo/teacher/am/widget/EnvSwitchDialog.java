/*
 * Bottom-anchored dialog that lets the user pick one of four server environments. Each option's
 * click first checks the choice persisted under the teacher_env key. If it already matches, a
 * toast is shown. Otherwise the dialog closes, the new name is saved and applied to ApiEndpoints,
 * the session is logged out and the tracker's server type is updated.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.track.event.ZMTrackerConfig;

public class EnvSwitchDialog  extends Dialog implements View.OnClickListener{

    private Context context;
    public EnvSwitchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.CityPickerAnim);  //添加动画
        }

    }


    /**
     *切换到指定环境
     */

    private void switchEnv(String prod){
        // Dismisses first, then persists the choice and sets the in-memory envName. It then logs
        // out with false and finally passes ApiEndpoints.getEnvLevel() to the tracker, which is
        // read only after envName has changed.
        dismiss();
        //持久化
        SpHelper.putString(context, "teacher_env", prod);
        ApiEndpoints.envName = prod;
        UserSession.logout(false);
        ZMTrackerConfig.getInstance().serverType(ApiEndpoints.getEnvLevel());
    }


    /**
     * True only when both the given name and the stored value are non-empty and equal, so when
     * nothing is stored yet the first pick always switches.
     */
    private boolean isCurrentEnv(String env){
        String current = SpHelper.getString(context, "teacher_env");
        return !TextUtils.isEmpty(env) && !TextUtils.isEmpty(current) && current.equals(env);
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern with its own env key; the early return keeps the
        // dialog open when the tapped environment is already active.
        switch (v.getId()) {
            case R.id.tv_env_zenvevio:
                if(isCurrentEnv("teacher_env_zenvevio")){
                    Toast.makeText(context, "已经是正服环境", Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnv("teacher_env_zenvevio");
                break;
            case R.id.tv_env_uat:
                if(isCurrentEnv("teacher_env_uat")){
                    Toast.makeText(context, "已经是uat环境", Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnv("teacher_env_uat");
                break;
            case R.id.tv_env_test:
                if(isCurrentEnv("teacher_env_test")){
                    Toast.makeText(context, "已经是测服环境", Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnv("teacher_env_test");
                break;
            case R.id.tv_env_dev:
                if(isCurrentEnv("teacher_env_dev")){
                    Toast.makeText(context, "已经是开发服环境", Toast.LENGTH_SHORT).show();
                    return;
                }
                switchEnv("teacher_env_dev");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, and all four option views share this dialog as
        // their click listener.
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_env, null);
        this.setContentView(dialog);
        dialog.findViewById(R.id.tv_env_zenvevio).setOnClickListener(this);
        dialog.findViewById(R.id.tv_env_uat).setOnClickListener(this);
        dialog.findViewById(R.id.tv_env_test).setOnClickListener(this);
        dialog.findViewById(R.id.tv_env_dev).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are set after super.show(); full width with zero decor padding lets
        // the dialog span the screen edge to edge at the bottom.
        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
