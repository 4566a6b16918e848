/*
 * Mosby MvpView with one callback, which receives the CheckCommunityMessageModel from an unread
 * reply check.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel;

public interface CommunityMessageView extends MvpView {
    void showUnreadReply(CheckCommunityMessageModel checkCommunityMessageModel);
}
