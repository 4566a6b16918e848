/*
 * Confirmation dialog with a checkbox whose state is passed to the confirm listener as 1 when
 * checked and 0 when not. The layout is inflated in the constructor, so the text and listener
 * setters work before show. Both buttons start out just dismissing; setOnConfirmListener and
 * setCancelClickListener replace those handlers. On each show, the window width is set to the
 * screen width minus dialogMargin dp on each side.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class EditFreetimeDialog extends Dialog implements View.OnClickListener{
    /**
     * Margin per side in dp, shared by every instance because it is static; a change applies from
     * the next show.
     */
    public static int dialogMargin = 30;
    private Context context;
    private View contentView = null;
    private Button positiveButton,cancelButton;
    private CheckBox checkBox;
    /**
     * 0 until the box is checked, and updated on every toggle.
     */
    private int checkState;

    public EditFreetimeDialog(Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        contentView = getLayoutInflater().inflate(R.layout.layout_edit_freetime_dialog_item, null);
        setContentView(contentView);
        initViews();
    }
    private void initViews() {
        positiveButton = contentView.findViewById(R.id.btnPositive);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        // These default handlers only dismiss; the setters below replace them.
        positiveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        checkBox = contentView.findViewById(R.id.cb);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkState = isChecked?1:0;
            }
        });
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelText(int resId) {
        setCancelText(context.getString(resId));
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setPositiveText(int resId) {
        setPositiveText(context.getString(resId));
    }

    public void setMessage(int resId) {
        setMessage(context.getResources().getString(resId));
    }

    public void setMessage(String message) {
    }


    /**
     * Replaces the default handler: the dialog is dismissed first, then the listener receives the
     * checkbox state.
     */
    public void setOnConfirmListener(final OnConfirmListener confirmListener) {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                confirmListener.onConfirm(checkState);
            }
        });
    }

    /**
     * Replaces the default handler, so the listener passed in must dismiss the dialog itself if it
     * should close.
     */
    public void setCancelClickListener(View.OnClickListener dismissListener) {
        cancelButton.setOnClickListener(dismissListener);
    }

    /**
     * Passing true hides the cancel button (GONE, freeing its space); false shows it.
     */
    public void setCancelVisible(boolean isShowButton){
        if(isShowButton){
            cancelButton.setVisibility(View.GONE);
        }else {
            cancelButton.setVisibility(View.VISIBLE);
        }

    }

    public interface OnConfirmListener {
        void onConfirm(int state);
    }

    @Override
    public void show() {
        // Width is applied before super.show so the window opens at that size.
        applyDialogWidth(this);
        super.show();
    }

    private void applyDialogWidth(Dialog dialog) {
        if (null == dialog) {
            return;
        }
        Window window = dialog.getWindow();
        setWindowWidth(window);
    }

    private void setWindowWidth(Window window) {
        if (window == null) {
            return;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        // Both margins are converted together: 60 dp at a density of 3 is 180 px, so on a screen
        // 1080 px wide the dialog is 900 px wide.
        float dimen = ScreenUtils2.dpToPxFloat(window.getContext(), dialogMargin * 2);
        window.getAttributes().width = (int) (screenWidth - dimen);
    }

    @Override
    public void onClick(View v) {
        // Both buttons only dismiss here; this handler runs only until the setters above replace
        // it.
        switch (v.getId()){
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnPositive:
                dismiss();
                break;
            default:
                break;
        }
    }
}
