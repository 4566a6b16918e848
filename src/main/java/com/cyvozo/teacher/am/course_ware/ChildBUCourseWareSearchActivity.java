/*
 * Searches courseware by keyword and shows the hits in one of two lists: a personal list when the
 * intent's type is 3, otherwise a paged public list. A keyboard search goes through doSearch to
 * the presenter, and results come back through the show…Result callbacks; for public results,
 * pageIndex is reused by the load-more listener and advanced by each response. In select mode,
 * PrepareCourseWareView holds the chosen courseware, capped at selectLimit. Row ticks, returns
 * from the watch screen and hiding the drawer all resync each row's selected flag with that list,
 * and committing hands the list back to the caller. initData and initListener read type,
 * selectMode and the two adapters that initView sets, so initView has to run first.
 */
package com.cyvozo.teacher.am.course_ware;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.adapter.CommonWareSearchAdapter;
import com.cyvozo.teacher.am.course_ware.presenter.CoursewareSearchPresenter;
import com.cyvozo.teacher.am.course_ware.view.CourseWareSearchView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView;
import com.cyvozo.teacher.am.course_ware.widget.SelectCourseWareAnimationUtil;
import com.cyvozo.teacher.am.teaching_data.adapter.PersonalWareSearchAdapter;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ChildBUCourseWareSearchActivity extends BaseMvpActivity<CourseWareSearchView, CoursewareSearchPresenter> implements CourseWareSearchView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener, BaseV {
    /**
     * Used only by the load-more listener as a threshold: a first page with fewer than 15 rows is
     * treated as the last page. It is never passed to the presenter.
     */
    private final int pageSize = 15;
    /**
     * Next public page to request. doSearch resets it to 1 and each non-null response adds one, so
     * after the first page it is 2. showMessage reads a value above 1 as a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Total hit count taken from the first public page; load-more stops once the adapter holds
     * this many rows.
     */
    private int totalCount;
    /**
     * Keyword captured when the search was submitted and reused for later pages, so editing the
     * box does not change paging until the next submit.
     */
    private String searchKeyword;
    @BindView(R.id.divider_line)
    View dividerView;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.textViewCancel)
    TextView textViewCancel;
    @BindView(R.id.tvSearchTip)
    TextView textViewSearchTip;
    @BindView(R.id.searchResult)
    FrameLayout searchResult;
    @BindView(com.cyvozo.lib.thirdparty.R.id.contentView)
    RecyclerView recyclerView;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.selectedCourseWareView)
    PrepareCourseWareView prepareCourseWareView;
    private PersonalWareSearchAdapter personalWareAdapter;
    private CommonWareSearchAdapter commonWareAdapter;
    /**
     * Read from the intent in initView; 3 picks the personal adapter and models, and any other
     * value picks the public adapter.
     */
    private int type;
    private static final int REQUEST_CODE_WATCH = 102;
    /**
     * Rebuilt for the row opened in onItemClick and read back in onActivityResult to apply the
     * watch screen's selection result; it stays null until a row has been opened.
     */
    private CourseWareModel currentModel;
    private boolean selectMode;
    /**
     * Maximum size of the drawer's selection, set in initData from app config; a configured 0
     * falls back to 5.
     */
    private int selectLimit;

    /**
     * On an empty box it shows a toast, hides the tip and divider, and clears the visible list
     * without sending a request; otherwise it asks for page 1 with the new keyword.
     */
    private void doSearch() {
        searchKeyword = editTextSearch.getText().toString();
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast("\u8bf7\u8f93\u5165\u8bfe\u4ef6\u540d\u79f0");
            textViewSearchTip.setVisibility(View.GONE);
            dividerView.setVisibility(View.INVISIBLE);
            if (type == 3) {
                // Clears only the adapter that initView attached for this type.
                personalWareAdapter.setNewData(null);
            } else {
                commonWareAdapter.setNewData(null);
            }
            return;
        }

        // Resetting here makes showCommonSearchResult treat the answer as a first page, replacing
        // the list instead of appending to stale results.
        pageIndex = 1;
        presenter.searchCourseWares(searchKeyword, pageIndex, null, false);
    }

    /**
     * Builds a new empty view on each call and hands it to the adapter in use, which shows it
     * while its data is empty.
     */
    private void showEmptyView() {
        CommonEmptyView emptyView = new CommonEmptyView(this);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("\u641c\u4e0d\u5230\u8bfe\u4ef6,\u53ef\u4ee5\u5c1d\u8bd5\u6362\u4e2a\u5173\u952e\u5b57\u8bd5\u8bd5?");
        if (type == 3) {
            personalWareAdapter.setEmptyView(emptyView);
        } else {
            commonWareAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showPersonalSearchResults(List<PersonalCourseWareSearchModel> data) {
        // In select mode, rows already in the drawer's list are ticked before display; the inner
        // break stops at the first match.
        if (selectMode && data != null && data.size() > 0 && prepareCourseWareView.getSelectList().size() > 0) {
            for (PersonalCourseWareSearchModel model : data) {
                for (CourseWareModel item : prepareCourseWareView.getSelectList()) {
                    if (item.isSamePrivateCourseWare(model)) {
                        model.setSelected(true);
                        break;
                    }
                }
            }
        }
        personalWareAdapter.setNewData(data);
        if (data != null && data.size() > 0) {
            textViewSearchTip.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            textViewSearchTip.setVisibility(View.GONE);
            dividerView.setVisibility(View.INVISIBLE);
            showEmptyView();
        }
        // The adapter gets the trimmed text now in the box, which can differ from searchKeyword if
        // the box was edited after submitting.
        personalWareAdapter.setSearchKeyword(editTextSearch.getText().toString().trim());
        if (selectMode) {
            EventStatisticUtils.onEventWithLabel(this, "\u5907\u8bfe\u9875-\u9009\u62e9\u8bfe\u4ef6-\u641c\u7d22-\u5b8c\u6210", "\u6211\u7684\u8bfe\u4ef6");
        } else {
            EventStatisticUtils.onEvent(this, "\u8bfe\u4ef6\u5e93-\u6211\u7684\u8bfe\u4ef6-\u641c\u7d22-\u5b8c\u6210");
        }
    }

    @Override
    public void showSearchError(Throwable error, boolean isNetError) {
    }

    /**
     * Handles both first pages and load-more pages; a null response returns early and leaves
     * pageIndex unchanged.
     */
    @Override
    public void showCommonSearchResult(CommonCourseWareSearchModel data) {
        if (data == null) {
            return;
        }

        if (selectMode) {
            if (data.getData() != null && prepareCourseWareView.getSelectList().size() > 0) {
                for (PublicCourseWareModel model : data.getData()) {
                    for (CourseWareModel item : prepareCourseWareView.getSelectList()) {
                        if (item.isSamePublicCourseWare(model)) {
                            model.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
        // Page 1 replaces the list, records the total and sets the tip and empty state; a later
        // page is appended to what is already shown.
        if (pageIndex == 1) {
            if (selectMode) {
                EventStatisticUtils.onEventWithLabel(this, "\u5907\u8bfe\u9875-\u9009\u62e9\u8bfe\u4ef6-\u641c\u7d22-\u5b8c\u6210", "\u638c\u95e8\u8bfe\u4ef6");
            } else {
                EventStatisticUtils.onEvent(this, "\u8bfe\u4ef6\u5e93-\u641c\u7d22-\u5b8c\u6210");
            }
            totalCount = data.getTotal();
            commonWareAdapter.setNewData(data.getData());
            if (data.getData() != null && data.getData().size() > 0) {
                textViewSearchTip.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                textViewSearchTip.setVisibility(View.GONE);
                dividerView.setVisibility(View.INVISIBLE);
                showEmptyView();
            }
            // In select mode the tip stays hidden even when there are results.
            if (selectMode) {
                textViewSearchTip.setVisibility(View.GONE);
            }
            commonWareAdapter.setKeyword(editTextSearch.getText().toString().trim());
            // Turns load-more off when the first page does not fill the screen, so no extra page
            // request fires on a short list.
            commonWareAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // Clears the load-more spinner before appending the new rows.
            commonWareAdapter.loadMoreComplete();
            if (data.getData() != null) {
                commonWareAdapter.addData(data.getData());
            }
        }
        // An empty or null page ends paging, whether it is the first page or a later one.
        if (data.getData() == null || data.getData().size() == 0) {
            commonWareAdapter.loadMoreEnd();
        }

        // Advances after every non-null response; for example, after page 1 the next load-more
        // asks for page 2.
        pageIndex++;
    }

    @Override
    public void showFilterError(Throwable error, boolean isNetError) {

    }

    @Override
    public void showGradeFilters(List<FilterLabelValueBean> filterList) {

    }

    @Override
    public void showSubjectFilters(List<FilterLabelValueBean> filterList) {

    }

    @Override
    public void showVersionFilters(List<FilterLabelValueBean> filterList) {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void clearFilters() {

    }

    @Override
    public void showPersonalCourseWareError(Throwable error, boolean isNetError) {

    }

    @Override
    public void showRefreshError(Throwable error, boolean isNetError) {
        // Network failures use the shared string resource; other failures show a fixed message.
        showToast(isNetError ? getString(R.string.net_exception) : "\u641c\u7d22\u5931\u8d25");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // A failed search page arrives here; past page 1 it was a load-more.
        if (type != 3 && pageIndex > 1) {
            commonWareAdapter.loadMoreFail();
        }
    }

    @Override
    public void setRefreshing(boolean isShow) {

    }

    @NonNull
    @Override
    public CoursewareSearchPresenter createPresenter() {
        return new CoursewareSearchPresenter();
    }

    @Nullable
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware_search;
    }

    @Override
    public void initData() {
        // -1 marks an absent extra and is passed on as null below.
        int editionId = getIntent().getIntExtra("editionId", -1);
        String subjectCode = getIntent().getStringExtra("subjectCode");
        //设置过滤参数
        presenter.setPersonalFilters(type, null, subjectCode, editionId != -1 ? editionId : null);
        if (selectMode) {
            int prepareCourseWareLimit = UserSession.getAppConfig().getPrepareCourseWareLimit();
            selectLimit = prepareCourseWareLimit == 0 ? 5 : prepareCourseWareLimit;
            // Starts the drawer with the caller's preselected list, or with an empty list when the
            // extra is missing.
            ArrayList<CourseWareModel> selectList = (ArrayList<CourseWareModel>) getIntent().getSerializableExtra("selectList");
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
            prepareCourseWareView.setCourseWares(selectLimit, selectList);
        }
        setPageName("\u8bfe\u4ef6\u641c\u7d22\u9875");
    }

    @Override
    public void initListener() {
        // The click reaches processClick, which closes the screen.
        textViewCancel.setOnClickListener(this);
        /** 键盘监听*/
        editTextSearch.setOnEditorActionListener(this);
        // Both adapters get listeners, even though only the attached one can deliver events.
        personalWareAdapter.setOnItemClickListener(this);
        personalWareAdapter.setOnItemChildClickListener(this);
        commonWareAdapter.setOnItemClickListener(this);
        commonWareAdapter.setOnItemChildClickListener(this);

        // There are three cases. With fewer than pageSize rows loaded (say 9), paging ends. With
        // all rows loaded (say 30 of a total of 30), paging ends. Otherwise the next page is
        // requested with the saved keyword.
        commonWareAdapter.setOnLoadMoreListener(() -> {
            if (commonWareAdapter.getData().size() < pageSize) {
                commonWareAdapter.loadMoreEnd();
            } else {
                if (commonWareAdapter.getData().size() >= totalCount) {
                    commonWareAdapter.loadMoreEnd();
                } else {
                    presenter.searchCourseWares(searchKeyword, pageIndex, null, false);
                }
            }
        }, recyclerView);
        if (selectMode) {
            // The drawer listener is only wired in select mode, the only mode where the drawer is
            // filled.
            prepareCourseWareView.setSelectedViewListener(new PrepareCourseWareView.SelectedViewListener() {
                @Override
                public void onSelectedViewShow() {
                }

                @Override
                public void onSelectedViewHide() {
                    if (type == 3) {
                        for (PersonalCourseWareSearchModel item : personalWareAdapter.getData()) {
                            item.setSelected(false);
                            for (CourseWareModel courseWareModel : prepareCourseWareView.getSelectList()) {
                                if (courseWareModel.isSamePrivateCourseWare(item)) {
                                    item.setSelected(true);
                                    break;
                                }
                            }
                        }
                        personalWareAdapter.notifyDataSetChanged();
                    } else {
                        for (PublicCourseWareModel item : commonWareAdapter.getData()) {
                            item.setSelected(false);
                            for (CourseWareModel courseWareModel : prepareCourseWareView.getSelectList()) {
                                if (courseWareModel.isSamePublicCourseWare(item)) {
                                    item.setSelected(true);
                                    break;
                                }
                            }
                        }
                        commonWareAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClear() {
                }

                @Override
                public void onCommit(List<CourseWareModel> selectList) {
                    Intent intent = new Intent();
                    intent.putExtra("selectList", (Serializable) selectList);
                    setResult(Activity.RESULT_OK, intent);
                    back2Pre();
                }

                @Override
                public void onCourseWareSelectChanged(boolean selected, CourseWareModel model) {

                }

                @Override
                public void onCourseWareClick(CourseWareModel model) {

                }
            });
        }
    }

    @Override
    public void initView() {
        // Read before the adapters are built, because both take it as a constructor argument.
        selectMode = getIntent().getBooleanExtra("isSelectMode", false);
        //1=公共课件 2=试听课 3=我的课件
        type = getIntent().getIntExtra("type", 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Both adapters are created, but only the one matching type is attached below.
        personalWareAdapter = new PersonalWareSearchAdapter(this, selectMode, R.layout.item_child_bu_course_ware_search_result, null);
        commonWareAdapter = new CommonWareSearchAdapter(this, selectMode, false, R.layout.item_child_bu_course_ware_search_result, null);

        recyclerView.setLayoutManager(manager);
        // Change animations are turned off so that notifyItemChanged, used when a tick toggles,
        // redraws the row without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(type == 3 ? personalWareAdapter : commonWareAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!selectMode || requestCode != REQUEST_CODE_WATCH || resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A result without a "status" extra changes nothing.
        WatchCourseWareActivity.CourseWareStatus status = (WatchCourseWareActivity.CourseWareStatus) data.getSerializableExtra("status");
        if (status == null) {
            return;
        }
        //isSelectWatch 1 表示本次新增选中，2 表示之前已选、本次取消
        int isSelectWatch = 0;
        // Only a change of state acts: SELECTED on an unselected model adds it, and NOT_SELECTED
        // on a selected one removes it. A matching state leaves the flag at 0, so nothing below
        // runs.
        if (status == WatchCourseWareActivity.CourseWareStatus.SELECTED && !currentModel.isSelected()) {
            isSelectWatch = 1;
            prepareCourseWareView.addCourseWare(currentModel);
            // The drawer icon becomes enabled after an add and disabled once a removal empties the
            // list.
            prepareCourseWareView.ivDrawer.setImageResource(R.mipmap.icon_drawer);
        } else if (status == WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED && currentModel.isSelected()) {
            isSelectWatch = 2;
            prepareCourseWareView.updateCourseWare(currentModel, true);
            if (prepareCourseWareView.getSelectList() != null && prepareCourseWareView.getSelectList().size() == 0) {
                prepareCourseWareView.ivDrawer.setImageResource(R.mipmap.icon_drawer_disable);
            }
        }
        // Finds the first row matching the watched courseware, sets its tick to the new state and
        // redraws only that row.
        if (isSelectWatch != 0) {
            if (type == 3) {
                for (int i = 0; i < personalWareAdapter.getData().size(); i++) {
                    PersonalCourseWareSearchModel item = personalWareAdapter.getItem(i);
                    if (item != null) {
                        if (currentModel.isSamePrivateCourseWare(item)) {
                            item.setSelected(isSelectWatch == 1);
                            personalWareAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < commonWareAdapter.getData().size(); i++) {
                    PublicCourseWareModel item = commonWareAdapter.getItem(i);
                    if (item != null) {
                        if (currentModel.isSamePublicCourseWare(item)) {
                            item.setSelected(isSelectWatch == 1);
                            commonWareAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter key-up is consumed without searching, so a single Enter press searches
        // once, on its key-down.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // A search runs for the IME search action or any Enter event; other actions return false
        // so the default handling applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        } else {
            doSearch();
            InputUtils.hideKeyboard(this);
            return true;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivSelect:
                // Copies the tapped row into a new model whose selected flag is the toggled state;
                // that model is what gets added to or removed from the drawer.
                CourseWareModel selectModel = new CourseWareModel();
                if (type == 3) {
                    PersonalCourseWareSearchModel model = personalWareAdapter.getItem(position);
                    if (model == null) {
                        return;
                    }
                    // Adding is refused once the drawer holds selectLimit items; removing is never
                    // blocked here.
                    if (!model.isSelected()) {
                        if (prepareCourseWareView.getSelectList().size() == selectLimit) {
                            showToast("\u5df2\u9009\u8bfe\u4ef6\u6570\u5df2\u6ee1");
                            return;
                        }
                    }
                    selectModel.setCoursewareId(model.getId());
                    selectModel.setCoursewareType(model.getDocType());
                    selectModel.setName(model.getName());
                    selectModel.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                    // The row's own flag flips only when the id is nonzero, so a zero-id row
                    // returns below with nothing changed.
                    selectModel.setSelected(!model.isSelected());
                    if (selectModel.getCoursewareId() != 0) {
                        model.setSelected(!model.isSelected());
                    }
                } else {
                    PublicCourseWareModel model = commonWareAdapter.getItem(position);
                    if (model == null) {
                        return;
                    }
                    if (!model.isSelected()) {
                        if (prepareCourseWareView.getSelectList().size() == selectLimit) {
                            showToast("\u5df2\u9009\u8bfe\u4ef6\u6570\u5df2\u6ee1");
                            return;
                        }
                    }
                    // Public rows also carry the encrypted id, which personal rows do not set.
                    selectModel.setCoursewareId(model.getCoursewareId());
                    selectModel.setEncryptCoursewareId(model.getEncryptCoursewareId());
                    selectModel.setCoursewareType(model.getCoursewareType());
                    selectModel.setName(model.getName());
                    selectModel.setOwnerType(CourseWareModel.PUBLIC_COURSE_WARE);
                    selectModel.setSelected(!model.isSelected());
                    if (selectModel.getCoursewareId() != 0) {
                        model.setSelected(!model.isSelected());
                    }
                }
                // Rows without a courseware id are ignored after the row flag was left untouched
                // above.
                if (selectModel.getCoursewareId() == 0) {
                    return;
                }
                // A new selection is added to the drawer and animated from the tapped view to the
                // drawer icon; the animation's callback picks the icon by whether the list is
                // empty. A deselection is removed with updateCourseWare(..., true).
                if (selectModel.isSelected()) {
                    if (prepareCourseWareView != null) {
                        prepareCourseWareView.addCourseWare(selectModel);
                        SelectCourseWareAnimationUtil.startFlyAnimation((ViewGroup) prepareCourseWareView.getParent(), view, prepareCourseWareView.ivDrawer, imageView -> {
                            if (prepareCourseWareView != null && prepareCourseWareView.getSelectList() != null && prepareCourseWareView.getSelectList().size() == 0) {
                                imageView.setImageResource(R.mipmap.icon_drawer_disable);
                            } else {
                                imageView.setImageResource(R.mipmap.icon_drawer);
                            }
                        });
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("coursewaretype", "\u641c\u7d22");
                    EventStatisticUtils.onEventWithMap(this, "prepareclass_clickcourseware", map);
                } else {
                    prepareCourseWareView.updateCourseWare(selectModel, true);
                }
                // Redraws only the toggled row.
                if (type == 3) {
                    personalWareAdapter.notifyItemChanged(position);
                } else {
                    commonWareAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // Outside select mode no result is requested, except that cases 1 and 2 below always use
        // REQUEST_CODE_WATCH.
        Integer requestCode = selectMode ? REQUEST_CODE_WATCH : null;
        //查看模式
        WatchCourseWareActivity.WatchMode watchMode;
        //初始选择状态
        WatchCourseWareActivity.CourseWareStatus status;
        // Replaced on every tap; onActivityResult compares the returned status with this model's
        // selected flag.
        currentModel = new CourseWareModel();
        switch (type) {
            case 1:
            case 2:
                requestCode = REQUEST_CODE_WATCH;
                PublicCourseWareModel item = commonWareAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                currentModel.setCoursewareId(item.getCoursewareId());
                currentModel.setEncryptCoursewareId(item.getEncryptCoursewareId());
                currentModel.setOwnerType(CourseWareModel.PUBLIC_COURSE_WARE);
                currentModel.setName(item.getName());
                currentModel.setCoursewareType(item.getCoursewareType());
                currentModel.setSelected(item.isSelected());
                // Type 2 marks the courseware as a test courseware for the watch screen.
                if (type == 2) {
                    currentModel.setTestCourseWare(true);
                }

                // In select mode the screen opens in SELECT with the row's tick as its status. An
                // unticked row with a full drawer opens in DISABLE_SELECT, so the limit cannot be
                // exceeded from there. Outside select mode, public rows start as NOT_COLLECTION.
                if (selectMode) {
                    watchMode = WatchCourseWareActivity.WatchMode.SELECT;
                    if (currentModel.isSelected()) {
                        status = WatchCourseWareActivity.CourseWareStatus.SELECTED;
                    } else {
                        status = WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED;
                        if (prepareCourseWareView.getSelectList().size() >= selectLimit) {
                            watchMode = WatchCourseWareActivity.WatchMode.DISABLE_SELECT;
                        }
                    }
                } else {
                    watchMode = WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE;
                    status = WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION;
                }
                break;
            case 3:
                PersonalCourseWareSearchModel model = personalWareAdapter.getItem(position);
                if (model == null) {
                    return;
                }
                currentModel.setCoursewareId(model.getId());
                currentModel.setOwnerType(CourseWareModel.PRIVATE_COURSE_WARE);
                currentModel.setName(model.getName());
                currentModel.setCoursewareType(model.getDocType());
                currentModel.setSelected(model.isSelected());
                if (selectMode) {
                    watchMode = WatchCourseWareActivity.WatchMode.SELECT;
                    if (currentModel.isSelected()) {
                        status = WatchCourseWareActivity.CourseWareStatus.SELECTED;
                    } else {
                        status = WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED;
                        if (prepareCourseWareView.getSelectList().size() >= selectLimit) {
                            watchMode = WatchCourseWareActivity.WatchMode.DISABLE_SELECT;
                        }
                    }
                } else {
                    watchMode = WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE;
                    // Outside select mode, personal rows open as COLLECTION, unlike public rows.
                    status = WatchCourseWareActivity.CourseWareStatus.COLLECTION;
                }
                EventStatisticUtils.onEvent(this, "\u8bfe\u4ef6\u5e93-\u6211\u7684\u8bfe\u4ef6-\u641c\u7d22-\u70b9\u51fb\u8bfe\u4ef6");
                break;
            // For type 0 or an unknown type, the screen is opened with a null mode and status and
            // a model holding only its defaults.
            case 0:
            default:
                watchMode = null;
                status = null;
                break;
        }
        AppNavigator.openCourseWareWatch(this, currentModel, watchMode, status, requestCode);
    }

    @Override
    public void processClick(View v) {
        // Only the cancel button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.textViewCancel:
                back2Pre();
                break;
            default:
                break;
        }
    }
}
