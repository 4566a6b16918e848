/*
 * Dialog that announces a level-up reward. Callers set the level and gift descriptions and then
 * show it; onCreate inflates the layout, wires the close button and copies both texts into their
 * views, and show resizes the window to full width.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

/**
 * 升级奖励礼物积点
 */
public class LevelUpGiftPointDialog extends BaseOrderDialog {

    private Context context;
    private LinearLayout bgLayout;
    private TextView levelDescView;
    private TextView giftDescView;
    private ImageView closeButton;

    private String levelDesc;
    private String giftDesc;

    public LevelUpGiftPointDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_points_level_up_dialog, null);
        bgLayout = view.findViewById(R.id.linearLayoutGiftPointBg);
        levelDescView = view.findViewById(R.id.textViewLevelDesc);
        giftDescView = view.findViewById(R.id.textViewGiftPointsDesc);
        closeButton = view.findViewById(R.id.img_close);
        // Tapping outside the dialog does not dismiss it; the close button does.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindContent() {
        // Both description views are made visible here, so they appear even if the layout starts
        // them hidden.
        bgLayout.setBackgroundResource(R.mipmap.gift_points_upgrade_bg);
        levelDescView.setVisibility(View.VISIBLE);
        levelDescView.setText(levelDesc);
        giftDescView.setVisibility(View.VISIBLE);
        giftDescView.setText(giftDesc);
    }

    /**
     * Must be called before the first show: bindContent copies the text into its view only during
     * onCreate, which a Dialog runs once.
     */
    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        bindContent();
    }

    @Override
    public void show() {
        // Window attributes are set after super.show so they apply to the shown window: full
        // width, height sized to content, and a transparent background so the layout supplies the
        // visible shape.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
    }

}
