/*
 * LCE view over an AnnouncementModel that adds a call to show one announcement and a call to clear
 * them.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.AnnouncementModel;

public interface AnnouncementView extends MvpLceView<AnnouncementModel> {

    void showAnnouncement(AnnouncementModel model);

    void clearAnnouncements();

}
