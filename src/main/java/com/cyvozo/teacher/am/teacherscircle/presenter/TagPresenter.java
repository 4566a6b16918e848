/*
 * Fetches the shelf tag list through NetApiWrapper.getShelfTags and passes the LabelModel to the
 * LabelView's setData if a view is still attached. No loading, content or error state is set, and
 * failures and completion are ignored, so a failed load leaves the view as it was.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel;
import com.cyvozo.teacher.am.teacherscircle.view.LabelView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TagPresenter extends DisposablePresenter<LabelView> {
    /**
     * Returns at once, without a request, when no view is attached. getView() is checked again on
     * success because the view may detach in the meantime.
     */
    public void loadShelfTags() {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getShelfTags()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<LabelModel>() {
                    @Override
                    protected void onSuccess(LabelModel labelModel) throws Exception {
                        if (getView()!=null) {
                            getView().setData(labelModel);
                        }
                    }
                    @Override
                     public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
