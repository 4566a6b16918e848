/*
 * Shows a two-column, paged grid of lesson videos that the user narrows with subject, course-type
 * and, when the KEY_FROM extra is 1, phase filters. List and filter data come from
 * GoodLessonVideoPresenter through the GoodLessonVideoView callbacks. With KEY_FROM 1, the first
 * page is requested only after both the filter list and the phase list have arrived, and whichever
 * lands second calls loadData; otherwise initData loads at once. Picking a filter only stages the
 * choice in the popup, and the popup's dismiss listener commits it into the query fields
 * (subjectId, subjectCode, courseType, phaseValue) and reloads from page 1. Tapping a video opens
 * VideoPlayActivity for a result that replaces the tapped row.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.GoodLessonVideoAdapter;
import com.cyvozo.teacher.am.teaching_hospital.view.GoodLessonVideoView;
import com.cyvozo.teacher.am.teaching_hospital.model.ChildBUPhase;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoFilterModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.presenter.GoodLessonVideoPresenter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CourseFilterPopup;
import com.cyvozo.teacher.am.widget.FilterPopupWindow;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.am.widget.ZmGridDecoration;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodLessonVideoActivity extends BaseMvpLceActivity<RefreshLayout, GoodLessonVideoModel, GoodLessonVideoView, GoodLessonVideoPresenter> implements GoodLessonVideoView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rl_filter_subject)
    RelativeLayout rlFilterSubject;

    @BindView(R.id.rl_filter_course)
    RelativeLayout rlFilterCourse;

    @BindView(R.id.tv_subject)
    TextView textViewSubject;

    @BindView(R.id.tv_course)
    TextView textViewCourse;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_filter_phase)
    RelativeLayout rlFilterPhase;

    @BindView(R.id.tv_phase)
    TextView tvPhase;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(com.cyvozo.lib.thirdparty.R.id.tv_title)
    TextView textViewTitle;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    private CourseFilterPopup filterPopup;
    private FilterPopupWindow subjectPopup;

    /**
     * Label of the applied course filter. It starts as 全部课程 and is compared with pendingCourseName
     * on dismiss to decide whether to reload.
     */
    private String courseFilterName = "全部课程";
    /**
     * Filter groups from showFilters. The subject popup is built from them, and with KEY_FROM 1
     * only the first group's subjects are searched for the default subject.
     */
    private List<GoodLessonVideoFilterModel> filterModels;
    /**
     * Page number the next request asks for. loadData resets it to 1, and each shown page adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * 年级
     */
    private List<ChildBUPhase> phases;



    /**
     * Rows asked for per page. A page with fewer rows is taken as the last one (see isLastPage).
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 视频请求返回
     */
    private static final int REQUEST_CODE_VIDEO = 1;

    private GoodLessonVideoAdapter videoAdapter;
    /**
     * 筛选刷新参数
     */
    private int subjectId = -1;
    /**
     * 筛选刷新参数
     */
    private String subjectCode = null;
    /**
     * 筛选刷新参数,	1:正式课，2：测评课，-1：全部
     */
    private int courseType = -1;

    /**
     * 点击的位置
     */
    private int clickedPosition = -1;

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_THEMATIC_ID = "thematicId";
    /**
     * Set by the subject popup's selection listener and cleared by its dismiss listener, so
     * closing the popup without picking anything does not reload.
     */
    private boolean subjectChanged;
    /**
     * Launch mode from KEY_FROM, 0 when absent. The value 1 turns on the phase filter, the default
     * subject and the intent title; any other value uses the fixed title 好课示范.
     */
    private int fromType;
    /**
     * 总的筛选器是否加载完成
     */
    private boolean filterLoaded;
    /**
     * Sent with every page request; 0 when the intent has no thematicId extra.
     */
    private int thematicId;
    /**
     * 学段，阶段加载完成
     */
    private boolean phaseLoaded;
    /**
     * 年级，幼小等
     */
    private String phaseValue;
    /**
     * 年级，索引
     */
    private int phaseIndex;
    /**
     * 是否过了最后一页
     */
    private boolean isLastPage(GoodLessonVideoModel goodLessonVideoModel) {
        boolean isLastPage = false;
        if (goodLessonVideoModel != null && goodLessonVideoModel.getElements() != null) {
            // A short page ends the list. Otherwise the rows seen so far are compared with the
            // total, and pageIndex is still the page just shown here. With pageIndex 3, 10 rows
            // and a total of 30 the count is 2*10+10=30, so paging stops; page 1 of a total of 25
            // gives 10, so it goes on.
            if (goodLessonVideoModel.getElements().size() < PAGE_SIZE) {
                isLastPage = true;
            } else {
                int num = (pageIndex - 1) * PAGE_SIZE + (goodLessonVideoModel.getElements() != null ? goodLessonVideoModel.getElements().size() : 0);
                if (num >= goodLessonVideoModel.getTotalElements()) {
                    isLastPage = true;
                }
            }
        } else {
            // A null model or element list also counts as the last page, so load-more stops
            // instead of asking again.
            isLastPage = true;
        }
        return isLastPage;
    }

    /**
     * Builds the single CourseFilterPopup once, shared by the course and phase filters. Its y
     * offset is the toolbar height plus the filter bar height, which places it below the bar.
     */
    private void initFilterPopup() {
        if (filterPopup != null) return;
        int y = toolbar.getHeight() + rlFilterSubject.getHeight();
        filterPopup = new CourseFilterPopup(this,y, null);
        // A staged choice is committed here. The arrow and colour are reset, and a reload from
        // page 1 follows only when the course name or phase value really changed.
        filterPopup.setOnDismissListener(() -> {
            if (coursePopupShowing) {
                textViewCourse.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                coursePopupShowing = false;
                // Closing without a different course choice leaves the list as it is.
                if (courseFilterName.equals(pendingCourseName)) return;
                courseFilterName = pendingCourseName;
                // Course labels map to courseType as 全部课程 to -1, 正式课 to 1, and any other label to
                // 2.
                if ("全部课程".equals(courseFilterName)) {
                    courseType = -1;
                } else if ("正式课".equals(courseFilterName)) {
                    courseType = 1;// 正式课
                } else {
                    courseType = 2;//测评课
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "正式课".equals(courseFilterName) ? "zsk" : "cpk");
                EventStatisticUtils.onChildrenBUEventWithMap(this, "se_switchlessontype", params);
            } else if (phasePopupShowing) {
                tvPhase.setTextColor(getResources().getColor(R.color.title_text_color));
                tvPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                phasePopupShowing = false;
                // phaseIndex comes from the item listener. The check covers a phase list that is
                // missing or shorter than the chosen index.
                if (phases == null ||phases.size()<=phaseIndex){
                    return;
                }
                String newPhase = phases.get(phaseIndex).getValue();
                if (newPhase==null)return;
                // A null value, or the phaseValue already in use, means there is nothing to
                // reload.
                if (newPhase.equals(phaseValue)) return;
                phaseValue = newPhase;

                EventStatisticUtils.onChildrenBUEventWithLabel(this, "se_switchsection", null);
            }
            loadData(true);
        });
        // Selecting an item only updates the label and stages the choice in pendingCourseName or
        // phaseIndex; the dismiss listener above applies it.
        filterPopup.setOnItemSelectListener((String name, int index) -> {
            if (coursePopupShowing) {
                pendingCourseName = name;
                textViewCourse.setText(name);
            } else if (phasePopupShowing) {
                phaseIndex = index;
                tvPhase.setText(name);
            }
        });
    }

    /**
     * When true, releaseVideoPlayer releases every Jzvd player. It changes only through
     * setVideoPlaying.
     */
    private boolean videoPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-to-finish is turned off before the base class's onCreate runs.
        disableSwipeFinish();
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter's disposables are cleared after the base teardown; the null check
            // covers a presenter that was never created.
            presenter.clearDisposables();
        }
        // The flag is forced to true so that every Jzvd player is released, whatever value it held
        // before.
        setVideoPlaying(true);
        releaseVideoPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_lesson_video;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // KEY_FROM and thematicId default to 0 when the intent lacks them.
        fromType = getIntent().getIntExtra(KEY_FROM, 0);
        thematicId = getIntent().getIntExtra(KEY_THEMATIC_ID, 0);
        ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        // Back releases any playing video before leaving the screen.
        ivLeft.setOnClickListener(v -> {
            setVideoPlaying(true);
            releaseVideoPlayer();
            back2Pre();
        });

        // Only KEY_FROM 1 keeps the title passed in the intent.
        if (fromType != 1) {
        title = "好课示范";
        }
        textViewTitle.setText(title);

        textViewTitle.setTextSize(18);
        textViewTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // The cast expects the list's direct parent to be a SmartRefreshLayout; any other parent
        // throws ClassCastException here.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.dpToPx(this, 19);
        layoutParams.setMarginStart(ScreenUtils2.dpToPx(this, 20));
        layoutParams.setMarginEnd(ScreenUtils2.dpToPx(this, 20));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The grid has two columns with a 15dp decoration between items.
        recyclerView.addItemDecoration(new ZmGridDecoration(ScreenUtils2.dpToPx(this, 15), 0));
        findViewById(R.id.commonListParent).setBackgroundColor(Color.parseColor("#FFFFFF"));
        if (fromType!=1){
            rlFilterPhase.setVisibility(View.GONE);
        }
        // The adapter starts empty and is bound after the layout manager is set. The empty view
        // shows while it has no rows.
        videoAdapter = new GoodLessonVideoAdapter(null);
        recyclerView.setLayoutManager(layoutManager);
        videoAdapter.bindToRecyclerView(recyclerView);
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("暂无数据哦");
        videoAdapter.setEmptyView(emptyView);
    }

    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
    }

    private void releaseVideoPlayer() {
        //释放掉视频
        if (videoPlaying) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void showPhases(List<ChildBUPhase> data) {
        // Phases count as loaded even when the list is empty, so the first list load is not held
        // back. If the filters have already arrived, this call starts that load.
        phaseLoaded = true;
        if (data == null || data.size() == 0) {
            if (filterLoaded) {
                loadData(false);
            }
            return;
        }
        phases = data;
        // The default phaseValue is the value of the first phase whose label equals the tvPhase
        // text set in initData (幼小 or 学前). Phases with a null value are skipped.
        String phaseText = tvPhase.getText().toString();
        //设置初始值
        for (ChildBUPhase po: data) {
            if (phaseText.equals(po.getLabel())){
                if (po.getValue()!=null){
                    phaseValue = po.getValue();
                    break;
                }
            }
        }
        if (filterLoaded) {
            loadData(false);
        }
    }

    @Override
    public void initListener() {
        rlFilterSubject.setOnClickListener(this);
        rlFilterCourse.setOnClickListener(this);
        rlFilterPhase.setOnClickListener(this);
        // Pull-to-refresh turns load-more off until showFirstPage turns it back on, so the two do
        // not overlap.
        contentView.setOnRefreshListener(() -> {
            videoAdapter.setEnableLoadMore(false);
            loadData(true);
        });
        // Load-more disables pull-to-refresh until showVideo enables it again. It quietly asks for
        // page pageIndex with the current filter fields.
        videoAdapter.setOnLoadMoreListener(() -> {
            EventStatisticUtils.onEvent(this, "4_splb_sljz");
            if (contentView != null) contentView.setEnabled(false);
            presenter.loadGoodLessonVideoPageQuietly(fromType, pageIndex, PAGE_SIZE, thematicId, subjectId, phaseValue, subjectCode, courseType);
        }, recyclerView);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        setPageName("好课示范");
        // With KEY_FROM 1 the list waits for both showFilters and showPhases. tvPhase gets 幼小 if
        // the user's taught grade contains PRIMARY_SCHOOL_1, _2 or _3, and 学前 otherwise, and
        // showPhases uses that label to pick phaseValue.
        presenter.loadGoodLessonFilters(fromType);
        if (fromType == 1){
            presenter.loadChildBUPhases();
            UserSession instance = UserSession.getInstance();
            String teaTaughtStuGrade = instance.getTeaTaughtStuGrade();
            boolean youxiao = teaTaughtStuGrade.contains("PRIMARY_SCHOOL_1")||teaTaughtStuGrade.contains("PRIMARY_SCHOOL_2")||teaTaughtStuGrade.contains("PRIMARY_SCHOOL_3");
            String phase = youxiao?"幼小":"学前";
            tvPhase.setText(phase);
        }else {
            loadData(false);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every load from here restarts at page 1 with the current filter fields.
        pageIndex = 1;
        presenter.loadGoodLessonVideoPage(fromType, pageIndex, PAGE_SIZE, thematicId, subjectId, phaseValue, subjectCode, courseType, pullToRefresh);
    }

    @Override
    public void showFilters(List<GoodLessonVideoFilterModel> model) {
        // An empty filter list still counts as loaded. With KEY_FROM 1 and the phases already in,
        // the first list load starts here; in other modes initData has already started it.
        filterLoaded = true;
        if (model == null || model.size() == 0) {
            if (fromType == 1 && phaseLoaded) {
                loadData(false);
            }
            return;
        }
        filterModels = model;
        if (fromType==1){
            // For KEY_FROM 1, the default subject is the first subject in the first group whose
            // code equals the session's first subject code. If none matches, subjectCode stays
            // null and the label is unchanged.
            List<GoodLessonVideoFilterModel.SubjectsBean> subjects = filterModels.get(0).getSubjects();
            String code = UserSession.getInstance().getFirstSubjectCode();
            for (GoodLessonVideoFilterModel.SubjectsBean sub : subjects) {
                if (sub.getSubjectCode().equals(code)){
                    subjectCode = sub.getSubjectCode();
                    textViewSubject.setText(sub.getSubject());
                    break;
                }
            }

            // The list is loaded here only when the phases arrived first; otherwise showPhases
            // starts the load.
            if (phaseLoaded){
                loadData(false);
            }
        }
    }

    /**
     * Course label picked in the open popup but not yet applied.
     */
    private String pendingCourseName = "全部课程";

    /**
     * Tracks which popup is open. The shared popup's listeners read coursePopupShowing and
     * phasePopupShowing to know which filter they serve.
     */
    private boolean subjectPopupShowing;
    private boolean coursePopupShowing;
    private boolean phasePopupShowing;

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.rl_filter_subject) {
            // Nothing can be shown until showFilters has supplied data. After that the subject
            // popup is built once and reused.
            if (subjectPopup == null && filterModels == null) return;
            if (subjectPopup == null) {
                int y = toolbar.getHeight() + rlFilterSubject.getHeight();
                subjectPopup = new FilterPopupWindow(this, y, filterModels);
                subjectPopup.setCompactMode(fromType == 1);
                subjectPopup.restoreSelection(fromType == 1);
                // With KEY_FROM 1 the popup opens with the subject whose code matches subjectCode
                // selected.
                if (fromType == 1) {
                    //设置初始值
                    List<GoodLessonVideoFilterModel> filterModels = this.filterModels;
                    if (filterModels != null && filterModels.size() > 0) {
                        int index = -1;
                        List<GoodLessonVideoFilterModel.SubjectsBean> subjects = filterModels.get(0).getSubjects();
                        for (int i = 0; i < subjects.size(); i++) {
                            GoodLessonVideoFilterModel.SubjectsBean sub = subjects.get(i);
                            if (sub.getSubjectCode().equals(subjectCode)) {
                                index = i;
                                break;
                            }
                        }
                        // The selection is the subject's list index plus one. If no code matches,
                        // index stays -1 and 0 is selected.
                        subjectPopup.setSubjectSelection(index+1);
                    }
                }
                // Picking a subject stages its id and code and shows the grade name followed by
                // the subject, with 全部 shown as 学科.
                subjectPopup.setListener((id, gradeName, subject, subjectCode) -> {
                            subjectId = id;
                            this.subjectCode = subjectCode;
                            if ("全部".equals(subject)) {
                                subject = "学科";
                            }
                            String title = MessageFormat.format("{0}{1}", gradeName, subject);
                            textViewSubject.setText(title);
                            subjectChanged = true;
                        }
                );
                subjectPopup.setOnDismissListener(() -> {
                    //点选择,或没点
                    textViewSubject.setTextColor(getResources().getColor(R.color.title_text_color));
                    textViewSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                    subjectPopupShowing = false;
                    if (!subjectChanged) return;
                    subjectChanged = false;
                    loadData(true);
                    EventStatisticUtils.onChildrenBUEventWithLabel(this, "se_switchsubject", null);
                });
            }
            // A second tap closes the popup, and its dismiss listener reloads if a subject was
            // picked.
            if (subjectPopupShowing) {
                textViewSubject.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                subjectPopupShowing = false;
                if (subjectPopup != null && subjectPopup.isShowing()) {
                    subjectPopup.dismiss();
                }
            } else {
                // The shared course/phase popup is closed first, so that only one dropdown is open
                // at a time.
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                textViewSubject.setTextColor(getResources().getColor(R.color.common_color));
                textViewSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_up, 0);
                subjectPopupShowing = true;
                subjectPopup.showAsDropDown(rlFilterSubject);
            }
        } else if (v.getId() == R.id.rl_filter_course) {
            // Tapping again closes the popup. The flag is still true, so the dismiss listener
            // knows to commit the course choice.
            if (coursePopupShowing) {
                textViewCourse.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                if (filterPopup != null) filterPopup.dismiss();
            } else {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                initFilterPopup();
                // Items are rebuilt each time in this order, so the selected index is 0 for 全部课程,
                // 1 for 测评课 and 2 for 正式课.
                List<String> courses = new ArrayList<>();
                courses.add("全部课程");
                courses.add("测评课");
                courses.add("正式课");
                filterPopup.setItems(courses);
                int check = 0;
                switch (courseFilterName) {
                    case "测评课":
                        check = 1;
                        break;
                    case "正式课":
                        check = 2;
                        break;
                    default:
                        check = 0;
                        break;
                }
                filterPopup.setSelectedIndex(check);

            textViewCourse.setTextColor(getResources().getColor(R.color.common_color));
            textViewCourse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_up, 0);
                coursePopupShowing = true;
                // Every popup anchors to the subject filter row, so they all open in the same
                // place under the bar.
                filterPopup.showAsDropDown(rlFilterSubject);
            }
        }else if (v.getId() == R.id.rl_filter_phase) {
            if (phasePopupShowing) {
                tvPhase.setTextColor(getResources().getColor(R.color.title_text_color));
                tvPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_down, 0);
                if (filterPopup != null) filterPopup.dismiss();
            } else {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                initFilterPopup();
                // Without loaded phases the tap goes no further: the popup is built but not shown.
                if (phases == null){
                    return;
                }
                List<String> collect = new ArrayList<>();
                int position = 0;
                // The highlighted item is the last phase whose label matches the current tvPhase
                // text, or item 0 when none matches.
                for (int i = 0; i < phases.size(); i++) {
                    ChildBUPhase po = phases.get(i);
                    String name = tvPhase.getText().toString();
                    if (name.equals(po.getLabel())) {
                        position = i;
                    }
                    collect.add(po.getLabel());
                }
                filterPopup.setItems(collect);
                tvPhase.setTextColor(getResources().getColor(R.color.common_color));
                tvPhase.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_course_filter_arrow_up, 0);
                filterPopup.setSelectedIndex(position);
                phasePopupShowing = true;
                filterPopup.showAsDropDown(rlFilterSubject);
            }
        }
    }

    @Override
    public void showVideo(GoodLessonVideoModel model) {
        // Handles a load-more result. Pull-to-refresh is re-enabled, rows are appended, and
        // load-more is ended when isLastPage says so, before pageIndex moves on.
        contentView.setEnabled(true);
        videoAdapter.loadMoreComplete();
        if (model != null && model.getElements() != null) {
            videoAdapter.addData(model.getElements());
        }
        if (isLastPage(model)) {
            videoAdapter.loadMoreEnd(true);
        }
        pageIndex++;
    }

    @NonNull
    @Override
    public GoodLessonVideoPresenter createPresenter() {
        return new GoodLessonVideoPresenter();
    }

    @Override
    public void showLoadFailure(Throwable e, boolean pullToRefresh) {
        // A failed pull-to-refresh shows the generic network message; other failures show the
        // exception's own message.
        showToast(pullToRefresh ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void setData(GoodLessonVideoModel data) {
        showFirstPage(data);
    }

    public void showFirstPage(GoodLessonVideoModel model) {
        // A null model leaves the rows and pageIndex unchanged. Otherwise the first page replaces
        // all rows, and disableLoadMoreIfNotFullPage stops load-more when those rows do not fill
        // the list.
        if (model == null) return;
        videoAdapter.setEnableLoadMore(true);
        videoAdapter.setNewData(model.getElements());
        if (isLastPage(model)) {
            videoAdapter.loadMoreEnd(true);
        }
        videoAdapter.disableLoadMoreIfNotFullPage();
        pageIndex += 1;
    }

    @Override
    public void showContent() {
        super.showContent();
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // The row count gives the next page only because every page before the last holds
        // PAGE_SIZE rows; for example, 23 rows gives page 3.
        if (pullToRefresh) {
            // The refresh failed, so the existing list keeps paging from where it was (every page
            // before the last holds PAGE_SIZE rows).
            pageIndex = videoAdapter.getData().size() / PAGE_SIZE + 1;
            videoAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner shows only for pull-to-refresh loads.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned video replaces the tapped row, but only while clickedPosition is still
        // inside the list. A handled result does not reach super.
        if (requestCode == REQUEST_CODE_VIDEO && videoAdapter != null && clickedPosition > -1
                && clickedPosition < videoAdapter.getData().size() && data != null) {
            Serializable video = data.getSerializableExtra("video");
            if (video != null) {
                videoAdapter.getData().set(clickedPosition, (VideoDetailModel) video);
                videoAdapter.notifyItemChanged(clickedPosition);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is kept so onActivityResult can update that row. The player opens in
        // single-video mode under REQUEST_CODE_VIDEO.
        clickedPosition = position;
        VideoDetailModel video = videoAdapter.getItem(position);
        if (video == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", video.getId());
        bundle.putInt("thematicId", video.getThematicId());
        bundle.putBoolean("is_single_video_play_mode", true);
        bundle.putInt("fromVideoList", 1);
        bundle.putString("videoLabel", "好课示范");
        launchActivity(VideoPlayActivity.class, TransitionType.FOR_RESULT
                .setExtras(bundle)
                .setRequestCode(REQUEST_CODE_VIDEO));
        EventStatisticUtils.onEvent(this, "4_splb_xq");
    }
}
