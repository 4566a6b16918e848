package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.TeachRecordView;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;

import f.a.u0.c_2;
import f.a.x0.g_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the teaching record for one achievement time type and hands it to the view.
 */
public class TeachRecordPresenter extends DisposablePresenter<TeachRecordView> {

    /**
     * achievementTimeType is sent unchanged under the key "achievementTimeType". A null value is
     * stored as a null map entry. Failures reach no view method because onFailure is empty.
     */
    public void loadTeachRecord(final Integer achievementTimeType, final boolean showLoading) {
        Map<String, Integer> param = new HashMap<>();
        param.put("achievementTimeType", achievementTimeType);
        c();
        NetApiWrapper.getTeachRecord(param).g(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) throws Exception {
                if (b() != null)
                    b().c(showLoading);
            }
        }).a(new ZmTeacherObserver<TeachRecordModel>() {
            @Override
            protected void onSuccess(TeachRecordModel teachRecordModel) throws Exception {
                if (b() != null)
                    b().showTeachRecord(teachRecordModel);
            }

            @Override
            public void onComplete() {
                if(b() != null)
                    b().m();
            }

            @Override
            public void onSubscribe(c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
            }
        });
    }
}
