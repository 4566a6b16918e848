/*
 * Maps gestures from the doodle touch detector onto the doodle view through two pieces of state,
 * selectedItem and currentPath. Scrolling extends the stroke in currentPath, or moves a selected
 * TextSticker instead. Pinching zooms the whole view or, when allowed, the selected item. A tap
 * hit-tests stickers and either selects one or asks for editing of the one already selected. Down,
 * up and cancel frame each gesture for the listener and end the stroke. In guide mode, touches
 * reach the listener only as touch start, tap and touch end.
 */
package com.cyvozo.teacher.am.doodle;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.hzw.doodle.DoodleItemBase;
import cn.hzw.doodle.DoodlePath;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import java.util.List;

/**
 * Touch handling of the doodle view: one finger draws with the pen (or moves the selected text),
 * two fingers zoom (or scale the selected text), a tap selects or edits a text. In guide mode
 * touches only report taps.
 */
public class DoodleEventHandler implements DoodleTouchDetector.IOnTouchGestureListener {

    /**
     * Callbacks to the host. onItemSelected reports changes made through setSelectedItem, while
     * onTextSelected reports a tap that picks a new sticker.
     */
    public interface DoodleEventListener {
        void onTouchStart();

        void onTouchEnd();

        void onTap();

        void onEditText();

        void onItemSelected(IDoodle doodle, IDoodleSelectableItem selectedItem, boolean selected);

        void onTextSelected(IDoodle doodle, TextSticker textSticker);

        void onCreateItem(IDoodle doodle, float x, float y);
    }

    private final MyDoodleView doodle;
    private final DoodleEventListener listener;
    /**
     * Current selection. A tap can set it directly without an onItemSelected callback for the new
     * item.
     */
    private IDoodleSelectableItem selectedItem;
    /**
     * Stroke being drawn. It is null between strokes, so the next scroll starts a new path; scale
     * begin, up, cancel and resetState clear it.
     */
    private DoodlePath currentPath;
    private boolean guideMode;
    /**
     * When false, a pinch zooms the whole doodle even while an item is selected.
     */
    private boolean itemScalable = true;

    public DoodleEventHandler(MyDoodleView doodle, DoodleEventListener listener) {
        this.doodle = doodle;
        this.listener = listener;
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    /** Selects an item (null clears the selection); the listener hears of each change. */
    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = selectedItem;
        selectedItem = item;
        // Passing the same item again fires nothing. Going from A to B fires deselect A, then
        // select B.
        if (old != null && old != item) {
            listener.onItemSelected(doodle, old, false);
        }
        if (item != null && item != old) {
            listener.onItemSelected(doodle, item, true);
        }
    }

    public void setGuideMode(boolean guideMode) {
        this.guideMode = guideMode;
    }

    public void setItemScalable(boolean enable) {
        itemScalable = enable;
    }

    /** Ends a stroke or move in progress. */
    public void resetState() {
        currentPath = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The listener hears the start even in guide mode.
        listener.onTouchStart();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // onTap fires before the guide check, so guide mode still reports taps.
        listener.onTap();
        if (guideMode) {
            return true;
        }
        // Hit-testing uses doodle coordinates from toX and toY, not screen pixels.
        float x = doodle.toX(e.getX());
        float y = doodle.toY(e.getY());
        TextSticker hit = null;
        List<IDoodleItem> items = doodle.getAllItem();
        // Scans from the most recently added item down and stops at the first sticker containing
        // the point.
        for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
            if (items.get(i) instanceof TextSticker && ((TextSticker) items.get(i)).contains(x, y)) {
                hit = (TextSticker) items.get(i);
            }
        }
        if (hit == null) {
            setSelectedItem(null);
        } else if (hit == selectedItem) {
            listener.onEditText();
        } else {
            // Clears the old selection through setSelectedItem so its deselect callback fires,
            // then assigns the hit directly. The new sticker is announced by onTextSelected, not
            // onItemSelected.
            setSelectedItem(null);
            selectedItem = hit;
            listener.onTextSelected(doodle, hit);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (guideMode) {
            return true;
        }
        if (selectedItem instanceof TextSticker) {
            TextSticker sticker = (TextSticker) selectedItem;
            // distanceX/Y is the last position minus the current one, in screen pixels. toX(d)
            // minus toX(0) turns it into a doodle length without the offset, and subtracting it
            // moves the sticker with the finger. Example: if toX(v) = v/2 + 10, a distanceX of 40
            // gives 30 - 10 = 20 units.
            sticker.setLocation(sticker.locationX() - (doodle.toX(distanceX) - doodle.toX(0)),
                    sticker.locationY() - (doodle.toY(distanceY) - doodle.toY(0)));
            return true;
        }
        float x = doodle.toX(e2.getX());
        float y = doodle.toY(e2.getY());
        // The first scroll of a stroke adds a new path at the current point; later scrolls extend
        // it and redraw.
        if (currentPath == null) {
            currentPath = new DoodlePath(doodle, x, y);
            doodle.addItem(currentPath);
        } else {
            currentPath.lineTo(x, y);
            doodle.refresh();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not handled.
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (guideMode) {
            return true;
        }
        if (selectedItem instanceof DoodleItemBase && itemScalable) {
            DoodleItemBase item = (DoodleItemBase) selectedItem;
            // Scale factors multiply onto the current scale, so 2.0 followed by 0.5 returns to the
            // starting size.
            item.setScale(item.getScale() * detector.getScaleFactor());
        } else {
            doodle.setDoodleScale(doodle.getDoodleScale() * detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Starting a pinch ends any stroke, so the next one-finger scroll begins a new path
        // instead of joining the old one.
        currentPath = null;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void onUpOrCancel(MotionEvent e) {
        // Ends the stroke even in guide mode, and the listener hears onTouchEnd on both up and
        // cancel.
        currentPath = null;
        listener.onTouchEnd();
    }
}
