/*
 * Rounds its corners by clipping to an outline, which clips the children too, not only the
 * background.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A constraint layout whose outline has rounded corners. */
public class RadiusConstraintLayout extends ConstraintLayout {
    public RadiusConstraintLayout(Context context) {
        this(context, null);
    }

    public RadiusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at construction at 8dp, for example 24px at density 3.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setClipToOutline(true);
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                // Uses the view's current size each time the outline is asked for, so the rounding
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }
}
