/*
 * Loads the topic list for a subject and grade in pages of PAGE_SIZE, either restarting at page 1
 * or continuing from the last successful page. pageNumber and hasMore carry the paging state
 * between calls. On a restart the thematics field collects the rows and is passed to setData. A
 * continued page goes to showThematics and is not added to that list.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicListRepo;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ThematicListPresenter extends DisposablePresenter<ThematicListView> {

    /**
     * PAGE_SIZE is also the threshold for hasMore: a page with exactly PAGE_SIZE rows means more
     * may follow.
     */
    public static int PAGE_SIZE = 1000;
    private int pageNumber = 1;
    private boolean hasMore = true;
    private List<ThematicModel> thematics;

    public void loadThematicList(Integer subjectId, int grade, final boolean loadFromStart, final boolean pullToRefresh) {
        // The list is created before the view check, so it exists even when the call returns
        // early.
        if (thematics == null) thematics = new ArrayList<>();
        if (!isViewAttached()) return;
        if (loadFromStart) {
            pageNumber = 1;
            hasMore = true;
        } else {
            if (!hasMore) {
                // When a previous page was short, the call passes null to showThematics and sends
                // no request.
                getView().showThematics(null);
                return;
            }
        }

        ThematicListRepo
                .getThematicList(subjectId, grade, pageNumber, PAGE_SIZE)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable)
                            throws Exception {
                        // Only restarts show the loading view. A continued page loads without it.
                        if (isViewAttached() && loadFromStart) getView().showLoading(pullToRefresh);
                    }
                })
                .subscribe(new ZmTeacherObserver<List<ThematicModel>>() {

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<ThematicModel> thematics) {
                        if (!isViewAttached()) return;
                        if (loadFromStart) {
                            // Inside onSuccess the parameter thematics shadows the field, so the
                            // accumulated list is reached as ThematicListPresenter.this.thematics.
                            ThematicListPresenter.this.thematics.clear();
                            // For example, a restart that returns 1000 rows sets hasMore to true
                            // and leaves pageNumber at 2. A restart that returns 400 rows sets
                            // hasMore to false, so the next continuing call gets
                            // showThematics(null).
                            hasMore = thematics.size() == PAGE_SIZE;
                        } else {
                            // On a continued page, a null or short page turns hasMore off. A full
                            // page leaves hasMore as it was.
                            if (thematics == null || thematics.size() < PAGE_SIZE) {
                                hasMore = false;
                            }
                        }
                        if (loadFromStart) {
                            ThematicListPresenter.this.thematics.addAll(thematics);
                            // setData receives the whole accumulated list, not only the new page.
                            getView().setData(ThematicListPresenter.this.thematics);
                        } else {
                            getView().showThematics(thematics);
                        }

                        // The counter advances after every successful page, restart or not, so the
                        // next continuing call asks for the following page.
                        pageNumber++;
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) {
                        if (getView() != null) {
                            // A failure does not advance pageNumber, so the same page is requested
                            // again on the next call.
                            getView().showError(throwable, pullToRefresh);
                        }
                    }

                });
    }


}
