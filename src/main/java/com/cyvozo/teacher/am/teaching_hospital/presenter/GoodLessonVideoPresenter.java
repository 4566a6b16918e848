/*
 * Drives the good-lesson video screen: it loads the ChildBUPhase list, the filter conditions for a
 * subject and pages of videos, and it posts upload records. Every result reaches the view through
 * ifViewAttached, so a result that arrives after the view detaches is dropped without error. The
 * loads register their subscriptions through addDisposable, so they are held with the presenter's
 * other subscriptions. The two page loads make the same repository call. loadGoodLessonVideoPage
 * runs the full loading, data, content and error cycle, while the quiet variant shows no loading
 * view, passes its result to showVideo and ignores failures.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.ChildBUPhase;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoFilterModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoRepo;
import com.cyvozo.teacher.am.teaching_hospital.model.UploadRecordBody;
import com.cyvozo.teacher.am.teaching_hospital.view.GoodLessonVideoView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class GoodLessonVideoPresenter extends
		DisposablePresenter<GoodLessonVideoView> {

	/**
	 * Shows the non-pull loading view. Failures are shown as a non-pull error.
	 */
	public void loadChildBUPhases() {
		// Completion makes no view call, so the phases reach the view only through showPhases.
		NetApiWrapper.getChildBUPhases()
					 .doOnSubscribe(new Consumer<Disposable>() {
						 @Override
						 public void accept(Disposable disposable) throws Exception {
							 ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
								 @Override
								 public void run(GoodLessonVideoView view) {
									 view.showLoading(false);
								 }
							 });
						 }
					 })
					 .subscribe(new ZmTeacherObserver<List<ChildBUPhase>>() {
						 @Override
						 protected void onSuccess(List<ChildBUPhase> phases) {
							 ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
								 @Override
								 public void run(GoodLessonVideoView view) {
									 view.showPhases(phases);
								 }
							 });
						 }

						 @Override
						 protected void onFailure(final Throwable e, boolean p) {
							 ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
								 @Override
								 public void run(GoodLessonVideoView view) {
									 view.showError(e, false);
								 }
							 });
						 }

						 @Override
						 public void onComplete() {

						 }

						 @Override
						 public void onSubscribe(Disposable d) {
							 // The subscription is registered so that it is held with the
							 // presenter's other subscriptions.
							 addDisposable(d);
						 }
					 });
	}

	/**
	 * The arguments go to the repository unchanged and in the same order. phaseId and
	 * coursewareValue are boxed, so a caller can pass null. pullToRefresh selects both the loading
	 * style and the error style.
	 */
	public void loadGoodLessonVideoPage(int isBoutique, int subjectId,
										int level, int page, Integer phaseId,
										String videoTypes, String videoName, Integer coursewareValue,
										final boolean pullToRefresh) {
		GoodLessonVideoRepo.getGoodLessonVideoPageData(isBoutique,
													   subjectId,
													   level,
													   page,
													   phaseId,
													   videoTypes,
													   videoName,
													   coursewareValue)
						   .doOnSubscribe(new Consumer<Disposable>() {
							   @Override
							   public void accept(Disposable disposable) throws Exception {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   // The loading style comes from the pullToRefresh value
										   // of this call, so a pull refresh and a first load look
										   // different.
										   view.showLoading(pullToRefresh);
									   }
								   });

							   }
						   })
						   .subscribe(new ZmTeacherObserver<GoodLessonVideoModel>() {
							   @Override
							   protected void onSuccess(final GoodLessonVideoModel result) {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   // The view receives data in setData before completion
										   // switches it to content in onComplete.
										   view.setData(result);
									   }
								   });
							   }

							   @Override
							   protected void onFailure(final Throwable e, boolean p) {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   // The error uses the same pullToRefresh value as the
										   // loading view, so the error matches the way the load
										   // was started.
										   view.showError(e, pullToRefresh);
									   }
								   });
							   }

							   @Override
							   public void onComplete() {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   view.showContent();
									   }
								   });

							   }

							   @Override
							   public void onSubscribe(Disposable d) {
								   addDisposable(d);
							   }

						   });
	}

	/**
	 * This variant makes the same request as loadGoodLessonVideoPage with no pullToRefresh
	 * argument and no doOnSubscribe, so no loading view appears.
	 */
	public void loadGoodLessonVideoPageQuietly(int isBoutique, int subjectId,
											   int level, int page, Integer phaseId,
											   String videoTypes, String videoName, Integer coursewareValue) {
		GoodLessonVideoRepo
				.getGoodLessonVideoPageData(isBoutique,
											subjectId, level, page, phaseId, videoTypes,
											videoName,
											coursewareValue)
				.subscribe(new ZmTeacherObserver<GoodLessonVideoModel>() {
					@Override
					protected void onSuccess(final GoodLessonVideoModel result) {
						ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
							@Override
							public void run(GoodLessonVideoView view) {
								// The result goes to showVideo rather than setData.
								view.showVideo(result);
							}
						});
					}

					// A failure is dropped, and the view keeps whatever it showed before.
					@Override
					protected void onFailure(final Throwable e, boolean p) {
					}

					@Override
					public void onComplete() {
						ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
							@Override
							public void run(GoodLessonVideoView view) {
								// Completion still calls showContent, even though this variant
								// never showed a loading view.
								view.showContent();
							}
						});

					}

					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

				});
	}

	/**
	 * The observer is built with false, which the other observers in this presenter do not pass.
	 * Every callback is empty, so the outcome never reaches the view.
	 */
	public void submitUploadRecord(int businessUnitId, int vodId, int bizId) {
		// The request is not tracked, so it keeps running after disposables are cleared.
		NetApiWrapper.uploadRecord(new UploadRecordBody(businessUnitId, vodId, bizId))
					 .subscribe(new ZmTeacherObserver<String>(false) {
						 @Override
						 public void onComplete() {

						 }

						 @Override
						 public void onSubscribe(@NonNull Disposable d) {

						 }

						 @Override
						 protected void onSuccess(String s) {
						 }

						 @Override
						 protected void onFailure(Throwable t, boolean p) {
						 }
					 });
	}

	/**
	 * The request has no doOnSubscribe, so the filters load without a loading view.
	 */
	public void loadGoodLessonFilters(int subjectId) {
		GoodLessonVideoRepo.getGoodLessonVideoFilterCondition(subjectId)
						   .subscribe(new ZmTeacherObserver<List<GoodLessonVideoFilterModel>>() {

							   @Override
							   public void onSubscribe(Disposable d) {
								   addDisposable(d);
							   }

							   @Override
							   protected void onSuccess(final List<GoodLessonVideoFilterModel> models) {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   view.showFilters(models);
									   }
								   });
							   }

							   @Override
							   protected void onFailure(final Throwable e, final boolean p) {
								   ifViewAttached(new MvpBasePresenter.ViewAction<GoodLessonVideoView>() {
									   @Override
									   public void run(GoodLessonVideoView view) {
										   // The observer's own boolean p is passed on unchanged,
										   // unlike the showError calls above, which pass
										   // pullToRefresh.
										   view.showLoadFailure(e, p);
									   }
								   });
							   }

							   @Override
							   public void onComplete() {

							   }
						   });
	}

}
