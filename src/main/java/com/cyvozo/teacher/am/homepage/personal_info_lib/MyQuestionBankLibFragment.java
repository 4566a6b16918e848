/*
 * Lists the knowledge points in the user's personal question bank and opens the question list for
 * a tapped point. initData reads the select-mode flag from the arguments, then loads through the
 * presenter; setData hands the model's knowledge-point list to the adapter. A tap builds a
 * question-list URL from the point's id, its child knowledge ids, its name, and the user's grade
 * and subject. In select mode that URL is loaded into the hosting SelectQuestionsActivity;
 * otherwise it opens in QuestionListWebViewActivity.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.personal_info_lib.model.MyQuestionBankLibModel;
import com.cyvozo.teacher.am.homepage.personal_info_lib.presenter.MyQuestionBankLibPresenter;
import com.cyvozo.teacher.am.homepage.personal_info_lib.view.MyQuestionBankLibView;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.student_clock_in.SelectQuestionsActivity;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class MyQuestionBankLibFragment extends BaseMvpLceFragment<RefreshLayout, MyQuestionBankLibModel, MyQuestionBankLibView, MyQuestionBankLibPresenter> implements MyQuestionBankLibView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyQuestionBankLibAdapter adapter;

    // 从学生打卡页进入，选择题库时改为true
    private boolean selectMode;

    /**
     * Argument key for the select-mode flag read in initData.
     */
    public static final String selectQuestionExtra = "is_student_clock_in_select_question";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_question_bank_lib;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);

        // The spinner shows only for pull loads; showContent and showError stop it.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadQuestionBank(pullToRefresh);
    }

    @Override
    public void initData() {
        // The flag is read before the first load; without arguments it stays false.
        if (getArguments() != null) {
            selectMode = getArguments().getBoolean(selectQuestionExtra, false);
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(() -> {
            loadData(true);
        });

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyQuestionBankLibAdapter(null);
        recyclerView.setAdapter(adapter);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }


    @Override
    public void setData(MyQuestionBankLibModel questionBankLibModel) {
        if (questionBankLibModel == null) {
            return;
        }

        // A null model is ignored; otherwise the adapter's rows become the model's knowledge-point
        // list.
        adapter.setNewData(questionBankLibModel.getQuestionKnowledgeList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MyQuestionBankLibModel.QuestionKnowledgeListBean model = this.adapter.getItem(position);
        if (model == null) {
            return;
        }
        Bundle bundle = new Bundle();

        // Joins child ids with underscores, so [3, 7, 9] becomes "3_7_9" with no trailing
        // underscore; it stays null when the list is null or empty.
        StringBuilder knowledgeIds = null;
        if (model.getKnowledgeIds() != null && model.getKnowledgeIds().size() > 0) {
            knowledgeIds = new StringBuilder();
            for (int i = 0; i < model.getKnowledgeIds().size(); i++) {
                if (i == model.getKnowledgeIds().size() - 1) {
                    knowledgeIds.append(model.getKnowledgeIds().get(i));
                } else {
                    knowledgeIds.append(model.getKnowledgeIds().get(i)).append("_");
                }
            }
        }

        Integer knowledgeId = null;
        // An id of 0 is passed to the URL builder as null.
        if (!(model.getId() == 0)) {
            knowledgeId = model.getId();
        }
        int questionSource = 2;
        int kpType = 1;
        String name = model.getName();
        String title = null;
        // The title is the current user's grade followed by the subject, or an empty string when
        // getCurrentUser returns null.
        if (UserSession.getCurrentUser() != null) {
            title = UserSession.getCurrentUser().getTeaTaughtStuGrade()
                    + UserSession.getCurrentUser().getFirstSubject();
        }
        if(title == null){
            title = "";
        }
        String url = WebPageUrlService.QuestionsBankListUrl(selectMode, questionSource, knowledgeId, name, kpType, title, knowledgeIds == null ? null : knowledgeIds.toString(), null);
        // Select mode requires the host to be SelectQuestionsActivity; any other host fails the
        // cast with ClassCastException. Statistics events are logged only outside select mode.
        if (selectMode) {
            ((SelectQuestionsActivity) hostActivity).loadUrl(url);
        } else {
            bundle.putString("url", url);
            launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            EventStatisticUtils.onEvent(appContext, "个人资料库-点击知识点");
            EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "se_teachresource_personaldatabase_clicktopic", (String) null);
        }


    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @NonNull
    @Override
    public MyQuestionBankLibPresenter createPresenter() {
        return new MyQuestionBankLibPresenter();
    }
}
