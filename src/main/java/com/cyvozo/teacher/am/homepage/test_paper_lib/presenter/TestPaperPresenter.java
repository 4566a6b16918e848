/*
 * Builds request maps from method arguments, sends them through NetApiWrapper and routes each
 * outcome to a TestPaperView method: searching exam papers, listing collected ones, collecting and
 * removing a paper, and renaming or deleting resources. Every method has the same shape: return
 * early when no view is attached, fill a HashMap, subscribe a ZmTeacherObserver and pass its
 * subscription to addDisposable. The class holds no fields, so no call depends on an earlier one.
 * The list requests differ mainly in which view methods they reach: setData, showError and
 * showContent for the two that call showLoading, showPaper and showRetry for the other two.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.TestPaperView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method returns without sending anything when isViewAttached() is false. Each callback re-reads
 * getView() and skips it when null, because callbacks run later than the call that started them.
 */
public class TestPaperPresenter extends DisposablePresenter<TestPaperView> {

    /**
     * isLoading does not change the request; it only reaches getView().showLoading(...) when the subscription
     * starts.
     */
    public void searchExamPapers(boolean isLoading, String keyWord, String paperTypeCode, String gradeDictCode,
                                 String subjectDictCode, Integer versionId, Integer provinceId, Integer cityId,
                                 Integer orderFlag, Integer pageIndex, Integer pageSize) {
        if (!isViewAttached()) {
            return;
        }

        // Each argument is stored even when null, as HashMap accepts null values, so a search with
        // only keyWord "x", pageIndex 1 and pageSize 10 still yields ten keys, seven of them null;
        // paperTypeCode goes under examPaperTypCodes and versionId under teachingEditionId.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("examPaperTypCodes", paperTypeCode);
        map.put("gradeDictCode", gradeDictCode);
        map.put("subjectDictCode", subjectDictCode);
        map.put("teachingEditionId", versionId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("orderFlag", orderFlag);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // getView().showLoading(isLoading) runs at subscription, before any result. Success then goes to getView().a,
        // failure to getView().g and completion to getView().m.
        NetApiWrapper.getExamPaper(map)
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().showLoading(isLoading);
                    }
                })
                .subscribe(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        if (getView() != null) {
                            // The TestPaperModel reply is passed to setData whole; nothing here
                            // unpacks or pages it.
                            getView().setData(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (getView() != null) {
                            getView().showError(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // addDisposable in DisposablePresenter receives every subscription this
                        // class creates.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Only success reaches getView(), through getView().hidePaperLoading(); failure and completion do nothing. The Integer in
     * onSuccess shadows the epId parameter.
     */
    public void removeExamPaper(Integer epId) {
        // Returning here means no request is sent and no subscription is added.
        if(!isViewAttached()){
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        // epId is the only key sent; the Integer that comes back serves only as a success signal.
        map.put("epId",epId);
        NetApiWrapper.removeExamPaper(map)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer epId) {
                        if (getView()!= null){
                            getView().hidePaperLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 查询试卷列表，不显示加载状态
     */
    public void searchExamPapersWithoutLoading(String keyWord, String paperTypeCode, String gradeDictCode, Integer versionId, Integer provinceId, Integer cityId, Integer orderFlag, Integer pageIndex, Integer pageSize) {
        if (!isViewAttached()) {
            return;
        }
        // Same keys as searchExamPapers except subjectDictCode. Failure calls getView().showRetry() instead of
        // getView().showError(...), and completion does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("examPaperTypCodes", paperTypeCode);
        map.put("gradeDictCode", gradeDictCode);
        map.put("teachingEditionId", versionId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("orderFlag", orderFlag);

        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        NetApiWrapper.getExamPaper(map).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<TestPaperModel>() {
            @Override
            protected void onSuccess(TestPaperModel testPaperModel) throws Exception {
                if (getView() != null) {
                    // Results go to showPaper rather than setData, so the two search methods
                    // deliver replies through different view methods.
                    getView().showPaper(testPaperModel);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean serverError) throws Exception {
                if (getView() != null) {
                    getView().showRetry();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 试卷-收藏
     * @param id 试卷id
     */
    public void collectExamPaper(Integer id){
        // Only a successful reply is reported, through getView().showPaperLoading(); failures are dropped without
        // reaching getView().
        if (!isViewAttached()) {
            return;
        }
        Map<String, Integer> map = new HashMap<>();
        // The id argument is sent under epId, the same key removeExamPaper uses.
        map.put("epId", id);

        NetApiWrapper.collectExamPaper(map).doOnSubscribe(disposable -> {

        }).subscribe(new ZmTeacherObserver<Integer>() {
            @Override
            protected void onSuccess(Integer integer) {
                // The Integer reply is not read; success alone triggers showPaperLoading.
                if (getView()!=null){
                    getView().showPaperLoading();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean serverError) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });

    }

    /**
     * 试卷-已收藏列表，可按资源类型1,2,7,8筛选
     */
    public void queryCollectedExamPapersFiltered(int pageIndex, int pageSize, boolean isLoadMore, boolean isTrue, int bookId) {
        // With no view attached nothing is sent, so a requested page is not fetched and the caller
        // has to ask again.
        if (!isViewAttached()) {
            return;
        }
        // bookId is sent as parentId; for example, pageIndex 1, pageSize 20 and bookId 5 with
        // isTrue false sends {pageIndex=1, pageSize=20, parentId=5}, and isTrue true adds
        // resourceTypeList=[1, 2, 7, 8].
        Map<String, Object> originMap = new HashMap<>();
        originMap.put("pageIndex", pageIndex);
        originMap.put("pageSize", pageSize);
        originMap.put("parentId", bookId);
        // isTrue does two things: it adds the type list to the map and is passed as the second
        // argument of queryAllExamPaperCollect; a new list is built on each call, so calls share
        // none.
        if (isTrue) {
            List<Integer> typeList = new ArrayList<>();
            typeList.add(1);
            typeList.add(2);
            typeList.add(7);
            typeList.add(8);
            // Only added when isTrue; otherwise the map has no resourceTypeList key at all, not an
            // empty list.
            originMap.put("resourceTypeList", typeList);
        }

        NetApiWrapper.queryAllExamPaperCollect(originMap,isTrue)
                .doOnSubscribe(disposable -> {
                    // isLoadMore goes to getView().c at subscription, the same call searchExamPapers
                    // makes with isLoading.
                    if (getView() != null) {
                        getView().showLoading(isLoadMore);
                    }
                })
                .subscribe(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        // Success, failure and completion reach the same view methods as in
                        // searchExamPapers, so the view gets a collected list and a search result
                        // through the same callbacks.
                        if (getView() != null) {
                            getView().setData(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (getView() != null) {
                            getView().showError(e, serverError);
                        }
                    }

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
                });
    }

    /**
     * 试卷-已收藏列表
     */
    public void queryCollectedExamPapers(int pageIndex, int pageSize, boolean isTrue, int subjectCode) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike the filtered variant, nothing touches getView() at subscription, and failure calls
        // getView().showRetry() instead of getView().showError(...).
        Map<String, Object> originMap = new HashMap<>();
        // subjectCode, an int, goes under parentId, the key the filtered variant fills from
        // bookId, and the isTrue branch below builds the same [1, 2, 7, 8] list.
        originMap.put("pageIndex", pageIndex);
        originMap.put("pageSize", pageSize);
        originMap.put("parentId", subjectCode);
        if (isTrue) {
            List<Integer> typeList = new ArrayList<>();
            typeList.add(1);
            typeList.add(2);
            typeList.add(7);
            typeList.add(8);
            originMap.put("resourceTypeList", typeList);
        }

        NetApiWrapper.queryAllExamPaperCollect(originMap,isTrue)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        // Success goes to showPaper as in searchExamPapersWithoutLoading, but
                        // completion here still calls showContent, which that method does not.
                        if (getView() != null) {
                            getView().showPaper(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (getView() != null) {
                            getView().showRetry();
                        }
                    }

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
                });
    }

    /**
     * Success calls getView().hideEmptyView() and failure calls getView().showPaperError(e, serverError). The Integer returned on
     * success is not read.
     */
    public void renameResource(int id, String newName){
        if(!isViewAttached()){
            return;
        }

        // id is boxed to Integer in the Object-valued map, and newName is stored as given, null
        // included.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", newName);
        NetApiWrapper.renameResource(map)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        if (getView() != null) {
                            getView().hideEmptyView();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (getView() != null) {
                            getView().showPaperError(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    /**
     * Deletes every id in idList in one request, with the list itself stored under the idList key;
     * success calls showEmptyView and failure calls showLoadError(e, serverError), and the Integer
     * reply is not read.
     */
    public void removeResources(ArrayList<Integer> idList){
        if (!isViewAttached()){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        NetApiWrapper.removeResource(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable c) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) throws Exception {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) throws Exception {
                        if (getView() != null) {
                            getView().showLoadError(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
