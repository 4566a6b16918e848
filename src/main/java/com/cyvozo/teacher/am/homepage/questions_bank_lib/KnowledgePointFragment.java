/*
 * Shows a knowledge-point tree for one grade and subject as a three-level expandable list whose
 * levels are fetched on demand. Start-up requests the grade phases and the subject-phase ids;
 * showPhase then fixes gradeCode, the user's own or else the first listed grade, and loads the
 * first level. An arrow tap stores the row position and requests that row's children, and the
 * matching callback adds them and expands or collapses the row. A row tap opens that point's
 * question list, in the clock-in host or a web-view screen, and picking a grade from the popup
 * restarts the tree.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter.KnowledgePointPresenter;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemOne;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemThree;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.ExpandItemTwo;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.KnowledgePointModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.PhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.KnowledgePointView;
import com.cyvozo.teacher.am.homepage.test_paper_lib.TestPaperPopupWindow;
import com.cyvozo.teacher.am.student_clock_in.SelectQuestionsActivity;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 知识点fragment
 */
public class KnowledgePointFragment extends BaseMvpLceFragment<RefreshLayout, List<KnowledgePointModel>, KnowledgePointView, KnowledgePointPresenter>
        implements KnowledgePointView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /* 年级 */
    @BindView(R.id.textViewGrade)
    TextView                    textViewGrade;
    @BindView(R.id.recyclerView)
    RecyclerView                recyclerView;
    private KnowledgePointAdapter adapter;
    /**
     * Rebuilt by createGradePopup each time the grade list opens; toggleGradePopup checks
     * isShowing on it to decide whether a tap opens the list or restores the closed look.
     */
    private TestPaperPopupWindow popupWindow;
    /* 请求参数 */
    private String gradeCode;
    private String subjectCode;
    /**
     * Read from the "statusInEntry" argument on every loadData (0 when absent) and only passed on
     * to the question-list URL built in onItemClick.
     */
    private int    status;
    /**
     * When true, onItemClick hands the URL to the host activity, which must then be a
     * SelectQuestionsActivity or the cast throws.
     */
    private boolean fromStudentClockIn;//从学生打卡页面跳转
    /* 选中其中一项，展开节点的位置 */
    private int expandedPosition;
    /* 学段 */
    private PhaseModel phaseModel;
    /**
     * Both start null and are set by showSubjectPhase; showCount also overwrites phaseId after a
     * grade switch, and openPractice sends them as they stand, null included.
     */
    private Integer phaseId, subjectId;
    /* 作用：作为请求知识点节点的参数 */
    private int knowledgeId;
    /* 请求参数，表明请求的是几级节点 */
    private int requestLevel;
    /* 学段名 ：对应的value */
    private Map<String, String> gradeValueMap;

    /**
     * 切换年级展示
     *
     * @param textView
     */
    private void createGradePopup(final TextView textView) {
        // Each opening builds a fresh popup with the pick and dismiss listeners below; the caller
        // fills in its items afterwards.
        popupWindow = new TestPaperPopupWindow(appContext);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On a pick, restore the closed look, show the chosen label and map it back to a grade
        // code through gradeValueMap. A label missing from the map, or mapped to an empty value,
        // leaves the previous gradeCode in place, so the reload below still uses the old grade.
        popupWindow.setListener(name -> {
            textView.setTextColor(getResources().getColor(R.color.title_text_color));
            Drawable arrowDown = getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            textView.setCompoundDrawables(null, null, arrowDown, null);
            textView.setText(name);
            if (gradeValueMap != null && !TextUtils.isEmpty(gradeValueMap.get(name)))
                gradeCode = gradeValueMap.get(name);
            // A grade change restarts the tree from the first level, as loadData does, and
            // refreshes the count, whose result lands in showCount.
            knowledgeId = 0;
            requestLevel = 1;
            presenter.loadKnowledgePointList(0, gradeCode, subjectCode, requestLevel, true);
            presenter.loadQuestionCount(gradeCode);
            EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "se_teachresource_questionbank_switchxd", (String) null);
        });
        // Any dismissal resets the label colour and turns the arrow back down, matching what a
        // pick does.
        popupWindow.setOnDismissListener(() -> {
            textView.setTextColor(getResources().getColor(R.color.title_text_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        });
    }

    @Override
    public void processClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.textViewGrade:
                // Taps are ignored until showPhase has delivered at least one grade, since there
                // would be nothing to list or map.
                if (phaseModel == null || phaseModel.getChildren() == null || phaseModel.getChildren().size() == 0)
                    return;
                // Labels and gradeValueMap are rebuilt on every tap, so the map always matches the
                // list the popup is about to show.
                List<String> labels = buildGradeLabels(phaseModel);
                toggleGradePopup(textViewGrade, labels);
                break;
        }
    }

    /**
     * 构造年级标签
     */
    private List<String> buildGradeLabels(@NotNull PhaseModel listModel) {
        // Labels keep the order of the children, and each label is mapped to its value. For
        // example, children (Grade 7, g7) and (Grade 8, g8) give the list [Grade 7, Grade 8] and
        // map Grade 8 to g8. If two children share a label, both appear in the list but the map
        // keeps the later value.
        List<String> items = new ArrayList<>();
        gradeValueMap = new HashMap<>();
        for (int index = 0; index < listModel.getChildren().size(); index++) {
            items.add(listModel.getChildren().get(index).getLabel());
            gradeValueMap.put(listModel.getChildren().get(index).getLabel(), listModel.getChildren().get(index).getValue());
        }
        return items;
    }

    /**
     * 切换年级下拉框的显示和关闭
     *
     * @param textView
     * @param labels
     */
    private void toggleGradePopup(final TextView textView, List<String> labels) {
        Drawable drawable;
        // If the list is already showing, only the closed look is restored here; otherwise a new
        // popup is created, filled and shown below the grade label.
        if (popupWindow != null && popupWindow.isShowing()) {
            textView.setTextColor(getResources().getColor(R.color.title_text_color));
            drawable = getResources().getDrawable(R.mipmap.icon_course_filter_arrow_down);
        } else {
            createGradePopup(textView);
            popupWindow.setItems(labels);
            // The preselection uses the visible label text, which showPhase or an earlier pick
            // set.
            popupWindow.setSelected(textView.getText().toString());
            /* 设置展示的开始位置 */
            popupWindow.showAsDropDown(textViewGrade, 0, 0);
            textView.setTextColor(getResources().getColor(R.color.common_color));
            drawable = getResources().getDrawable(R.mipmap.icon_course_filter_arrow_up);

        }
        // A drawable passed to setCompoundDrawables needs bounds before it is drawn; here its
        // minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @NotNull
    @Override
    public KnowledgePointPresenter createPresenter() {
        return new KnowledgePointPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_point;
    }

    @Override
    public void initData() {
        // The clock-in flag is read once here, and gradeCode and subjectCode are taken from the
        // current user.
        if (getArguments() != null) {
            fromStudentClockIn = getArguments().getBoolean("from_student_clock_in", false);
        }
        // gradeCode stays null without a user, and showPhase then falls back to the first child.
        if (UserSession.getCurrentUser() != null) {
            gradeCode = UserSession.getCurrentUser().getTeaTaughtStuGradeCode();
            subjectCode = UserSession.getCurrentUser().getFirstSubjectCode();
        }
        /* 请求学段 、学段、学科*/
        presenter.loadPhases();
        // No list request is made here: the first level waits for showPhase so that gradeCode is
        // settled first, while this call only fills phaseId and subjectId through
        // showSubjectPhase.
        presenter.loadSubjectPhase();
    }

    @Override
    public void initListener() {
        // Row taps open a question list, and child taps, which reach only the expand arrows
        // registered by the adapter, load children.
        textViewGrade.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Pull-to-refresh reloads only the first level, and setData then replaces every row,
        // expanded children included.
        contentView.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });
    }

    @Override
    public void initView() {
        /* 设置布局管理器 */
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);

        // With questionBankMode false, the adapter reads names from the knowledge-point models
        // that the Expand items built here carry. The list starts empty, and the empty view below
        // shows until setData supplies rows.
        adapter = new KnowledgePointAdapter(appContext,false, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(appContext.getResources().getColor(R.color.white));
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        adapter.setEmptyView(emptyView);
        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "se_teachresource_questionbank_clicktopic","");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every request still in flight keeps late responses from reaching this
        // destroyed fragment.
        if (presenter != null) {
            /* 终止所有的请求 */
            presenter.clearDisposables();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Positions outside the current data are ignored.
        if (i >= 0 && i < baseQuickAdapter.getData().size()) {
            // Stored before the request so that showMoreKnowledgePoints or showKnowledgePoints can
            // find the tapped row when its children arrive; another arrow tap before that response
            // overwrites it.
            expandedPosition = i;
            /* 无法判断折叠动作和展开动作 */
            switch (adapter.getItemViewType(i)) {
                case KnowledgePointAdapter.TYPE_LEVEL_ONE:
                    /* 向服务器请求 */
                    ExpandItemOne firstLevelItem = (ExpandItemOne) adapter.getItem(i);
                    if (firstLevelItem == null)
                        return;
                    // Every arrow tap sends a request, even when the row is open, and the response
                    // handler then chooses between expanding and collapsing. Third-level rows need
                    // no case because the adapter never registers their arrow.
                    knowledgeId = firstLevelItem.getKnowledgePointModel().getId();
                    requestLevel = 2;
                    presenter.loadKnowledgePointList(knowledgeId, gradeCode, subjectCode, requestLevel, true);
                    break;
                case KnowledgePointAdapter.TYPE_LEVEL_TWO:
                    ExpandItemTwo secondLevelItem = (ExpandItemTwo) adapter.getItem(i);
                    if (secondLevelItem == null)
                        return;
                    knowledgeId = secondLevelItem.getKnowledgePointModel().getId();
                    requestLevel = 3;
                    presenter.loadKnowledgePointList(knowledgeId, gradeCode, subjectCode, requestLevel, true);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Every row type opens the question list for its own knowledge point. gradeSubject joins
        // the user's grade and first subject, or stays empty when there is no user. A view type
        // outside the three cases leaves the id at 0 and the name empty.
        Bundle bundle = new Bundle();
        int knowledgePointId = 0;
        String name = "";
        String gradeSubject = "";
        User user = UserSession.getCurrentUser();
        if (user != null) {
            gradeSubject = UserSession.getCurrentUser().getTeaTaughtStuGrade() + UserSession.getCurrentUser().getFirstSubject();
        }
        switch (adapter.getItemViewType(i)) {
            case KnowledgePointAdapter.TYPE_LEVEL_ONE:
                ExpandItemOne firstLevelItem = (ExpandItemOne) adapter.getItem(i);
                if (firstLevelItem == null) {
                    return;
                }
                knowledgePointId = firstLevelItem.getKnowledgePointModel().getId();
                name = firstLevelItem.getKnowledgePointModel().getName();
                break;
            case KnowledgePointAdapter.TYPE_LEVEL_TWO:
                ExpandItemTwo secondLevelItem = (ExpandItemTwo) adapter.getItem(i);
                if (secondLevelItem == null) {
                    return;
                }
                knowledgePointId = secondLevelItem.getKnowledgePointModel().getId();
                name = secondLevelItem.getKnowledgePointModel().getName();
                break;
            case KnowledgePointAdapter.TYPE_LEVEL_THREE:
                ExpandItemThree levelThreeItem = (ExpandItemThree) adapter.getItem(i);
                if (levelThreeItem == null) {
                    return;
                }
                knowledgePointId = levelThreeItem.getKnowledgePointModel().getId();
                name = levelThreeItem.getKnowledgePointModel().getName();
                break;
        }

        // status is the value last read in loadData, and the same URL goes to whichever
        // destination is chosen below.
        String url = WebPageUrlService.QuestionsBankListUrl(fromStudentClockIn,2, knowledgePointId, name, 3, gradeSubject,null,status);
        // Inside the clock-in flow, the host activity loads the URL itself instead of a new screen
        // being opened.
        if (fromStudentClockIn){
            ((SelectQuestionsActivity)hostActivity).loadQuestionsUrl(url);
        }else {
            bundle.putString("url", url);
            launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }

    }

    /**
     * 打开题库练习页面
     */
    void openPractice() {
        // The label is the shown grade text plus the user's first subject, or empty when the view
        // is unbound or there is no user; phaseId and subjectId may still be null here.
        Bundle bundle = new Bundle();
        bundle.putString("url", WebPageUrlService.QuestionBankPracticeUrl(2, 3,
                textViewGrade != null && UserSession.getCurrentUser() != null
                        ? textViewGrade.getText().toString() + UserSession.getCurrentUser().getFirstSubject() : "",
                phaseId, null, subjectId));
        launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        EventStatisticUtils.onChildrenBUEventWithLabel(appContext, "se_teachresource_questionbank_clicktopic", (String) null);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the refresh spinner once content shows; showError does the same, and showLoading
        // spins it only for pull-to-refresh loads.
        contentView.setRefreshing(false);

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        /* 请求一级知识点 */
        if (getArguments() != null) {
            // status is read again on every load, so a changed argument takes effect on the next
            // refresh.
            status = getArguments().getInt("statusInEntry", 0);
        }

        // The first level is always requested with knowledge id 0 as its parent.
        knowledgeId = 0;
        requestLevel = 1;
        presenter.loadKnowledgePointList(knowledgeId, gradeCode, subjectCode, requestLevel, pullToRefresh);
    }

    @Override
    public void showPhase(PhaseModel phaseModel) {
        // Stored even when null or empty, so that processClick can later decide whether there is a
        // grade list to show.
        this.phaseModel = phaseModel;
        /* 遍历集合，获取自己年级对应的名称 */
        if (phaseModel != null && phaseModel.getChildren() != null) {
            if (phaseModel.getChildren().size() > 0) {
                boolean find = false;
                for (PhaseModel.ChildrenBean childrenBean : phaseModel.getChildren()) {
                    // Shows the label whose value equals gradeCode. For example, gradeCode g8 with
                    // children g7 and g8 shows the g8 label. A null or unmatched gradeCode falls
                    // through to the first child, which then also replaces gradeCode.
                    if (gradeCode != null && gradeCode.equals(childrenBean.getValue())) {
                        find = true;
                        textViewGrade.setText(childrenBean.getLabel());
                        break;
                    }
                }
                if (!find && phaseModel.getChildren().get(0) != null) {
                    gradeCode = phaseModel.getChildren().get(0).getValue();
                    textViewGrade.setText(phaseModel.getChildren().get(0).getLabel());
                }

            }

        }
        // Runs whatever the phase result, so the first level loads even when no phases came back,
        // using the user's gradeCode or null.
        loadData(false);
    }

    @Override
    public void showSubjectPhase(SubjectAndPhaseModel subjectAndPhaseModel) {
        if (subjectAndPhaseModel == null)
            return;
        this.phaseId = subjectAndPhaseModel.getPhaseId();
        this.subjectId = subjectAndPhaseModel.getSubjectId();
    }

    @Override
    public void setData(List<KnowledgePointModel> listModel) {
        // A null or empty result clears the list so the empty view shows; otherwise each model
        // becomes a first-level item, and all rows are replaced.
        if (listModel == null || listModel.size() == 0) {
            adapter.setNewData(null);
            return;
        }
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < listModel.size(); i++) {
            ExpandItemOne one = new ExpandItemOne(listModel.get(i));
            res.add(one);
        }
        adapter.setNewData(res);
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointModel> listModel) {
        // An empty result changes nothing, so that arrow tap has no visible effect.
        if (listModel == null || listModel.size() == 0)
            return;
        // The row at expandedPosition must be a second-level item, so this handles the third-level
        // response; any other row type makes the cast throw.
        ExpandItemTwo item = (ExpandItemTwo) adapter.getItem(expandedPosition);
        if (item == null)
            return;
        for (int i = 0; i < listModel.size(); i++) {
            ExpandItemThree one = new ExpandItemThree(listModel.get(i));
            item.addSubItem(one);
        }
        /* 达到折叠的目的 */
        if (item.isExpanded()) {
            adapter.collapse(expandedPosition);
            item.getSubItems().clear();
        } else
            adapter.expand(expandedPosition);
    }

    @Override
    public void showMoreKnowledgePoints(List<KnowledgePointModel> listModel) {
        if (listModel == null || listModel.size() == 0)
            return;
        // The row at expandedPosition must be a first-level item, so this handles the second-level
        // response; an empty result leaves the row unchanged.
        ExpandItemOne item = (ExpandItemOne) adapter.getItem(expandedPosition);
        if (item == null)
            return;
        for (int i = 0; i < listModel.size(); i++) {
            ExpandItemTwo one = new ExpandItemTwo(listModel.get(i));
            item.addSubItem(one);
        }
        /* 达到折叠的目的 */
        if (item.isExpanded()) {
            adapter.collapse(expandedPosition);
            item.getSubItems().clear();
        } else {
            adapter.expand(expandedPosition);
        }
    }

    @Override
    public void showCount(Integer count) {
        // The "count" is the phase id that getPhaseIdByCode gives for the picked grade, so
        // openPractice sends whichever of showCount or showSubjectPhase wrote last.
        phaseId = count;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

}
