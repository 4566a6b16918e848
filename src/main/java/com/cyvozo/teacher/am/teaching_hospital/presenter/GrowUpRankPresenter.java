/*
 * Loads the GrowUpRankModel for one showType and moves the view through the loading, data, content
 * and error states. Nothing is requested when no view is attached.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.GrowUpRankModel;
import com.cyvozo.teacher.am.teaching_hospital.view.GrowUpRankView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GrowUpRankPresenter extends DisposablePresenter<GrowUpRankView> {

	public void loadGrowUpRank(final boolean pullToRefresh, int showType) {
		// Each callback below checks getView() again, because the view can detach while the
		// request is running.
		if (!isViewAttached()) return;
		NetApiWrapper.getGrowUpRanList(showType)
					 .doOnSubscribe(new Consumer<Disposable>() {
						 @Override
						 public void accept(Disposable disposable) throws Exception {
							 if (getView() != null) {
								 // The loading view appears when the subscription starts, in the
								 // style set by pullToRefresh.
								 getView().showLoading(pullToRefresh);
							 }
						 }
					 })
					 .subscribe(new ZmTeacherObserver<GrowUpRankModel>() {

						 @Override
						 public void onSubscribe(Disposable d) {
							 addDisposable(d);
						 }

						 @Override
						 protected void onSuccess(GrowUpRankModel result) {
							 if (getView() != null) {
								 // setData runs on success, and onComplete then calls showContent.
								 getView().setData(result);
							 }
						 }

						 @Override
						 public void onComplete() {
							 if (getView() != null) {
								 getView().showContent();
							 }
						 }

						 @Override
						 protected void onFailure(Throwable throwable, boolean retryable) {
							 if (getView() != null) {
								 // The error style follows the pullToRefresh value of this call.
								 // The observer's retryable flag is not passed on.
								 getView().showError(throwable, pullToRefresh);
							 }
						 }
					 });
	}
}
