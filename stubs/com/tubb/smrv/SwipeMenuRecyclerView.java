// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), not served: a RecyclerView whose rows may be swipe-menu rows;
// reset() closes every open menu.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * reset() walks only the currently attached child views, descending through nested view groups,
 * and calls m() on each swipe-menu row it finds.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void reset() {
        for (int i = 0; i < getChildCount(); i++) close(getChildAt(i));
    }

    private static void close(View view) {
        if (view instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) view).m();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) close(group.getChildAt(i));
        }
    }
}
