package com.cyvozo.teacher.am.frame.view;

/** What a tab fragment may tell the main frame: whether the circle tab has unread replies. */
public interface IFrameView {

    void showResult(Boolean hasUnreadReply);
}
