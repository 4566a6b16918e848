// Stand-in for Doodle's doodle view: shows the picture fitted to the view with its items on top; a touch detector (the
// caller's gesture handler) draws and moves; save() saves the picture with its items to the listener.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

@SuppressLint("ViewConstructor")
public class DoodleView extends FrameLayout implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private IDoodleColor color = new DoodleColor(Color.RED);
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private float size;
    private float centerScale = 1, centerX, centerY;
    private float scale = 1, minScale = 0.25f, maxScale = 5, transX, transY, zoomerScale;
    private int rotation;
    private boolean showOriginal, drawableOutside, editMode, ready;
    private DoodleTouchDetector touchDetector;

    /** optimizeDrawing is kept for the caller; this stand-in draws the same either way. */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        setWillNotDraw(false);
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) { touchDetector = detector; }
    public void setEditMode(boolean editMode) { this.editMode = editMode; invalidate(); }
    /** Whether items are being edited instead of drawn. */
    public boolean isEditMode() { return editMode; }
    public Bitmap getBitmap() { return bitmap; }

    /** Zoom relative to the fitted picture, kept within the min and max scale. */
    public void setDoodleScale(float scale) { this.scale = Math.max(minScale, Math.min(maxScale, scale)); invalidate(); }
    public float getDoodleScale() { return scale; }
    public void setDoodleTranslation(float x, float y) { transX = x; transY = y; invalidate(); }
    public float getDoodleTranslationX() { return transX; }
    public float getDoodleTranslationY() { return transY; }

    /** Picture x of a touch x. */
    public float toX(float touchX) { return (touchX - centerX - transX) / (centerScale * scale); }

    /** Picture y of a touch y. */
    public float toY(float touchY) { return (touchY - centerY - transY) / (centerScale * scale); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || w == 0 || h == 0) return;
        centerScale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        centerX = (w - bitmap.getWidth() * centerScale) / 2;
        centerY = (h - bitmap.getHeight() * centerScale) / 2;
        if (!ready) {
            ready = true;
            post(() -> listener.onReady(this));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.save();
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        canvas.translate(centerX + transX, centerY + transY);
        canvas.scale(centerScale * scale, centerScale * scale);
        if (!drawableOutside) canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!showOriginal) for (IDoodleItem item : items) item.draw(canvas);
        canvas.restore();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override public void setColor(IDoodleColor color) { this.color = color; }
    @Override public IDoodleColor getColor() { return color; }
    @Override public void setPen(IDoodlePen pen) { this.pen = pen; }
    @Override public IDoodlePen getPen() { return pen; }
    @Override public void setShape(IDoodleShape shape) { this.shape = shape; }
    @Override public IDoodleShape getShape() { return shape; }
    @Override public void setSize(float size) { this.size = size; }
    @Override public float getSize() { return size; }
    @Override public float getUnitSize() { return 1 / centerScale; }
    /** The magnifier is not drawn by this stand-in; the scale is kept. */
    @Override public void setZoomerScale(float scale) { zoomerScale = scale; }
    @Override public void setIsDrawableOutside(boolean outside) { drawableOutside = outside; invalidate(); }
    @Override public boolean isDrawableOutside() { return drawableOutside; }
    @Override public void setDoodleMinScale(float scale) { minScale = scale; setDoodleScale(this.scale); }
    @Override public void setDoodleMaxScale(float scale) { maxScale = scale; setDoodleScale(this.scale); }
    @Override public void setDoodleRotation(int degrees) { rotation = degrees; invalidate(); }
    @Override public int getDoodleRotation() { return rotation; }
    @Override public void setShowOriginal(boolean showOriginal) { this.showOriginal = showOriginal; invalidate(); }
    @Override public boolean isShowOriginal() { return showOriginal; }
    @Override public void refresh() { invalidate(); }
    /**
     * Adds without any check, so an item added twice is drawn twice and needs two undos; Doodle's
     * addItem throws on a null item, an item of another doodle or one already added.
     */
    @Override public void addItem(IDoodleItem item) { items.add(item); invalidate(); }
    @Override public List<IDoodleItem> getAllItem() { return new ArrayList<>(items); }
    @Override public int getItemCount() { return items.size(); }
    @Override public void clear() { items.clear(); invalidate(); }

    @Override
    public boolean undo() {
        if (items.isEmpty()) return false;
        items.remove(items.size() - 1);
        invalidate();
        return true;
    }

    @Override
    public void save() {
        // Draws the items onto a copy at once on the calling thread; Doodle's save works in a
        // background task and ignores a call while a save is still running.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (IDoodleItem item : items) item.draw(canvas);
        listener.onSaved(this, out, this::refresh);
    }
}
