/*
 * Builds its content in code: a vertical column of duration text, a horizontal progress bar for
 * loudness and a tip text, on translucent black. Callers drive it through the tip and update
 * methods; the window itself starts nothing and reads no audio.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The floating tip while a voice comment is recorded: length so far, loudness, and what letting go will do. */
public class RecordWindow extends PopupWindow {
    private final TextView durationView;
    private final TextView tipView;
    private final ProgressBar volumeView;

    public RecordWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds 16dp of padding on each side, which is 48px at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xB3000000);
        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        volumeView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeView.setMax(100);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        content.addView(durationView);
        content.addView(volumeView);
        content.addView(tipView);
        setContentView(content);
        // A transparent popup background, so only the content's own color shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starts on the recording tip and 00:00, so a new window never shows blank text.
        showRecordingTip();
        updateDuration(0);
    }

    public void showRecordingTip() {
        tipView.setText("手指上滑，取消发送");
    }

    public void showCancelTip() {
        tipView.setText("松开手指，取消发送");
    }

    public void showTimeoutTip(int seconds) {
        tipView.setText(seconds + "秒后将停止录音");
    }

    /** Seconds recorded so far. */
    public void updateDuration(int duration) {
        // Splits seconds into minutes and seconds: 75 becomes 01:15, and from 6000 seconds the
        // minutes take three digits.
        durationView.setText(String.format(java.util.Locale.CHINA, "%02d:%02d", duration / 60, duration % 60));
    }

    /** Loudness from 0 to 1. */
    public void updateVolume(Float volume) {
        // volume must not be null, since it is unboxed. A value of 0.5 gives 50 of 100, and the
        // bar keeps values within 0..100.
        volumeView.setProgress((int) (volume * 100));
    }
}
