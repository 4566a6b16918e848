/*
 * Drives the knowledge-point screen: each method issues one NetApiWrapper request and forwards the
 * result to KnowledgePointView through ifViewAttached, so nothing reaches a detached view. The
 * phase list comes from one of two sources, chosen by the user's BU, and is reshaped when needed
 * so that both paths end in showPhase. Knowledge points are fetched per parent and routed to one
 * of three view methods by the requested level. A phase code can also be resolved to its id for
 * showCount. Only loadPhase, loadKnowledgePointList and loadQuestionCount register their
 * disposables with the inherited DisposablePresenter, so only those requests can be cancelled
 * through it.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.KnowledgePointModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.PhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.KnowledgePointView;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgePointPresenter extends DisposablePresenter<KnowledgePointView> {

    /**
     * 获取阶段
     */
    private void loadPhase() {
        // Reached through loadPhases for users outside the children BU. The request carries only
        // the fixed zmBuValue entry. Its disposable is tracked, and on failure the view always
        // receives false as the network flag, whatever the observer passed.
        Map<String, String> map = new HashMap<>();
        map.put("zmBuValue", "ZM_1_2_1 ");
        NetApiWrapper.getPhaseByBu(map).subscribe(new ZmTeacherObserver<PhaseModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(final PhaseModel phaseListBeans) {
                // ifViewAttached skips the action if the view detached while the request was in
                // flight, so the result is dropped instead of reaching a stale view.
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        view.showPhase(phaseListBeans);
                    }
                });
            }

            @Override
            protected void onFailure(final Throwable error, boolean flag) {
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        view.showError(error, false);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 通过getChildPhase获取阶段
     */
    private void loadChildPhase() {
        // Used for children-BU users. The response is a flat list, so it is reshaped into a
        // PhaseModel with one child per entry, which lets showPhase consume either source.
        // Failures reach showError with the network flag fixed at false.
        NetApiWrapper.getChildPhase()
                .subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                    @Override
                    protected void onSuccess(List<FilterLabelValueBean> filterLabelValueBeans) throws Exception {
                        PhaseModel phaseModel = new PhaseModel();
                        List<PhaseModel.ChildrenBean> children = new ArrayList<>();
                        // A null list is treated as empty: showPhase still runs, with no children.
                        // For example, two beans named A and B with codes a and b become two
                        // children labelled A and B with values a and b.
                        if (filterLabelValueBeans != null) {
                            for (FilterLabelValueBean bean : filterLabelValueBeans) {
                                PhaseModel.ChildrenBean childrenBean = new PhaseModel.ChildrenBean();
                                childrenBean.setLabel(bean.getName());
                                childrenBean.setValue(bean.getCode());
                                children.add(childrenBean);
                            }
                        }
                        phaseModel.setChildren(children);
                        ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                            @Override
                            public void run(KnowledgePointView view) {
                                view.showPhase(phaseModel);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(final Throwable e, boolean isNetWorkError) throws Exception {
                        ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                            @Override
                            public void run(KnowledgePointView view) {
                                view.showError(e, false);
                            }
                        });
                    }

                    // The disposable is not added here, so clearing the presenter's disposables
                    // does not cancel this request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 加载知识点
     *
     * @param parentId  知识点父级ID
     * @param phase     阶段
     * @param subject   科目
     * @param levelType 知识点等级
     * @param isRefresh 刷新
     */
    public void loadKnowledgePointList(int parentId, String phase, String subject, final int levelType, boolean isRefresh) {

        // Copied into finals for the anonymous classes; flag is handed to showLoading when the
        // subscription starts.
        final boolean flag = isRefresh;
        final int level = levelType;
        // Raw map that mixes an Integer (parentId) with the two code strings; it is passed to
        // getKnowledge unchanged.
        Map map = new HashMap();
        map.put("parentId", parentId);
        map.put("phaseDictCode", phase);
        map.put("subjectDictCode", subject);
        NetApiWrapper.getKnowledge(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                            @Override
                            public void run(KnowledgePointView view) {
                                view.showLoading(flag);
                            }
                        });
                    }
                }).subscribe(new ZmTeacherObserver<List<KnowledgePointModel>>() {
            @Override
            protected void onSuccess(final List<KnowledgePointModel> knowledgePointModels) {
                // The routing uses the level captured at call time, not anything in the response.
                // For example, levelType 3 sends the list to showKnowledgePoints.
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        // levelType picks the target: 1 goes to setData, 2 to
                        // showMoreKnowledgePoints and 3 to showKnowledgePoints. Any other value
                        // leaves the lists untouched, but showContent still follows on completion.
                        switch (level) {
                            case 1:
                                view.setData(knowledgePointModels);
                                break;
                            case 2:
                                view.showMoreKnowledgePoints(knowledgePointModels);
                                break;
                            case 3:
                                view.showKnowledgePoints(knowledgePointModels);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            protected void onFailure(final Throwable e, final boolean isNetWorkError) {
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        view.showError(e, isNetWorkError);
                    }
                });

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracked so that this request is cancelled together with the presenter's other
                // registered disposables.
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        view.showContent();
                    }
                });
            }
        });
    }

    /**
     * 获取科目和阶段
     */
    public void loadSubjectPhase() {
        // Only success reaches the view. Failures are swallowed and the disposable is not tracked,
        // so the view gets no callback when this request fails.
        NetApiWrapper.getMySubjectIdAndPhaseId()
                .subscribe(new ZmTeacherObserver<SubjectAndPhaseModel>() {
                    @Override
                    protected void onSuccess(final SubjectAndPhaseModel bean) {
                        ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                            @Override
                            public void run(KnowledgePointView view) {
                                view.showSubjectPhase(bean);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(final Throwable e, final boolean isNetWorkError) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取阶段
     */
    public void loadPhases() {
        // Both branches end in showPhase with a PhaseModel, so the view does not need to know
        // which source supplied it.
        if (UserRoleUtils.isChildrenBU()) {
            loadChildPhase();
        } else {
            loadPhase();
        }
    }

    /**
     * Resolves a phase code to its numeric id and passes that id to showCount. The request key is
     * phaseCode, not the phaseDictCode used in loadKnowledgePointList.
     */
    public void loadQuestionCount(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phaseCode", code);
        // Tracked through addDisposable like loadPhase, so this lookup can be cancelled with the
        // presenter.
        NetApiWrapper.getPhaseIdByCode(map).subscribe(new ZmTeacherObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(final Integer phaseId) {
                ifViewAttached(new MvpBasePresenter.ViewAction<KnowledgePointView>() {
                    @Override
                    public void run(KnowledgePointView view) {
                        view.showCount(phaseId);
                    }
                });
            }

            // Failures are ignored, so showCount is simply not called when the lookup fails.
            @Override
            protected void onFailure(final Throwable error, boolean flag) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
