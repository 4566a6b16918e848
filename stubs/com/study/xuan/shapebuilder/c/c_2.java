// Stand-in for the ShapeBuilder library (com.study.xuan:ShapeBuilder, not served on Maven Central), under the
// obfuscated names TableViewAdapter calls: b() creates, b(int) solid colour, b(float...) corner radii, c(int) shape, a(View) applies.
package com.study.xuan.shapebuilder.c;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class c_2 {
    private final GradientDrawable drawable = new GradientDrawable();

    public static c_2 b() {
        return new c_2();
    }

    public c_2 b(int color) {
        drawable.setColor(color);
        return this;
    }

    /** One radius for all corners, or top-left, top-right, bottom-right, bottom-left. */
    public c_2 b(float... radii) {
        if (radii.length == 1) {
            drawable.setCornerRadius(radii[0]);
        } else {
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        }
        return this;
    }

    public c_2 c(int shape) {
        drawable.setShape(shape);
        return this;
    }

    public void a(View view) {
        view.setBackground(drawable);
    }
}
