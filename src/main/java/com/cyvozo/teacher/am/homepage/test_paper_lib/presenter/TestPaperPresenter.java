package com.cyvozo.teacher.am.homepage.test_paper_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.TestPaperView;

import f.a.u0.c_2;
import f.a.x0.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public method returns without sending anything when c() is false. Each callback re-reads
 * b() and skips it when null, because callbacks run later than the call that started them.
 */
public class TestPaperPresenter extends DisposablePresenter<TestPaperView> {

    /**
     * isLoading does not change the request; it only reaches b().c(...) when the subscription
     * starts.
     */
    public void searchExamPapers(boolean isLoading, String keyWord, String paperTypeCode, String gradeDictCode,
                                 String subjectDictCode, Integer versionId, Integer provinceId, Integer cityId,
                                 Integer orderFlag, Integer pageIndex, Integer pageSize) {
        if (!c()) {
            return;
        }

        // HashMap keeps null values, so a null argument still adds its key to the request, with a
        // null value.
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWord);
        // Same key spelling as in searchExamPapersWithoutLoading; keep the two in step if either
        // changes.
        map.put("examPaperTypCodes", paperTypeCode);
        map.put("gradeDictCode", gradeDictCode);
        map.put("subjectDictCode", subjectDictCode);
        map.put("teachingEditionId", versionId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("orderFlag", orderFlag);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // b().c(isLoading) runs at subscription, before any result. Success then goes to b().a,
        // failure to b().g and completion to b().m.
        NetApiWrapper.getExamPaper(map)
                .g(disposable -> {
                    if (b() != null) {
                        b().c(isLoading);
                    }
                })
                .a(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        if (b() != null) {
                            b().a(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (b() != null) {
                            b().g(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (b() != null) {
                            b().m();
                        }
                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        a(d);
                    }
                });
    }

    /**
     * Only success reaches b(), through b().Y(); failure and completion do nothing. The Integer in
     * onSuccess shadows the epId parameter.
     */
    public void removeExamPaper(Integer epId) {
        if(!c()){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("epId",epId);
        NetApiWrapper.removeExamPaper(map)
                .g(disposable -> {
                })
                .a(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer epId) {
                        if (b()!= null){
                            b().Y();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(c_2 d) {

                    }
                });
    }

    /**
     * 查询试卷列表，不显示加载状态
     */
    public void searchExamPapersWithoutLoading(String keyWord, String paperTypeCode, String gradeDictCode, Integer versionId, Integer provinceId, Integer cityId, Integer orderFlag, Integer pageIndex, Integer pageSize) {
        if (!c()) {
            return;
        }
        // Same keys as searchExamPapers except subjectDictCode. Failure calls b().f() instead of
        // b().g(...), and completion does nothing.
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
        NetApiWrapper.getExamPaper(map).g(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) throws Exception {

            }
        }).a(new ZmTeacherObserver<TestPaperModel>() {
            @Override
            protected void onSuccess(TestPaperModel testPaperModel) throws Exception {
                if (b() != null) {
                    b().a(testPaperModel);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean serverError) throws Exception {
                if (b() != null) {
                    b().f();
                }
            }

            @Override
            public void onSubscribe(c_2 d) {
                a(d);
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
        // Only a successful reply is reported, through b().O2(); failures are dropped without
        // reaching b().
        if (!c()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("epId", id);

        NetApiWrapper.collectExamPaper(map).g(disposable -> {

        }).a(new ZmTeacherObserver<Integer>() {
            @Override
            protected void onSuccess(Integer integer) {
                if (b()!=null){
                    b().O2();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean serverError) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(c_2 d) {

            }
        });

    }

    /**
     * 试卷-已收藏列表，可按资源类型1,2,7,8筛选
     */
    public void queryCollectedExamPapersFiltered(int pageIndex, int pageSize, boolean isLoadMore, boolean isTrue, int bookId) {
        if (!c()) {
            return;
        }
        // bookId travels under parentId, the same key queryCollectedExamPapers uses for
        // subjectCode.
        Map<String, Object> originMap = new HashMap<>();
        originMap.put("pageIndex", pageIndex);
        originMap.put("pageSize", pageSize);
        originMap.put("parentId", bookId);
        // isTrue both adds the fixed type filter 1, 2, 7, 8 and is passed to
        // queryAllExamPaperCollect, so the two always agree. With false, the map has no
        // resourceTypeList key at all.
        if (isTrue) {
            List<Integer> typeList = new ArrayList<>();
            typeList.add(1);
            typeList.add(2);
            typeList.add(7);
            typeList.add(8);
            originMap.put("resourceTypeList", typeList);
        }

        NetApiWrapper.queryAllExamPaperCollect(originMap,isTrue)
                .g(disposable -> {
                    // isLoadMore goes to b().c at subscription, the same call searchExamPapers
                    // makes with isLoading.
                    if (b() != null) {
                        b().c(isLoadMore);
                    }
                })
                .a(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        if (b() != null) {
                            b().a(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (b() != null) {
                            b().g(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (b() != null) {
                            b().m();
                        }
                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        a(d);
                    }
                });
    }

    /**
     * 试卷-已收藏列表
     */
    public void queryCollectedExamPapers(int pageIndex, int pageSize, boolean isTrue, int subjectCode) {
        if (!c()) {
            return;
        }
        // Unlike the filtered variant, nothing touches b() at subscription, and failure calls
        // b().f() instead of b().g(...).
        Map<String, Object> originMap = new HashMap<>();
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
                .g(disposable -> {
                })
                .a(new ZmTeacherObserver<TestPaperModel>() {
                    @Override
                    protected void onSuccess(TestPaperModel testPaperModel) {
                        if (b() != null) {
                            b().a(testPaperModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (b() != null) {
                            b().f();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (b() != null) {
                            b().m();
                        }
                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        a(d);
                    }
                });
    }

    /**
     * Success calls b().K2() and failure calls b().M(e, serverError). The Integer returned on
     * success is not read.
     */
    public void renameResource(int id, String newName){
        if(!c()){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", newName);
        NetApiWrapper.renameResource(map)
                .g(disposable -> {
                })
                .a(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        if (b() != null) {
                            b().K2();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {
                        if (b() != null) {
                            b().M(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        a(d);
                    }
                });

    }

    public void removeResources(ArrayList<Integer> idList){
        if (!c()){
            return;
        }
        // No check is made on idList, so an empty or null list is still sent. The map holds the
        // same list object the caller passed in.
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        NetApiWrapper.removeResource(params)
                .g(new g_2<c_2>() {
                    @Override
                    public void accept(c_2 c) throws Exception {

                    }
                })
                .a(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) throws Exception {
                        if (b() != null) {
                            b().B1();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) throws Exception {
                        if (b() != null) {
                            b().x0(e, serverError);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(c_2 d) {
                        a(d);
                    }
                });
    }
}
