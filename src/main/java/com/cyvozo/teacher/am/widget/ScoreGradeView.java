/*
 * Shows a rating as a horizontal row of five star images, filled up to the given grade and light
 * after it.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class ScoreGradeView extends LinearLayout{
    public ScoreGradeView(Context context) {
        super(context);
    }

    public ScoreGradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreGradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears and rebuilds the row on each call, so calling it again does not add more stars. For
     * example, grade 3 gives three filled stars then two light ones, grade 0 or less gives all
     * light, and grade above 5 gives all filled.
     */
    public void setGrade(int grade) {
        removeAllViews();
        int widthValue = (int) ScreenUtils2.dpToPxFloat(getContext(), 18);
        int marginValue = (int) ScreenUtils2.dpToPxFloat(getContext(), 6);
        // All five images share this one LayoutParams object: an 18dp square with a 6dp right
        // margin, and the last star gets the margin too.
        LayoutParams layoutParams = new LayoutParams(widthValue, widthValue);
        layoutParams.rightMargin = marginValue;
        for (int i = 1; i <= 5; i++) {
            ImageView imageView = new ImageView(getContext());
            if(i<=grade) {
                imageView.setImageResource(R.mipmap.course_icon_star);
            } else {
                imageView.setImageResource(R.mipmap.course_icon_star_light);
            }
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }

    }
}
