// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: a row of tabs with titles and optional icons; a tap
// selects one and tells the OnTabSelectListener, setCurrentTab selects one without telling.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs = tabEntities;
        removeTabs();
        for (CustomTabEntity tab : tabEntities) addTab(tab.getTabTitle());
        select(Math.min(getCurrentTab(), Math.max(0, tabEntities.size() - 1)));
    }

    @Override
    void select(int position) {
        super.select(position);
        for (int i = 0; i < strip.getChildCount() && i < tabs.size(); i++) {
            int icon = i == position ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            ((TextView) strip.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
