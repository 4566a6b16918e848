/*
 * Lets a teacher pick a knowledge point for a lesson from a filtered, expandable list and hands
 * the choice back to the calling page. initData reads the lesson details and any earlier selection
 * from the intent, installs the filter fragment and passes it to the presenter along with the
 * first earlier selection. New lists from setData, processMessageEvent and onKnowledgeListLoaded
 * all go through updateKnowledgePointList, which switches between the list and the empty view.
 * Picks from a list row, the manual-input page or a search result are mirrored into both the
 * filter fragment and the presenter. startIntent adds the lesson extras to the result intent it is
 * given and closes the page with RESULT_OK.
 */
package com.cyvozo.teacher.am.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.SelectKnowledgeAdapter;
import com.cyvozo.teacher.am.homepage.presenter.PrepareLessonFilterPresenter;
import com.cyvozo.teacher.am.homepage.view.CourseListView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback;
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeUtils;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterCallbackUtil;
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CourseSystemActivity extends BaseMvpLceActivity<View, ArrayList<MultiItemEntity>, CourseListView, PrepareLessonFilterPresenter>
        implements CourseListView, PrepareLessonRegularFilterCallback, KnowledgeSelectCallback, ActionLoading {
    public static final String KEY_RESULT_DATA = "resultData";
    public static final String KEY_NEED_HOMEWORK = "needHomework";
    /**
     * Both flags are read in initData: dismissInputMode hides the footer and top manual-entry
     * entries, and isSupplementKnowledgePoint changes the bottom buttons and turns on event
     * logging.
     */
    public static final String KEY_DISMISS_INPUT_MODE = "dismissInputMode";
    public static final String KEY_IS_SUPPLEMENT_KNOWLEDGE_POINT = "isSupplementKnowledgePoint";

    /**
     * onActivityResult matches only this code, so results for any other request code are ignored.
     */
    private static final int REQUEST_CODE_INPUT_KNOWLEDGE_POINT = 1;             // 手输知识点页面请求码

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;                      // 底部View
    @BindView(R.id.tvLeft)
    TextView tvLeft;                            // 确定按钮-左侧按钮
    @BindView(R.id.tvRight)
    TextView tvRight;                           // 确定按钮-右侧按钮
    @BindView(R.id.toolbar)
    Toolbar toolbar;                            // ToolBar
    @BindView(R.id.course_system_rv_knowledge_points)
    RecyclerView mKnowledgePointsRecyclerView;  // 知识点列表
    @BindView(R.id.course_system_rl_empty)
    ViewGroup mEmptyRelativeLayout;             // 空视图布局
    @BindView(R.id.course_system_tv_add)
    TextView mAddKnowledgePointTextView;        // 手动添加知识点入口
    @BindView(R.id.tvTitle)
    TextView tvTitle;                           // 标题栏标题文本控件

    /**
     * Created in initData; showKnowledgePoint, onActivityResult and onSearchKnowledgeReturned push
     * the chosen point into it, and onConfirmed reads the current and last points back from it.
     */
    private PrepareLessonRegularFilterFragment filterFragment;
    /**
     * Holds the expandable MultiItemEntity list; only rows that are CourseSystemLevelThree react
     * to clicks.
     */
    private SelectKnowledgeAdapter adapter;
    private boolean dismissInputMode;           // 是否隐藏手输知识点入口
    private boolean isSupplementKnowledgePoint; // 是否为补充知识点模式
    private boolean isFromHomepage;             // 是否从首页点击进来
    private long lessonId;                      // 课程Id
    private String lessonUid;                   // 课程uid
    private int stuUserId;                      // 学生用户Id
    private String subject;                     // 科目
    private String grade;                       // 年级
    /**
     * Inflated once in initView; updateKnowledgePointList adds it as the adapter footer at most
     * once.
     */
    private View footView;                      // 列表底部"手动添加知识点"栏目视图
    private TextView footAddTextView;           // "手动添加知识点"文本控件

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_system;
    }

    @Override
    public void initView() {
        // The toolbar's own title is cleared so that only tvTitle shows the page title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvTitle.setText("选择课程内容");

        mKnowledgePointsRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL
                , false));
        adapter = new SelectKnowledgeAdapter(new ArrayList<MultiItemEntity>());
        mKnowledgePointsRecyclerView.setAdapter(adapter);
        // Turning off change animations keeps rows from flashing when a new selection triggers
        // notifyDataSetChanged; the cast expects the default SimpleItemAnimator.
        if (null != mKnowledgePointsRecyclerView.getItemAnimator()) {
            ((SimpleItemAnimator) mKnowledgePointsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // 列表底部的手动添加知识点视图
        footView = View.inflate(this, R.layout.layout_knowledge_list_foot_view, null);
        // The footer is inflated with no parent, so it has no layout params yet; its height is set
        // only after it is added as a footer.
        footAddTextView = footView.findViewById(R.id.course_system_tv_foot_add);
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for numbers and false for booleans, and string extras stay
        // null.
        lessonId = getIntent().getLongExtra("lessonId", 0);
        lessonUid = getIntent().getStringExtra("lessonUid");
        stuUserId = getIntent().getIntExtra("stuUserId", 0);
        isFromHomepage = getIntent().getBooleanExtra("isFromHomepage", false);

        subject = getIntent().getStringExtra("subject");
        grade = getIntent().getStringExtra("grade");

        ArrayList<CourseSystemLevelTwo> selectKnowledgePoints = (ArrayList<CourseSystemLevelTwo>) getIntent().getSerializableExtra("selectKnowledgePoints");
        dismissInputMode = getIntent().getBooleanExtra(KEY_DISMISS_INPUT_MODE, false);
        isSupplementKnowledgePoint = getIntent().getBooleanExtra(KEY_IS_SUPPLEMENT_KNOWLEDGE_POINT, false);
        if (isSupplementKnowledgePoint) {
            EventStatisticUtils.onEvent(this, "补充课程内容页-打开+1");
        }
        // Only the first earlier selection is used; a null or empty list means nothing is
        // preselected.
        CourseSystemLevelTwo lastKnowledgePoint = (selectKnowledgePoints != null && selectKnowledgePoints.size() > 0 ? selectKnowledgePoints.get(0) : null);
        long selectLessonId = getIntent().getLongExtra("lessonId", 0);

        // The buttons are styled from presenter.hasSelection() before the filter is set up, and
        // showKnowledgePoint runs this again once a point is selected.
        initSwipeLayout();
        setPageName("知识点选择页");
        filterFragment = PrepareLessonRegularFilterFragment.newInstance(null, grade, subject, 1);
        filterFragment.setCallback(this);
        // commit() is asynchronous, so the fragment may not be attached yet when the presenter
        // receives it on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_book_filter, filterFragment).commit();

        // The presenter gets this page twice, the filter fragment, the lesson id and the
        // preselected point, which may be null.
        presenter.initFilter(this, this, filterFragment,
                            selectLessonId,
                lastKnowledgePoint);
    }

    @Override
    public void initListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        mAddKnowledgePointTextView.setOnClickListener(this);
        // A pick from a level-three row goes to the presenter; clicks on any other row type do
        // nothing here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) instanceof CourseSystemLevelThree) {
                CourseSystemLevelThree courseSystemLevelThreeModel = (CourseSystemLevelThree) adapter.getItem(position);
                presenter.onKnowledgePointPicked(courseSystemLevelThreeModel);
            }
        });
        // 添加手动输入知识点监听
        footAddTextView.setOnClickListener(view -> {
            restoreState(presenter.getFilterState());
        });
    }

    /**
     * 根据是否已选择知识点刷新底部按钮状态
     */
    private void initSwipeLayout() {
        // With a selection, both buttons are enabled and tvRight uses common_color; without one,
        // both are disabled and grey. In supplement mode only tvLeft's text colour changes;
        // otherwise tvLeft keeps white text and its background switches between common_color and
        // gray_bg.
        if (presenter.hasSelection()) {
            if (isSupplementKnowledgePoint) {
                tvLeft.setTextColor(ContextCompat.getColor(this, R.color.title_text_color));
            } else {
                tvLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvLeft.setBackgroundResource(R.color.common_color);
            }
            tvRight.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color));
            tvLeft.setEnabled(true);
            tvRight.setEnabled(true);
        } else {
            if (isSupplementKnowledgePoint) {
                tvLeft.setTextColor(ContextCompat.getColor(this, R.color.editText_hint_text_color));
            } else {
                tvLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvLeft.setBackgroundResource(R.color.gray_bg);
            }
            tvRight.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_bg));
            tvLeft.setEnabled(false);
            tvRight.setEnabled(false);
        }
    }

    @Override
    public void processClick(View view) {
        // tvLeft finishes with false and tvRight with true; tvRight is visible only in supplement
        // mode.
        switch (view.getId()) {
            case R.id.tvLeft:
                presenter.finishWithResult(false);
                break;
            case R.id.tvRight:
                presenter.finishWithResult(true);
                break;
            case R.id.course_system_tv_add:    // "手动添加知识点"监听
                restoreState(presenter.getFilterState());
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Hiding the bottom bar keeps the confirm buttons from showing over the error state.
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void setData(ArrayList<MultiItemEntity> data) {
        updateKnowledgePointList(data);
    }

    // The list is loaded by the filter (initFilter, then onConfirmed), so there is nothing to reload here.
    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * 错误提示信息显示
     */
    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {
        // A failed pull-to-refresh shows the generic network message; any other failure shows a
        // fixed message.
        showToast(pullToRefresh ? getString(R.string.net_exception) : "获取教材版本失败");
    }

    @NonNull
    @Override
    public PrepareLessonFilterPresenter createPresenter() {
        return new PrepareLessonFilterPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
    }

    /**
     * 携带课程信息返回结果并关闭页面
     */
    @Override
    public void startIntent(Intent intent) {
        // The lesson fields from initData go back alongside the result; -1 equals
        // Activity.RESULT_OK.
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("lessonUid", lessonUid);
        intent.putExtra("stuUserId", stuUserId);
        intent.putExtra("subject", subject);
        intent.putExtra("grade", grade);
        setResult(-1, intent);
        back2Pre();
    }

    /**
     * 更新知识点列表，根据List集合来判断是否显示手动输入框
     *
     * @param knowledgePoints   新知识点列表
     */
    public void updateKnowledgePointList(ArrayList<MultiItemEntity> knowledgePoints) {
        // The data is set before visibility is decided. For example, a null or 0-item list hides
        // the list and the bottom bar and shows the empty layout.
        adapter.setNewData(knowledgePoints);
        if (knowledgePoints == null || knowledgePoints.size() == 0) {
            mKnowledgePointsRecyclerView.setVisibility(View.GONE);
            mEmptyRelativeLayout.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else {
            mKnowledgePointsRecyclerView.setVisibility(View.VISIBLE);
            mEmptyRelativeLayout.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            // 添加底部手动添加栏目
            if (!dismissInputMode && 0 == adapter.getFooterLayoutCount()) {
                adapter.addFooterView(footView);
                ViewGroup.LayoutParams footViewLayoutParams = footView.getLayoutParams();
                footViewLayoutParams.height = (int) ScreenUtils2.dpToPxFloat(this, 200f);
                footView.setLayoutParams(footViewLayoutParams);
            }
        }
        // In this mode the footer is skipped above and the top entry is hidden here, so no
        // manual-input entry is left.
        if (dismissInputMode) {
            mAddKnowledgePointTextView.setVisibility(View.GONE);
        }
        llBottom.setVisibility(knowledgePoints == null || knowledgePoints.size() == 0 ? View.GONE : View.VISIBLE);
        // The second confirm button appears only in supplement mode.
        if (isSupplementKnowledgePoint) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 选中知识点并同步到筛选栏
     *
     * @param knowledge   知识点对象
     */
    @Override
    public void showKnowledgePoint(CourseSystemLevelTwo knowledge) {
        if (null != knowledge) {
            // The highlight is keyed by knowledgePointId, and a full notify redraws both the old
            // and the new selected rows.
            adapter.setSelectedId(knowledge.getKnowledgePointId());
            adapter.notifyDataSetChanged();
            initSwipeLayout();
            // The fragment receives a new CourseSystemLevelTwo built from the selected flag, name
            // and id, not the same object.
            filterFragment.setSelectKnowledgePoint(new CourseSystemLevelTwo(knowledge.isSelected(), knowledge.getKnowledgePointName(), knowledge.getKnowledgePointId()));
        }
    }

    /**
     * 展开项目并滚动到指定位置
     *
     * @param scrollToIndex     要展开的项目位置
     * @param updateAll         滚动到的位置
     */
    @Override
    public void updateItemRange(int scrollToIndex, int updateAll) {
        // Expands the group at scrollToIndex without animation or notify and records it as
        // expanded. It then puts item updateAll at the very top, since scrollToPosition alone only
        // brings it into view and the offset-0 call pins it to the top.
        adapter.expand(scrollToIndex, false, false);
        adapter.setExpandedPosition(scrollToIndex);

        mKnowledgePointsRecyclerView.scrollToPosition(updateAll);
        ((LinearLayoutManager) mKnowledgePointsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(updateAll, 0);
    }

    /**
     * 打开手动输入知识点页面
     * @param resultIntent     传给输入页的参数
     */
    @Override
    public void restoreState(Bundle resultIntent) {
        // The event is logged only when the page was opened from the homepage.
        if (isFromHomepage) {
            EventStatisticUtils.onEvent(this, "shouye_qingsongkaike_kaike_shoudongtianjiazhishidian");
        }

        // The presenter's Bundle becomes the input page's extras, and the answer comes back
        // through onActivityResult under REQUEST_CODE_INPUT_KNOWLEDGE_POINT.
        launchActivity(InputKnowledgePointActivity.class,
                TransitionType.FOR_RESULT.setExtras(resultIntent).setRequestCode(
                        REQUEST_CODE_INPUT_KNOWLEDGE_POINT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results stop here, before the returned intent is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_INPUT_KNOWLEDGE_POINT:
                if(isSupplementKnowledgePoint) {
                    EventStatisticUtils.onEvent(this, "补充课程内容页-完成+1");
                }

                ArrayList<CourseSystemLevelTwo> inputKnowledgePoints = (ArrayList<CourseSystemLevelTwo>) intent.getSerializableExtra("inputKnowledgePoints");
                // Only a list of exactly one point is applied: it is set on the filter and the
                // presenter, and the page then finishes as tvLeft does. Zero or several points
                // leave the page open.
                if (inputKnowledgePoints != null && inputKnowledgePoints.size() == 1) {
                    filterFragment.setSelectKnowledgePoint(inputKnowledgePoints.get(0));
                    presenter.setSelectedLevelTwo(inputKnowledgePoints.get(0));
                    presenter.finishWithResult(false);
                }
                break;
        }
    }

    @Override
    public void showMessage(String errorMsg) {
        showToast(errorMsg);
    }

    public void processMessageEvent(Object object) {
        // object must be an ArrayList, whose elements are treated as MultiItemEntity rows.
        updateKnowledgePointList((ArrayList<MultiItemEntity>) object);
    }

    @NotNull
    @Override
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> source) {
        return ActionLoadingHelper.withActionLoading(this, source);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int layoutResId) {
        ActionLoadingHelper.attachLoadingView(this, activity, layoutResId);
    }

    @Override
    public void onConfirmed(@NotNull LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel> labels) {
        // Passes the confirmed labels, the subject and the fragment's current and last points to
        // the presenter, then logs the filter-done event for this page.
        getPresenter().applyFilter(labels, subject, filterFragment.getSelectKnowledgePoint(), filterFragment.getLastKnowledgePoint());
        EventStatisticUtils.onEventWithLabelAndPageId(this, "prepareclass_supplement_select_done", null, CourseSystemActivity.class.getName());
    }

    @Override
    public void onShow() {
        FilterCallbackUtil.onShow(this);
    }

    @Override
    public void onDismiss(boolean byClickConfirm) {
        FilterCallbackUtil.onDismiss(this, byClickConfirm);
    }

    public void onRefreshStateChanged(boolean refreshing) {
    }

    @Override
    public void onSearchKnowledgeReturned(@Nullable SearchKnowledgeModel.KnowledgeInfo knowledgePoint) {
        EventStatisticUtils.onEvent(this, "补充课程内容页-完成+1");

        // A null knowledgePoint still produces a selected item, with a null name and id -1. It
        // then follows the same finish path as a manual entry.
        CourseSystemLevelTwo item = new CourseSystemLevelTwo(true, knowledgePoint != null ? knowledgePoint.getName() : null,
                knowledgePoint != null ? knowledgePoint.getId() : -1);
        filterFragment.setSelectKnowledgePoint(item);
        presenter.setSelectedLevelTwo(item);
        presenter.finishWithResult(false);
    }

    @Override
    public void onKnowledgeListLoaded(@NotNull ArrayList<MultiItemEntity> knowledgeList) {
        // The list is shown and filled first, so that scrolling to the selected point works on the
        // new data.
        mKnowledgePointsRecyclerView.setVisibility(View.VISIBLE);
        updateKnowledgePointList(knowledgeList);
        KnowledgeUtils.scrollToSelectedKnowledge(adapter, mKnowledgePointsRecyclerView);
    }

    @Nullable
    @Override
    public View getMActionLoadingView() {
        // Returns the loadingView field held by this page.
        return loadingView;
    }

    @Override
    public void setMActionLoadingView(@Nullable View loadingView) {

    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }
}
