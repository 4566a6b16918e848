/*
 * LCE view over a list of MessageCenterItem. It adds an error callback, notices for messages read,
 * messages cleared and list refresh, an empty state, and a CheckHomePageMessageModel result.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.homepage.model.MessageCenterItem;

import java.util.List;

public interface MessageCenterView extends MvpLceView<List<MessageCenterItem>> {

    void showMessageError(Throwable throwable, boolean isLocal);

    void onMessagesRead();

    void onMessagesCleared();

    void onMessageListRefresh();

    void showEmptyMessages();

    void showCheckResult(CheckHomePageMessageModel model);
}
