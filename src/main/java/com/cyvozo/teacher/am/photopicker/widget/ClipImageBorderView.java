/*
 * Draws a dimmed mask over everything except a centred clip window, draws a border around that
 * window, and reports the window as a Rect. The window spans the view width minus
 * horizontalPadding on each side, and its height is that width divided by scale. onDraw recomputes
 * clipWidth and clipTop on every draw, so before the first draw getClipRect returns an empty rect
 * at the left padding.
 */
package com.cyvozo.teacher.am.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {

	/**
	 * 水平方向与View的边距
	 */
	private int horizontalPadding =20;

	/**
	 * 边框颜色
	 */
	private  int borderColor = Color.parseColor("#B3000000");
	/**
	 * 边框宽度
	 */
	private  int borderWidth = 1;

	/**
	 * Width-to-height ratio of the clip window: the height is clipWidth / scale, so 0.75 makes the
	 * window taller than it is wide.
	 */
	private  float scale=0.75f;


	private Paint paint;

	/**
	 * 截取的宽度
	 */
	private  int clipWidth;
	/**
	 * 截取框的顶部位置
	 */
	private  int clipTop;

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The fields start as dp values and are converted to pixels here, so the defaults 20 and 1
		// scale with screen density.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		borderWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
						.getDisplayMetrics());

		paint = new Paint();
		paint.setAntiAlias(true);

	}

	public Rect getClipRect() {
		Rect rect = new Rect();
		rect.left = horizontalPadding;
		rect.right = horizontalPadding + clipWidth;
		rect.top = clipTop;
		rect.bottom = clipTop + (int) (clipWidth / scale);
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a view 1080 px wide and 1920 px tall, with 60 px padding and scale 0.75, gives
		// clipWidth 960, a window height of 1280, and clipTop = (1920 - 1280) / 2 = 320.
		clipWidth = getWidth() - 2 * horizontalPadding ;
		clipTop = (getHeight() -(int) (clipWidth / scale)) / 2;
		// 绘制左边1
		paint.setColor(Color.parseColor("#B3000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		// 绘制右边2
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(),
				paint);

		// 绘制上面3
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, clipTop,paint);

		// 绘制下面4
		canvas.drawRect(horizontalPadding, getHeight() - clipTop, getWidth()
				- horizontalPadding, getHeight(), paint);

		// 绘制外边框

		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(horizontalPadding, clipTop, getWidth() - horizontalPadding,
				getHeight() -  clipTop, paint);
	}
	
	/**
	 * 设置左右空出的空间
	 * @param horizontalPadding dp
	 */
	public void setHorizontalPadding(int horizontalPadding)
	{
		// The argument is in dp and is converted here. invalidate triggers a redraw, so onDraw
		// recomputes the window.
		this.horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		invalidate();
	}

	/**
	 * 设置宽高比例
	 */
	public void setScale(float scale){
		this.scale=scale;
		invalidate();
	}

}
