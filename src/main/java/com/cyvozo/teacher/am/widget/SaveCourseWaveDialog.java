/*
 * Builds a bottom-anchored dialog whose buttons depend on editMode: edit mode shows rename and
 * remove with a divider, otherwise only save shows, and cancel shows in both. Taps on rename,
 * remove and save go to the SaveWaveListener, while cancel just dismisses. Layout and listeners
 * are set up in onCreate, so editMode has to be set before the dialog is first shown.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

/**
 * 保存课件弹窗
 */
public class SaveCourseWaveDialog extends Dialog {

    private TextView saveText;
    private TextView removeText;
    private TextView renameText;
    private View dividerView;
    private TextView cancelText;
    private Context context;
    private boolean editMode;
    private SaveWaveListener listener;

    /**
     * Takes effect only before onCreate runs on the first show; later changes do not update the
     * buttons already set up.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Uses R.style.customDialog as the theme; the other constructor lets the caller pick the
     * theme.
     */
    public SaveCourseWaveDialog(@NonNull Context context,boolean editMode) {
        super(context,R.style.customDialog);
        this.context = context;
        this.editMode = editMode;
    }
    public SaveCourseWaveDialog(@NonNull Context context, int themeResId, boolean editMode) {
        super(context, themeResId);
        this.context = context;
        this.editMode = editMode;
    }

    public void setListener(SaveWaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_save_course_wave, null);
        setContentView(root);
        saveText = root.findViewById(R.id.tvSave);
        removeText = root.findViewById(R.id.tvRemove);
        renameText = root.findViewById(R.id.tvRename);
        dividerView = root.findViewById(R.id.dividerLine);
        cancelText = root.findViewById(R.id.tvCancel);

        // Visibility and click wiring come from the same editMode check, so only the visible
        // buttons get listeners.
        saveText.setVisibility(editMode ? View.GONE : View.VISIBLE);
        removeText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        renameText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode) {
            renameText.setOnClickListener(v -> {
                // Rename, remove and save leave the dialog open; the listener has to dismiss it if
                // needed.
                if (listener != null) {
                    listener.rename();
                }
            });
            removeText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.remove();
                }
            });
        } else {
            saveText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.save();
                }
            });

        }


        cancelText.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), which creates the window and runs onCreate on
        // first use; the dialog is then pinned to the bottom at full width and content height.
        super.show();
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    public interface SaveWaveListener {
        void remove();

        void save();

        void rename();


    }
}
