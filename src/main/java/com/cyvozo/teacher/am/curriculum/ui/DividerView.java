/*
 * Divider row that inflates the view_dash_line layout into itself. It sets the inflated rootView
 * child to full width, content height and the margins, in pixels, given to the first constructor.
 * The XML constructor leaves all margins at zero.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;

public class DividerView extends RelativeLayout {

    private Context context;
    private RelativeLayout rootView;
    private int marginLeft, marginTop, marginRight, marginBottom;

    public DividerView(Context context, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(context);
        this.context = context;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        initView();
    }

    public DividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_dash_line, this);

        rootView = findViewById(R.id.rootView);

        // The cast relies on rootView being a direct child of this RelativeLayout, which gives it
        // RelativeLayout params.
        LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        rootView.setLayoutParams(params);
    }
}
