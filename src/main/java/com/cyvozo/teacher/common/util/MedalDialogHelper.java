/*
 * Requests the user's medals of one type through NetApiWrapper and opens one MedalDialog per medal
 * returned. The response is dropped when the context is a finishing Activity. Failure, completion
 * and the subscription callbacks all do nothing, so an error leaves the screen unchanged.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.Context;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.widget.MedalDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedalDialogHelper {
    public static void showMedalsByType(Context context, int type){
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        NetApiWrapper.getMyMedalByType(params).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
            @Override
            protected void onSuccess(List<MedalByTypeModel> medalByTypeModels) throws Exception {
                // A null list, a null context or a finishing Activity shows nothing. A
                // non-Activity context passes this check.
                if(medalByTypeModels != null && context != null
                        && !(context instanceof Activity && ((Activity) context).isFinishing())){
                    // Each medal gets its own dialog, and all are shown at once in list order, so
                    // later dialogs stack above earlier ones. An empty list shows none.
                    for(int i = 0; i < medalByTypeModels.size(); i ++){
                        MedalDialog dialog = new MedalDialog(context, R.style.customDialog);
                        dialog.setMedalName(medalByTypeModels.get(i).getMedalName());
                        dialog.setMedalUrl(medalByTypeModels.get(i).getMedalUrl());
                        if (context != null){
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) throws Exception {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
