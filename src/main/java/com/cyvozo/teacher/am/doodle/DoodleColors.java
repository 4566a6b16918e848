/*
 * Builds the fixed six-colour doodle palette as new ColorOption objects, marking as selected
 * whichever entry equals a given colour int.
 */
package com.cyvozo.teacher.am.doodle;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦画笔颜色工厂
 */

public class DoodleColors {
    /**
     * Defaults the selection to the first (red) entry, so only that entry is marked selected.
     */
    public static List<ColorOption> getColors() {
       return getColors(Color.parseColor("#EF4C4F"));
    }

    /**
     * Selection is by exact int equality, alpha included, so a colour outside the palette, such as
     * a translucent red, leaves every entry unselected. Each call returns a fresh list, so
     * changing flags on it does not affect later calls.
     */
    public static List<ColorOption> getColors(int selectedColor) {
        ColorOption red = new ColorOption(Color.parseColor("#EF4C4F"), selectedColor == Color.parseColor("#EF4C4F"));
        ColorOption orange = new ColorOption(Color.parseColor("#FF7F1D"), selectedColor == Color.parseColor("#FF7F1D"));
        ColorOption blue = new ColorOption(Color.parseColor("#0291FF"), selectedColor == Color.parseColor("#0291FF"));
        ColorOption green = new ColorOption(Color.parseColor("#1FCD67"), selectedColor == Color.parseColor("#1FCD67"));
        ColorOption black = new ColorOption(Color.parseColor("#000000"), selectedColor == Color.parseColor("#000000"));
        ColorOption gray = new ColorOption(Color.parseColor("#E0E0E0"), selectedColor == Color.parseColor("#E0E0E0"));
        List<ColorOption> colors = new ArrayList<>();
        colors.add(red);
        colors.add(orange);
        colors.add(blue);
        colors.add(green);
        colors.add(black);
        colors.add(gray);
        return colors;
    }
}
