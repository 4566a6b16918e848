/*
 * Header bar that inflates an icon, title, time and count into this layout, fills them from XML
 * attributes, and lets setDay and setTime update the count and time later. Only the AttributeSet
 * constructor inflates the layout and binds the views.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvozo.teacher.am.R;

public class CommonTopBar extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView time;
    private TextView number;

    /**
     * This constructor inflates and binds nothing, so setDay and setTime need an instance built
     * with the AttributeSet constructor.
     */
    public CommonTopBar(Context context) {
        super(context);
    }

    /**
     * Writes to the count view; empty or null input keeps the current text.
     */
    public void setDay(String day) {
        if (!TextUtils.isEmpty(day)) {
            number.setText(day);
        }
    }

    public void setTime(String cTime) {
        if (!TextUtils.isEmpty(cTime)) {
            time.setText(cTime);
        }
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_topbar, this);
        icon = findViewById(R.id.iv_with);
        // Unlike the other ids, the title id comes from a library module's R class.
        title = findViewById(com.cyvozo.lib.thirdparty.R.id.tv_title);
        time = findViewById(R.id.tv_time_from);
        number = findViewById(R.id.tv_num);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar);
        if (typedArray != null) {
            // Values are read by position in R.styleable.CommonTopBar: 0 is the count, 1 the icon,
            // 2 the time and 3 the title. The icon is always set and falls back to
            // R.mipmap.icon_with when the attribute is absent.
            int iconRes = typedArray.getResourceId(1, R.mipmap.icon_with);
            String titleTex = typedArray.getString(3);
            String timeTex = typedArray.getString(2);
            String numberTex = typedArray.getString(0);
            icon.setImageResource(iconRes);
            if (!TextUtils.isEmpty(titleTex)) {
                title.setText(titleTex);
            }
            if (!TextUtils.isEmpty(timeTex)) {
                time.setText(timeTex);
            }
            if (!TextUtils.isEmpty(numberTex)) {
                number.setText(numberTex);
            }
            typedArray.recycle();
        }
    }

}
