/*
 * Searches courseware by keyword and shows the results in one list. When the intent's type is 3 it
 * uses a personal-library adapter, and otherwise a public adapter. initData hands the intent's
 * filters to the presenter, doSearch requests page 1, and results come back through
 * showPersonalSearchResults or showCommonSearchResult; only the public list loads further pages,
 * driven by the shared page counter. In select mode a PrepareCourseWareView holds the chosen
 * courseware. Result lists, row taps, preview returns and drawer closes keep each row's selected
 * flag in step with that list, which onCommit returns to the caller.
 */
package com.cyvozo.teacher.am.course_ware;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.widget.SelectCourseWareAnimationUtil;
import com.cyvozo.teacher.am.course_ware.presenter.CoursewareSearchPresenter;
import com.cyvozo.teacher.am.course_ware.adapter.CommonWareSearchAdapter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareSearchView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.teaching_data.adapter.PersonalWareSearchAdapter;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.am.util.AppSettings;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件搜索
 */
public class CourseWareSearchActivity
        extends BaseMvpActivity<CourseWareSearchView, CoursewareSearchPresenter>
        implements TextView.OnEditorActionListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        CourseWareSearchView {
    /**
     * Request code for the preview screen; onActivityResult reads the returned select list only
     * when this code comes back with RESULT_OK in select mode.
     */
    private static final int REQUEST_WATCH = 102;
    /**
     * Size the load-more check compares against: a first page with fewer than 15 rows means there
     * is nothing more to fetch.
     */
    private final int pageSize = 15;

    private PersonalWareSearchAdapter personalWareAdapter;//个人课件库搜索结果适配器
    private CommonWareSearchAdapter publicWareAdapter;//学科/精品库搜索结果适配器
    private String keyword;//搜索关键字
    /**
     * Number of the next page to request. doSearch resets it to 1 and showCommonSearchResult adds
     * one after each public result, so load-more passes it unchanged; personal results never
     * change it.
     */
    private int page = 1;//搜索分页索引
    private boolean selectMode;//课件选取模式
    private int selectLimit;//选课课件数量限制
    private int totalCount;//备课搜索，课件总数量,用于判断什么时候停止上啦加载课件
    private int type;//课件类型

    @BindView(R.id.tv_cancel)
    TextView textViewCancel;
    @BindView(R.id.tv_search_tip)
    TextView textViewSearchTip;
    @BindView(R.id.divider_line)
    View dividerView;
    @BindView(R.id.edit_text_search)
    EditText editTextSearch;
    @BindView(R.id.search_result)
    FrameLayout searchResult;
    @BindView(com.cyvozo.lib.thirdparty.R.id.errorView)
    TextView errorView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RecyclerView recyclerView;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.selectedCourseWareView)
    PrepareCourseWareView prepareCourseWareView;

    @NonNull
    @Override
    public CoursewareSearchPresenter createPresenter() {
        return new CoursewareSearchPresenter();
    }

    @Override
    public void initView() {
        // Type 3 selects the personal adapter below; a missing extra gives 0, which takes the
        // public path.
        type = getIntent().getIntExtra("type", 0);
        selectMode = getIntent().getBooleanExtra("isSelectMode", false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both adapters start with no data and both are built, though only one is attached,
        // because initListener and the type branches refer to each by field.
        personalWareAdapter = new PersonalWareSearchAdapter(this, selectMode, R.layout.item_course_ware_search_result, null);
        publicWareAdapter = new CommonWareSearchAdapter(this, selectMode, false, R.layout.item_course_ware_search_result, null);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(type == 3 ? personalWareAdapter : publicWareAdapter);
        prepareCourseWareView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        textViewCancel.setOnClickListener(this);
        editTextSearch.setOnEditorActionListener(this);
        personalWareAdapter.setOnItemClickListener(this);
        personalWareAdapter.setOnItemChildClickListener(this);
        publicWareAdapter.setOnItemClickListener(this);
        publicWareAdapter.setOnItemChildClickListener(this);
        // Only the public list loads more. With totalCount 40, the first page gives 15 rows and
        // page 2; scrolling requests page 2 (15 < 40), then page 3 at 30 rows; at 40 rows 40 >= 40
        // ends loading. A first page of under 15 rows ends it at once.
        publicWareAdapter.setOnLoadMoreListener(() -> {
            if (publicWareAdapter.getData().size() < pageSize) {
                publicWareAdapter.loadMoreEnd();
            } else if (publicWareAdapter.getData().size() >= totalCount) {
                publicWareAdapter.loadMoreEnd();
            } else {
                presenter.searchCourseWares(keyword, page, null, false);
            }
        }, recyclerView);
        // Drawer callbacks are wired only in select mode, the only mode in which the drawer is
        // visible.
        if (selectMode) {
            prepareCourseWareView.setSelectedViewListener(new PrepareCourseWareView.SelectedViewListener() {
                @Override
                public void onSelectedViewShow() {

                }

                @Override
                public void onSelectedViewHide() {
                    // Recomputes each row's flag from the drawer's current list, clearing it first
                    // so rows missing from the list end unticked, then redraws the whole list; the
                    // match is a nested scan, rows times selected items.
                    if (type == 3) {
                        for (PersonalCourseWareSearchModel model : personalWareAdapter.getData()) {
                            model.setSelected(false);
                            for (CourseWareModel courseWare : prepareCourseWareView.getSelectList()) {
                                if (courseWare.isSamePrivateCourseWare(model)) {
                                    model.setSelected(true);
                                    break;
                                }
                            }
                        }
                        personalWareAdapter.notifyDataSetChanged();
                    } else {
                        for (PublicCourseWareModel model : publicWareAdapter.getData()) {
                            model.setSelected(false);
                            for (CourseWareModel courseWare : prepareCourseWareView.getSelectList()) {
                                if (courseWare.isSamePublicCourseWare(model)) {
                                    model.setSelected(true);
                                    break;
                                }
                            }
                        }
                        publicWareAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onCommit(List<CourseWareModel> list) {
                    // Hands the drawer's list back to the caller as a Serializable extra; the cast
                    // throws ClassCastException if the list's runtime class is not serializable.
                    Intent intent = new Intent();
                    intent.putExtra("selectList", (Serializable) list);
                    setResult(RESULT_OK, intent);
                    closePage();
                }

                @Override
                public void onCourseWareClick(CourseWareModel courseWare) {
                }

                @Override
                public void onCourseWareRemoved(boolean canWatch, CourseWareModel removedCourse) {
                    // 不做响应
                }

                @Override
                public void onClearAll() {
                }
            });
        }
    }

    @Override
    public void initData() {
        // -1 marks a missing id here and for grade and subject below; each becomes null before
        // reaching the presenter, so a missing id means no filter rather than a filter on -1.
        int  editionId = getIntent().getIntExtra("editionId", -1);
        // When isChildrenBU is true, filters are grade and subject code strings; otherwise numeric
        // ids go through the public filters.
        if (AppSettings.getUserInfo().isChildrenBU()) {
            String gradeCode = getIntent().getStringExtra("gradeCode");
            String subjectCode = getIntent().getStringExtra("subjectCode");
            presenter.setPersonalFilters(type, gradeCode, subjectCode, editionId != -1 ? editionId : null);
        } else {
            int gradeId = getIntent().getIntExtra("gradeId", -1);
            int subjectId = getIntent().getIntExtra("subjectId", -1);
            presenter.setPublicFilters(type, gradeId != -1 ? gradeId : null,
                    subjectId != -1 ? subjectId : null,
                    editionId != -1 ? editionId : null, null, false);

        }
        if (selectMode) {
            int prepareCourseWareLimit = AppSettings.getConfig().getPrepareCourseWareLimit();
            // A configured limit of 0 is treated as unset and becomes 5; any other value,
            // negatives included, is used as it is.
            selectLimit = prepareCourseWareLimit == 0 ? 5 : prepareCourseWareLimit;
            // Raw-typed cast of the caller's preselected list; a missing extra becomes an empty
            // list, so the drawer always gets a non-null list.
            ArrayList selectList = (ArrayList) getIntent().getSerializableExtra("selectList");
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
            // The drawer receives the limit together with the preselected list and enforces
            // nothing itself here; the limit check is done on tap.
            prepareCourseWareView.setCourseWareList(selectLimit, selectList);
        }
        if (selectMode) {
            // In select mode, type 1 is reported under one label and every other type under the
            // other.
            EventTracker.onEventWithLabel(this, "备课页-选择课件-搜索-打开", type == 1 ? "星辰课件" : "我的课件");
        } else if (type == 3) {
            EventTracker.onEvent(this, "课件库-我的课件-搜索-打开");
        } else {
            EventTracker.onEvent(this, "课件库-搜索-打开");
        }
        setPageName("课件搜索页");
    }

    @Override
    public void processClick(View view) {
        // Only the cancel button is handled; it closes the page without setting a result.
        switch (view.getId()) {
            case R.id.tv_cancel:
                closePage();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a position outside the current data, such as a tap arriving after the
        // list was replaced with fewer rows.
        if (position < 0 || position >= adapter.getData().size()) return;
        if (selectMode) {
            EventTracker.onEventWithLabel(this, "备课页-选择课件-查看课件", "搜索");
        } else if (type == 3) {
            EventTracker.onEvent(this, "课件库-我的课件-搜索-点击课件");
        } else {
            EventTracker.onEvent(this, "课件库-搜索-点击课件");
        }
        // The bundle carries the select flag, plus the drawer's list in select mode, so the
        // preview screen can change the selection and send it back under REQUEST_WATCH.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", selectMode);//设置是否为备课课件选取
        if (selectMode) {//在该模式下，传递已选课件列表
            bundle.putSerializable("selectList", prepareCourseWareView.getSelectList());
        }
        // One preview model is filled in by whichever branch matches type.
        CourseWareModel watchModel = new CourseWareModel();//预览课件实例
        switch (type) {
            case 1:
            case 2:
                PublicCourseWareModel publicCourseWareModel = publicWareAdapter.getItem(position);
                if (null == publicCourseWareModel) return;
                // A file type of 2, as getFileType computes it from type and name, cannot be
                // previewed: a toast is shown and nothing is launched.
                if (CourseWareModel.getFileType(publicCourseWareModel.getCoursewareType(), publicCourseWareModel.getName()) == 2) {
                    showToast("暂不支持zmg课件预览");
                    return;
                }
                watchModel.setCoursewareId(publicCourseWareModel.getCoursewareId());
                watchModel.setEncryptCoursewareId(publicCourseWareModel.getEncryptCoursewareId());
                watchModel.setOwnerType(CourseWareModel.PUBLIC_COURSE_WARE);
                watchModel.setName(publicCourseWareModel.getName());
                watchModel.setCoursewareType(publicCourseWareModel.getCoursewareType());
                // Type 2 differs from type 1 only in marking the preview model as test courseware.
                if (type == 2) {
                    watchModel.setTestCourseWare(true);
                }
                bundle.putSerializable("watchModel", watchModel);
                bundle.putBoolean("isMyCourseWare", false);//标示非我的课件
                // Launched for result so a changed selection returns through onActivityResult.
                launchActivity(WatchCourseWareActivity.class, TransitionType.FOR_RESULT.setRequestCode(REQUEST_WATCH).setExtras(bundle));
                break;
            case 3:
                PersonalCourseWareSearchModel personalCourseWareSearchModel = personalWareAdapter.getItem(position);
                if (null == personalCourseWareSearchModel) return;
                if (CourseWareModel.getFileType(personalCourseWareSearchModel.getDocType(), personalCourseWareSearchModel.getName()) == 2) {
                    showToast("暂不支持zmg课件预览");
                    return;
                }
                // Personal rows use getId and getDocType in place of the public getters and carry
                // no encrypted id.
                watchModel.setCoursewareId(personalCourseWareSearchModel.getId());
                watchModel.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                watchModel.setName(personalCourseWareSearchModel.getName());
                watchModel.setCoursewareType(personalCourseWareSearchModel.getDocType());
                bundle.putSerializable("watchModel", watchModel);
                bundle.putBoolean("isMyCourseWare", true);//标示我的课件
                launchActivity(WatchCourseWareActivity.class, TransitionType.FOR_RESULT.setRequestCode(REQUEST_WATCH).setExtras(bundle));
                break;
            // Any other type launches nothing, though the tracking event above has already been
            // sent.
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) return;
        switch (view.getId()) {
            // Tapping a row's ivSelect toggles its selection; other child views are ignored.
            case R.id.ivSelect:
                CourseWareModel model = new CourseWareModel();
                if (type == 3) {
                    PersonalCourseWareSearchModel personalCourseWareModel = personalWareAdapter.getItem(position);
                    if (null == personalCourseWareModel) return;
                    // The limit is checked only when adding, so removing a selected row works even
                    // when the drawer is full.
                    if (!personalCourseWareModel.isSelected()) {//检查已选课件数
                        if (prepareCourseWareView.getSelectList().size() == selectLimit) {
                            showToast("已选课件数已满");
                            return;
                        }
                    }
                    model.setCoursewareId(personalCourseWareModel.getId());
                    model.setCoursewareType(personalCourseWareModel.getDocType());
                    model.setName(personalCourseWareModel.getName());
                    model.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                    // The drawer model takes the new state, computed from the row's old flag,
                    // before the row flag is flipped, so both end equal.
                    model.setSelected(!personalCourseWareModel.isSelected());
                    personalCourseWareModel.setSelected(!personalCourseWareModel.isSelected());
                } else {
                    PublicCourseWareModel publicCourseWareModel = publicWareAdapter.getItem(position);
                    if (null == publicCourseWareModel) return;
                    if (!publicCourseWareModel.isSelected()) {
                        if (prepareCourseWareView.getSelectList().size() == selectLimit) {
                            showToast("已选课件数已满");
                            return;
                        }
                    }
                    model.setCoursewareId(publicCourseWareModel.getCoursewareId());
                    model.setEncryptCoursewareId(publicCourseWareModel.getEncryptCoursewareId());
                    model.setCoursewareType(publicCourseWareModel.getCoursewareType());
                    model.setName(publicCourseWareModel.getName());
                    model.setOwnerType(CourseWareModel.PUBLIC_COURSE_WARE);
                    model.setSelected(!publicCourseWareModel.isSelected());
                    publicCourseWareModel.setSelected(!publicCourseWareModel.isSelected());
                }
                // A model whose id is 0 is neither added to nor removed from the drawer.
                if (model.getCoursewareId() == 0) return;
                // Adding also plays a fly animation from the tapped icon to the drawer button. Its
                // callback sets the drawer icon to the disabled image when the list is empty and
                // to the normal one otherwise.
                if (model.isSelected()) {
                    if (prepareCourseWareView != null) {
                        prepareCourseWareView.addCourseWare(model);
                        SelectCourseWareAnimationUtil.startFlyAnimation((ViewGroup) prepareCourseWareView.getParent(), view, prepareCourseWareView.ivDrawer, imageView -> {
                            //重新更新抽屉按键状态
                            if (prepareCourseWareView != null && prepareCourseWareView.getSelectList() != null
                                    && prepareCourseWareView.getSelectList().size() == 0) {
                                imageView.setImageResource(R.mipmap.icon_drawer_disable);
                            } else {
                                imageView.setImageResource(R.mipmap.icon_drawer);
                            }
                        });
                    }
                    EventTracker.onEventWithLabel(this, "备课页-选择课件-选中课件", "搜索");
                } else {
                    prepareCourseWareView.removeCourseWare(model);
                }
                // Only the toggled row is redrawn.
                if (type == 3) {
                    personalWareAdapter.notifyItemChanged(position);
                } else {
                    publicWareAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    /**
     * 显示课件列表空View
     */
    private void showEmptyView() {
        // Builds a new empty view on each call and sets it on whichever adapter matches type.
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("搜不到课件,可以尝试换个关键字试试?");
        if (type == 3) {
            personalWareAdapter.setEmptyView(emptyView);
        } else {
            publicWareAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 更新我的课件列表数据
     */
    @Override
    public void showPersonalSearchResults(List<PersonalCourseWareSearchModel> listData) {
        // Ticks incoming rows that are already in the drawer before they are shown, so earlier
        // picks stay marked across new searches.
        if (selectMode && listData != null && listData.size() > 0) {
            if (prepareCourseWareView.getSelectList().size() > 0) {//检查已选取
                for (PersonalCourseWareSearchModel personalModel : listData) {
                    for (CourseWareModel courseWareModel : prepareCourseWareView.getSelectList()) {
                        if (courseWareModel.isSamePrivateCourseWare(personalModel)) {
                            personalModel.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        // The personal adapter has no load-more, so each result replaces the whole list.
        personalWareAdapter.setNewData(listData);
        // Null or empty results hide the tip and show the empty view; the divider goes INVISIBLE,
        // keeping its space, while the tip goes GONE.
        if (listData != null && listData.size() > 0) {
            textViewSearchTip.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            textViewSearchTip.setVisibility(View.GONE);
            dividerView.setVisibility(View.INVISIBLE);
            showEmptyView();
        }
        // The adapter gets the trimmed field text, while the search itself used the untrimmed
        // keyword.
        personalWareAdapter.setSearchKeyword(editTextSearch.getText().toString().trim());
        if (selectMode) {
            EventTracker.onEventWithLabel(this, "备课页-选择课件-搜索-完成", "我的课件");
        } else {
            EventTracker.onEvent(this, "课件库-我的课件-搜索-完成");
        }
    }

    /**
     * 更新学科/精品库课件列表
     */
    @Override
    public void showCommonSearchResult(CommonCourseWareSearchModel model) {
        // A null model leaves page unchanged, so a later load-more requests the same page again.
        if (null == model) return;
        if (selectMode && model.getData() != null && prepareCourseWareView.getSelectList().size() > 0) {//检查已选课件
            for (PublicCourseWareModel publicModel : model.getData()) {
                for (CourseWareModel courseWareModel : prepareCourseWareView.getSelectList()) {
                    if (courseWareModel.isSamePublicCourseWare(publicModel)) {
                        publicModel.setSelected(true);
                        break;
                    }
                }
            }
        }
        // page is 1 only right after doSearch, so this branch handles a new search: it stores the
        // total that load-more checks, replaces the list and tracks completion. Later pages are
        // appended instead.
        if (page == 1) {
            if (selectMode) {
                EventTracker.onEventWithLabel(this, "备课页-选择课件-搜索-完成", "星辰课件");
            } else {
                EventTracker.onEvent(this, "课件库-搜索-完成");
            }
            totalCount = model.getTotal();//课件总数
            publicWareAdapter.setNewData(model.getData());
            if (model.getData() != null && model.getData().size() > 0) {
                textViewSearchTip.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                textViewSearchTip.setVisibility(View.GONE);
                dividerView.setVisibility(View.INVISIBLE);
                showEmptyView();
            }
            publicWareAdapter.setKeyword(editTextSearch.getText().toString().trim());
            // Stops load-more when the first page does not fill the screen.
            publicWareAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Ends the loading footer before appending the next page's rows.
            publicWareAdapter.loadMoreComplete();
            publicWareAdapter.addData(model.getData());
        }
        // Incremented after every public result, first or appended, so it always names the next
        // page to request.
        page++;
    }

    @Override
    public void showSearchError(Throwable throwable, boolean isNetwork) {
        // Network failures show the shared string resource and other failures a fixed message; no
        // list state changes.
        showToast(isNetwork ? getString(R.string.net_exception) : "搜索失败");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // A failed search page arrives here; past page 1 it was a load-more.
        if (type != 3 && page > 1) {
            publicWareAdapter.loadMoreFail();
        }
    }

    /**
     * Refresh, filter and personal-list errors all end in the same toast as a search error.
     */
    @Override
    public void showRefreshError(Throwable throwable, boolean isNetwork) {
        showSearchError(throwable, isNetwork);
    }

    @Override
    public void showFilterError(Throwable throwable, boolean isNetwork) {
        showSearchError(throwable, isNetwork);
    }

    @Override
    public void showPersonalCourseWareError(Throwable throwable, boolean isNetwork) {
        showSearchError(throwable, isNetwork);
    }

    @Override
    public void showEmpty() {
        // The presenter's empty signal reuses the same empty view as an empty result.
        showEmptyView();
    }

    // This screen has no filter row and no pull-to-refresh: the filters come from its intent.
    @Override
    public void clearFilters() {
    }

    /**
     * Filter options sent by the presenter are dropped, as is the refreshing flag below.
     */
    @Override
    public void showGradeFilters(List<FilterLabelValueBean> gradeFilters) {
    }

    @Override
    public void showSubjectFilters(List<FilterLabelValueBean> gradeFilters) {
    }

    @Override
    public void showVersionFilters(List<FilterLabelValueBean> gradeFilters) {
    }

    @Override
    public void setRefreshing(boolean active) {
    }

    /**
     * 搜索课件
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Accepts the IME search action or a hardware Enter key. event is null for IME actions,
        // hence the null check. The key's release is taken without a second search.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // Any other action, or a key other than Enter, returns false so the editor's default
        // handling runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // Searches, then hides the keyboard; returning true marks the action as consumed.
        doSearch();
        InputUtils.hideKeyboard(this);
        return true;
    }

    /**
     * 根据搜索类型搜索课件
     */
    private void doSearch() {
        // Stores the raw text, which load-more reuses. Only an empty field is refused, so text
        // made only of spaces is still searched.
        keyword = editTextSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {//搜索内容不能为空
            showToast("请输入课件名称");
            textViewSearchTip.setVisibility(View.GONE);
            dividerView.setVisibility(View.INVISIBLE);
            // An empty field also clears whichever list is shown.
            if (type == 3) {
                personalWareAdapter.setNewData(null);
            } else {
                publicWareAdapter.setNewData(null);
            }
            return;
        }
        // Resetting page sends the next public result into the new-search branch of
        // showCommonSearchResult.
        page = 1;
        //执行搜索
        presenter.searchCourseWares(keyword, page, null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a RESULT_OK from the preview in select mode. The returned list replaces the
        // drawer's contents and each row's flag is rebuilt against it, as when the drawer closes;
        // other results go to the superclass.
        if (selectMode && requestCode == REQUEST_WATCH && resultCode == RESULT_OK) {//更新已选课件数据
            List<CourseWareModel> selectList = (List<CourseWareModel>) data.getSerializableExtra("selectList");
            prepareCourseWareView.setSelectedCourseWares(selectList);
            if (type == 3) {
                for (PersonalCourseWareSearchModel model : personalWareAdapter.getData()) {
                    model.setSelected(false);
                    for (CourseWareModel courseWare : prepareCourseWareView.getSelectList()) {
                        if (courseWare.isSamePrivateCourseWare(model)) {
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                personalWareAdapter.notifyDataSetChanged();
            } else {
                for (PublicCourseWareModel model : publicWareAdapter.getData()) {
                    model.setSelected(false);
                    for (CourseWareModel courseWare : prepareCourseWareView.getSelectList()) {
                        if (courseWare.isSamePublicCourseWare(model)) {
                            model.setSelected(true);
                            break;
                        }
                    }
                }
                publicWareAdapter.notifyDataSetChanged();
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_search;
    }
}
