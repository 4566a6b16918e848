// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), not served: a row that swipes sideways to show its menu (see
// SwipeMenuLayout).
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {
    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
