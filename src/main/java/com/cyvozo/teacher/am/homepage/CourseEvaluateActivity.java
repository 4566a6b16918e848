/*
 * Shows one saved course evaluation that arrives in the launching intent as a serialized
 * CourseEvaluateModel under the key "data". initData reads the model and hands it to showEvaluate,
 * which fills the question labels, the star rating, the tag text and the remark. initView sets up
 * the toolbar and stops the rating bar from taking clicks. The presenter is created through
 * createPresenter, and this class only uses it to clear disposables in onDestroy.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.ProgressRateDetailPresenter;
import com.cyvozo.teacher.am.homepage.view.AlbumView;
import com.cyvozo.teacher.am.homepage.model.CourseEvaluateModel;
import com.cyvozo.teacher.am.widget.RatingBarView;

import java.util.List;

//显示课程评价页面
public class CourseEvaluateActivity extends BaseMvpActivity<AlbumView, ProgressRateDetailPresenter> implements AlbumView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ratingBar)
    RatingBarView ratingBar;
    @BindView(R.id.textViewQuestionEvaluate)
    TextView textViewQuestionEvaluate;
    @BindView(R.id.textViewEvaluateDesc)
    TextView textViewEvaluateDesc;
    @BindView(R.id.textViewQuestionLeavingMessage)
    TextView textViewQuestionLeavingMessage;
    @BindView(R.id.textViewLeavingMessageDesc)
    TextView textViewLeavingMessageDesc;
    @BindView(R.id.textViewQuestionSatisfaction)
    TextView textViewQuestionSatisfaction;
    /**
     * Model read from the intent in initData, or null when the extra is missing.
     */
    private CourseEvaluateModel evaluateModel;

    /**
     * Returns without touching any view when the model is null or its question list is null or
     * empty. Question 0 labels the satisfaction row. Questions 1 and 2 are set only if the list is
     * long enough, so a two-question list leaves the leaving-message label as the layout defines
     * it. Tags and remark are written whenever there is at least one question.
     */
    public void showEvaluate(CourseEvaluateModel model) {
        if (model == null) return;
        List<String> questions = model.getQuestions();
        if (questions == null || questions.size() == 0) return;
        textViewQuestionSatisfaction.setText(questions.get(0));
        ratingBar.setStar(model.getStarLevel());
        if (questions.size() > 1) textViewQuestionEvaluate.setText(questions.get(1));
        textViewEvaluateDesc.setText(model.getTags());
        if (questions.size() > 2) textViewQuestionLeavingMessage.setText(questions.get(2));
        textViewLeavingMessageDesc.setText(model.getRemark());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_evaluate;
    }

    @Override
    public void initData() {
        // getSerializableExtra gives null if "data" is absent, and showEvaluate handles that case.
        // A different serialized type under this key fails the cast.
        evaluateModel = (CourseEvaluateModel) getIntent().getSerializableExtra("data");
        showEvaluate(evaluateModel);
        setPageName("课堂评价页");
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("课堂评价");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The page only shows a past score, so click handling on the rating bar is turned off.
        ratingBar.setClickable(false);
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
        // Guarded because the presenter field may still be null if it was never created.
        if (null != presenter) presenter.clearDisposables();
    }

    @NonNull
    @Override
    public ProgressRateDetailPresenter createPresenter() {
        return new ProgressRateDetailPresenter();
    }
}
