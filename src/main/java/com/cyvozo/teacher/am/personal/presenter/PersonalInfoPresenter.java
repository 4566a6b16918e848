/*
 * Runs the requests behind the personal "my" page, one network call per public method, and hands
 * each result to the attached PersonalInfoView. Each method follows the same path: it calls a
 * NetApiWrapper endpoint, registers the subscription with the presenter through addDisposable, and
 * in the callbacks forwards the result only if getView() is still non-null. The presenter keeps no
 * fields of its own. The only shared state it touches is the session user and the teacher OA flag,
 * which requestRegisteredData updates from the server response. Some methods report failures to
 * the view and others ignore them silently.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.MyInfoModel;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;
import com.cyvozo.teacher.am.personal.view.PersonalInfoView;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description: (我的界面)
 */
public class PersonalInfoPresenter extends DisposablePresenter<PersonalInfoView> {

    /**
     * Loads the page data for a user who is not yet registered, using getMyInfoNoApply. The result
     * goes to the same showMyInfo that requestRegisteredData uses, so the view renders both cases
     * through one method. Nothing runs if no view is attached when the call starts.
     */
    public void requestUnregisteredData() {
        if (!isViewAttached()) return;
        NetApiWrapper.getMyInfoNoApply()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable v) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<MyInfoModel>() {
                    @Override
                    protected void onSuccess(MyInfoModel baseEntity) throws Exception {
                        // The view is checked again here because it can detach while the request
                        // is in flight; in that case the result is dropped.
                        if (getView() != null) {
                            getView().showMyInfo(baseEntity);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        // Both the error and the observer's responseThrowable flag are passed on,
                        // so the view can decide how to present a server-side error versus another
                        // failure.
                        if (getView() == null) return;
                        getView().showRequestError(t, responseThrowable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription is registered with the presenter through
                        // addDisposable, as in every request in this class.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Fetches a string from encryptUserId and passes it unchanged to openRecommendPage; errors are
     * reported through showRequestError.
     */
    public void requestRecommendPage() {
        if (!isViewAttached()) return;
        NetApiWrapper.encryptUserId()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable v) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().openRecommendPage(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() == null) return;
                        getView().showRequestError(t, responseThrowable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same shape as requestRecommendPage, but it gets its string from encryptMobile and hands it
     * to openVerifiedPage.
     */
    public void requestSignUpPage() {
        if (!isViewAttached()) return;
        NetApiWrapper.encryptMobile()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable v) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().openVerifiedPage(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() == null) return;

                        getView().showRequestError(t, responseThrowable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike the other methods, this one does not check isViewAttached before starting; the view
     * is only checked when the result arrives. The current teacher id is converted to a string for
     * getThumbUpSign.
     */
    public void requestActiveTeacherData() {
        NetApiWrapper.getThumbUpSign(String.valueOf(UserSession.getCurrentUser().getTeaId()))
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer baseEntity) throws Exception {
                        // The Integer is unboxed for the comparison, so a response of 1 shows the
                        // flag, any other number such as 0 or 2 hides it, and a null response
                        // would throw here.
                        if (getView() != null) getView().setDefeatLikeFlagVisible(baseEntity == 1);
                    }

                    // Failures are swallowed, so the flag simply keeps whatever visibility it
                    // already had.
                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the server whether the personal introduction entry is available and passes the whole
     * model to the view; failures are ignored.
     */
    public void requestCommonData() {
        if (!isViewAttached()) return;
        NetApiWrapper.personalIntroductionCanEnter()
                .subscribe(new ZmTeacherObserver<PersonalIntroductionCanEnterModel>() {
                    @Override
                    protected void onSuccess(PersonalIntroductionCanEnterModel baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().showPersonalIntroductionEntry(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取个人信息并更新本地保存的头像
     */
    public void requestRegisteredData() {
        // Nothing runs if no view is attached, so neither the local user nor the OA flag gets
        // refreshed in that case.
        if (!isViewAttached()) return;
        NetApiWrapper.getMyInfo()
                .subscribe(new ZmTeacherObserver<MyInfoModel>() {
                    @Override
                    protected void onSuccess(MyInfoModel myInfoModel) throws Exception {
                        // The session user is fetched, given the new avatar, stored back and then
                        // saved with the application context. The saved copy therefore matches the
                        // in-memory one.
                        if (myInfoModel.getUserInfo() != null) {
                            User user = UserSession.getCurrentUser();
                            user.setHeadImage(myInfoModel.getUserInfo().getAvatar());
                            UserSession.setCurrentUser(user);
                            UserSession.saveUser(ZmTeacherApplication.getAppContext());
                            // The OA flag is only updated when userInfo is present, even though it
                            // is read from the top-level model.
                            UserRoleUtils.setTeacherOA(myInfoModel.getTeaOA());
                        }
                        // The view is updated whether or not userInfo was present, after any local
                        // update has been made.
                        if (getView() != null) {
                            getView().showMyInfo(myInfoModel);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Errors are ignored here, so the local user and the OA flag keep their
                    // previous values.
                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                    }
                });
    }
}
