/*
 * Stacks a zoomable TouchImageView under a ClipImageBorderView, with both filling the layout, so
 * the user moves the image beneath a fixed clip window. setImage loads a path into the image view
 * with Glide. captureBitmap renders only the image view, without the mask, into a new bitmap the
 * size of that view.
 */
package com.cyvozo.teacher.am.photopicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyvozo.teacher.am.R;

public class ClipImageLayout extends RelativeLayout {
	private TouchImageView imageView;
	private ClipImageBorderView borderView;

	/**
	 * 水平方向与View的边距
	 */
	private int horizontalPadding = 20;

	private float scale=0.75f;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView =new TouchImageView(context);
		borderView = new ClipImageBorderView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// The border view is added second, so it is drawn over the image.
		addView(imageView, lp);
		addView(borderView, lp);
		imageView.setMinZoom(0.5f);
	}

	public Bitmap captureBitmap()
	{
		Bitmap bitmap =Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas =new Canvas(bitmap);
		imageView.draw(canvas);

		return bitmap;
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 设置显示的图片
	 */
	public void setImage(String imgPath) {
		// Glide first shows a thumbnail at 0.1 of the size and caps the decoded image at 800 by
		// 800. It uses the same placeholder while loading and on error.
		Glide.with(this).load(imgPath).thumbnail(0.1f).dontAnimate().dontTransform()
				.override(800, 800)
				.placeholder(R.mipmap.icon_picker_photo_placeholder)
				.error(R.mipmap.icon_picker_photo_placeholder).into(imageView);
	}

	public void setScale(float scale){
		this.scale=scale;
		borderView.setScale(scale);
	}
}
