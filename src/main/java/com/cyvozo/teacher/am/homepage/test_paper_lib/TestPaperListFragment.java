/*
 * Shows a paged list of exam papers filtered by keyword, paper types, grade, subject, version,
 * province, city and sort order, and lets the user open or collect a paper. Filters arrive as
 * newInstance arguments read in initData, or later through search. loadData asks
 * TestPaperPresenter for page 1; setData replaces the list and showPaper appends a further page.
 * currentPage, pageNum and totalPages drive load-more, and selectedPosition ties a collect tap to
 * the later showPaperLoading or hidePaperLoading callback. fromPage selects one of three click
 * behaviours: 0, 1 or 2.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.presenter.TestPaperPresenter;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.TestPaperView;
import com.cyvozo.teacher.am.student_clock_in.SelectQuestionsActivity;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

/**
 * @ClassName TestPaperListFragment
 */
public class TestPaperListFragment extends BaseMvpLceFragment<RefreshLayout, Object, TestPaperView, TestPaperPresenter> implements TestPaperView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int REQUEST_CODE_QUESTION = 100;

    /**
     * Page size for every request; load-more also treats a list shorter than this as already
     * complete.
     */
    private static final int PAGE_SIZE = 10;

    private static final String KEY_KEYWORD = "keyword";

    private static final String KEY_EXAM_PAPER_TYP_CODES = "examPaperTypCodes";

    private static final String KEY_GRADE_DICT_CODE = "gradeDictCode";

    private static final String KEY_VERSION_ID = "versionId";

    private static final String KEY_PROVINCE_ID = "provinceId";

    private static final String KEY_CITY_ID = "cityId";

    private static final String KEY_ORDER_FLAG = "orderFlag";

    private ZmTestPaperAdapter adapter;

    private String keyword;

    private String examPaperTypeCodes;

    private String gradeDictCode;

    private Integer versionId;

    private Integer provinceId;

    private Integer cityId;

    /**
     * Defaults to 0; initData overwrites it only with a non-zero argument.
     */
    private Integer orderFlag = 0;

    /**
     * Position of the row whose child control was last tapped. It is reset to -1 when a new first
     * page arrives, so a late collect callback finds no item.
     */
    private int selectedPosition;

    /**
     * Next page number to request. loadData resets it to 1 and each shown page increments it, so
     * after page 1 it is 2.
     */
    private int currentPage;

    private int totalPages;

    /**
     * Page number reported by the last response; load-more compares it with totalPages to decide
     * when paging ends.
     */
    private int pageNum;

    private String subjectDictCode;

    private int fromPage;
    private long lessonId;
    private int selectPaperId;

    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;

    /**
     * The boxed ids are stored only when non-null, and initData treats a missing or zero int as
     * unset, so an id of 0 cannot be passed. orderFlag is unboxed into the bundle and must not be
     * null. selectPaperId, lessonId and subjectDictCode are read back only when fromPage is 2.
     */
    public static TestPaperListFragment newInstance(int fromPage, long lessonId, int selectPaperId, String keyword, String examPaperTypeCode, String gradeDictCode, String subjectDictCode, Integer versionId, Integer provinceId, Integer cityId, Integer orderFlag){
        Bundle args = new Bundle();
        args.putInt("from_page", fromPage);
        args.putLong("lessonId", lessonId);
        args.putInt("selectPaperId", selectPaperId);
        args.putString(KEY_KEYWORD, keyword);
        args.putString(KEY_EXAM_PAPER_TYP_CODES, examPaperTypeCode);
        args.putString(KEY_GRADE_DICT_CODE, gradeDictCode);
        if (subjectDictCode != null) {
            args.putString("subjectDictCode", subjectDictCode);
        }
        if (versionId != null) {
            args.putInt(KEY_VERSION_ID, versionId);
        }
        if (provinceId != null) {
            args.putInt(KEY_PROVINCE_ID, provinceId);
        }
        if (cityId != null) {
            args.putInt(KEY_CITY_ID, cityId);
        }
        args.putInt(KEY_ORDER_FLAG, orderFlag);
        TestPaperListFragment fragment = new TestPaperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public TestPaperPresenter createPresenter() {
        return new TestPaperPresenter();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // The flag marks a network error, after which the existing list stays shown: a failed
        // refresh keeps paging from where it was.
        if (pullToRefresh) {
            // This restores the paging cursor from the last shown page. With pageNum 3, the next
            // load-more asks for page 4, even though loadData had reset currentPage to 1.
            currentPage = pageNum + 1;
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void showPaperError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void setData(Object data) {
        setPageData((TestPaperModel) data);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        contentView.setRefreshing(pullToRefresh);
    }

    /**
     * Called after a successful collect. It marks the tapped row collected, redraws it, then
     * starts the dot animation from the row's name view. It stops early if the position holds no
     * item or the view is not currently bound.
     */
    @Override
    public void showPaperLoading() {
        TestPaperModel.ListBean item = adapter.getItem(selectedPosition);
        if (item == null){
            return;
        }
        item.setCollected(true);
        adapter.notifyItemChanged(selectedPosition);
        TextView textView = (TextView) adapter.getViewByPosition(selectedPosition, R.id.textViewName);
        if (textView == null) {
            return;
        }
        playCollectAnimation(textView);
    }

    /**
     * Counterpart for a removed collection: it clears the flag, redraws the row and shows a toast.
     */
    @Override
    public void hidePaperLoading() {
        TestPaperModel.ListBean item = adapter.getItem(selectedPosition);
        if (item == null){
            return;
        }
        item.setCollected(false);
        adapter.notifyItemChanged(selectedPosition);
        showToast("已取消收藏");
    }

    /**
     * Handles a fresh first page: it records the page counters, moves currentPage from 1 to 2,
     * forgets the tapped row and replaces the list. When a keyword was used, it also logs a
     * statistics event.
     */
    public void setPageData(TestPaperModel data) {
        pageNum = data.getPageNum();
        totalPages = data.getPages();
        currentPage++;
        selectedPosition = -1;
        adapter.setNewData(data.getList());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        if (!TextUtils.isEmpty(keyword)) {
            EventStatisticUtils.onEvent(appContext, "试卷库-搜索成功+1");
        }
    }

    /**
     * Handles a load-more failure: it re-enables pull-to-refresh, which the load-more listener had
     * disabled, and switches the footer to its retry state.
     */
    @Override
    public void showRetry() {
        showToast("加载异常，点击重试");
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    /**
     * Append path: it advances currentPage so the next load-more asks for the following page,
     * closes the footer and re-enables pull-to-refresh.
     */
    @Override
    public void showPaper(TestPaperModel paperList) {
        currentPage++;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        adapter.addData(paperList.getList());
        pageNum = paperList.getPageNum();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every reload starts from page 1 with all current filters; the pullToRefresh flag is
        // passed on to the presenter.
        currentPage = 1;
        presenter.searchExamPapers(pullToRefresh, keyword, examPaperTypeCodes, gradeDictCode, subjectDictCode, versionId, provinceId, cityId, orderFlag, 1, PAGE_SIZE);
    }

    /**
     * Uses adapter, so initView must already have run. A Bundle returns 0 for a missing int, so 0
     * means unset for versionId, provinceId, cityId and orderFlag. The selection id, lessonId and
     * subjectDictCode are read only in mode 2.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            fromPage = getArguments().getInt("from_page");
            if (fromPage == 2) {
                selectPaperId = getArguments().getInt("selectPaperId");
                lessonId = getArguments().getLong("lessonId");
                adapter.setSelectedId(selectPaperId);
                subjectDictCode = getArguments().getString("subjectDictCode");
            }
            adapter.setMode(fromPage);
            keyword = getArguments().getString(KEY_KEYWORD);
            examPaperTypeCodes = getArguments().getString(KEY_EXAM_PAPER_TYP_CODES);
            gradeDictCode = getArguments().getString(KEY_GRADE_DICT_CODE);
            if (getArguments().getInt(KEY_VERSION_ID) != 0) {
                versionId = getArguments().getInt(KEY_VERSION_ID);
            }
            if (getArguments().getInt(KEY_PROVINCE_ID) != 0) {
                provinceId = getArguments().getInt(KEY_PROVINCE_ID);
            }
            if (getArguments().getInt(KEY_CITY_ID) != 0) {
                cityId = getArguments().getInt(KEY_CITY_ID);
            }
            if (getArguments().getInt(KEY_ORDER_FLAG) != 0) {
                orderFlag = getArguments().getInt(KEY_ORDER_FLAG);
            }
        }
        loadData(false);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more is switched off during a refresh so the two requests do not overlap;
        // setPageData switches it back on.
        contentView.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            loadData(true);
        });
        // Pull-to-refresh is disabled while a page loads; each branch below, or showPaper or
        // showRetry, re-enables it. Example: 10 rows with pageNum 2 and totalPages 2 ends paging,
        // while 10 rows with pageNum 1 and totalPages 3 requests page currentPage, which is 2.
        adapter.setOnLoadMoreListener(() -> {
            if (null == contentView) return;
            contentView.setEnabled(false);
            // Fewer than PAGE_SIZE rows means the only page is already loaded, so paging ends with
            // the end footer hidden.
            if (adapter.getData().size() < PAGE_SIZE) {
                adapter.loadMoreEnd(true);
                contentView.setEnabled(true);
            } else {

                if (pageNum >= totalPages) {
                    contentView.setEnabled(true);
                    adapter.loadMoreEnd();
                } else {
                    presenter.searchExamPapersWithoutLoading(keyword, examPaperTypeCodes, gradeDictCode, versionId, provinceId, cityId, orderFlag, currentPage, PAGE_SIZE);
                }
            }
        }, recyclerView);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // initData and initListener both use this adapter; the empty view shows whenever the list
        // has no rows.
        adapter = new ZmTestPaperAdapter(appContext, false, null);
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
    public int getLayoutId() {
        return R.layout.fragment_zm_test_paper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the page started in onItemClick with REQUEST_CODE_QUESTION calls
        // back2Pre on the host activity; every other result goes to the superclass.
        if (requestCode == REQUEST_CODE_QUESTION && resultCode == Activity.RESULT_OK) {
            ((BaseMvpActivity) hostActivity).back2Pre();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.clearDisposables();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Mode 0 casts the host to SelectQuestionsActivity and shows the preview there. Mode 1
        // opens the preview page for a result, and mode 2 opens the homework page with lessonId
        // for a result. Any other mode does nothing.
        if (position >= 0 && position < adapter.getData().size()) {
            TestPaperModel.ListBean item = this.adapter.getItem(position);
            if (item == null) return;
            Bundle bundle = new Bundle();
            switch (fromPage) {
                case 0:
                    ((SelectQuestionsActivity) hostActivity).showPaperPreview(WebPageUrlService.examPaperPreviewUrl(true, item.getId(), item.getName(), null, false));
                    break;
                case 1:
                    bundle.putString("url", WebPageUrlService.examPaperPreviewUrl(false, item.getId(), item.getName(), null, false));
                    EventStatisticUtils.onEvent(appContext, "试卷库-点击试卷");
                    launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_QUESTION));
                    break;
                case 2:
                    bundle.putString("url", WebPageUrlService.homeworkUrl(true, false, item.getId(), item.getName(), false));
                    bundle.putLong("lessonId", lessonId);
                    launchActivity(QuestionListWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_QUESTION));
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // In mode 2, a tap selects the paper through the host activity unless it is already the
        // selected one. In other modes it toggles collection and remembers the position so
        // showPaperLoading or hidePaperLoading can update that row.
        if (position >= 0 && position < adapter.getData().size()) {
            selectedPosition = position;
            TestPaperModel.ListBean item = this.adapter.getItem(position);
            if (item == null) return;
            if (fromPage == 2) {
                if (item.getId() == selectPaperId) {
                    return;
                }
                (( ZmTestPaperActivity) hostActivity).selectPaper(item);
                return;
            }
            if (item.isCollected()) {
                presenter.removeExamPaper(item.getId());
            } else {
                presenter.collectExamPaper(item.getId());
                EventStatisticUtils.onEvent(appContext, "试卷库-点击收藏");
            }
        }
    }

    /**
     * Replaces every filter, null values included, and reloads page 1 as a refresh;
     * subjectDictCode is left unchanged.
     */
    public void search(String keyword, String examPaperTypCodes, String gradeDictCode, Integer versionId, Integer provinceId, Integer cityId, Integer orderFlag) {
        this.keyword = keyword;
        this.examPaperTypeCodes = examPaperTypCodes;
        this.gradeDictCode = gradeDictCode;
        this.versionId = versionId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.orderFlag = orderFlag;
        loadData(true);
    }

    /**
     * Moves a dot image from the tapped row's name along a quadratic curve for one second, then
     * removes it. Window coordinates are converted to be relative to rootView, so the translations
     * apply inside it.
     */
    private void playCollectAnimation(TextView textView) {
        final ImageView pointView = new ImageView(appContext);
        pointView.setImageResource(R.drawable.small_red_dot);
        rootView.addView(pointView);

        final int[] parentLocation = new int[2];
        rootView.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        textView.getLocationInWindow(startLoc);
        float startX = startLoc[0] - parentLocation[0];
        float startY = startLoc[1] - parentLocation[1];

        int endLoc[] = new int[2];
        // The end point comes from two int calls on the context cast to ZmTestPaperActivity; if
        // either returns 0, no animation runs.
        endLoc[0] = ((ZmTestPaperActivity) appContext).initSwipeFinishLayout();
        endLoc[1] = ((ZmTestPaperActivity) appContext).isFastClick();

        if (endLoc[0] == 0 || endLoc[1] == 0){
            return;
        }

        float endX = endLoc[0] - parentLocation[0] + 100;
        float endY = endLoc[1] - parentLocation[1] + 100;

        float[] pos = new float[2];
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the path leaves sideways
        // and then bends toward the end. For example, start (0, 0) and end (200, 400) give the
        // control point (100, 0).
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animator runs over distance along the curve, and getPosTan turns each value into a
        // point, so with the linear interpolator the dot moves at constant speed.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, pos, null);
            pointView.setTranslationX(pos[0]);
            pointView.setTranslationY(pos[1]);
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // rootView becomes null on unbind, so this check avoids a crash if the view went
                // away during the animation.
                if (rootView == null) return;
                rootView.removeView(pointView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
