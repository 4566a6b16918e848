/*
 * Mosby LCE view for one FirstLevelReplyListBean. It adds callbacks for an added reply, a deletion
 * with a busy state and a like, each with an error call taking the throwable and a flag.
 */
package com.cyvozo.teacher.am.teacherscircle.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;

public interface ReplyView extends MvpLceView<FirstLevelReplyListBean> {
    void showReplyAdded(SecondLevelReplyListBean secondLevelReplyListBean);

    void showReplyError(Throwable throwable, boolean pullToRefresh);

    void onDeleteSuccess();

    void showBusy();

    void hideBusy();

    void showDeleteError(Throwable throwable, boolean pullToRefresh);

    void onLikeSuccess();

    void showLikeError(Throwable throwable, boolean pullToRefresh);
}
