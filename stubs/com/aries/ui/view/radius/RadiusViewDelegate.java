// Stand-in for AriesHoo UIWidget radius views (com.aries.ui.view.radius), not served: draws a view's background as a
// rounded rectangle with fill colour, corner radius and stroke. The project calls one setter only by its obfuscated
// name, mirrored here: k(int), the text colour.
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RadiusViewDelegate {
    private final View view;
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private float radius;

    RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        boolean styled = false;
        String[] names = {"rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth", "rv_radius"};
        for (int i = 0; i < names.length; i++) {
            int attr = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            if (attr == 0) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            if (a.hasValue(0)) {
                styled = true;
                if (i == 0) backgroundColor = a.getColor(0, backgroundColor);
                if (i == 1) strokeColor = a.getColor(0, strokeColor);
                if (i == 2) strokeWidth = a.getDimensionPixelSize(0, 0);
                if (i == 3) radius = a.getDimension(0, 0);
            }
            a.recycle();
        }
        if (styled) apply();
    }

    private int dp(int value) {
        return Math.round(value * view.getResources().getDisplayMetrics().density);
    }

    private void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    /** In dp. */
    public void setRadius(int radiusDp) {
        radius = dp(radiusDp);
        apply();
    }

    /** In dp. */
    public void setStrokeWidth(int widthDp) {
        strokeWidth = dp(widthDp);
        apply();
    }

    /** text colour of a radius text view */
    public void k(int color) {
        if (view instanceof TextView) ((TextView) view).setTextColor(color);
    }
}
