package com.cyvozo.teacher.am.doodle;

import android.content.Context;

import cn.hzw.doodle.DoodleText;
import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.b;

/** A text the teacher adds to the picture; it can be selected, moved, scaled and edited. */
public class TextSticker extends DoodleText {

    public TextSticker(Context context, a doodle, String text, float size, b color, float x, float y) {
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
        return pictureX >= left && pictureX <= left + e().width() * getScale()
                && pictureY >= top && pictureY <= top + e().height() * getScale();
    }
}
