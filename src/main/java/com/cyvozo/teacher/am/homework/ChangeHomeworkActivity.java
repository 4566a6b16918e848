/*
 * Lets the user replace or assign the homework for one lesson: it shows standard homework rows
 * followed by test-paper rows, keeps one entry selected, and submits that entry through the
 * presenter. Loading is split between presenter requests and the AssignHomeworkView callbacks
 * implemented here. initData takes a knowledge point from the intent or asks for the lesson
 * details, which showCourse handles; showZmgHomeworkFlag picks which homework list to load;
 * showWorkArrangeList rebuilds the list and asks for exam papers; and showTestPaperList appends
 * those papers. Selection state is shared by selectedPosition, the highlighted row, and
 * selectedHomework, the model shown in the bottom bar and sent on commit. A pick can also arrive
 * as a JSON HomeworkEvent over EventBus, and a course-system result swaps the knowledge point and
 * reloads the list.
 */
package com.cyvozo.teacher.am.homework;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.CourseSystemActivity;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.HomeworkEvent;
import com.cyvozo.teacher.am.homepage.test_paper_lib.ZmTestPaperActivity;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.adapter.PreparesHomeworkListAdapter;
import com.cyvozo.teacher.am.homework.presenter.AssignHomeworkPresenter;
import com.cyvozo.teacher.am.homework.view.AssignHomeworkView;
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
import com.cyvozo.teacher.am.homework.model.AssignHwMultipleItem;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;
import com.cyvozo.teacher.common.util.CacheKeys;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;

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
 * Acts as its own presenter view and as the item-click and child-click listener of its adapter.
 */
public class ChangeHomeworkActivity extends BaseMvpActivity<AssignHomeworkView, AssignHomeworkPresenter>
        implements AssignHomeworkView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The only request code that onActivityResult acts on; its result replaces the knowledge
     * point.
     */
    private static final int REQUEST_COURSE_SYSTEM = 666;
    /**
     * Shared by the preview screens and the paper library; onActivityResult sends it to the
     * default branch, so nothing is read back under this code.
     */
    private static final int REQUEST_QUESTION_LIST = 111;

    /**
     * Intent key for an int: 1 opens change mode and 2 opens assign mode. Any other value leaves
     * an empty title and change mode.
     */
    public static final String EXTRA_TITLE = "title";

    /**
     * Bottom-bar entry for the chosen homework; tapping it previews selectedHomework in
     * processClick.
     */
    @BindView(R.id.llSelectHw)
    LinearLayout llSelectHw;
    @BindView(R.id.tvHomework)
    TextView textViewSelectedHomework;
    /**
     * Sends selectedHomework to the presenter from processClick.
     */
    @BindView(R.id.tvCommit)
    TextView textViewCommit;
    @BindView(R.id.loadingActionView)
    View loadingActionView;
    @BindView(R.id.imageView)
    ImageView imageViewIcon;
    @BindView(R.id.tvTips)
    TextView tvTip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView textViewTitle;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and registered on in initListener, so initView has to run first. It
     * holds header, homework and exam-paper rows in one flat list.
     */
    private PreparesHomeworkListAdapter adapter;
    /**
     * Lesson homework from showHomeworkByLessonId; its homework id goes into later
     * loadPrepareHomework calls, or 0 while this is null.
     */
    private HomeworkByLessonIdModel homeworkByLessonModel;

    /**
     * Point whose id drives loadPrepareHomework, checkJudgeChild and commit; set from the intent,
     * from showCourse or from a course-system result.
     */
    private CourseSystemLevelTwo knowledgePoint;
    /**
     * Name from the intent or showCourse, used as the header subtitle unless
     * customKnowledgePointName is set.
     */
    private String knowledgePointName;
    /**
     * Name of a point picked in the course-system screen; it takes priority over
     * knowledgePointName for the subtitle.
     */
    private String customKnowledgePointName;
    /**
     * Id of the starting point. setKnowledgePoint does not replace it, so exam papers and the
     * subject-grade lookup keep using the first id.
     */
    private int knowledgePointId;

    /**
     * Read from the intent, -1 when absent; it keys the cached id lists and every lesson-scoped
     * request.
     */
    private long lessonId;

    @NonNull
    @Override
    public AssignHomeworkPresenter createPresenter() {
        return new AssignHomeworkPresenter();
    }


    /**
     * True only when EXTRA_TITLE is 2. The list then loads prepared homework with homework id 0
     * instead of first loading the lesson's homework.
     */
    private boolean isAssignMode;
    /**
     * Index of the highlighted row, or -1 when none is known; selectItem uses it to clear the old
     * highlight without scanning.
     */
    private int selectedPosition = -1;
    private String subject;
    private String grade;
    private int stuUserId;
    /**
     * Set by showZmgHomeworkFlag. When true, the header has no subtitle, exam papers are not
     * loaded, and preview URLs receive the flag.
     */
    private boolean isRefresh;
    /**
     * Only passed on to checkJudgeChild.
     */
    private boolean isTestLesson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_homework;
    }

    @Override
    public void initData() {
        isTestLesson = getIntent().getBooleanExtra("isTestLesson", false);
        int title = getIntent().getIntExtra(EXTRA_TITLE, 0);
        lessonId = getIntent().getLongExtra("lessonId", -1);
        // Clears this lesson's cached id lists so a new session starts empty; onDestroy removes
        // the same keys.
        SpHelper.remove(this, CacheKeys.getHomeworkIdsKey(lessonId));
        SpHelper.remove(this, CacheKeys.getAddedIdsListKey(lessonId));
        stuUserId = getIntent().getIntExtra("stuUserId", 0);
        subject = getIntent().getStringExtra("subject");
        grade = getIntent().getStringExtra("grade");
        String titleStr = "";
        // Example: title 2 sets isAssignMode and the title 布置作业, while title 1 keeps change mode
        // with 更换作业.
        switch (title) {
            case 1:
                titleStr = "更换作业";
                break;
            case 2:
                isAssignMode = true;
                titleStr = "布置作业";
                break;
            default:
                break;
        }
        textViewTitle.setText(titleStr);

        setPageName(titleStr);


        // Only the first element counts, and only when it is non-null with a non-zero id. An empty
        // list or id 0 falls back to loading the lesson details.
        ArrayList<CourseSystemLevelTwo> courseSystemLevelTwos = (ArrayList<CourseSystemLevelTwo>) getIntent()
                .getSerializableExtra("selectKnowledgePoints");//课程体系里二级知识点列表
        if (courseSystemLevelTwos != null && courseSystemLevelTwos.size() > 0 && courseSystemLevelTwos.get(0) != null &&
                courseSystemLevelTwos.get(0).getKnowledgePointId() != 0) {
            knowledgePoint = courseSystemLevelTwos.get(0);
            knowledgePointName = courseSystemLevelTwos.get(0).getKnowledgePointName();
            knowledgePointId = courseSystemLevelTwos.get(0).getKnowledgePointId();
            // knowledgePoint is set before this call, and showZmgHomeworkFlag reads it without a
            // null check in assign mode.
            presenter.checkJudgeChild(isTestLesson, knowledgePoint.getKnowledgePointId());
        } else {
            // Without a usable point, showCourse later builds knowledgePoint from the lesson data.
            presenter.loadClassDetails(lessonId);
        }
    }

    @Override
    public void initListener() {
        // The guard stops a second call from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        textViewCommit.setOnClickListener(this);
        llSelectHw.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewDivider.setVisibility(View.GONE);
        textViewTitle.setTextSize(18);
        textViewTitle.setTextColor(getResources().getColor(R.color.title_text_color));
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Starts with no data; showWorkArrangeList and showTestPaperList add the rows.
        adapter = new PreparesHomeworkListAdapter(this, R.layout.item_header_assign_homework, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));

    }

    @Override
    public void showWorkArrangeList(List<WorkArrangeBean> workArrangeBeans) {
        List<AssignHwMultipleItem> list = new ArrayList<>();
        if (list.size() > 0)
            list.clear();
        // Empties the adapter's own list so each load rebuilds from scratch. showTestPaperList
        // later appends to it rather than clearing.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        // Subtitle rule: none in refresh mode, otherwise the course-system name if set, otherwise
        // the original name.
        String subTitle;
        if (isRefresh) {
            subTitle = null;
        } else {
            if (!TextUtils.isEmpty(customKnowledgePointName)) {
                subTitle = customKnowledgePointName;
            } else {
                subTitle = knowledgePointName;
            }
        }

        list.add(new AssignHwMultipleItem(true, "标准作业", subTitle, null));
        if (workArrangeBeans != null && workArrangeBeans.size() > 0) {
            for (WorkArrangeBean bean : workArrangeBeans) {
                AssignHwMultipleItem item = new AssignHwMultipleItem(AssignHwMultipleItem.HOMEWORK, bean);
                // A homework row is marked only when selectedHomework has mode 3 and its first hw
                // id equals this bean's id. For example, hwIdList [42] marks the bean with id 42.
                item.setSelected(selectedHomework != null
                        && selectedHomework.getCompositionMode() == 3
                        && selectedHomework.getHwIdList() != null
                        && selectedHomework.getHwIdList().get(0) != null
                        && selectedHomework.getHwIdList().get(0) == bean.getId());
                list.add(item);
            }
        }
        adapter.addData(list);

        // Records the first selected row so selectItem can clear it directly. If no row is
        // selected, selectedPosition stays -1. A null item ends the whole method,
        // not just the loop.
        selectedPosition = -1;
        for (int position = 0; position < adapter.getData().size(); position++) {
            AssignHwMultipleItem item = adapter.getItem(position);
            if (item == null)
                return;
            if (item.isSelected()) {
                selectedPosition = position;
                break;
            }
        }

        // Exam papers are requested only outside refresh mode, and only when the scan above
        // finished without hitting a null row.
        if (!isRefresh) {
            presenter.loadExamPapers(knowledgePointId, lessonId, 0);
        }
    }

    @Override
    public void showZmgHomeworkFlag(boolean isRefresh) {
        // Stored before loading because the list callbacks and preview URLs read isRefresh.
        this.isRefresh = isRefresh;
        // Assign mode needs a non-null knowledgePoint and passes 0 as the homework id. Change mode
        // first loads the lesson's homework, and showHomeworkByLessonId then loads the list.
        if (isAssignMode)
            presenter.loadPrepareHomework(knowledgePoint.getKnowledgePointId(), 0, stuUserId, 1, 50);
        else
            presenter.loadHomeworkByLessonId(lessonId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on null data before checking the result code, so a result without an intent is
        // ignored even when it is RESULT_OK.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COURSE_SYSTEM:
                    // Only the first returned point is used; a null or empty list changes nothing.
                    ArrayList<CourseSystemLevelTwo> courseSystemLevelTwos = (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("resultData");
                    if (courseSystemLevelTwos != null && courseSystemLevelTwos.size() > 0) {
                        setKnowledgePoint(courseSystemLevelTwos.get(0));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        SpHelper.remove(this, CacheKeys.getHomeworkIdsKey(lessonId));
        SpHelper.remove(this, CacheKeys.getAddedIdsListKey(lessonId));
        super.onDestroy();
        // Unregisters so EventBus stops delivering HomeworkEvent to this destroyed screen;
        // initListener registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showCourse(CourseModel courseModel) {
        if (courseModel == null) return;
        // Builds a fresh point from the lesson: the first knowledge-point name, or an empty string
        // when that list is null or empty.
        knowledgePoint = new CourseSystemLevelTwo();
        knowledgePoint.setKnowledgePointId(courseModel.getKnowledgepointId());
        knowledgePoint.setKnowledgePointName(courseModel.getKnowledgepoint() != null
                && courseModel.getKnowledgepoint().size() > 0 ? courseModel.getKnowledgepoint().get(0) : "");

        knowledgePointName = knowledgePoint.getKnowledgePointName();
        knowledgePointId = knowledgePoint.getKnowledgePointId();

        // Takes the same next step as the intent path in initData, now that knowledgePoint is set.
        presenter.checkJudgeChild(isTestLesson, knowledgePoint.getKnowledgePointId());
    }

    /**
     * Asks before re-using homework that was already assigned. Only the positive listener selects
     * the captured row, always with mode 3.
     */
    private void showReassignDialog(int position) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setContentText("已布置过此作业，再次布置此作业？");

        dialog.setPositiveListener(v -> {
            dialog.dismiss();
            selectItem(position, 3);
        });

        dialog.show();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the adapter's data before any lookup.
        if (position < 0 || position >= adapter.getData().size()) return;
        AssignHwMultipleItem item = this.adapter.getItem(position);
        if (item == null)
            return;
        switch (view.getId()) {
            // Select button of a homework row. It is skipped if the row is already selected or has
            // no WorkArrangeBean; an already-assigned bean goes through the confirm dialog first.
            case R.id.rtvSelect:
                if (item.isSelected()) {
                    return;
                }
                WorkArrangeBean workArrangeBean = item.getWorkArrangeBean();
                if (workArrangeBean == null) {
                    return;
                }
                if (workArrangeBean.isAssignFlag()) {
                    showReassignDialog(position);
                    return;
                }

                selectItem(position, 3);
                break;
            // Selects the row with mode 5; a row that is already selected is left alone.
            case R.id.textViewCollect:
                if (item.isSelected()) {
                    return;
                }
                selectItem(position, 5);
                break;
            // Header link. The text 全部试卷, which showTestPaperList gives the paper header, opens
            // the paper library after loadSubjectGradeCode; any other header opens the course
            // system to pick a new knowledge point.
            case R.id.textViewMore:
                AssignHwMultipleItem headerItem = this.adapter.getItem(position);
                if (headerItem == null)
                    return;
                if ("全部试卷".equals(headerItem.getMoreTitle()))
                    presenter.loadSubjectGradeCode(knowledgePointId, lessonId);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("subject", subject);
                    bundle.putString("grade", grade);
                    bundle.putLong("lessonId", lessonId);
                    bundle.putBoolean("dismissInputMode", true);
                    launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_COURSE_SYSTEM));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) return;
        AssignHwMultipleItem item = this.adapter.getItem(position);
        if (item == null)
            return;

        // Tapping a row previews it without selecting it. Header rows and other view types match
        // no case and do nothing.
        switch (this.adapter.getItemViewType(position)) {
            case AssignHwMultipleItem.HOMEWORK:
                WorkArrangeBean workArrangeBean = item.getWorkArrangeBean();
                if (workArrangeBean == null)
                    return;
                // zmg homework cannot be previewed here, so only a toast is shown.
                if (workArrangeBean.isZmgHomework()) {
                    showToast("zmg作业暂不支持预览，请至PC端查看");
                } else {
                    // 如果是标准作业，跳转作业预览
                    Bundle bundle = new Bundle();
                    // Passes false here, while the paper branch below passes true with the paper
                    // id; isRefresh is forwarded in both.
                    String url = WebPageUrlService.homeworkUrl(false, isRefresh,
                            workArrangeBean.getId(), workArrangeBean.getName(), false);
                    bundle.putString("url", url);
                    bundle.putLong("lessonId", lessonId);
                    launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_QUESTION_LIST));
                    reportHomeworkType("homework_standardwork", 3);
                }

                break;
            case AssignHwMultipleItem.EXAM_PAPER:
                TestPaperModel.ListBean testPaperBean = item.getTestPaperBean();
                if (testPaperBean == null)
                    return;
                // 如果是试卷，跳转试卷预览
                Bundle bundle = new Bundle();
                String url = WebPageUrlService.homeworkUrl(true, isRefresh,
                        testPaperBean.getId(), testPaperBean.getName(), false);
                bundle.putString("url", url);
                bundle.putLong("lessonId", lessonId);
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_QUESTION_LIST));
                // Reported under the same event code as homework previews and told apart by type
                // 5.
                reportHomeworkType("homework_standardwork", 5);
                break;
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.llSelectHw:
                // Preview of the chosen homework; nothing happens until something is selected.
                if (selectedHomework == null) return;
                if (selectedHomework.isZmgHomework()) {
                    showToast("zmg作业暂不支持预览，请至PC端查看");
                    return;
                }
                Bundle bundle = new Bundle();
                String url;
                // Mode 1 picks the URL source in this order: a positive first hw id, else a
                // positive repo id, else the lesson id. Example: hwIdList [-1] with repoId 7
                // previews by repo 7. This mode also passes the question ids and the isCustom
                // flag.
                if (selectedHomework.getCompositionMode() == 1) {
                    if (selectedHomework.getHwIdList().get(0) > 0) {
                        url = WebPageUrlService.customHomeworkUrl(null, selectedHomework.getHwIdList().get(0),
                                null, selectedHomework.getName(), selectedHomework.isResource());
                    } else if (selectedHomework.getRepoId() > 0) {
                        url = WebPageUrlService.customHomeworkUrl(null, null, selectedHomework.getRepoId(),
                                selectedHomework.getName(), selectedHomework.isResource());
                    } else {
                        url = WebPageUrlService.customHomeworkUrl(lessonId, null, null,
                                selectedHomework.getName(), selectedHomework.isResource());
                    }
                    bundle.putString("url", url);
                    bundle.putBoolean("isCustom", true);
                    bundle.putIntegerArrayList("idList", (ArrayList<Integer>) selectedHomework.getQuestionIdList());


                } else if (selectedHomework.getCompositionMode() == 3) {
                    int id = selectedHomework.getHwIdList() != null ? selectedHomework.getHwIdList().get(0) : 0;
                    // 如果是标准作业，跳转作业预览
                    url = WebPageUrlService.homeworkUrl(false, isRefresh,
                            id, selectedHomework.getName(), selectedHomework.isResource());
                    bundle.putString("url", url);
                } else if (selectedHomework.getCompositionMode() == 5 ||
                        selectedHomework.getCompositionMode() == 6) {
                    url = WebPageUrlService.homeworkUrl(true, isRefresh,
                            selectedHomework.getRepoId(), selectedHomework.getName(), selectedHomework.isResource());
                    bundle.putString("url", url);
                }
                bundle.putLong("lessonId", lessonId);
                bundle.putBoolean("fromSelected", true);
                launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_QUESTION_LIST));
                reportHomeworkType("homework_standardwork", selectedHomework.getCompositionMode());
                break;
            case R.id.tvCommit:
                // Commit needs both a selection and a knowledge point. Every field comes from
                // selectedHomework except the knowledge point id and lessonId.
                if (selectedHomework == null || knowledgePoint == null)
                    return;
                presenter.assignHomework(selectedHomework.getChildren(),
                        selectedHomework.getCompositionMode(),
                        knowledgePoint.getKnowledgePointId(),
                        selectedHomework.getEquipmentType(),
                        selectedHomework.getHwIdList(),
                        lessonId,
                        selectedHomework.getName(),
                        selectedHomework.getQuestionAmount(),
                        selectedHomework.getRepoId(),
                        selectedHomework.getTotalScore());
                // Reported after the request is sent, with the mode turned into a label by
                // reportHomeworkType.
                reportHomeworkType("homework_submit", selectedHomework.getCompositionMode());

                break;
            default:
                break;
        }

    }

    @Override
    public void refreshView() {
        // Sets RESULT_OK before leaving so the calling screen can tell that a change was made.
        setResult(RESULT_OK);
        back2Pre();
    }

    /**
     * Turns a list row into the model for the bottom bar. Mode 3 copies the homework name and a
     * one-element id list; mode 5 copies the paper name and uses the paper id as the repo id.
     * Equipment type is always 3. If the row lacks the bean its mode needs, the name stays empty
     * and showSelectedHomework shows the unselected state.
     */
    private void buildAssignModel(AssignHwMultipleItem item, int type) {
        AssignHomeworkModel model = new AssignHomeworkModel();
        model.setCompositionMode(type); // 自定义组卷：1
        model.setEquipmentType(3);
        if (knowledgePoint != null) {
            model.setCsId(knowledgePoint.getKnowledgePointId());
        }
        if (type == 3 && item.getWorkArrangeBean() != null) {
            model.setZmgHomework(item.getWorkArrangeBean().isZmgHomework());
            model.setName(item.getWorkArrangeBean().getName());
            List<Integer> hwIds = new ArrayList<>();
            hwIds.add(item.getWorkArrangeBean().getId());
            model.setHwIdList(hwIds);
        } else if (type == 5 &&
                item.getTestPaperBean() != null) {
            model.setName(item.getTestPaperBean().getName());
            model.setRepoId(item.getTestPaperBean().getId());
        }
        // The final zmg flag comes from the row's WorkArrangeBean for every mode, so it is false
        // whenever the row has none.
        model.setZmgHomework(item.getWorkArrangeBean() != null && item.getWorkArrangeBean().isZmgHomework());
        showSelectedHomework(model);
    }

    /**
     * Replaces knowledgePoint and the subtitle name, then reloads prepared homework, keeping the
     * lesson's homework id when one was loaded.
     */
    private void setKnowledgePoint(CourseSystemLevelTwo knowledgePoint) {
        if (knowledgePoint == null) return;
        this.knowledgePoint = knowledgePoint;
        customKnowledgePointName = knowledgePoint.getKnowledgePointName();
        presenter.loadPrepareHomework(this.knowledgePoint.getKnowledgePointId(),
                homeworkByLessonModel != null ? homeworkByLessonModel.getHomeworkId() : 0,
                stuUserId, 1, 50);

    }

    /**
     * Receives a pick from another screen on the main thread as a JSON string. It turns the pick
     * into selectedHomework and reloads the list so the matching row gets marked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUseHomework(HomeworkEvent homeworkEvent) {
        if (homeworkEvent == null) return;
        String event = homeworkEvent.getHomeworkData();
        if (event == null) return;
        // These defaults survive only if the text fails to parse. Otherwise each optInt or
        // optString call replaces them and returns 0 or an empty string for a missing key.
        // Example: a missing hwId gives hwIdList [0], while unparsable text gives [-1] and an
        // empty name.
        int compositionMode = 0;
        String name = "";
        int hwId = -1;
        int repoId = -1;
        int questionAmount = 0;
        int totalScore = 0;
        JSONArray questionIdList = null;
        JSONArray children = null;
        JSONArray addedListIds = null;
        String isResource = "";
        try {
            JSONObject object = new JSONObject(event);
            compositionMode = object.optInt("compositionMode"); // 自定义组卷：1
            name = object.optString("name");

            hwId = object.optInt("hwId");
            repoId = object.optInt("repoId");
            questionAmount = object.optInt("questionAmount");
            totalScore = object.optInt("totalScore");
            questionIdList = object.optJSONArray("questionIdList");
            children = object.optJSONArray("children");
            addedListIds = object.optJSONArray("addedIdsList");
            isResource = object.optString("isResource");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AssignHomeworkModel model = new AssignHomeworkModel();
        model.setCompositionMode(compositionMode);

        List<Integer> hwIds = new ArrayList<>();
        hwIds.add(hwId);
        model.setHwIdList(hwIds);
        model.setRepoId(repoId);
        model.setName(name);
        // Only when optString yields the text true is the model marked as a resource.
        model.setResource("true".equals(isResource));
        // Any non-empty addedIdsList flags added questions; the ids themselves are not copied into
        // the model.
        if (addedListIds != null && addedListIds.length() > 0)
            model.setAddedQuestion(true);

        // Question ids, scores and children are copied only for mode 1. Other modes keep just the
        // hw id, repo id, name and flags.
        if (compositionMode == 1) {
            model.setQuestionAmount(questionAmount);
            model.setTotalScore(totalScore);
            if (questionIdList != null) {
                List<Integer> qList = new ArrayList<>();
                for (int i = 0; i < questionIdList.length(); i++) {
                    qList.add(questionIdList.optInt(i));
                }
                model.setQuestionIdList(qList);
            }

            List<AssignHomeworkModel.ChildrenBeanList> childrenBeanLists = new ArrayList<>();
            if (children != null) {
                for (int i = 0; i < children.length(); i++) {
                    AssignHomeworkModel.ChildrenBeanList list = new AssignHomeworkModel.ChildrenBeanList();
                    // Non-object entries are skipped. Each kept entry gets question source 2 and
                    // its own list of sub-question scores, which is empty when it has no children
                    // array.
                    if (children.optJSONObject(i) != null) {
                        list.setScore(children.optJSONObject(i).optInt("score"));
                        list.setQuestionId(children.optJSONObject(i).optInt("questionId"));
                        list.setQuestionSource(2);
                        List<AssignHomeworkModel.ChildrenBeanList.ChildrenBean> childList = new ArrayList<>();
                        JSONArray array = children.optJSONObject(i).optJSONArray("children");
                        for (int j = 0; array != null && j < array.length(); j++) {
                            AssignHomeworkModel.ChildrenBeanList.ChildrenBean bean = new AssignHomeworkModel.ChildrenBeanList.ChildrenBean();
                            if (array.optJSONObject(j) != null) {
                                bean.setScore(array.optJSONObject(j).optInt("score"));
                                bean.setSubQuestionId(array.optJSONObject(j).optInt("subQuestionId"));
                                childList.add(bean);
                            }
                        }
                        list.setChildren(childList);
                        childrenBeanLists.add(list);
                    }
                }
            }
            model.setChildren(childrenBeanLists);

        }
        showSelectedHomework(model);

        // Without a knowledge point there is no list to reload, so only the bottom bar changes.
        if (knowledgePoint == null) return;
        presenter.loadPrepareHomework(knowledgePoint.getKnowledgePointId(),
                homeworkByLessonModel != null ? homeworkByLessonModel.getHomeworkId() : 0,
                stuUserId, 1, 50);

    }

    @Override
    public void showTestPaperList(List<TestPaperModel.ListBean> testPaperBeans) {
        List<AssignHwMultipleItem> list = new ArrayList<>();
        // Appended after the homework rows without clearing, so it depends on showWorkArrangeList
        // having rebuilt the list just before.
        list.add(new AssignHwMultipleItem(true, "试卷库", "全部试卷", null));
        if (testPaperBeans.size() > 0) {
            for (TestPaperModel.ListBean bean : testPaperBeans) {
                AssignHwMultipleItem item = new AssignHwMultipleItem(AssignHwMultipleItem.EXAM_PAPER, bean);
                // A paper row is marked when selectedHomework has mode 5 and a repo id equal to
                // this paper's id.
                item.setSelected(selectedHomework != null
                        && selectedHomework.getCompositionMode() == 5
                        && bean.getId().intValue() == selectedHomework.getRepoId());
                list.add(item);
            }
        }
        adapter.addData(list);

        // Scans from the top, homework rows included. selectedPosition is not reset here, so when
        // no paper is selected, the value set by showWorkArrangeList stays in place.
        for (int position = 0; position < adapter.getData().size(); position++) {
            AssignHwMultipleItem item = adapter.getItem(position);
            if (item == null)
                return;
            if (item.isSelected()) {
                selectedPosition = position;
                break;
            }
        }
    }

    /**
     * The current pick shown in the bottom bar. It is set only through showSelectedHomework and
     * read by preview, commit, row marking and the paper library.
     */
    private AssignHomeworkModel selectedHomework;

    /**
     * Moves the highlight to position, then builds the model for that row and reports the use with
     * the given mode.
     */
    private void selectItem(int position, int type) {
        AssignHwMultipleItem item = this.adapter.getItem(position);
        if (item == null)
            return;
        // With no known position, a scan clears the first highlighted row found. A null row aborts
        // the whole selection.
        if (selectedPosition == -1) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                AssignHwMultipleItem row = this.adapter.getItem(i);
                if (row == null)
                    return;
                if (row.isSelected()) {
                    row.setSelected(false);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            // A null row at the stored position also aborts before the new row is marked.
            AssignHwMultipleItem previousItem = this.adapter.getItem(selectedPosition);
            if (previousItem == null)
                return;
            previousItem.setSelected(false);
            adapter.notifyItemChanged(selectedPosition);

        }

        item.setSelected(true);
        adapter.notifyItemChanged(position);
        // Stored so the next selection can clear this row directly.
        selectedPosition = position;


        buildAssignModel(item, type);
        reportHomeworkType("homework_usehomework", type);

    }

    @Override
    public void showHomeworkByLessonId(HomeworkByLessonIdModel homeworkByLessonModel) {
        this.homeworkByLessonModel = homeworkByLessonModel;
        // Falls back to 0 when there is no lesson homework; this becomes the id passed to
        // loadPrepareHomework.
        int homeworkId = homeworkByLessonModel != null ? homeworkByLessonModel.getHomeworkId() : 0;
        // The lesson's existing homework becomes the starting selection, so its row is marked once
        // the list loads.
        if (homeworkByLessonModel != null)
            showSelectedHomework(AssignHomeworkModel.getSelectedHwModel(homeworkByLessonModel));

        if (knowledgePoint == null) return;
        presenter.loadPrepareHomework(knowledgePoint.getKnowledgePointId(),
                homeworkId,
                stuUserId, 1, 50);
    }

    @Override
    public void showSubjectGradeCode(SubjectGradeCodeModel subjectGradeCodeModel) {
        if (subjectGradeCodeModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("subjectDictCode", subjectGradeCodeModel.getSubjectDictCode());
        bundle.putString("gradeDictCode", subjectGradeCodeModel.getGradeDictCode());
        bundle.putLong("lessonId", lessonId);
        bundle.putBoolean("isSelectMode", true);
        // Passes the current pick as selectPaperId: the first hw id for mode 3, the repo id for
        // mode 5, and 0 for other modes. The key is omitted when nothing is selected.
        if (selectedHomework != null) {
            int pointId = 0;
            switch (selectedHomework.getCompositionMode()) {
                case 3:
                    if (selectedHomework.getHwIdList() != null)
                        pointId = selectedHomework.getHwIdList().get(0);
                    break;
                case 5:
                    pointId = selectedHomework.getRepoId();
                    break;
            }
            bundle.putInt("selectPaperId", pointId);
        }


        launchActivity(ZmTestPaperActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_QUESTION_LIST));
        EventStatisticUtils.onEvent(this, "homework_opentestpaperlibrary");

    }


    /**
     * 显示已选布置作业
     */
    private void showSelectedHomework(AssignHomeworkModel model) {
        // A null model keeps the previous selection and bottom bar as they are.
        if (model == null) return;
        selectedHomework = model;
        // An empty name shows the unselected state, yet selectedHomework is still replaced, so
        // preview and commit act on this model.
        if (TextUtils.isEmpty(model.getName())) {
            textViewSelectedHomework.setVisibility(View.GONE);
            tvTip.setText("未选择作业");
            tvTip.setTextSize(12);
            imageViewIcon.setImageResource(R.mipmap.icon_assign_hw_unselected);
        } else {
            textViewSelectedHomework.setVisibility(View.VISIBLE);
            textViewSelectedHomework.setText(model.getName());
            tvTip.setText("已选作业");
            tvTip.setTextSize(10);
            imageViewIcon.setImageResource(R.mipmap.icon_assign_hw_selected);
        }
    }

    /**
     * 上报用户布置作业打开类型
     */
    private void reportHomeworkType(String eventCode, int type) {
        // Maps modes 1, 3 and 5 to a type label; any other mode, such as 6, is reported with an
        // empty label.
        HashMap<String, String> map = new HashMap<>();
        String homeworktype = "";
        switch (type) {
            case 1:
                homeworktype = "nonStandardtestpaper";
                break;
            case 3:
                homeworktype = "Standardwork";
                break;
            case 5:
                homeworktype = "Standardtestpaper";
                break;
        }
        map.put("homeworktype", homeworktype);
        EventStatisticUtils.onEventWithMap(this, eventCode, map);
    }
}
