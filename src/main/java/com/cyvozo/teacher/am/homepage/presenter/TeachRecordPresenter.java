/*
 * Loads a teaching-record summary for one achievement time type and feeds it to a TeachRecordView
 * through the loading, data, content and error steps. The subscription is registered with
 * addDisposable. Each callback tests getView() again because the view may be gone by the time a
 * response arrives.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.TeachRecordView;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TeachRecordPresenter extends DisposablePresenter<TeachRecordView> {

    /**
     * achievementTimeType is sent unchanged under the key "achievementTimeType". A null value is
     * stored as a null map entry. Failures end the loading state through showError.
     */
    public void loadTeachRecord(final Integer achievementTimeType, final boolean showLoading) {
        Map<String, Integer> param = new HashMap<>();
        param.put("achievementTimeType", achievementTimeType);
        isViewAttached();
        NetApiWrapper.getTeachRecord(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Loading is shown as soon as the request is subscribed, before any response;
                // showContent follows in onComplete after setData.
                if (getView() != null)
                    getView().showLoading(showLoading);
            }
        }).subscribe(new ZmTeacherObserver<TeachRecordModel>() {
            @Override
            protected void onSuccess(TeachRecordModel teachRecordModel) throws Exception {
                if (getView() != null)
                    getView().setData(teachRecordModel);
            }

            @Override
            public void onComplete() {
                if(getView() != null)
                    getView().showContent();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null)
                    getView().showError(e, showLoading);
            }
        });
    }
}
