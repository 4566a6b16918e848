// Stand-in for Doodle's IDoodleItem: something drawn on the picture.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    void draw(Canvas canvas);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    IDoodlePen getPen();

    float getSize();

    /** Moves the item to a point of the picture. */
    void setLocation(float x, float y);
}
