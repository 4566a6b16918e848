// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: a row of titled tabs; a tap selects one and tells the
// OnTabSelectListener, setCurrentTab selects one without telling.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {
    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        removeTabs();
        for (String title : titles) addTab(title);
        select(Math.min(getCurrentTab(), Math.max(0, titles.length - 1)));
    }
}
