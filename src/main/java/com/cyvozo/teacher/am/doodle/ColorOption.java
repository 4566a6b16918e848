/*
 * Holds one doodle pen colour as an ARGB int together with a flag marking whether it is the chosen
 * entry in a palette list.
 */
package com.cyvozo.teacher.am.doodle;

/**
 * 涂鸦画笔颜色
 */

public class ColorOption {
    private int color;
    private boolean selected;

    public ColorOption(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
