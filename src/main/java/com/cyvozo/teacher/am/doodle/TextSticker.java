package com.cyvozo.teacher.am.doodle;

import android.content.Context;

import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;

/** A text the teacher adds to the picture; it can be selected, moved, scaled and edited. */
public class TextSticker extends DoodleText {

    public TextSticker(Context context, IDoodle doodle, String text, float size, IDoodleColor color, float x, float y) {
        super(doodle, text, size, color, x, y);
    }

    float locationX() {
        return x;
    }

    float locationY() {
        return y;
    }

    /** Whether a point of the picture falls on this text. */
    boolean contains(float pictureX, float pictureY) {
        float left = x;
        float top = y;
        return pictureX >= left && pictureX <= left + getBounds().width() * getScale()
                && pictureY >= top && pictureY <= top + getBounds().height() * getScale();
    }
}
