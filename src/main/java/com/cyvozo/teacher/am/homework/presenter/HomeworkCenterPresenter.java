/*
 * Pages through the homework-center list for one section and an optional phase, accumulating the
 * pages into homeworkList. The list is handed to the HomeworkCenterView together with the server's
 * total count. refreshHomeworkList starts over at page 1 with a new phase and advances
 * requestGeneration, so responses from superseded requests are dropped. loadNextPage continues
 * from the current page until the total is reached. loadHomeworkCenter is a separate one-shot
 * query that leaves the paging fields untouched.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homework.view.HomeworkCenterView;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业中心
 */
public class HomeworkCenterPresenter extends DisposablePresenter<HomeworkCenterView> {
    private int pageNo = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Advanced by each refresh. A response is applied only if no refresh started after its request.
     */
    private int requestGeneration = 0;
    /**
     * Set only by refreshHomeworkList and sent unchanged with every page request, even when null.
     */
    private Integer phaseId = null;

    /**
     * Defaults to 3 until setSectionId is called, and is read when each page request is made.
     */
    private int sectionId = 3;

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    private List<HomeworkCenterBean> homeworkList = new ArrayList<>();

    private void loadHomeworkList(final boolean refresh) {
        // The generation is captured when the request starts. For example, if refresh A
        // (generation 1) is overtaken by refresh B (generation 2), A's late success sees 1 != 2
        // and is ignored.
        final int generation = requestGeneration;
        NetApiWrapper.getHomeWorkList(pageNo, pageSize, sectionId, phaseId)
                .subscribe(new ZmTeacherObserver<CommonList<HomeworkCenterBean>>() {
                    @Override
                    protected void onSuccess(CommonList<HomeworkCenterBean> list) {
                        if (!isViewAttached() || generation != requestGeneration) {
                            return;
                        }
                        // The old rows are cleared only when the first page's answer arrives, not
                        // at refresh time. The previous rows therefore stay in homeworkList until
                        // the new data replaces them.
                        if (pageNo == 1) {
                            HomeworkCenterPresenter.this.homeworkList.clear();
                        }
                        HomeworkCenterPresenter.this.homeworkList.addAll(list.getList());
                        pageNo++;
                        HomeworkCenterPresenter.this.total = list.getTotal();
                        getView().showHomeworkCount(HomeworkCenterPresenter.this.total);
                        getView().setData(HomeworkCenterPresenter.this.homeworkList);
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                        if (isViewAttached()) {
                            getView().showError(ex, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void loadNextPage(boolean refresh) {
        if (isViewAttached()) {
            // Nothing more is fetched once (pageNo - 1) * pageSize reaches total. With total 0
            // before any response, this hides the indicator without a request.
            if ((pageNo - 1) * pageSize >= total) {
                getView().hideRefreshIndicator();
            } else {
                loadHomeworkList(refresh);
            }
        }
    }

    //刷新
    public void refreshHomeworkList(boolean refresh, Integer phaseId) {
        getView().showLoading(refresh);
        pageNo = 1;
        // Advancing the generation before the request invalidates every page request still in
        // flight. loadNextPage does not advance it, so later pages of the same refresh are all
        // applied.
        requestGeneration++;
        this.phaseId = phaseId;
        loadHomeworkList(refresh);
    }

    /**
     * Uses its own arguments instead of the paging fields. The whole response goes to
     * showHomeworkCenterList, and pageNo, total and homeworkList stay unchanged.
     */
    public void loadHomeworkCenter(int pageNo, int pageSize, int sectionId, Integer versionId, final boolean refresh) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getHomeWorkList(pageNo, pageSize, sectionId, versionId)
                .subscribe(new ZmTeacherObserver<CommonList<HomeworkCenterBean>>() {
                    @Override
                    protected void onSuccess(CommonList<HomeworkCenterBean> list) {
                        if (getView() != null) {
                            getView().showHomeworkCenterList(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                        if (isViewAttached()) {
                            getView().showError(ex, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
