/*
 * Image view the user drags around inside its parent and that slides to the left or right edge of
 * the parent on release. Movement is tracked in raw screen coordinates, with the last touch point
 * carried between MOVE events and the press point kept for the 10 px tap threshold. The parent's
 * size is read on each DOWN and used to clamp every move and to pick the snap side. If the finger
 * moved more than 10 px on either axis, events are consumed here so the base class does not treat
 * the gesture as a click.
 */
package com.cyvozo.teacher.am.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class DragView extends AppCompatImageView {

    /**
     * Press point of the current gesture, compared on release against the last touch point for the
     * 10 px tap threshold.
     */
    private int downX;
    private int downY;
    /**
     * Point of the previous MOVE; each move shifts the view by the difference from it.
     */
    private int lastTouchX;
    private int lastTouchY;
    private boolean isDragging;
    /**
     * Parent size captured on DOWN; while it is 0, MOVE events do not drag.
     */
    private int parentWidth;
    private int parentHeight;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isAtLeftEdge() {
        return getX() == 0;
    }

    private boolean isAtRightEdge() {
        return getX() == parentWidth - getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view moves under the finger, which would
        // shift coordinates local to the view.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                // Keeps the parent, such as a scrolling container, from taking over the gesture
                // while dragging.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = x;
                downY = y;
                lastTouchX = x;
                lastTouchY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                isDragging = parentHeight > 0 && parentWidth > 0;
                if (isDragging) {
                    // Integer distance; it is 0 when the finger has not moved since the last MOVE,
                    // so that move is ignored.
                    int distance = (int) Math.sqrt((x - lastTouchX) * (x - lastTouchX) + (y - lastTouchY) * (y - lastTouchY));
                    isDragging = distance > 0;
                    if (isDragging) {
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        float newX = getX() + offsetX;
                        float newY = getY() + offsetY;
                        // Clamps the view inside the parent: with a parent 1080 wide and a view
                        // 100 wide, a newX of 1050 becomes 980 and -20 becomes 0.
                        newX = newX < 0 ? 0 : newX > parentWidth - getWidth() ? parentWidth - getWidth() : newX;
                        newY = newY < 0 ? 0 : newY > parentHeight - getHeight() ? parentHeight - getHeight() : newY;
                        setX(newX);
                        setY(newY);
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // The view stays pressed after release only if the gesture is left to the base click handling.
                setPressed(Math.abs(lastTouchX - downX) <= 10 && Math.abs(lastTouchY - downY) <= 10);
                // Snaps based on the release x, even for a tap.
                snapToEdge(x);
                break;
        }
        // isClick is true once the finger has moved more than 10 px on either axis; the event is
        // then consumed here and the base handler is skipped, so no click fires.
        boolean isClick = Math.abs(lastTouchX - downX) > 10 || Math.abs(lastTouchY - downY) > 10;
        return isClick || super.onTouchEvent(event);
    }

    private void snapToEdge(int x) {
        boolean atLeft = isAtLeftEdge();
        boolean atRight = isAtRightEdge();
        // Skipped only when both edge tests hold, which means the view is exactly as wide as the
        // parent and sits at x 0.
        if (!(atLeft && atRight)) {
            // The release raw x is compared with half the parent width: with a parent 1080 wide, a
            // release at 600 goes right and one at 400 goes left.
            boolean nearRightHalf = x >= parentWidth / 2;
            if (nearRightHalf) {
                // Moves by the remaining distance to the right edge over 500 ms, slowing down at
                // the end.
                animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                        .xBy(parentWidth - getWidth() - getX()).start();
            } else {
                // Animates the "x" property from its current value to 0 over 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(500);
                animator.start();
            }
        }
    }
}
