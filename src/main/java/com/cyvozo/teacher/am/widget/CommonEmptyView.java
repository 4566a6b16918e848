/*
 * Placeholder for an empty list: inflates a layout with a message TextView and a background view,
 * then lets callers set the message, an image above it, its visibility and the background colour.
 * All constructors lead to the three-argument one, which inflates at once.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;

public class CommonEmptyView extends FrameLayout {

    /**
     * Kept only for inflating the layout.
     */
    private Context context;

    private TextView emptyText;

    private View backgroundView;

    public CommonEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflateView();

    }

    private void inflateView() {
        // With this view as root the layout is attached, and the returned view is this, so the
        // lookups search the inflated children.
        View view = View.inflate(context, R.layout.layout_common_list_empty,this);
        emptyText = view.findViewById(R.id.textViewEmpty);
        backgroundView = view.findViewById(R.id.top_view);

    }

    public TextView getTextViewEmpty() {
        return emptyText;
    }

    /**
     * Colours the top_view child, not this layout.
     */
    public void setBgColor(@ColorInt int color) {
        backgroundView.setBackgroundColor(color);
    }

    public void setEmptyViewContent(int stringResId) {
        emptyText.setText(getResources().getString(stringResId));
    }

    public void setEmptyViewContent(String string) {
        emptyText.setText(string);
    }

    public void setEmptyViewImage(int imageResId) {
        Drawable top = getResources().getDrawable(imageResId);
        // setCompoundDrawables uses the bounds already set, so they are sized here to the
        // drawable's minimum size; the image goes above the text.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        emptyText.setCompoundDrawables(null, top, null, null);
    }

    public void setEmptyViewImageVisible(boolean visible) {
        // Hides the whole TextView, message included, and GONE also frees its space.
        emptyText.setVisibility(visible ? VISIBLE : GONE);
    }
}
