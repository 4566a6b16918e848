/*
 * Loads one page of interview data, described by an InterviewPageParam, and moves the
 * InterviewView through loading, data, content and error. Each callback first checks that the view
 * is still present.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.InterviewPageParam;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;
import com.cyvozo.teacher.am.teaching_hospital.view.InterviewView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InterviewPresenter extends DisposablePresenter<InterviewView> {

	public void loadInterview(final boolean pullToRefresh, InterviewPageParam pageParam){
		// No request is made without an attached view. The param object is passed to the API as
		// given.
		if (!isViewAttached()) return;
		NetApiWrapper.getInterviewPage(pageParam)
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
					 .subscribe(new ZmTeacherObserver<InterviewModel>() {

						 @Override
						 public void onSubscribe(Disposable d) {
							 addDisposable(d);
						 }

						 @Override
						 protected void onSuccess(InterviewModel result) throws Exception {
							 if (getView() != null) {
								 // The data arrives through setData, and onComplete then switches
								 // the view to content.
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
						 protected void onFailure(Throwable throwable, boolean retryable)
								 throws Exception {
							 if (getView() != null) {
								 // The error is shown in the style the load started with. The
								 // observer's retryable flag is not used.
								 getView().showError(throwable, pullToRefresh);
							 }
						 }
					 });
	}
}
