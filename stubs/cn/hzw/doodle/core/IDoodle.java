// Stand-in for Doodle's IDoodle: a picture with drawn items on it.
package cn.hzw.doodle.core;

import java.util.List;

public interface IDoodle {
    void setColor(IDoodleColor color);

    IDoodleColor getColor();

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    IDoodleShape getShape();

    /** Brush size, in picture pixels. */
    void setSize(float size);

    float getSize();

    /** Picture pixels per screen pixel at the initial zoom. */
    float getUnitSize();

    void setZoomerScale(float scale);

    void setIsDrawableOutside(boolean outside);

    /** Whether drawing may go outside the picture. */
    boolean isDrawableOutside();

    void setDoodleMinScale(float scale);

    void setDoodleMaxScale(float scale);

    void setDoodleRotation(int degrees);

    int getDoodleRotation();

    void setShowOriginal(boolean showOriginal);

    /** Whether the picture is shown without its items. */
    boolean isShowOriginal();

    /** Undoes the last item; false when there is none. */
    boolean undo();

    /** Saves: hands the picture with its items to the listener. */
    void save();

    /** Redraws. */
    void refresh();

    /** Adds an item. */
    void addItem(IDoodleItem item);

    List<IDoodleItem> getAllItem();

    int getItemCount();

    void clear();
}
