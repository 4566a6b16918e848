/*
 * A general dialog with a title, a content text on a rounded background, and positive and cancel
 * buttons. The views are inflated in the constructor, so every setter can be used before showing.
 * By default both buttons dismiss through onClick, until setPositiveListener or setCancelListener
 * replaces that listener. show() first sets the window width to the screen width minus
 * horizontalMarginDp on each side, then sets the content typeface from the title's visibility.
 * showPlain() applies only the width. Many methods and public fields are aliases that reach the
 * same views.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private View contentView = null;

    public TextView tvTitle;
    public RadiusTextView tvContent;
    public Button btnPositive;
    public Button btnCancel;
    private View dividerLine;
    // the same views under the names of the title/message/confirm callers
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;

    /**
     * Space kept on each side of the dialog, in dp. applyWindowWidth doubles it, so the default 25
     * gives the screen width minus 50dp, for example 1080 − 150 = 930px at density 3.
     */
    public int horizontalMarginDp = 25;

    private Context context;

    public CustomDialog(Context context) {
        // The customDialog style supplies the window theme. The layout is inflated and its views
        // bound right here, so every setter works before show.
        super(context, R.style.customDialog);
        this.context = context;
        contentView = getLayoutInflater().inflate(R.layout.layout_custom_dialog_item, null);
        setContentView(contentView);
        initViews();
    }

    private void initViews() {
        tvTitle = (TextView) contentView.findViewById(R.id.textViewDialogTitle);
        tvContent = (RadiusTextView) contentView.findViewById(R.id.textViewDialogContent);
        btnPositive = (Button) contentView.findViewById(R.id.btnPositive);
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        dividerLine = contentView.findViewById(R.id.dividerLine);
        // Both buttons start with this class as listener, which only dismisses.
        // setPositiveListener or setCancelListener replaces it, so a custom listener has to
        // dismiss the dialog itself.
        btnPositive.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        titleView = tvTitle;
        messageView = tvContent;
        confirmButton = btnPositive;
    }

    public void setTitleTypeface(Typeface typeface){
        tvTitle.setTypeface(typeface);
    }

    /**
     * Null or empty text hides the content view with GONE. Any other text shows it.
     */
    public void setContentText(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    public void setContentSpannable(Spannable content) {
        tvContent.setText(content);
    }

    public void setContentBackgroundRes(@DrawableRes int res) {
        tvContent.getDelegate().setBackgroundColor(res);
    }

    public void setTitleText(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setContentColor(@ColorInt int color){
        tvContent.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels, so this size is in sp.
     */
    public void setContentSize(int textSize) {
        tvContent.setTextSize(textSize);
    }

    public void setContentStrokeWidth(int width){
        tvContent.getDelegate().setRadius(width);
    }

    /**
     * Read only when the window width is applied, so a new value takes effect on the next show()
     * or showPlain().
     */
    public void setHorizontalMargin(int dp) {
        this.horizontalMarginDp = dp;
    }

    public void setPositiveRes(@StringRes int textId) {
        setPositiveText(context.getString(textId));
    }

    public void setContentRes(@StringRes int res) {
        setContentText(context.getString(res));
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleGravity(int gravity) {
        tvTitle.setGravity(gravity);
    }

    public void setTitleSize(int size) {
        tvTitle.setTextSize(size);
    }

    /**
     * Routes resource titles through setTitleText, so an empty string resource hides the title.
     */
    @Override
    public void setTitle(@StringRes int res) {
        setTitleText(context.getString(res));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPositive:
                dismiss();
                break;
            case R.id.btnCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The width is written into the window's attributes object before super.show(), so the
        // window is added with that width.
        applyWindowLayout(this, true);
        super.show();
    }

    /**
     * Applies the same width as show() but leaves the content typeface as it is.
     */
    public void showPlain() {
        applyWindowLayout(this, false);
        super.show();
    }

    public void setContentPadding(int left, int top, int right, int bottom){
        tvContent.setPadding(left, top, right, bottom);
    }

    public void setPositiveText(String text){
        btnPositive.setText(text);
    }

    public void setCancelText(String text){
        btnCancel.setText(text);
    }

    public void hidePositive(){
        // Hiding either button also hides the divider between them.
        btnPositive.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    public void hideCancel(){
        btnCancel.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
    }

    // getters, so that Kotlin callers can write positiveText = … and the like
    public String getPositiveText(){
        return btnPositive.getText().toString();
    }

    public String getCancelText(){
        return btnCancel.getText().toString();
    }

    public String getTitleText(){
        return tvTitle.getText().toString();
    }

    public String getContentText(){
        return tvContent.getText().toString();
    }

    public void setConfirmText(String text){
        setPositiveText(text);
    }

    public void setCloseText(String text){
        setCancelText(text);
    }

    public void setConfirmListener(View.OnClickListener listener){
        setPositiveListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener){
        setCancelListener(listener);
    }

    /** Top margin of the title, in dp. */
    public void setMarginTop(int dp){
        ((ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(context, dp);
    }

    /**
     * Alias for show(), including the width and typeface handling.
     */
    public void showDialog(){
        show();
    }

    public void setCancelRes(@StringRes int textId){
        setCancelText(context.getString(textId));
    }

    public void setPositiveListener(View.OnClickListener listener){
        btnPositive.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener){
        btnCancel.setOnClickListener(listener);
    }

    /**
     * true hides the cancel button and divider and gives the positive button the single-button
     * background. false shows both buttons again and restores the paired background.
     */
    public void setSingleButton(boolean isSingle) {
        if (isSingle){
            btnCancel.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            btnPositive.setBackgroundResource(R.drawable.shape_custom_dialog_button_bg);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.shape_custom_dialog_postive_button_bg);
        }
    }

    private void applyWindowLayout(Dialog dialog, boolean updateTitlePadding) {
        if (null == dialog) {
            return;
        }
        Window targetWindow = dialog.getWindow();
        applyWindowWidth(targetWindow, updateTitlePadding);
    }

    private void applyWindowWidth(Window window, boolean updateTitlePadding) {
        if (null == window) {
            return;
        }

        // The margin is counted once for each side.
        int dp = horizontalMarginDp * 2;
        int screenWidth = ScreenUtils.getScreenWidth();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // ScreenUtils.getScreenWidth is in pixels, so the dp margin is converted to pixels on the
        // window's context before it is subtracted.
        attributes.width = (int) (screenWidth - ScreenUtils2.dpToPxFloat(window.getContext(), dp));

        if (updateTitlePadding) {
            updateTitleTypeface();
        }
    }

    /**
     * The content text is normal weight when the title is visible and bold when it is not. So
     * setTitleText must run before show() for the weight to match the title.
     */
    private void updateTitleTypeface() {
        if (tvTitle.getVisibility() == View.VISIBLE) {
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

}
