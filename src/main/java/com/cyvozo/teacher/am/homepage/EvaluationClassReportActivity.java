/*
 * Shows the evaluation-class report for one lesson. initData reads the lesson id from the intent
 * and has the presenter load the report. The loaded EvaluationClassReportModel comes back through
 * setData, which fills a tag flow with knowledge-point names and shows the teacher's evaluation
 * text. Each of the two sections has a placeholder view that is shown instead when its data is
 * null or empty. The presenter is released in onDestroy.
 */
package com.cyvozo.teacher.am.homepage;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.view.EvaluationClassReportView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.EvaluationClassReportModel;
import com.cyvozo.teacher.am.homepage.presenter.EvaluationClassReportPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EvaluationClassReportActivity extends BaseMvpLceActivity implements EvaluationClassReportView {
    @BindView(R.id.knowledgePoint)
    TagFlowLayout knowledgePoint;
    @BindView(R.id.textViewNotKnowledge)
    TextView textViewNotKnowledge;
    @BindView(R.id.textViewTeacherEvaluate)
    TextView textViewTeacherEvaluate;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTeacherNoEvaluate)
    TextView textViewTeacherNoEvaluate;

    /**
     * Holds -1 when the intent carries no "lessionId" extra.
     */
    private int lessonId;


    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @NonNull
    public EvaluationClassReportPresenter providePresenter() {
        return new EvaluationClassReportPresenter();
    }

    @Override
    public void setData(Object data) {
        // The generic LCE callback narrows to the typed overload; any object that is not an
        // EvaluationClassReportModel throws ClassCastException here.
        setData((EvaluationClassReportModel) data);
    }

    public void setData(EvaluationClassReportModel model) {
        // A null model returns early and leaves every view in its current state.
        if (model == null) {
            return;
        }
        // Declared final so the anonymous TagAdapter below can use it.
        final LayoutInflater inflater = LayoutInflater.from(this);
        List<CourseSystemLevelTwo> kwPoints = model.getKnowledgePoints();
        // A null list and an empty list both take the placeholder branch.
        if (kwPoints != null && kwPoints.size() > 0) {
            knowledgePoint.setVisibility(View.VISIBLE);
            textViewNotKnowledge.setVisibility(View.GONE);
            knowledgePoint.setAdapter(new TagAdapter<CourseSystemLevelTwo>(kwPoints) {

                @Override
                public View getView(FlowLayout parent, int position, CourseSystemLevelTwo s) {
                    // The tag is inflated without a parent, and the returned TextView is handed to
                    // the TagFlowLayout to place.
                    TextView tv = (TextView) inflater.inflate(R.layout.item_wait_course_tag_flow_layout,
                            null, false);
                    tv.setText(s.getKnowledgePointName());
                    tv.setBackgroundResource(R.drawable.shape_knowledge_point_bg);

                    return tv;
                }
            });
        } else {
            knowledgePoint.setVisibility(View.GONE);
            textViewNotKnowledge.setVisibility(View.VISIBLE);
            textViewNotKnowledge.setText("暂无知识点");
        }


        final String content = model.getTeacherEvaluation();
        // Whether the text counts as empty is decided by StringUtils.isEmpty, and only one of the
        // two evaluation views stays visible.
        if (!StringUtils.isEmpty(content)) {
            textViewTeacherEvaluate.setText(content);
            textViewTeacherNoEvaluate.setVisibility(View.GONE);
            textViewTeacherEvaluate.setVisibility(View.VISIBLE);
        } else {
            textViewTeacherEvaluate.setVisibility(View.GONE);
            textViewTeacherNoEvaluate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends lessonId to the presenter as a decimal string, for example 42 becomes "42", and a
     * missing extra becomes "-1".
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((EvaluationClassReportPresenter) presenter).loadReport(pullToRefresh, String.valueOf(lessonId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_class_report;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("测评课报告");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The extra key is spelled "lessionId", so the sending screen must use exactly that
        // spelling, otherwise the id stays -1.
        lessonId = getIntent().getIntExtra("lessionId", -1);
        // Starts the first load as a normal load, not a pull-to-refresh.
        loadData(false);
        this.setPageName("测评课课程报告页");
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cast to its concrete type to reach release.
        if (presenter != null) {
            ((EvaluationClassReportPresenter) presenter).release();
        }
    }
}
