/*
 * Copies ten profile fields from a freshly fetched User onto the session's current user, then
 * saves that user with the application context. Fields not copied keep their local values. A
 * failure is ignored here. The subscription is handed to the owning bridge's fragment presenter,
 * so it is disposed with that presenter's other work.
 */
package com.cyvozo.teacher.am.homepage;

import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.disposables.Disposable;

/**
 * 将请求到的用户信息同步到本地保存的用户
 */
class UserInfoRefreshObserver extends ZmTeacherObserver<User> {

    final NoEntryWebViewFragment.JsBridge owner;

    UserInfoRefreshObserver(NoEntryWebViewFragment.JsBridge owner, boolean showToastMsg) {
        super(showToastMsg);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(User us) throws Exception {
        // Assumes a user is already signed in. If getCurrentUser returns null, the setters below
        // throw.
        User user = UserSession.getCurrentUser();
        user.setGradeNames(us.getGradeNames());
        user.setHasTeacherCertificate(us.isHasTeacherCertificate());
        user.setNotTeacher(us.getNotTeacher());
        user.setRealName(us.getRealName());
        user.setSubjectNames(us.getSubjectNames());
        user.setTeaId(us.getTeaId());
        user.setTeacherEntryState(us.getTeacherEntryState());
        user.setTeacherOA(us.getTeacherOA());
        user.setTimeType(us.getTimeType());
        user.setRoleType(us.getRoleType());
        // Saving after all setters means the stored copy gets every copied field at once.
        UserSession.saveUser(ZmTeacherApplication.getAppContext());
    }

    @Override
    protected void onFailure(Throwable e, boolean isRequestNew) throws Exception {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Needs owner.fragment and its presenter to exist when the request subscribes.
        owner.fragment.getPresenter().addDisposable(d);
    }

    @Override
    public void onComplete() {
    }


}
