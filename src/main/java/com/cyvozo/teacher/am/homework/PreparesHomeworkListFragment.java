/*
 * Lets a teacher pick one homework for a lesson from the standard homework and standard papers of
 * a single knowledge point, and shows that pick in a bottom bar. initData reads the lesson, the
 * student and the first passed knowledge point, then loadData asks AssignListPresenter for the
 * list, which setData displays. An ila knowledge point instead gets a fixed two-item list built
 * locally, and pull-to-refresh is turned off. Tapping a card, confirming a reassign, a
 * HomeworkEvent, a saved homework or clearing the pick all end in applyAssignModel, which stores
 * assignedModel and redraws the bar. A new knowledge point comes from CourseSystemActivity's
 * result or a PrepareChangeKnowledgeEvent, and both go through applyKnowledgePoint.
 */
package com.cyvozo.teacher.am.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.CourseSystemActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.HomeworkEvent;
import com.cyvozo.teacher.am.homepage.test_paper_lib.ZmTestPaperActivity;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.adapter.PreparesHomeworkListAdapter;
import com.cyvozo.teacher.am.homework.presenter.AssignListPresenter;
import com.cyvozo.teacher.am.homework.view.AssignHwItemView;
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
import com.cyvozo.teacher.am.homework.model.AssignHwMultipleItem;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonActivity;
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择作业页：只取传入的第一个知识点，展示该知识点下的标准作业与标准试卷。
 * AI助教（ila）知识点下列表固定为一条自动生成的作业。
 */
public class PreparesHomeworkListFragment extends BaseMvpLceFragment<RefreshLayout, List<AssignHwMultipleItem>, AssignHwItemView, AssignListPresenter> implements AssignHwItemView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Pull-to-refresh container. Its spinner is stopped in showContent, showError and when
     * loadData has no knowledge point, and it is disabled while an ila knowledge point is shown.
     */
    @BindView(R.id.contentView)
    RefreshLayout contentView;//内容区域
    @BindView(com.cyvozo.teacher.am.R.id.llBottom)
    LinearLayout llBottom;//底部提交区域
    @BindView(com.cyvozo.teacher.am.R.id.tvCommit)
    TextView tvCommit;//底部提交按钮
    /**
     * Created in initView with no data. initData and applyKnowledgePoint read and replace its
     * data, so initView must have run before them.
     */
    private PreparesHomeworkListAdapter adapter;
    @BindView(com.cyvozo.teacher.am.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * showRetryView shows this view and showEmptyView hides it, so its visibility follows
     * whichever of the two ran last.
     */
    @BindView(com.cyvozo.teacher.am.R.id.loadingActionView)
    View loadingActionView;
    @BindView(com.cyvozo.teacher.am.R.id.llSelectHw)
    LinearLayout llSelectHw;//用于包括 作业标题和标题前icon的线性布局
    @BindView(com.cyvozo.teacher.am.R.id.tvHomework)
    TextView tvHomework;//已选作业
    @BindView(com.cyvozo.teacher.am.R.id.imageViewIcon)
    ImageView imageViewIcon;//选中状态图标
    @BindView(com.cyvozo.teacher.am.R.id.tvTip)
    TextView tvTip;//作业选择状态提示

    /**
     * subject and grade are read from arguments and used only when opening CourseSystemActivity to
     * change the knowledge point.
     */
    private String subject;
    private String grade;
    /**
     * Defaults to 0 when the argument is missing. It is sent to the presenter and put into every
     * preview and paper-library bundle.
     */
    private long lessonId;
    /**
     * Read from arguments, then overwritten by every PrepareChangeKnowledgeEvent, even one that
     * keeps the knowledge point. It is passed to loadData and to every homeworkUrl call.
     */
    private boolean childFlag;
    /**
     * Argument key for the already-assigned HomeworkByLessonIdModel, which initData stores in
     * savedHomework.
     */
    public final static String EXTRA_SELECTED_HOMEWORK = "selectedHomework";
    //当前备课上下文下的唯一知识点，列表按这个知识点查询标准作业/标准试卷。
    private CourseSystemLevelTwo knowledgePoint;
    /**
     * Set from the first argument knowledge point and by PrepareChangeKnowledgeEvent, but not by
     * the CourseSystemActivity result. After that result it can differ from knowledgePoint's own
     * id, and loadData sends both.
     */
    private int knowledgePointId;
    /**
     * getInt yields 0 when the argument is absent.
     */
    private int stuUserId;
    private String knowledgePointName;
    /**
     * Stays null until applyKnowledgePoint runs, so the first load sends null for it.
     */
    private String selectedKnowledgeName;
    //传入的已布置作业
    private HomeworkByLessonIdModel savedHomework;
    //当前选中的作业配置，用于预览与提交。
    private AssignHomeworkModel assignedModel;
    /**
     * Request code for the preview and paper-library screens. onActivityResult does not act on
     * results that carry it.
     */
    private static final int REQUEST_CODE_QUESTION_LIST = 111;
    // 更换知识点
    private static final int REQUEST_CODE_CHANGE_HOMEWORK = 666;
    //当前列表里选中卡片的位置
    private int selectedPosition = -1;

    //已布置过的作业再次选择时提示是否重新布置
    private void confirmReassign(int selectedPosition) {
        // Without a context no dialog is shown and the tap has no effect. On confirm, the position
        // captured here is selected with mode 3, the mode used for standard homework cards.
        if (appContext == null) return;
        CustomDialog dialog = new CustomDialog(appContext);
        dialog.setContentText("已布置过此作业，再次布置此作业？");
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectHomeworkItem(selectedPosition, 3);
            }
        });
        dialog.show();
    }

    /**
     * A null or empty name shows the unselected state. applyAssignModel passes an empty name for a
     * null or unnamed model, so clearing the pick ends here.
     */
    private void showSelectedHomework(String homeworkName) {
        if (!TextUtils.isEmpty(homeworkName)) {
            tvHomework.setVisibility(View.VISIBLE);
            tvHomework.setText(homeworkName);
            tvTip.setText("已选作业");
            // The tip uses smaller text while the homework name is visible, and size 12 when it
            // stands alone.
            tvTip.setTextSize(10);
            imageViewIcon.setImageResource(com.cyvozo.teacher.am.R.mipmap.icon_assign_hw_selected);
        } else {
            tvHomework.setVisibility(View.GONE);
            tvTip.setText("未选择作业");
            tvTip.setTextSize(12);
            imageViewIcon.setImageResource(com.cyvozo.teacher.am.R.mipmap.icon_assign_hw_unselected);
        }
    }

    //显示作业列表，并记录已选中的位置
    @Override
    public void setData(List<AssignHwMultipleItem> lst) {
        // Records the first item flagged as selected so selectHomeworkItem can clear it on the
        // next pick. The scan stops at a null item, and if no item is flagged, selectedPosition
        // keeps its previous value.
        adapter.setNewData(lst);
        for (int i = 0; i < adapter.getData().size(); i++) {
            AssignHwMultipleItem itemTemp = adapter.getItem(i);
            if (itemTemp == null) return;
            if (itemTemp.isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The spinner is shown only for pull-to-refresh loads, so a load with pullToRefresh false
        // stops any running spinner.
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // hwId is 0 when there is no saved homework. Without a knowledge point nothing is
        // requested and only the spinner is stopped. Otherwise the presenter receives both ids,
        // both names, the current assignedModel and childFlag, along with fixed arguments.
        int hwId = savedHomework != null ? savedHomework.getHomeworkId() : 0;
        if (knowledgePoint == null) {
            contentView.setRefreshing(false);
            return;
        }
        //按当前唯一知识点加载标准作业/标准试卷列表。
        presenter.loadAssignItems(pullToRefresh, knowledgePoint.getKnowledgePointId(), knowledgePointId, hwId, stuUserId, 1, 50, lessonId, 0, knowledgePointName, selectedKnowledgeName, assignedModel, childFlag);
    }


    //隐藏加载操作view
    @Override
    public void showEmptyView() {
        // Only hides the loading-action view. The list's own empty state is the CommonEmptyView
        // set in initView.
        if (loadingActionView.getVisibility() != View.GONE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.fragment_assign_homework_list;
    }

    @Override
    public void initData() {
        // Without arguments nothing is read, no list is built and no load starts.
        if (getArguments() == null) return;
        subject = getArguments().getString("subject");
        grade = getArguments().getString("grade");
        lessonId = getArguments().getLong("lessonId", 0);
        childFlag = getArguments().getBoolean("isChildFlag", false);
        // Only the first knowledge point of the passed list is kept. An empty or missing list
        // leaves knowledgePoint null, and loadData then requests nothing.
        ArrayList<CourseSystemLevelTwo> knowledgePointLsts = (ArrayList<CourseSystemLevelTwo>) getArguments().getSerializable("selectKnowledgePoints");
        stuUserId = getArguments().getInt("stuUserId");
        knowledgePoint = knowledgePointLsts != null && knowledgePointLsts.size() > 0 ? knowledgePointLsts.get(0) : null;
        if (knowledgePoint != null) {
            knowledgePointId = knowledgePoint.getKnowledgePointId();
            knowledgePointName = knowledgePoint.getKnowledgePointName();
        }
        savedHomework = (HomeworkByLessonIdModel) getArguments().getSerializable(EXTRA_SELECTED_HOMEWORK);
        // An ila point gets a local list of one header and one HOMEWORK item whose bean carries
        // the point's name, id and ila flag. The pick becomes a model holding only that name and
        // flag, and refresh is disabled because nothing is fetched.
        if (knowledgePoint != null && knowledgePoint.isIla()) {
            List<AssignHwMultipleItem> items = new ArrayList<>();
            if (items.size() > 0) {
                items.clear();
            }
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
            }
            items.add(new AssignHwMultipleItem(true, "标准作业", null, "AI助教根据学生学情布置了一份作业, 将会在课程结束后自动下发"));
            WorkArrangeBean workArrangeBean = new WorkArrangeBean();
            workArrangeBean.setName(knowledgePoint.getKnowledgePointName());
            workArrangeBean.setId(knowledgePoint.getKnowledgePointId());
            workArrangeBean.setIla(knowledgePoint.isIla());
            items.add(new AssignHwMultipleItem(AssignHwMultipleItem.HOMEWORK, workArrangeBean));
            adapter.setNewData(items);
            // This local variable shadows the field; the field is set only inside
            // applyAssignModel.
            AssignHomeworkModel assignedModel = new AssignHomeworkModel();
            assignedModel.setName(knowledgePoint.getKnowledgePointName());
            assignedModel.setIla(knowledgePoint.isIla());
            applyAssignModel(assignedModel);
            contentView.setEnabled(false);
        } else {
            // A saved homework pre-fills the pick through AssignHomeworkModel.getSelectedHwModel
            // before the list loads without a spinner.
            if (savedHomework != null) {
                applyAssignModel(AssignHomeworkModel.getSelectedHwModel(savedHomework));
            }
            contentView.setEnabled(true);
            loadData(false);
        }
    }


    @Override
    public void initListener() {
        // EventBus rejects a second registration of the same subscriber, hence the check.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvCommit.setOnClickListener(this);
        // Pulling down reloads with the spinner and keeps the current pick.
        contentView.setOnRefreshListener(() -> loadData(true));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        llSelectHw.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The adapter starts with null data. Its empty view, with a placeholder image and text, is
        // displayed whenever the list has no items.
        adapter = new PreparesHomeworkListAdapter(appContext, com.cyvozo.teacher.am.R.layout.item_header_assign_homework, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(com.cyvozo.teacher.am.R.color.white));
        CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
        commonEmptyView.setEmptyViewImage(com.cyvozo.teacher.am.R.mipmap.icon_common_list_empty);
        commonEmptyView.setEmptyViewContent("暂无数据");
        adapter.setEmptyView(commonEmptyView);
    }

    //显示加载操作view
    @Override
    public void showRetryView() {
        // Counterpart of showEmptyView: makes the loading-action view visible only when it is not
        // already.
        if (loadingActionView.getVisibility() != View.VISIBLE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContent() {
        // Stops the pull spinner once content is shown, whether or not the load was
        // pull-triggered.
        super.showContent();
        contentView.setRefreshing(false);
    }


    /**
     * Clears the current pick and resets the bottom bar to the unselected state. The selected
     * flags on list items are left unchanged.
     */
    public void getLifecycleDelegate() {
        applyAssignModel(null);
    }

    // 返回与传入的已布置作业不同的选中作业，未变化或为AI助教作业时返回null
    public AssignHomeworkModel isFastClick() {
        // An ila pick never counts as changed. Without a saved homework, the saved mode and ids
        // default to 0, so any pick whose mode is not 0 is returned.
        if (assignedModel != null && assignedModel.isIla()) return null;
        int hmCompositionMode = savedHomework != null ? savedHomework.getCompositionMode() : 0;
        int compositionMode = assignedModel != null ? assignedModel.getCompositionMode() : 0;
        int hmHwId = savedHomework != null ? savedHomework.getHomeworkId() : 0;
        int hmRpoId = savedHomework != null ? savedHomework.getRepoId() : 0;
        List<Integer> hmQuestionIdLst = null;
        if (savedHomework != null) {
            hmQuestionIdLst = extractQuestionIds(savedHomework);
        }
        // When the modes match, each mode compares its own identity. For mode 3, saved id 42 with
        // picked list [42] returns null and [57] returns the pick. Mode 5 compares repo ids and
        // mode 1 compares question id sets. Any other shared mode returns null. When the modes
        // differ, assignedModel is returned, and it is null when nothing is picked.
        if (compositionMode == hmCompositionMode) {
            if (compositionMode == 3) {
                return assignedModel == null || assignedModel.getHwIdList() == null || assignedModel.getHwIdList().get(0) == hmHwId ? null : assignedModel;
            } else if (compositionMode == 5) {
                return assignedModel == null || assignedModel.getRepoId() == hmRpoId ? null : assignedModel;
            } else if (compositionMode == 1) {
                // isSameIdList treats a null list on either side as different, so the pick is
                // returned.
                return assignedModel == null || assignedModel.getQuestionIdList() == null || isSameIdList(assignedModel.getQuestionIdList(), hmQuestionIdLst) ? null : assignedModel;
            }
            return null;
        }
        return assignedModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful CourseSystemActivity result that carries data. Preview and
        // paper-library results are ignored here.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_CHANGE_HOMEWORK || data == null) return;
        //作业页只保留单知识点：从知识点页返回后，取第一项覆盖当前唯一知识点。
        ArrayList<CourseSystemLevelTwo> knowledgePointLsts = (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("resultData");
        if (knowledgePointLsts == null || knowledgePointLsts.size() <= 0) return;
        // The first returned point replaces the current one. knowledgePointId is not updated on
        // this path.
        applyKnowledgePoint(knowledgePointLsts.get(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListener so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps once the host is finishing, and taps on positions outside the list.
        if (hostActivity == null || hostActivity.isFinishing() || position < 0 || position >= adapter.getData().size()) return;
        AssignHwMultipleItem item = this.adapter.getItem(position);
        if (item == null) return;
        switch (view.getId()) {
            case com.cyvozo.teacher.am.R.id.rtvSelect:
                // Tapping an already selected card does nothing. A homework whose assignFlag is
                // set asks for confirmation before it is picked.
                if (item.isSelected()) return;
                // 标准作业
                WorkArrangeBean workArrangeBean = item.getWorkArrangeBean();
                if (workArrangeBean == null) return;
                if (workArrangeBean.isAssignFlag()) {
                    confirmReassign(position);
                } else {
                    selectHomeworkItem(position, 3);
                }
                break;
            case com.cyvozo.teacher.am.R.id.textViewCollect:
                //选择标准试卷
                if (item.isSelected()) return;
                // Papers have no assigned check and are selected straight away with mode 5.
                selectHomeworkItem(position, 5);
                break;
            case com.cyvozo.teacher.am.R.id.textViewMore:
                //更多：全部试卷或更换知识点
                AssignHwMultipleItem assignHwMyCollectItem = this.adapter.getItem(position);
                if (assignHwMyCollectItem == null) return;
                // The more button has two roles. A row titled 全部试卷 asks the presenter for subject
                // and grade codes, which showSubjectGradeCode uses to open the paper library. Any
                // other title opens CourseSystemActivity, whose result returns to onActivityResult
                // under request code 666.
                if ("全部试卷".equals(assignHwMyCollectItem.getMoreTitle())) {
                    presenter.loadSubjectGradeCode(knowledgePointId,lessonId);
                } else {
                    // 换知识点
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subject);
                    bundle.putString("grade", grade);
                    bundle.putLong("lessonId", lessonId);
                    bundle.putBoolean("dismissInputMode",true);
                    launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_CHANGE_HOMEWORK));
                    EventStatisticUtils.onEvent(appContext, "备课页-布置作业-更换内容");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a card body previews it without selecting it. Same guards as onItemChildClick.
        if (hostActivity == null || hostActivity.isFinishing() || position < 0 || position >= adapter.getData().size()) return;
        AssignHwMultipleItem item = this.adapter.getItem(position);
        if (item == null) return;
        int type = this.adapter.getItemViewType(position);
        switch (type) {
            case AssignHwMultipleItem.HOMEWORK:
                // 标准作业
                WorkArrangeBean workArrangeBean = item.getWorkArrangeBean();
                if (workArrangeBean == null) return;
                // ila and isZmgHomework cards cannot be previewed and only show a toast.
                if (workArrangeBean.isIla()) {
                    showToast("AI实时生成作业, 待学生提交后方可预览");
                    return;
                }
                if (workArrangeBean.isZmgHomework()) {
                    showToast("zmg作业暂不支持预览，请至PC端查看");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("lessonId", lessonId);
                // homeworkUrl's first argument is false for homework and true for papers, matching
                // the mode 3 and mode 5 previews in processClick.
                bundle.putString("url", WebPageUrlService.homeworkUrl(false, childFlag, workArrangeBean.getId(), workArrangeBean.getName(), false));
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_QUESTION_LIST));
                reportHomeworkType("homework_standardwork", 3);
                break;
            case AssignHwMultipleItem.EXAM_PAPER:
                //标准试卷
                TestPaperModel.ListBean testPaperBean = item.getTestPaperBean();
                if (testPaperBean == null) return;
                Bundle paperBundle = new Bundle();
                paperBundle.putLong("lessonId", lessonId);
                paperBundle.putString("url", WebPageUrlService.homeworkUrl(true, childFlag, testPaperBean.getId(), testPaperBean.getName(), false));
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(paperBundle).setRequestCode(REQUEST_CODE_QUESTION_LIST));
                reportHomeworkType("homework_standardwork", 5);
                break;
        }

    }

    @Nullable
    public AssignHomeworkModel getAssignableModel() {
        // Returns the pick unless it is an ila model. It also returns null when nothing is picked.
        return assignedModel == null || !assignedModel.isIla() ? assignedModel : null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preparesKnowledgeEvent(PrepareChangeKnowledgeEvent event) {
        if (event == null) return;
        // The event is turned into a CourseSystemLevelTwo. childFlag is taken even when
        // isClickCommit is true, but only a non-commit event switches the knowledge point and
        // reloads.
        CourseSystemLevelTwo tempKnowledgePoint = new CourseSystemLevelTwo(true, event.getSelectKnowledgeName(), event.getSelectKnowledgeId(), event.isIla(), event.isChildFlag());
        childFlag = event.isChildFlag();
        if (!event.isClickCommit()) {
            knowledgePointId = tempKnowledgePoint.getKnowledgePointId();
            applyKnowledgePoint(tempKnowledgePoint);
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.llSelectHw:
                // Tapping the bottom bar previews the current pick. Nothing happens without a
                // pick, and ila or isZmgHomework picks only show a toast.
                if (assignedModel == null) return;
                // AI助教作业不支持预览
                if (assignedModel.isIla()) {
                    showToast("AI实时生成作业, 待学生提交后方可预览");
                    return;
                }
                if (assignedModel.isZmgHomework()) {
                    showToast("zmg作业暂不支持预览，请至PC端查看");
                    return;
                }
                Bundle bundle = new Bundle();
                // Mode 1 builds the custom URL from the first available source: a hw id above 0,
                // else a repo id above 0, else the lesson. For example, a HomeworkEvent with hwId
                // 0 and repoId 7 previews repo 7. Mode 1 models from updateUseHomework always
                // carry a one-element hw id list, so get(0) has a value.
                if (assignedModel.getCompositionMode() == 1) {
                    if (assignedModel.getHwIdList().get(0) > 0) {
                        bundle.putString("url", WebPageUrlService.customHomeworkUrl(null,assignedModel.getHwIdList().get(0),null, assignedModel.getName(), assignedModel.isResource()));
                    } else if (assignedModel.getRepoId() > 0) {
                        bundle.putString("url", WebPageUrlService.customHomeworkUrl(null,null,assignedModel.getRepoId(), assignedModel.getName(), assignedModel.isResource()));
                    } else {
                        bundle.putString("url", WebPageUrlService.customHomeworkUrl(lessonId,null,null, assignedModel.getName(), assignedModel.isResource()));
                    }
                    bundle.putBoolean("isCustom", true);
                    bundle.putIntegerArrayList("idList", (ArrayList<Integer>) assignedModel.getQuestionIdList());
                } else if (assignedModel.getCompositionMode() == 3) {
                    // Falls back to id 0 when the hw id list is missing or empty.
                    int HwId = assignedModel.getHwIdList() != null && assignedModel.getHwIdList().size() > 0 ? assignedModel.getHwIdList().get(0) : 0;
                    bundle.putString("url", WebPageUrlService.homeworkUrl(false, childFlag, HwId, assignedModel.getName(), assignedModel.isResource()));
                } else if (assignedModel.getCompositionMode() == 5 || assignedModel.getCompositionMode() == 6) {
                    bundle.putString("url", WebPageUrlService.homeworkUrl(true, childFlag, assignedModel.getRepoId(), assignedModel.getName(), assignedModel.isResource()));
                }
                bundle.putLong("lessonId", lessonId);
                bundle.putBoolean("fromSelected", true);
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_QUESTION_LIST));
                reportHomeworkType("homework_standardwork", assignedModel.getCompositionMode());
                break;
            case com.cyvozo.teacher.am.R.id.tvCommit:
                //提交按钮
                if (getActivity() instanceof PrepareLessonActivity) {
                    ((PrepareLessonActivity) getActivity()).initSwipeFinishLayout();
                }
                // Without a pick, no submit event is recorded.
                if (assignedModel == null) return;
                reportHomeworkType("homework_submit", assignedModel.getCompositionMode());
                if (assignedModel.isIla()) {
                    EventStatisticUtils.onEventWithLabelAndPageId(appContext, "lessonpreparation_iladone", null, PrepareLessonActivity.class.getName());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUseHomework(HomeworkEvent homeworkEvent) {
        // Builds a pick from the JSON text carried by a HomeworkEvent, then reloads the list.
        if (homeworkEvent == null) return;
        String homeworkData = homeworkEvent.getHomeworkData();
        if (homeworkData == null) return;
        // The -1 defaults survive only when parsing throws, because optInt returns 0 for a missing
        // key. A parse failure still applies a mode-0 model with an empty name, which shows the
        // unselected state.
        int compositionMode = 0, hwId = -1, repoId = -1, questionAmount = 0, totalScore = 0;
        String name = "", isResource = "";
        JSONArray questionIdList = null;
        JSONArray children = null;
        JSONArray addedIdsList = null;
        try {
            JSONObject jb = new JSONObject(homeworkData);
            compositionMode = jb.optInt("compositionMode");
            name = jb.optString("name");
            hwId = jb.optInt("hwId");
            repoId = jb.optInt("repoId");
            questionAmount = jb.optInt("questionAmount");
            totalScore = jb.optInt("totalScore");
            questionIdList = jb.optJSONArray("questionIdList");
            children = jb.optJSONArray("children");
            addedIdsList = jb.optJSONArray("addedIdsList");
            isResource = jb.optString("isResource");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AssignHomeworkModel assignHomeworkModel = new AssignHomeworkModel();
        assignHomeworkModel.setCompositionMode(compositionMode);
        // The hw id list always holds exactly one entry, even for non-homework modes.
        List<Integer> hwIdList = new ArrayList<>();
        hwIdList.add(hwId);
        assignHomeworkModel.setHwIdList(hwIdList);
        assignHomeworkModel.setRepoId(repoId);
        assignHomeworkModel.setName(name);
        // optString turns a JSON boolean true into the text "true", so both a string and a boolean
        // value mark a resource.
        assignHomeworkModel.setResource("true".equals(isResource));
        if (addedIdsList != null && addedIdsList.length() > 0) {
            assignHomeworkModel.setAddedQuestion(true);
        }
        // Question amount, total score, question ids and children are copied only for mode 1.
        if (compositionMode == 1) {
            assignHomeworkModel.setQuestionAmount(questionAmount);
            assignHomeworkModel.setTotalScore(totalScore);
            if (questionIdList != null) {
                List<Integer> questionIdLst = new ArrayList<>();
                // optInt gives 0 for a non-numeric entry, so a bad id becomes 0 instead of
                // failing.
                for (int i = 0; i < questionIdList.length(); i++) {
                    questionIdLst.add(questionIdList.optInt(i));
                }
                assignHomeworkModel.setQuestionIdList(questionIdLst);
            }
            List<AssignHomeworkModel.ChildrenBeanList> childrenLst = new ArrayList<>();
            if (children != null) {
                for (int i = 0; i < children.length(); i++) {
                    AssignHomeworkModel.ChildrenBeanList childrenBeanList = new AssignHomeworkModel.ChildrenBeanList();
                   // Null child objects are skipped. Each kept child gets question source 2 and
                   // keeps the score and id of its non-null sub-questions.
                   if (children.optJSONObject(i) != null){
                       childrenBeanList.setScore(children.optJSONObject(i).optInt("score"));
                       childrenBeanList.setQuestionId(children.optJSONObject(i).optInt("questionId"));
                       childrenBeanList.setQuestionSource(2);
                       List<AssignHomeworkModel.ChildrenBeanList.ChildrenBean> subQuestions = new ArrayList<>();
                       JSONArray jsonArray = children.optJSONObject(i).optJSONArray("children");
                       if (jsonArray != null && jsonArray.length() > 0) {
                           for (int j = 0; j < jsonArray.length(); j++) {
                               AssignHomeworkModel.ChildrenBeanList.ChildrenBean childrenBean = new AssignHomeworkModel.ChildrenBeanList.ChildrenBean();
                               if (jsonArray.optJSONObject(j) != null) {
                                   childrenBean.setScore(jsonArray.optJSONObject(j).optInt("score"));
                                   childrenBean.setSubQuestionId(jsonArray.optJSONObject(j).optInt("subQuestionId"));
                                   subQuestions.add(childrenBean);
                               }
                           }
                       }
                       childrenBeanList.setChildren(subQuestions);
                       childrenLst.add(childrenBeanList);
                   }
                }
            }
            assignHomeworkModel.setChildren(childrenLst);
        }
        applyAssignModel(assignHomeworkModel);
        // Reloads so the presenter receives the new pick through loadData.
        loadData(true);
    }

    @NonNull
    @Override
    public AssignListPresenter createPresenter() {
        return new AssignListPresenter();
    }


    //选择布置作业
    private void selectHomeworkItem(int position, int compositionMode) {
        // Clears the previous selection first. With no remembered position, the list is scanned
        // and the first flagged item is cleared, and a null item there aborts the whole pick. For
        // example, with selectedPosition 2 and a tap on 4: item 2 is unflagged, item 4 is flagged,
        // selectedPosition becomes 4, then the pick is built and its mode reported.
        AssignHwMultipleItem item = adapter.getItem(position);
        if (item == null) return;
        if (selectedPosition == -1) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                AssignHwMultipleItem itemTemp = adapter.getItem(i);
                if (itemTemp == null) return;
                if (itemTemp.isSelected()) {
                    itemTemp.setSelected(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            AssignHwMultipleItem itemTemp = adapter.getItem(selectedPosition);
            if (itemTemp != null) {
                itemTemp.setSelected(false);
                adapter.notifyItemChanged(selectedPosition);
            }
        }
        item.setSelected(true);
        adapter.notifyItemChanged(position);
        selectedPosition = position;
        submitSelectedHomework(item, compositionMode);
        reportHomeworkType("homework_usehomework", compositionMode);
    }

    //根据选中项生成当前作业配置
    private void submitSelectedHomework(AssignHwMultipleItem item, int compositionMode) {
        // Builds a fresh model with equipment type 3 and the current point's id. Mode 3 takes the
        // name and one hw id from the homework bean, and mode 5 takes the name and repo id from
        // the paper bean. A missing bean leaves the name unset, so the bar shows the unselected
        // state.
        AssignHomeworkModel assignHomeworkModel = new AssignHomeworkModel();
        assignHomeworkModel.setCompositionMode(compositionMode);
        assignHomeworkModel.setEquipmentType(3);
        if (knowledgePoint != null) {
            assignHomeworkModel.setCsId(knowledgePoint.getKnowledgePointId());
        }
        if (compositionMode == 3 && item.getWorkArrangeBean() != null) {
            assignHomeworkModel.setName(item.getWorkArrangeBean().getName());
            List<Integer> hwIdList = new ArrayList<>();
            hwIdList.add(item.getWorkArrangeBean().getId());
            assignHomeworkModel.setHwIdList(hwIdList);
        } else if (compositionMode == 5 && item.getTestPaperBean() != null) {
            assignHomeworkModel.setName(item.getTestPaperBean().getName());
            assignHomeworkModel.setRepoId(item.getTestPaperBean().getId());
        }
        assignHomeworkModel.setZmgHomework(item.getWorkArrangeBean() != null && item.getWorkArrangeBean().isZmgHomework());
        applyAssignModel(assignHomeworkModel);
        EventStatisticUtils.onEventWithLabel(appContext, "备课页-布置作业-选择作业", "从列表选择");
    }


    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Re-enables refresh even for an ila point, and hides the loading-action view.
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        contentView.setEnabled(true);
        showEmptyView();
    }


    //跳转试卷库
    @Override
    public void showSubjectGradeCode(SubjectGradeCodeModel model) {
        // Opens the paper library in select mode. selectPaperId marks the current pick: the first
        // hw id for mode 3, the repo id for mode 5, 0 otherwise. It is left out when nothing is
        // picked.
        if (model == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("subjectDictCode", model.getSubjectDictCode());
        bundle.putString("gradeDictCode", model.getGradeDictCode());
        bundle.putBoolean("isSelectMode", true);
        bundle.putLong("lessonId", lessonId);
        if (assignedModel != null) {
            int cm = assignedModel.getCompositionMode();
            int selectPaperId = 0;
            if (cm == 3) {
                if (assignedModel.getHwIdList() != null) {
                    selectPaperId = assignedModel.getHwIdList().get(0);
                }
            } else if (cm == 5) {
                selectPaperId = assignedModel.getRepoId();
            }
            bundle.putInt("selectPaperId", selectPaperId);
        }
        launchActivity(ZmTestPaperActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_QUESTION_LIST));
        EventStatisticUtils.onEvent(appContext, "homework_opentestpaperlibrary");
    }


    // 获取作业题目id
    private List<Integer> extractQuestionIds(HomeworkByLessonIdModel selectedHomeworkModel) {
        // Null entries are skipped. Each id string goes through Integer.parseInt, which throws
        // NumberFormatException for a null or non-numeric id.
        List<Integer> questionIdLst = new ArrayList<>();
        if (selectedHomeworkModel != null && selectedHomeworkModel.getHomeworkLessonQuestionDTOList() != null && selectedHomeworkModel.getHomeworkLessonQuestionDTOList().size() > 0) {
            for (int i = 0; i < selectedHomeworkModel.getHomeworkLessonQuestionDTOList().size(); i++) {
                if (selectedHomeworkModel.getHomeworkLessonQuestionDTOList().get(i) != null) {
                    questionIdLst.add(Integer.parseInt(selectedHomeworkModel.getHomeworkLessonQuestionDTOList().get(i).getQuestionId()));
                }
            }
        }
        return questionIdLst;
    }

    //处理换知识点逻辑
    private void applyKnowledgePoint(CourseSystemLevelTwo newKnowledgePoint) {
        // Sets selectedKnowledgeName, which loadData passes along. An ila point gets the same
        // local list and pick as in initData. Other points reload with the spinner and keep the
        // current pick.
        if (newKnowledgePoint == null) return;
        knowledgePoint = newKnowledgePoint;
        selectedKnowledgeName = knowledgePoint.getKnowledgePointName();
        if (knowledgePoint.isIla()) {
            List<AssignHwMultipleItem> items = new ArrayList<>();
            if (items.size() > 0) {
                items.clear();
            }
            if (adapter.getData().size() > 0) {
                adapter.getData().clear();
            }
            items.add(new AssignHwMultipleItem(true, "标准作业", null, "AI助教根据学生学情布置了一份作业, 将会在课程结束后自动下发"));
            WorkArrangeBean workArrangeBean = new WorkArrangeBean();
            workArrangeBean.setName(knowledgePoint.getKnowledgePointName());
            workArrangeBean.setId(knowledgePoint.getKnowledgePointId());
            workArrangeBean.setIla(knowledgePoint.isIla());
            items.add(new AssignHwMultipleItem(AssignHwMultipleItem.HOMEWORK, workArrangeBean));
            adapter.setNewData(items);
            AssignHomeworkModel assignedModel = new AssignHomeworkModel();
            assignedModel.setName(knowledgePoint.getKnowledgePointName());
            assignedModel.setIla(knowledgePoint.isIla());
            applyAssignModel(assignedModel);
            contentView.setEnabled(false);
        } else {
            contentView.setEnabled(true);
            loadData(true);
        }
    }

    private void applyAssignModel(@Nullable AssignHomeworkModel model) {
        assignedModel = model;
        // The only place that assigns assignedModel. The bar follows the model name and shows
        // unselected for a null or unnamed model.
        String name = model != null && !TextUtils.isEmpty(model.getName()) ? model.getName() : "";
        showSelectedHomework(name);
    }

    private boolean isSameIdList(@Nullable List<Integer> originList, @Nullable List<Integer> targetList) {
        // Compares as sets, so order and duplicates are ignored: [3,1,1] and [1,3] count as the
        // same. Null on either side gives false.
        return originList != null && targetList != null && originList.containsAll(targetList) && targetList.containsAll(originList);
    }

    private void reportHomeworkType(@NonNull String eventName, int compositionMode) {
        // Maps modes 5, 3 and 1 to a homeworktype label. Any other mode, such as 6 or 0, gets an
        // empty label.
        HashMap<String, String> paramMap = new HashMap<>();
        String type;
        switch (compositionMode) {
            case 5:
                type = "Standardtestpaper";
                break;
            case 3:
                type = "Standardwork";
                break;
            case 1:
                type = "nonStandardtestpaper";
                break;
            default:
                type = "";
                break;
        }
        paramMap.put("homeworktype", type);
        EventStatisticUtils.onEventWithMap(appContext, eventName, paramMap);
    }
}
