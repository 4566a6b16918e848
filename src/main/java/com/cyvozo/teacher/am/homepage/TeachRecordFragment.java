/*
 * Shows one time range of a teacher's teaching statistics. newInstance stores the range code as an
 * argument, initData reads it into timeType and asks the presenter to load, and setData writes the
 * returned TeachRecordModel into the text views. setData also hands the model to the hosting
 * TeachRecordActivity, in the today, week, month or total slot chosen by timeType. The
 * pull-to-refresh spinner on the RefreshLayout content view is turned on in showLoading and off in
 * showContent and showError.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.TeachRecordPresenter;
import com.cyvozo.teacher.am.homepage.view.TeachRecordView;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.text.MessageFormat;

/**
 * 教学战报 页签
 */
public class TeachRecordFragment extends BaseMvpLceFragment<RefreshLayout, TeachRecordModel, TeachRecordView, TeachRecordPresenter> implements TeachRecordView {

    // 总完成课时数
    @BindView(R.id.textViewClassHourNumTotal)
    TextView textViewClassHourNumTotal;

    // 正式课时数
    @BindView(R.id.textViewClassHourNumNormal)
    TextView textViewClassHourNumNormal;

    // 正式课上课节数
    @BindView(R.id.textViewTakeClassNumNormal)
    TextView textViewTakeClassNumNormal;

    // 正式课辅导学生数
    @BindView(R.id.textViewTutorStuNumNormal)
    TextView textViewTutorStuNumNormal;

    // 正式课学生赞赏率
    @BindView(R.id.textViewStuEnjoyRate)
    TextView textViewStuEnjoyRate;

    // 试听课时数
    @BindView(R.id.textViewFinishClassHourNumTest)
    TextView textViewFinishClassHourNumTest;

    // 试听课上课人数
    @BindView(R.id.textViewTakeClassNumTest)
    TextView textViewTakeClassNumTest;

    // 试听课转化成功人数
    @BindView(R.id.textViewTransformSuccess)
    TextView textViewTransformSuccess;

    /**
     * Shows the trial-class conversion rate from getTestLesTransformedStuRate, or "0" when that
     * value is null.
     */
    @BindView(R.id.textViewTransformRate)
    TextView textViewTransformRate;

    // 最新更新时间
    @BindView(R.id.textViewLastUpdateTime)
    TextView textViewLastUpdateTime;

    /**
     * Range code read from the "achievementTimeType" argument. In setData, 1, 2 and 3 go to
     * setTodayRecord, setWeekRecord and setMonthRecord. Any other value goes to setTotalRecord,
     * including the default 0 when there are no arguments.
     */
    private int timeType;

    /**
     * True only when all eleven listed getters return null. setData uses it to skip a response
     * that carries no figures, which leaves the views showing what they showed before.
     */
    private boolean isAllNull(TeachRecordModel model) {
        if (model.getTotalFinishLesHourCnt() == null &&
                model.getFinishRegularLesHourCnt() == null &&
                model.getRegularLesCnt() == null &&
                model.getRegularLesCoachStuCnt() == null &&
                model.getStuPraiseRate() == null &&
                model.getFinishTestLesHourCnt() == null &&
                model.getTestLesCnt() == null &&
                model.getTestLesTransformedCnt() == null &&
                model.getTestLesTransformedRate() == null &&
                model.getUpdateTime() == null &&
                model.getStartTime() == null) {
            return true;
        }
        return false;
    }

    /**
     * Stores type + 1 under "achievementTimeType". For example, type 0 gives timeType 1, the today
     * slot, and type 3 gives 4, which setData treats as the total slot.
     */
    public static TeachRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        TeachRecordFragment fragment = new TeachRecordFragment();
        args.putInt("achievementTimeType", type + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public TeachRecordPresenter createPresenter() {
        return new TeachRecordPresenter();
    }

    @Override
    public void initView() {

    }

    /**
     * The spinner is shown only for a pull-to-refresh load; a first load passes false and keeps it
     * off.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter receives the stored range code, so initData must read the argument before
        // the first call.
        presenter.loadTeachRecord(timeType, pullToRefresh);
    }

    @Override
    public void initData() {
        // Without arguments timeType stays 0, and the load is requested with 0.
        if (getArguments() != null) {
            timeType = getArguments().getInt("achievementTimeType");
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        // Pulling down reloads the same range with pullToRefresh set to true.
        contentView.setOnRefreshListener(() -> loadData(true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_record;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void setData(TeachRecordModel teachRecordModel) {
        // A null or all-null response is ignored entirely: neither the activity nor any view is
        // updated.
        if (teachRecordModel != null && !isAllNull(teachRecordModel)) {
            if (timeType == 1) {
                ((TeachRecordActivity) appContext).setTodayRecord(teachRecordModel);
            } else if (timeType == 2) {
                ((TeachRecordActivity) appContext).setWeekRecord(teachRecordModel);
            } else if (timeType == 3) {
                ((TeachRecordActivity) appContext).setMonthRecord(teachRecordModel);
            } else {
                ((TeachRecordActivity) appContext).setTotalRecord(teachRecordModel);
            }

            // Each figure is turned into text by appending it to "", so 12 becomes "12"; a null
            // getter shows "0" instead.
            String classHourTotal = "";
            if (teachRecordModel.getTotalFinishLesHourCnt() != null) {
                classHourTotal = classHourTotal + teachRecordModel.getTotalFinishLesHourCnt();
            } else {
                classHourTotal = "0";
            }
            textViewClassHourNumTotal.setText(classHourTotal);

            // The four regular-class figures follow the same null-to-"0" rule and are written to
            // their views together after all four checks.
            String classHourNormal = "";
            String takeClassNormal = "";
            String tutorStuNormal = "";
            String stuEnjoyRate = "";
            if (teachRecordModel.getFinishRegularLesHourCnt() != null) {
                classHourNormal = classHourNormal + teachRecordModel.getFinishRegularLesHourCnt();
            } else {
                classHourNormal = "0";
            }
            if (teachRecordModel.getRegularLesCnt() != null) {
                takeClassNormal = takeClassNormal + teachRecordModel.getRegularLesCnt();
            } else {
                takeClassNormal = "0";
            }
            if (teachRecordModel.getRegularLesCoachStuCnt() != null) {
                tutorStuNormal = tutorStuNormal + teachRecordModel.getRegularLesCoachStuCnt();
            } else {
                tutorStuNormal = "0";
            }
            if (teachRecordModel.getStuPraiseRate() != null) {
                stuEnjoyRate = stuEnjoyRate + teachRecordModel.getStuPraiseRate();
            } else {
                stuEnjoyRate = "0";
            }
            textViewClassHourNumNormal.setText(classHourNormal);
            textViewTakeClassNumNormal.setText(takeClassNormal);
            textViewTutorStuNumNormal.setText(tutorStuNormal);
            textViewStuEnjoyRate.setText(stuEnjoyRate);

            // These read getTestLesStuNum, getTestLesTransformedStuNum and
            // getTestLesTransformedStuRate, which isAllNull does not check. If only these three
            // are set, the whole update is skipped.
            String finishClassHourNumTest = "";
            String takeClassNumTest = "";
            String transformSuccess = "";
            String transformRate = "";
            if (teachRecordModel.getFinishTestLesHourCnt() != null) {
                finishClassHourNumTest = finishClassHourNumTest + teachRecordModel.getFinishTestLesHourCnt();
            } else {
                finishClassHourNumTest = "0";
            }
            if (teachRecordModel.getTestLesStuNum() != null) {
                takeClassNumTest = takeClassNumTest + teachRecordModel.getTestLesStuNum();
            } else {
                takeClassNumTest = "0";
            }

            if (teachRecordModel.getTestLesTransformedStuNum() != null) {
                transformSuccess = transformSuccess + teachRecordModel.getTestLesTransformedStuNum();
            } else {
                transformSuccess = "0";
            }
            if (teachRecordModel.getTestLesTransformedStuRate() != null) {
                transformRate = transformRate + teachRecordModel.getTestLesTransformedStuRate();
            } else {
                transformRate = "0";
            }
            textViewFinishClassHourNumTest.setText(finishClassHourNumTest);
            textViewTakeClassNumTest.setText(takeClassNumTest);
            textViewTransformSuccess.setText(transformSuccess);
            textViewTransformRate.setText(transformRate);

            // When the time is null or empty the label becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            textViewLastUpdateTime.setVisibility(!TextUtils.isEmpty(teachRecordModel.getUpdateTime()) ? View.VISIBLE : View.INVISIBLE);
            // The text is set even while the label is hidden; MessageFormat puts the update time
            // into the {0} slot.
            textViewLastUpdateTime.setText(MessageFormat.format("最新更新时间: {0}", teachRecordModel.getUpdateTime()));
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the spinner once content arrives, ending both a first load and a pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The spinner is also stopped on failure, so an error never leaves it running.
        contentView.setRefreshing(false);
    }
}
