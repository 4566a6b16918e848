// Stand-in for contrarywind WheelView: a vertical wheel of items; dragging it and letting go selects the centred item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private float offset, lastY;
    private int gravity = Gravity.CENTER;
    private int dividerColor = 0xFFD5D5D5, textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private boolean centerLabel = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    /** The adapter, for subclasses. */
    protected WheelAdapter wheelAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public void setDividerColor(int dividerColor) { this.dividerColor = dividerColor; invalidate(); }
    public void setTextColorCenter(int textColorCenter) { this.textColorCenter = textColorCenter; invalidate(); }
    public void setTextColorOut(int textColorOut) { this.textColorOut = textColorOut; invalidate(); }
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) { this.lineSpacingMultiplier = lineSpacingMultiplier; requestLayout(); }
    public void setLabel(String label) { this.label = label; invalidate(); }
    public void isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; invalidate(); }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** The text an item shows. */
    protected String itemText(Object item) {
        return item == null ? "" : item.toString();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float h = itemHeight(), centreY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centreY - h / 2, getWidth(), centreY - h / 2, paint);
        canvas.drawLine(0, centreY + h / 2, getWidth(), centreY + h / 2, paint);
        if (count == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int n = -VISIBLE_ITEMS / 2 - 1; n <= VISIBLE_ITEMS / 2 + 1; n++) {
            int index = currentItem + n;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            String text = itemText(adapter.getItem(index));
            if (label != null && (!centerLabel || n == 0)) text += label;
            // Items are drawn as flat rows h apart, while the library draws them round a curved
            // drum that squeezes and fades them towards the edges.
            float y = centreY + n * h + offset - (fm.ascent + fm.descent) / 2;
            paint.setColor(n == 0 ? textColorCenter : textColorOut);
            float width = paint.measureText(text);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? getWidth() - width : (getWidth() - width) / 2;
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (!isEnabled() || count == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps straight to the nearest item and calls the listener at once,
                // with no fling or settling animation, while the library scrolls on with inertia
                // and tells the listener only once the wheel has come to rest.
                int index = currentItem - Math.round(offset / itemHeight());
                index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
                setCurrentItem(index);
                if (listener != null) listener.onItemSelected(index);
                return true;
        }
        return false;
    }
}
