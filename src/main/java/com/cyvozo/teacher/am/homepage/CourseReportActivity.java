/*
 * Loads and shows a student's evaluation of one lesson. initData takes the lesson id and uid from
 * a serialized CourseModel extra, or from separate "lessonId" and "lessonUid" extras when that
 * model is absent, then calls loadData, which passes them to the presenter. setData renders a
 * CourseReportModel. It shows a "not yet evaluated" text unless the evaluation exists and was
 * created by type 1; otherwise it shows the star level, comma-separated labels as tags, and the
 * words said to the teacher. onDestroy clears the presenter's disposables.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.CourseReportPresenter;
import com.cyvozo.teacher.am.homepage.view.CourseReportView;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseReportModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.RatingBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 学生评价页面
 */
public class CourseReportActivity extends BaseMvpLceActivity<ViewGroup, com.cyvozo.teacher.am.homepage.model.CourseReportModel, CourseReportView, CourseReportPresenter> implements CourseReportView {

    public static final int REQUEST_CODE = 111;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.ratingBarStudent)
    RatingBarView ratingBarStudent;
    @BindView(R.id.tagFlowLayoutEvaluateAnswer1)
    TagFlowLayout tagFlowLayoutEvaluateAnswer1;
    @BindView(R.id.textViewStudentEvaluateAnswer2)
    TextView textViewStudentEvaluateAnswer2;
    @BindView(R.id.textViewStudentEvaluateEmpty)
    TextView textViewStudentEvaluateEmpty;
    @BindView(R.id.linearLayoutTag)
    LinearLayout linearLayoutTag;
    @BindView(R.id.linearLayoutSay)
    LinearLayout linearLayoutSay;
    /**
     * Lesson id and uid sent to the presenter; the id is -1 when neither the CourseModel nor a
     * "lessonId" extra supplies it.
     */
    private long lessonId;
    private String lessonUid;
    private CourseModel course;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    @Override
    public void loadData(boolean isRefresh) {
        // Uses the stored lessonId and lessonUid, so they must be set before the first call;
        // initData sets them first.
        presenter.loadCourseReport(isRefresh, lessonId, lessonUid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_report;
    }

    @Override
    public void initData() {
        // A CourseModel extra takes priority over the separate id extras.
        course = (CourseModel) getIntent().getSerializableExtra("CourseModel");
        if (course != null) {
            lessonId = course.getLessonId();
            lessonUid = course.getLessonUid();
        } else {
            // Fallback path: a missing "lessonId" gives -1, and a missing "lessonUid" gives null.
            lessonId = getIntent().getLongExtra("lessonId", -1);
            lessonUid = getIntent().getStringExtra("lessonUid");
        }
        // The first load passes false, after the lesson fields have been filled above.
        loadData(false);
        setPageName("学生评价");
        // Records an open-page event with the statistics helper.
        EventStatisticUtils.onEvent(this, "查看学生评价页-打开+1");
    }


    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("学生评价");
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar can return null.
        if (null !=getSupportActionBar())getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The rating bar only shows the student's score, so it is made non-clickable.
        ratingBarStudent.setClickable(false);
    }


    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) presenter.clearDisposables();
    }

    @NonNull
    @Override
    public CourseReportPresenter createPresenter() {
        return new CourseReportPresenter();
    }

    @Override
    public void setData(final CourseReportModel model) {
        // A null model leaves the page exactly as it was.
        if (null == model) return;
        final LayoutInflater inflater = LayoutInflater.from(this);
        //------------------------ ↓↓↓↓↓↓↓学生评价模块 ↓↓↓↓↓↓↓↓------------------------------------
        CourseReportModel.StudentEvaluateInfo studentEvaluateInfo = model.getStudentEvaluateInfo();
        // The empty state is shown when there is no evaluation info, the evaluation id is zero or
        // negative, or the creator code is not 1. For example, an id of 5 with createdBy 2 still
        // shows "暂未评价".
        if (studentEvaluateInfo == null
                || studentEvaluateInfo.getStudentEvaluateId() <= 0
                || studentEvaluateInfo.getCreatedBy() != 1) {
            // INVISIBLE keeps the rating bar's space in the layout, while GONE collapses the tag
            // and "say" sections.
            ratingBarStudent.setVisibility(View.INVISIBLE);
            linearLayoutSay.setVisibility(View.GONE);
            linearLayoutTag.setVisibility(View.GONE);
            textViewStudentEvaluateEmpty.setText("暂未评价");
            textViewStudentEvaluateEmpty.setVisibility(View.VISIBLE);
        } else {

            ratingBarStudent.setVisibility(View.VISIBLE);
            linearLayoutSay.setVisibility(View.VISIBLE);
            linearLayoutTag.setVisibility(View.VISIBLE);
            textViewStudentEvaluateEmpty.setVisibility(View.GONE);
            ratingBarStudent.setStar(studentEvaluateInfo.getStarLevel());
            // Labels come as one comma-separated string, so "a,b" becomes two tags. When the
            // string is empty, no adapter is set and the flow layout keeps whatever it showed
            // before.
            if (!StringUtils.isEmpty(studentEvaluateInfo.getRepresentativeLabels())) {
                List<String> labelsList = Arrays.asList(studentEvaluateInfo.getRepresentativeLabels().split(","));
                tagFlowLayoutEvaluateAnswer1.setAdapter(new TagAdapter<String>(labelsList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        // Inflated with a null parent, so each tag gets a fresh TextView without
                        // parent layout params, and every tag uses the same background drawable.
                        TextView tv = (TextView) inflater.inflate(R.layout.item_wait_course_tag_flow_layout, null, false);
                        tv.setText(o);
                        tv.setBackgroundResource(R.drawable.shape_knowledge_point_bg);
                        return tv;
                    }
                });
            }
            // Set in every non-empty case; a null content shows as empty text.
            textViewStudentEvaluateAnswer2.setText(studentEvaluateInfo.getSaidToTeacherContent());
        }
        //------------------------ ↑↑↑↑↑↑↑学生评价模块 ↑↑↑↑↑↑↑↑------------------------------------

    }

}
