/*
 * Pages through homework for the knowledge point of the course given by setCourse. Every page is
 * appended to one list, and that same list object is handed to the WorkArrangeView after each
 * page. refreshWorks resets to page 1 and clears the list, while loadNextPage fetches the
 * following page until the server total is reached. Both go through loadWorkList, whose success
 * handler advances pageNo and stores the total.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homework.view.WorkArrangeView;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CourseWorkPresenter extends DisposablePresenter<WorkArrangeView> {
    private int pageNo = 1;
    private int pageSize = 10;
    private int total = 0;

    private CourseSystemLevelTwo course;
    private List<WorkArrangeBean> works = new ArrayList<>();

    /**
     * Reads course.getKnowledgePointId(), so a course must have been set. pageNo is advanced only
     * on success, so a failed page can be requested again.
     */
    private void loadWorkList(final boolean refresh) {
        NetApiWrapper.getWorkListByKnowledge(course.getKnowledgePointId(), pageNo, pageSize)
                .subscribe(new ZmTeacherObserver<CommonList<WorkArrangeBean>>() {
                    @Override
                    protected void onSuccess(CommonList<WorkArrangeBean> list) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // After page n succeeds, pageNo is n + 1, which the check in loadNextPage
                        // relies on.
                        pageNo++;
                        total = list.getTotal();
                        works.addAll(list.getList());
                        getView().setData(works);
                        getView().showContent();
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                        super.onCodeError(bean);
                        if (isViewAttached()) {
                            getView().showError(null, refresh);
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

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadNextPage(boolean loadMore) {
        if (isViewAttached()) {
            // (pageNo - 1) * pageSize counts the items already fetched. With total 25 it loads
            // after page 1 (10 < 25) and after page 2 (20 < 25), then stops after page 3 (30 >=
            // 25). Before the first response total is 0, so nothing is loaded.
            if ((pageNo - 1) * pageSize >= total) {
                getView().refreshWorkArrange();
            } else {
                loadWorkList(loadMore);
            }
        }
    }

    public void refreshWorks(boolean refresh) {
        // Without a course, or with knowledge point id -1, the view is shown as content and no
        // request is made. The existing list is kept as it was.
        if (course == null || course.getKnowledgePointId() == -1) {
            getView().showContent();
            return;
        }

        getView().showLoading(refresh);
        pageNo = 1;
        works.clear();
        loadWorkList(refresh);
    }

    public void setCourse(CourseSystemLevelTwo course) {
        this.course = course;
    }
}
