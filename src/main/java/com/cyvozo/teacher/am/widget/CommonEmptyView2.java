/*
 * Inflates an empty-list layout holding a message TextView and offers setters for the message and
 * for an image above it. All constructors lead to the three-argument one, which inflates at once.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;

public class CommonEmptyView2 extends FrameLayout {

    private Context context;

    private TextView emptyText;

    public CommonEmptyView2(@NonNull Context context) {
        this(context, null);
    }

    public CommonEmptyView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        inflateView();

    }

    private void inflateView() {
        // With this view as root the layout is attached, so the message view is found among its
        // children.
        View view = View.inflate(context, R.layout.layout_common_list_empty2,this);
        emptyText = view.findViewById(R.id.textViewEmpty);

    }

    /**
     * Exposes the message view so callers can style it beyond these setters.
     */
    public TextView getTextViewEmpty() {
        return emptyText;
    }

    public void setEmptyViewContent(int stringResId) {
        emptyText.setText(getResources().getString(stringResId));
    }

    public void setEmptyViewContent(String string) {
        emptyText.setText(string);
    }

    public void setEmptyViewImage(int imageResId) {
        // Bounds must be set first, because setCompoundDrawables draws with them as they are; the
        // image sits above the text.
        Drawable top = getResources().getDrawable(imageResId);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        emptyText.setCompoundDrawables(null, top, null, null);
    }

}
