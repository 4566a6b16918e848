/*
 * Fetches the option lists for the paper filter through NetApiWrapper and passes each successful
 * list to one PaperFilterView method: paper types, provinces, grades, versions and cities. Each
 * request's subscription goes to addDisposable in DisposablePresenter. Two fields link calls:
 * gradeList caches the first successful grade reply, and subjectCode, set through setSubjectCode,
 * is read by loadVersions, so it should be set before versions are loaded. Every loader leaves
 * onFailure and onComplete empty, so a failed request leaves the view as it was.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperCityModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperProvinceModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.PaperTypeModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.PaperFilterView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the filter options. Unlike TestPaperPresenter, none of these methods checks isViewAttached() before
 * sending. Results are handed to a(...) as lambdas over the view instead of null-checked getView()
 * calls.
 */
public class PaperFilterPresenter extends DisposablePresenter<PaperFilterView> {

    /**
     * Null until the first successful getAllGrades reply; nothing resets it, so once set,
     * loadGrades reuses it and sends no further grade request from this presenter.
     */
    private List<FilterLabelValueBean> gradeList;
    /**
     * Null until setSubjectCode is called; loadVersions reads it at call time, so a call made
     * before setting puts null under subjectDictCode.
     */
    private String subjectCode;

    /**
     * Requests the paper type list with no parameters and hands a successful list, unchanged, to
     * showPaperTypeFilter.
     */
    public void loadPaperTypes() {
        NetApiWrapper.getExamPaperTypeList()
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<PaperTypeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each loader in this class hands its subscription to addDisposable the
                        // same way, so the base presenter holds every request made here.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<PaperTypeModel> paperTypeModelList) {
                        ifViewAttached(paperFilterView -> paperFilterView.showPaperTypeFilter(paperTypeModelList));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the province list with no parameters and hands a successful list, unchanged, to
     * showProvinceFilter.
     */
    public void loadProvinces() {
        NetApiWrapper.getProvinceList()
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<ExamPaperProvinceModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<ExamPaperProvinceModel> examPaperProvinceModels) {
                        ifViewAttached(paperFilterView -> paperFilterView.showProvinceFilter(examPaperProvinceModels));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setSubjectCode(String code) {
        this.subjectCode = code;
    }

    /**
     * Serves grades from gradeList when cached and fetches them otherwise; either way the list
     * reaches the view through showCityFilter.
     */
    public void loadGrades() {
        if (gradeList != null) {
            // Cache hit: no request is sent and no subscription is added.
            ifViewAttached(view -> view.showCityFilter(gradeList));
        } else {
            NetApiWrapper.getAllGrades()
                    .subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                        @Override
                        protected void onSuccess(List<FilterLabelValueBean> filterLabelModelList) {
                            // Cached before display so later calls skip the request; a failed
                            // reply leaves gradeList null, so the next call tries again, and two
                            // calls made before the first reply arrives each send a request.
                            gradeList = filterLabelModelList;
                            ifViewAttached(view -> view.showCityFilter(gradeList));
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean serverError) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Sends grade and the stored subjectCode as gradeDictCode and subjectDictCode; for example,
     * loadVersions("g1") after setSubjectCode("s2") sends {gradeDictCode=g1, subjectDictCode=s2},
     * and the returned list goes to showSubjectFilter.
     */
    public void loadVersions(String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("gradeDictCode", grade);
        map.put("subjectDictCode", subjectCode);
        NetApiWrapper.getExamPaperVersionList(map)
                .doOnSubscribe(disposable -> {
                    ifViewAttached(view -> {
                    });
                })
                .subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<FilterLabelValueBean> filterLabelValueBeanList) {
                        ifViewAttached(view -> view.showSubjectFilter(filterLabelValueBeanList));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes provinceId unchanged to getCityList and hands a successful list to showCityList.
     */
    public void loadCities(Integer provinceId) {
        NetApiWrapper.getCityList(provinceId)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<ExamPaperCityModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<ExamPaperCityModel> examPaperCityModels) {
                        ifViewAttached(view -> view.showCityList(examPaperCityModels));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean serverError) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
