/*
 * A floating block that shows a start time, an end time and a duration label, and that is moved by
 * touch over a timetable grid. onTouchEvent places it within the minX–maxX and minY–maxY bounds.
 * It then turns vertical travel into whole time steps through dragVertical, and horizontal travel
 * into whole day columns through updateDragDay. The shifted start lives in moveStartMillis, while
 * startMillis and endMillis keep the slot as given, so each step count is applied afresh to the
 * original times. A bound that is hit is reported to the listener as an edge code, and
 * dragAndSettle, moveToNextDayStart and snapToDayStart let the caller shift the times from
 * outside.
 */
package com.cyvozo.teacher.am.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.VibrateUtil;
import com.cyvozo.teacher.am.R;

import java.util.Calendar;
import java.util.Date;

public class TableDragView extends LinearLayout {
    public TextView startTimeView;
    public TextView endTimeView;
    public RadiusTextView durationView;
    private Activity activity;
    private View rootView;
    /**
     * startMillis and endMillis are never changed after construction; only moveStartMillis follows
     * the drag.
     */
    private long startMillis, endMillis;
    private long moveStartMillis;
    private int width;
    private int height;
    /**
     * Pixel bounds for the block's edges; the constructor moves minX a further 40dp to the left.
     */
    private float minX, maxX, minY, maxY;
    /**
     * Subtracted from every touch position before it is added to the starting left and top.
     */
    private float touchOffsetX,touchOffsetY;
    private OnDragListener listener;
    /**
     * Captured on the first move and then kept, so later moves are laid out as offsets from the
     * starting position.
     */
    private int viewLeft,viewTop,viewWidth,viewHeight;

    private boolean dragging;
    /**
     * One step of stepPx pixels stands for stepMinutes minutes.
     */
    private int stepPx;
    private int stepMinutes;
    private boolean snapEnabled;
    /**
     * Running sums of the vertical and horizontal movements that passed their thresholds since the
     * drag began.
     */
    private float accumulatedDy, accumulatedDx, lastX, lastY;
    /**
     * Signed count of whole columns moved, positive to the right.
     */
    private int dragDay;
    private String durationText;

    /**
     * lastY moves only when a vertical step is accepted, so it can trail the block by less than
     * one threshold.
     */
    public float getLastY() {
        return lastY;
    }

    /**
     * minX is widened 40dp to the left, so the block may travel that far past the given bound
     * before EDGE_LEFT is raised.
     */
    public TableDragView(Activity activity,String durationText, int width, int height, int stepPx, int stepMinutes,boolean snapEnabled,long startMillis,long endMillis, float minX, float maxX, float minY, float maxY,float touchOffsetX, float touchOffsetY, OnDragListener listener) {
        super(activity);
        this.activity = activity;
        this.durationText = durationText;
        this.width = width;
        this.height = height;
        this.stepPx = stepPx;
        this.stepMinutes = stepMinutes;
        this.snapEnabled = snapEnabled;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.minX = minX - ScreenUtils2.dpToPxFloat(activity, 40);
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;
        this.listener = listener;
        moveStartMillis = startMillis;
        initViews(activity);
    }

    /**
     * Inflates the layout into this view and fills the labels from the original times. The
     * duration label is sized width by height with a 2dp left margin, and it gets 11sp text for
     * 100 minutes or more, 12sp otherwise.
     */
    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_table_drag, this, true);
        startTimeView = rootView.findViewById(R.id.tvStartTime);
        endTimeView = rootView.findViewById(R.id.tvEndTime);
        durationView = rootView.findViewById(R.id.rtvDuration);
       LinearLayout.LayoutParams durationParams =
                new LinearLayout.LayoutParams(width, height);
        durationParams.setMargins((int) ScreenUtils2.dpToPxFloat(context, 2), 0, 0, 0);
        durationView.setLayoutParams(durationParams);

        int minutes = (int) ((endMillis - startMillis) / 1000 / 60);
        durationView.setText(durationText);
        durationView.setTextSize(minutes>=100?11:12);
        String startTime = DateUtils.getTimeMinuteFormat().format(new Date(startMillis));
        String endTime = DateUtils.getTimeMinuteFormat().format(new Date(endMillis));
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
    }


    /**
     * Ignores movements below the threshold, which is half a step with snapping and a whole step
     * without. Accepted movements add to accumulatedDy, which is turned into whole steps. With
     * snapping, a remainder above half a step counts as one more: stepPx 40 and accumulatedDy 65
     * give 1 step, plus 1 for the 25px remainder. The start label vibrates the device each time it
     * changes.
     */
    private void dragVertical(float dy) {
        int threshold = snapEnabled ? stepPx / 2 : stepPx;

        if (Math.abs(dy) >= threshold) {
            // lastY follows only while the block stays between minY and maxY - viewHeight.
            if (lastY + dy >= minY && lastY + dy <= maxY - viewHeight) {
                lastY += dy;
            }
            accumulatedDy += dy;
            int steps = (int) Math.abs(accumulatedDy / stepPx);
            // 吸附处理：如果不到一个 step，但跨过中点，也要算作一个 step
            if (snapEnabled && Math.abs(accumulatedDy % stepPx) > threshold) {
                steps += 1;
            }
            // Reset from the original start so the total step count is applied once rather than
            // added onto the previous shift.
            moveStartMillis = startMillis;
            long endTime = endMillis;
            // For example, 3 steps of 15 minutes give 3 × 15 × 60 × 1000 = 2,700,000 ms.
            long delta = steps * stepMinutes * 60 * 1000L;
            if (accumulatedDy > 0) {
                // 向下拖动 → 往后移动
                moveStartMillis += delta;
                endTime += delta;
            } else {
                // 向上拖动 → 往前移动
                moveStartMillis -= delta;
                endTime -= delta;
            }

            String startDate = DateUtils.getTimeMinuteFormat().format(new Date(moveStartMillis));
            String endDate = DateUtils.getTimeMinuteFormat().format(new Date(endTime));
            if (!startTimeView.getText().toString().equals(startDate)){
                VibrateUtil.vibrate(activity,10);
            }
            startTimeView.setText(startDate);
            endTimeView.setText(endDate);
        }

    }

    /**
     * Every event is consumed, but only ACTION_MOVE does any work. Each move lays the block out
     * directly at its cached starting left and top plus the adjusted touch position, clamped to
     * the bounds. Travel along an axis that is not pinned becomes time steps or day columns, and a
     * bound that was hit is reported after both.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE){
            // Raised on every move and lowered just before an edge is reported; dragAndSettle
            // reads it.
            dragging = true;
            float x = event.getX() - touchOffsetX;
            float y = event.getY() - touchOffsetY;
            // Zero means not yet captured, so these starting values are taken on the first move.
            if (lastX==0){
                lastX = getX();
            }
            if (lastY==0){
                lastY = getY();
            }
            if (viewLeft==0){
                viewLeft = rootView.getLeft();
            }
            if (viewTop==0){
                viewTop = rootView.getTop();
            }
            if (viewWidth==0){
                viewWidth = rootView.getMeasuredWidth();
            }
            if (viewHeight==0){
                viewHeight = rootView.getMeasuredHeight();
            }
            float left = viewLeft + x;
            float right = left + viewWidth;
            float top = viewTop + y;
            float bottom = top + viewHeight;
            // Holds a single edge, with 0 meaning none; a vertical clamp overwrites a horizontal
            // one.
            int extendEdge = 0;
            if (left < minX) {
                left = minX;
                right = left + viewWidth;
                extendEdge = OnDragListener.EDGE_LEFT;
            } else if (right > maxX) {
                right = maxX;
                left = right - viewWidth;
                extendEdge = OnDragListener.EDGE_RIGHT;
            }

            if (top < minY) {
                top = minY;
                bottom = top + viewHeight;
                extendEdge = OnDragListener.EDGE_TOP;
            } else if (bottom > maxY) {
                bottom = maxY;
                top = bottom - viewHeight;
                extendEdge = OnDragListener.EDGE_BOTTOM;
            }
            layout((int) left, (int) top, (int) right, (int) bottom);
            // After layout, getY() is the new position, so the difference from lastY is the travel
            // since the last accepted vertical step.
            if (!(extendEdge==OnDragListener.EDGE_TOP||extendEdge==OnDragListener.EDGE_BOTTOM)){
                dragVertical(getY() - lastY);
            }
            if (!(extendEdge==OnDragListener.EDGE_LEFT||extendEdge==OnDragListener.EDGE_RIGHT)){
                updateDragDay(getX() - lastX);
            }
            if (listener!=null&&extendEdge!=0){
                dragging = false;
                listener.onDragEdge(extendEdge);

            }
            return true;
        }

        return true;
    }

    /**
     * Takes only movements wider than half a column. accumulatedDx is then rounded to the nearest
     * whole column: the (int) cast binds before the division, truncating toward zero, and a
     * remainder of at least half a column moves one further from zero. With width 100, 160 gives 2
     * and -160 gives -2.
     */
    private void updateDragDay(float dx) {
        if (Math.abs(dx) > (float) width / 2) {
            if (lastX + dx >= minX && lastX + dx <= maxX - width) {
                lastX += dx;
            }
            accumulatedDx += dx;
            dragDay = (int) accumulatedDx / width;
            float x = Math.abs(accumulatedDx) % width;
            if (x >= width / 2f) {
                if (accumulatedDx > 0) {
                    dragDay++;
                } else if (accumulatedDx < 0) {
                    dragDay--;
                }

            }


        }
    }

    /**
     * Shifts the times by dy. If no move is in progress, it then posts onDragEdge(edge) after
     * delay ms on the current thread's looper. The posted call is dropped if a move has set
     * dragging in the meantime.
     */
    public void dragAndSettle(float dy,int edge,long delay){
        dragVertical(dy);
        if (!dragging){
            new Handler().postDelayed(()->{
                if (!dragging)
                    listener.onDragEdge(edge);
            },delay);
        }
    }


    /**
     * Moves the block so that its end lands on the next midnight after its current end, keeping
     * the original length; an end already at 0:00 is left as is. A 90-minute block starting at
     * 22:00 ends at 23:30, which becomes 0:00, so the start becomes 22:30. Only moveStartMillis
     * and the labels change.
     */
    public void moveToNextDayStart() {
        Calendar calendar = DateUtils.newCalendar();
        long duration = endMillis-startMillis;
        long mills = this.moveStartMillis+duration;
        calendar.setTimeInMillis(mills);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 如果已经是某天的 0:00，无需处理
        if (hour == 0 && minute == 0) {
            return;
        }
        // 否则，跳转到第二天 0:00
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        moveStartMillis = calendar.getTimeInMillis()-duration;
        String startDate = DateUtils.getTimeMinuteFormat().format(new Date(moveStartMillis));
        String endDate = DateUtils.getTimeMinuteFormat().format(new Date(calendar.getTimeInMillis()));
        startTimeView.setText(startDate);
        endTimeView.setText(endDate);
    }
    /**
     * Moves the start back to 0:00 of its own day and shows the end as that plus the original
     * length, so a 45-minute block at 08:30 becomes 00:00–00:45.
     */
    public void snapToDayStart() {
        Calendar calendar = DateUtils.newCalendar();
        calendar.setTimeInMillis(moveStartMillis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 如果已经是当天的 0:00，无需处理
        if (hour == 0 && minute == 0) {
            return;
        }

        // 将时间设置为当天的 0:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        moveStartMillis = calendar.getTimeInMillis();
        long duration = endMillis-startMillis;
        String startDate = DateUtils.getTimeMinuteFormat().format(new Date(moveStartMillis));
        String endDate = DateUtils.getTimeMinuteFormat().format(new Date(moveStartMillis+duration));
        startTimeView.setText(startDate);
        endTimeView.setText(endDate);
    }

    public int getDragDay() {
        return dragDay;
    }

    /**
     * The original start until a vertical step or a day move changes it.
     */
    public long getMoveStartTime() {
        return moveStartMillis;
    }

    /**
     * Applies the same threshold and rounding as a touch move.
     */
    public void moveHorizontal(float dx) {
        updateDragDay(dx);
    }

    /**
     * 0, which onTouchEvent uses for no edge, is not one of these codes.
     */
    public interface OnDragListener {
        int EDGE_LEFT = 1;
        int EDGE_TOP = 2;
        int EDGE_RIGHT = 3;
        int EDGE_BOTTOM = 4;

        void onDragEdge(int edge);
    }

    /**
     * Not reachable from outside the class; width, height and both times still hold their zero
     * defaults when initViews runs here.
     */
    private TableDragView(Context context) {
        super(context);
        initViews(context);
    }

    private TableDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private TableDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
