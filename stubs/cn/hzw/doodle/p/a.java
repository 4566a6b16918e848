// Stand-in for Doodle's doodle interface (names as the project calls them): a picture with drawn items on it.
package cn.hzw.doodle.p;

import java.util.List;

public interface a {
    void setColor(b color);

    b getColor();

    void setPen(e_2 pen);

    e_2 getPen();

    void setShape(g_2 shape);

    g_2 getShape();

    /** Brush size, in picture pixels. */
    void setSize(float size);

    float getSize();

    /** Picture pixels per screen pixel at the initial zoom. */
    float getUnitSize();

    void setZoomerScale(float scale);

    void setIsDrawableOutside(boolean outside);

    /** Whether drawing may go outside the picture. */
    boolean d();

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);

    void setDoodleRotation(int degrees);

    int getDoodleRotation();

    void setShowOriginal(boolean showOriginal);

    /** Whether the picture is shown without its items. */
    boolean c();

    /** Undoes the last item; false when there is none. */
    boolean e();

    /** Saves: hands the picture with its items to the listener. */
    void a();

    /** Redraws. */
    void b();

    /** Adds an item. */
    void b(c_2 item);

    List<c_2> getAllItem();

    int getItemCount();

    void clear();
}
