// Stand-in for Doodle's item interface (names as the project calls them): something drawn on the picture.
package cn.hzw.doodle.p;

import android.graphics.Canvas;

public interface c_2 {
    void draw(Canvas canvas);

    b getColor();

    void setColor(b color);

    e_2 getPen();

    float getSize();

    /** Moves the item to a point of the picture. */
    void a(float x, float y);
}
