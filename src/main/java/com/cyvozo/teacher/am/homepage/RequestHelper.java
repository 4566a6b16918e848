package com.cyvozo.teacher.am.homepage;

import android.view.View;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.teacher.am.navigator.childteacher.ChildTeacherNavigator;

/**
 * The children teacher's pending reviews on the calendar home page, and the page's requests.
 */
class RequestHelper {

    /** The mark on the children-teacher entry shows the pending reviews (over 99 as "99+"); none hides it. */
    static void setPendingReviewCount(HomepageFragment fragment, Integer count) {
        // Only the children-BU buttons have the entry.
        if (fragment.remindText == null) {
            return;
        }
        int value = count == null ? 0 : count;
        fragment.remindText.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        fragment.remindText.setText(value > 99 ? "99+" : String.valueOf(value));
    }

    static void openChildrenTeacher(BaseView baseView, HomepageFragment fragment) {
        ChildTeacherNavigator.openChildTeacher(baseView);
        fragment.remindText.setVisibility(View.GONE);
    }

    /** A hidden page drops its running requests. */
    static void onHidden(HomepageFragment fragment) {
        fragment.getPresenter().onStopped();
    }
}
