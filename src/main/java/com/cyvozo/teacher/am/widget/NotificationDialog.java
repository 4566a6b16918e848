/*
 * Inflates the given layout into a customDialog-styled dialog. Its cancel button only closes it,
 * and its open button closes it and starts the system's notification settings for this package.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;

/** Asks to turn notifications on and opens the app's notification settings; showing it stamps "dialog_time_open". */
public class NotificationDialog extends Dialog {
    public NotificationDialog(@NonNull Context context) {
        this(context, R.layout.dialog_to_open_notification_switch);
    }

    /**
     * A custom layout must contain tv_notification_cancel and tv_notification_open, since both are
     * looked up and wired unconditionally.
     */
    public NotificationDialog(@NonNull Context context, int layoutRes) {
        super(context, R.style.customDialog);
        View view = View.inflate(context, layoutRes, null);
        view.findViewById(R.id.tv_notification_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_notification_open).setOnClickListener(v -> {
            dismiss();
            // EXTRA_APP_PACKAGE picks this app's page, and FLAG_ACTIVITY_NEW_TASK lets a
            // non-Activity context start it.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        setContentView(view);
    }

    @Override
    public void show() {
        // Stamped before showing, on every show, so the stored time is that of the latest display.
        SpHelper.putLong(getContext(), "dialog_time_open", System.currentTimeMillis());
        super.show();
    }
}
