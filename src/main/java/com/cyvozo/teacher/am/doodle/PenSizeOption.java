/*
 * Pairs a pen size with a selected flag for a size picker list, in the same shape as ColorOption.
 */
package com.cyvozo.teacher.am.doodle;

/**
 * 涂鸦画笔尺寸
 */

public class PenSizeOption {
    private Size size;
    private boolean selected;

    public PenSizeOption(Size size, boolean selected) {
        this.size = size;
        this.selected = selected;
    }

    public Size getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    enum Size {
        /**
         * Widths are floats, which lets normal sit between small and big at 2.5.
         */
        small(2), normal(2.5f), big(3);

        public float width;

        Size(float width) {
            this.width = width;
        }
    }
}
