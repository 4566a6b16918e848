package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;

/**
 * View of the activity list: the first page comes through setData, later pages through showEvent.
 */
public interface CyvozoEventView extends MvpLceView<Object> {
    void showEvent(CyvozoEventModel model);

    /** A later page failed to load. */
    void clearEvents();
}
