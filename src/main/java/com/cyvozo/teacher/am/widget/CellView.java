/*
 * Draws vertical divider lines that split its width into cellNum equal columns. cellNum is read
 * from the CellView styleable with a default of 1, and setCellNum can change it and trigger a
 * redraw. onSizeChanged records the width and height that onDraw uses.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvozo.teacher.am.R;

public class CellView extends View{
    private int viewHeight;
    private int viewWidth;
    private int cellNum;

    public CellView(Context context){
        this(context, null);
    }

    private void readAttributes(AttributeSet attrs ){
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CellView);
            // Index 0 is the first attribute of R.styleable.CellView. With no attrs, cellNum stays
            // 0 and no lines are drawn.
            cellNum = a.getInt(0, 1);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(getResources().getColor(R.color.common_color));
        // Integer division: a width of 1000 with 3 cells gives 333, so lines fall at x = 333 and
        // 666 and the leftover pixel joins the last column. A cellNum of 0 or 1 draws no lines.
        int averageCellWidth = cellNum == 0 ? 0 : viewWidth / cellNum;
        for (int i = 1; i <cellNum; i++) {
            canvas.drawLine(i * averageCellWidth,0,averageCellWidth * i,viewHeight,paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setCellNum(int cellNum) {
        this.cellNum = cellNum;
        invalidate();
    }

    public CellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }
}
