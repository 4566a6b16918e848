/*
 * Subclasses FacePanelView with only the constructors for code and XML, so it behaves exactly as
 * FacePanelView does.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvozo.teacher.lib_faceview.faceview.FacePanelView;

/** The emoji panel of the private letter page. */
public class MyFacePanelView extends FacePanelView {
    public MyFacePanelView(Context context) {
        super(context);
    }

    public MyFacePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
