/*
 * Hosts the paper library screen: a ViewPager of TestPaperListFragment pages plus a filter bar
 * with three popups (grade and version, province and city, sort order). Presenter callbacks build
 * the tabs and fill the popup lists, and popup listeners write the shared filter fields gradeCode,
 * editionId, areaId, cityId, sortId and keyword. Those fields reach a page only when the current
 * page is told to search. That happens on a tab change, on popup cancel or dismiss, in
 * search(String) and in restoreTabState(). initData reads the arguments and starts the presenter
 * loads, and initView builds the grade and version popup before any label can be tapped.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.common.base.BaseMvpFragment;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.widget.CourseWareFilterPopup;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperCityModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperProvinceModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.PaperTypeModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.presenter.PaperFilterPresenter;
import com.cyvozo.teacher.am.homepage.test_paper_lib.view.PaperFilterView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmTestPaperFragment extends BaseMvpFragment<PaperFilterView, PaperFilterPresenter>
        implements PaperFilterView {
    /**
     * Argument key for the origin page; initData falls back to FROM_DEFAULT when it is absent.
     */
    public static final String FROM_PAGE_KEY = "from_page";
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_ONE = 1;
    /**
     * Only this origin reads selectPaperId and lessonId from the arguments, and getDelegate keeps
     * grade and edition for it.
     */
    public static final int FROM_LESSON = 2;//课中


    private int fromPage;

    private String subjectCode;
    //筛选条件
    private String gradeCode;//年级code
    /**
     * Null means no version filter; the "全部" entry with id -1 is mapped to null.
     */
    private Integer editionId;//版本id
    /**
     * Province id; null stands for "全国", which is never put into provinceIds.
     */
    private Integer areaId;//地区id
    private Integer cityId;//城市id
    /**
     * 0 or 1 as mapped in buildSortOptions; any value other than 0 colours the sort label as
     * active.
     */
    private Integer sortId = 0;//默认排序
    private String keyword;

    @BindView(R.id.contentView)
    ViewPager contentView;

    /**
     * Parallel to the pager pages: index 0 is "推荐" with a null code, then one entry per paper type
     * in reply order.
     */
    private List<String> tabNames;
    private List<String> tabCodes;
    /**
     * Read only for FROM_LESSON, where a missing argument gives -1; otherwise it stays at the int
     * default 0.
     */
    private int selectPaperId;
    private long lessonId; //课次ID

    /**
     * Set by saveTabState and also read by search(String) to decide whether to jump back to the
     * first tab.
     */
    private int savedPageIndex;//记录上次选中的tab
    private Integer savedAreaId;
    private Integer savedCityId;
    private Integer savedSortId;
    private Integer savedEditionId;
    private String savedGradeCode;

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(com.cyvozo.teacher.am.R.id.llFilter)
    LinearLayout llFilter;//筛选菜单容器
    @BindView(com.cyvozo.teacher.am.R.id.textViewGradeAndVersion)
    TextView textViewGradeAndVersion;//年级+版本
    @BindView(com.cyvozo.teacher.am.R.id.textViewArea)
    TextView textViewArea;//地区
    @BindView(com.cyvozo.teacher.am.R.id.textViewSort)
    TextView textViewSort;//排序

    private CourseWareFilterPopup filterPopup;
    private TestPaperPopupWindow sortPopup;
    private TestPaperAreaFilterPopupWindow areaPopup;

    /**
     * Sort label to sortId, refilled by buildSortOptions.
     */
    private Map<String, Integer> sortIds;
    /**
     * Replaced on each showCityList, so it only holds the cities of the province loaded last.
     */
    private Map<String, Integer> cityIds;
    /**
     * Holds at most one entry, keyed by the province whose cities were loaded last.
     */
    private Map<String, List<String>> cityNamesByProvince;
    private String selectedProvince;
    private String selectedCity;
    /**
     * Province name to id; "全国" is not a key, so looking it up gives null.
     */
    private Map<String, Integer> provinceIds;

    /**
     * Builds a new adapter on every call. The first page is created without keyword, type code,
     * area or city, and each later page gets the current filters and its own type code.
     */
    @Override
    public void showPaperTypeFilter(List<PaperTypeModel> paperTypes) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        tabCodes = new ArrayList<>();
        // The null code for the first tab keeps tabCodes indices equal to page positions; with two
        // paper types, pages 0 to 2 match codes [null, c1, c2].
        tabCodes.add(null);

        tabNames = new ArrayList<>();
        tabNames.add("推荐");

        titles.add("推荐");
        fragments.add(TestPaperListFragment.newInstance(fromPage, lessonId, selectPaperId, null, null, gradeCode, subjectCode, editionId, null, null, sortId));
        if (paperTypes != null && paperTypes.size() > 0) {
            for (int i = 0; i < paperTypes.size(); i++) {
                titles.add(paperTypes.get(i).getName());
                String code = paperTypes.get(i).getCodes();
                tabCodes.add(code);
                tabNames.add(paperTypes.get(i).getName());
                fragments.add(TestPaperListFragment.newInstance(fromPage, lessonId, selectPaperId, keyword, code, gradeCode, subjectCode, editionId, areaId, cityId, sortId));
            }
        }
        ZmTestPaperFragmentAdapter adapter = new ZmTestPaperFragmentAdapter(getChildFragmentManager(), titles, fragments);
        adapter.notifyDataSetChanged();
        contentView.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their lists.
        contentView.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle, so they follow the titles list.
        tabLayout.setupWithViewPager(contentView);

        // The filter bar is shown only once the tabs exist, since the filter refresh needs an
        // adapter.
        llFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the grade list of the filter popup from this reply, mutating the passed list by
     * prepending a "全部" entry with id -1 and a null code, and marks the entry whose code equals
     * gradeCode.
     */
    @Override
    public void showCityFilter(List<FilterLabelValueBean> citys) {
        if (citys == null || citys.size() == 0)
            return;
        FilterLabelValueBean all = new FilterLabelValueBean(-1, "全部", null, true);
        citys.add(0, all);

        boolean selected = false;
        // When gradeCode is null, the loop is skipped and the flags of the received entries are
        // left as they came.
        if (gradeCode != null) {
            for (FilterLabelValueBean city : citys) {
                city.setSelected(gradeCode.equals(city.getCode()));
                if (!selected)
                    selected = gradeCode.equals(city.getCode());
            }
            // No entry matched the saved grade, so "全部" is marked instead.
            if (!selected)
                //全部中选中
                citys.get(0).setSelected(true);
        }
        filterPopup.gradeAdapter.setNewData(citys);

        // A matched grade colours the label and loads its versions, which arrive in
        // showSubjectFilter; otherwise the version list is reset to a lone "全部".
        if (selected) {
            textViewGradeAndVersion.setTextColor(getResources().getColor(com.cyvozo.teacher.am.R.color.common_color));
            presenter.loadVersions(gradeCode);
        } else {
            List<FilterLabelValueBean> subjects = new ArrayList<>();
            all = new FilterLabelValueBean(-1, "全部", null, true);
            subjects.add(all);
            filterPopup.versionAdapter.setNewData(subjects);
        }
    }

    /**
     * Fills the version list in the same way, prepending "全部" with id -1 and selecting by
     * editionId.
     */
    @Override
    public void showSubjectFilter(List<FilterLabelValueBean> subjects) {
        if (subjects == null || subjects.size() == 0)
            return;
        FilterLabelValueBean all = new FilterLabelValueBean(-1, "全部", null, true);
        subjects.add(0, all);

        if (editionId != null) {
            //设置版本选中
            boolean selected = false;
            for (FilterLabelValueBean labelValue : subjects) {
                // Single selection by id: with editionId 5, only the entry whose id is 5 stays
                // selected and every other flag is cleared.
                labelValue.setSelected(labelValue.getId() == editionId);
                if (!selected)
                    selected = labelValue.getId() == editionId;
            }
            if (!selected)
                subjects.get(0).setSelected(true);
        }
        filterPopup.versionAdapter.setNewData(subjects);
    }

    /**
     * Turns the province reply into names with "全国" first and records each name's id, then opens
     * the area popup; an empty reply opens nothing.
     */
    @Override
    public void showProvinceFilter(List<ExamPaperProvinceModel> provinceModels) {
        if (provinceModels == null || provinceModels.size() == 0)
            return;
        List<String> provinces = new ArrayList<>();
        provinceIds = new HashMap<>();

        provinces.add("全国");
        for (int i = 0; i < provinceModels.size(); i++) {
            provinces.add(provinceModels.get(i).getName());
            provinceIds.put(provinceModels.get(i).getName(), provinceModels.get(i).getId());
        }

        showAreaPopup(provinces);
    }

    /**
     * Reads subject, origin and grade from the arguments, then starts the presenter loads; without
     * arguments, subjectCode stays null and fromPage stays 0.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            subjectCode = getArguments().getString("subjectDictCode");
            if (subjectCode == null) {
                // Falls back to the current user's first subject when no subject was passed.
                subjectCode = UserSession.getCurrentUser().getFirstSubjectCode();
            }
            fromPage = getArguments().getInt(FROM_PAGE_KEY, FROM_DEFAULT);
            gradeCode = getArguments().getString("gradeDictCode");
            if (fromPage == FROM_LESSON) {
                selectPaperId = getArguments().getInt("selectPaperId", -1);
                lessonId = getArguments().getLong("lessonId", -1L);
            }
        }

        presenter.setSubjectCode(subjectCode);
        presenter.loadPaperTypes();
        presenter.loadGrades();
        // The default origin hides the tab indicator and sets the tab bar to 44dp; the cast
        // requires the tab bar's parent to be a RelativeLayout.
        if (fromPage == FROM_DEFAULT) {
            tabLayout.setSelectedTabIndicatorHeight(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            params.height = ScreenUtils2.dpToPx(hostActivity, 44.0F);
            tabLayout.setLayoutParams(params);
        }
    }

    /**
     * The three labels use this fragment as click listener, so their taps reach processClick.
     */
    @Override
    public void initListener() {
        textViewGradeAndVersion.setOnClickListener(this);
        textViewArea.setOnClickListener(this);
        textViewSort.setOnClickListener(this);
        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the newly shown page so it reflects filters changed while another tab
                // was active.
                isFastClick();
                if (tabNames != null && tabNames.size() > 0) {
                    // Position indexes tabNames directly because both lists were built in page
                    // order.
                    EventStatisticUtils.onEventWithLabel(hostActivity, "试卷库-切换试卷类型", tabNames.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        initFilterPopup();
    }

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.fragment_zmtest_paper;
    }

    @NonNull
    @Override
    public PaperFilterPresenter createPresenter() {
        return new PaperFilterPresenter();
    }

    /**
     * The area label does not open its popup here; it loads provinces, and showProvinceFilter
     * opens the popup when they arrive.
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case com.cyvozo.teacher.am.R.id.textViewGradeAndVersion:
                toggleFilterPopup();
                break;
            case com.cyvozo.teacher.am.R.id.textViewArea:
                //地区 全国
                presenter.loadProvinces();
                break;
            case com.cyvozo.teacher.am.R.id.textViewSort:
                toggleSortPopup();
                break;
        }
    }

    /**
     * Builds the grade and version popup once, hiding its grade title, term and lesson-type parts.
     * Item taps update gradeCode and editionId at once, but the current page is only refreshed in
     * onCancel.
     */
    private void initFilterPopup() {
        filterPopup = new CourseWareFilterPopup(hostActivity, false, false,
                new CourseWareFilterPopup.FilterSelectListener() {

                    @Override
                    public void onFilterSelected(FilterLabelValueBean isCurrentSemester,
                                                 FilterLabelValueBean selectedGrade,
                                                 FilterLabelValueBean selectedVersion,
                                                 FilterLabelValueBean selectedSubject, FilterLabelValueBean selectLesson) {
                        // Only writes the fields; no page search is started from here.
                        if (selectedGrade != null) {
                            gradeCode = selectedGrade.getCode();
                        }
                        if (selectedVersion != null) {
                            // A version id of -1 ("全部") means no version filter.
                            editionId = selectedVersion.getId() == -1 ? null : selectedVersion.getId();
                        }
                    }

                    @Override
                    public void onCancel() {
                        EventStatisticUtils.onEventWithLabelAndPageId(hostActivity, "edition_preserve", null, "om.cyvozo.teacher.am.homepage.test_paper_lib.ZmTestPaperActivity");
                        // Applies the chosen grade and version to the current page.
                        isFastClick();
                    }
                });
        filterPopup.gradeText.setVisibility(View.GONE);
        filterPopup.lessonTypeRecycler.setVisibility(View.GONE);
        filterPopup.termText.setVisibility(View.GONE);
        filterPopup.termRecycler.setVisibility(View.GONE);

        // Type 0 is the grade and version label; the arrow returns to down and is recoloured by
        // whether a grade is set.
        filterPopup.setOnDismissListener(() -> updateArrowIcon(false, 0));

        // Ignores a tap on the entry that is already selected, so the version list is not reloaded
        // for no change.
        filterPopup.gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean grade = filterPopup.gradeAdapter.getItem(position);
            if (grade != null && !grade.isSelected()) {
                //恢复原有选中状态 置false
                for (int i = 0; i < filterPopup.gradeAdapter.getData().size(); i++) {
                    FilterLabelValueBean city = filterPopup.gradeAdapter.getItem(i);
                    if (city != null) {
                        if (city.isSelected()) {
                            city.setSelected(false);
                            filterPopup.gradeAdapter.notifyItemChanged(i);
                        } else if (city.getId() == grade.getId()) {
                            city.setSelected(true);
                            filterPopup.gradeAdapter.notifyItemChanged(i);
                        }
                    }
                }

                filterPopup.gradeAdapter.notifyItemChanged(position);

                //选中的标签要变化 需要更新版本列表
                editionId = null;

                // Id -1 is "全部": the grade filter is cleared and the version list becomes a lone
                // "全部"; any other grade stores its code and reloads versions.
                if (grade.getId() == -1) {
                    //全部 设置版本为空
                    gradeCode = null;
                    List<FilterLabelValueBean> subjects = new ArrayList<>();
                    FilterLabelValueBean all = new FilterLabelValueBean(-1, "全部", null, true);
                    subjects.add(0, all);
                    filterPopup.versionAdapter.setNewData(subjects);
                } else {
                    //非 全部 设置年级code,同时调版本接口
                    gradeCode = grade.getCode();
                    presenter.loadVersions(grade.getCode());
                }
            }
        });

        // Same single-selection pattern for versions, and editionId follows the tap at once.
        filterPopup.versionAdapter.setOnItemClickListener((adapter, view, position) -> {
            FilterLabelValueBean version = filterPopup.versionAdapter.getItem(position);
            if (version != null && !version.isSelected()) {

                //恢复原有选中状态 置false
                for (int i = 0; i < filterPopup.versionAdapter.getData().size(); i++) {
                    FilterLabelValueBean city = filterPopup.versionAdapter.getItem(i);
                    if (city != null) {
                        if (city.isSelected()) {
                            city.setSelected(false);
                            filterPopup.versionAdapter.notifyItemChanged(i);
                        } else if (city.getId() == version.getId()) {
                            city.setSelected(true);
                            filterPopup.versionAdapter.notifyItemChanged(i);
                        }
                    }
                }
                editionId = version.getId() == -1 ? null : version.getId();
            }
        });
    }

    /**
     * Creates the sort popup on first use only; later calls return at once.
     */
    private void initSortPopup() {
        if (sortPopup != null) {
            return;
        }

        sortPopup = new TestPaperPopupWindow(hostActivity);

        //获取popupwindow焦点
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);

        // Unknown labels are ignored; "使用次数" sets sortId to 1, and "默认排序" sets it to 0.
        sortPopup.setListener(item -> {
            if (sortIds != null && sortIds.get(item) != null) {
                sortId = sortIds.get(item);
                EventStatisticUtils.onEventWithLabel(hostActivity, "试卷库-切换排序成功", item);
            }
        });
        // Closing the sort popup restores the arrow and refreshes the current page with the new
        // sort.
        sortPopup.setOnDismissListener(() -> {
            updateArrowIcon(false, 2);
            isFastClick();
        });

        // The highlight starts at "默认排序" whatever sortId holds.
        sortPopup.setSelected("默认排序");
        sortPopup.setItems(buildSortOptions());
    }

    /**
     * If the area popup is already showing, only the arrow is updated. Otherwise the popup is
     * created on first use, its province list is replaced, and its cities and selection are
     * restored before it opens.
     */
    private void showAreaPopup(List<String> provinces) {
        boolean shown = areaPopup != null && areaPopup.isShowing();
        if (!shown) {
            initAreaPopup();
            areaPopup.setProvinces(provinces);

            if (selectedProvince != null) {
                if ("全国".equals(selectedProvince)) {
                    List<String> citys = new ArrayList<>();
                    citys.add("全部");
                    areaPopup.setCities(citys);
                } else {
                    //这样确保与当前筛选的省份匹配
                    areaPopup.setCities(cityNamesByProvince != null ? cityNamesByProvince.get(selectedProvince) : null);
                }
            }

            // While the area label still reads "地区", the popup is reset to "全国" and "全部"; any
            // other label text restores the last province and city.
            if (!"地区".equals(textViewArea.getText().toString())) {
                areaPopup.setSelected(selectedProvince, selectedCity);
            } else {
                List<String> citys = new ArrayList<>();
                citys.add("全部");
                areaPopup.setCities(citys);
                areaPopup.setSelected("全国", "全部");
            }

            areaPopup.showAsDropDown(llFilter, 0, 0);
        }
        // The arrow points up only when this call opened the popup.
        updateArrowIcon(!shown, 1);
    }

    /**
     * The arrow is computed from the state before the toggle, so opening sets it up and closing
     * sets it down.
     */
    private void toggleFilterPopup() {
        if (filterPopup == null) {
            return;
        }
        boolean shown = filterPopup.isShowing();
        updateArrowIcon(!shown, 0);
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            filterPopup.showAsDropDown(llFilter);
        }
    }

    /**
     * Only opens the sort popup; when it is already showing, nothing is dismissed here and only
     * the arrow is set down.
     */
    private void toggleSortPopup() {
        boolean shown = (sortPopup != null && sortPopup.isShowing());
        if (!shown) {
            initSortPopup();
            sortPopup.showAsDropDown(llFilter, 0, 0);
        }
        updateArrowIcon(!shown, 2);
    }

    private void initAreaPopup() {
        if (areaPopup != null) {
            return;
        }
        areaPopup = new TestPaperAreaFilterPopupWindow(hostActivity);

        //获取popupwindow焦点
        areaPopup.setOutsideTouchable(true);
        areaPopup.setFocusable(true);

        // Picking a province sets areaId from provinceIds (null for "全国") and clears cityId; any
        // province other than "全国" loads its cities, which arrive in showCityList.
        areaPopup.setProvinceListener(item -> {
            selectedProvince = item;
            areaId = (provinceIds != null && provinceIds.size() > 0) ? provinceIds.get(selectedProvince) : null;
            cityId = null;
            if ("全国".equals(item)) {
                List<String> citys = new ArrayList<>();
                citys.add("全部");
                areaPopup.setCities(citys);
            } else {
                presenter.loadCities(areaId);
            }
        });

        // Confirms the area: "全国" with "全部" gives areaId and cityId null, while a province with id
        // 7 and "全部" gives areaId 7 and cityId null.
        areaPopup.setAreaListener((province, city) -> {
            selectedProvince = province;
            selectedCity = city;
            areaId = ("全国".equals(province) || provinceIds == null || provinceIds.size() <= 0) ? null : provinceIds.get(selectedProvince);
            cityId = ("全部".equals(selectedCity) || cityIds == null || cityIds.size() <= 0) ? null : cityIds.get(selectedCity);

            EventStatisticUtils.onEvent(hostActivity, "试卷库-切换地区成功");
        });

        // Closing the area popup refreshes the current page with the chosen area.
        areaPopup.setOnDismissListener(() -> {
            updateArrowIcon(false, 1);
            isFastClick();
        });
    }

    /**
     * Rebuilds the sort map on each call; the list order is the order shown in the popup.
     */
    private List<String> buildSortOptions() {
        List<String> names = new ArrayList<>();
        if (sortIds == null) {
            sortIds = new HashMap<>();
        }
        sortIds.clear();
        names.add("默认排序");
        sortIds.put("默认排序", 0);
        names.add("使用次数");
        sortIds.put("使用次数", 1);
        return names;
    }

    /**
     * Type 0 is the grade label, 1 the area label and 2 the sort label; any other type throws. The
     * up arrow is always drawn in common_color, and the down arrow keeps that colour only while
     * its filter is active.
     */
    private void updateArrowIcon(boolean isUp, int type) {
        TextView textView = null;
        switch (type) {
            case 0:
                textView = textViewGradeAndVersion;
                break;
            case 1:
                textView = textViewArea;
                break;
            case 2:
                textView = textViewSort;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        int col = com.cyvozo.teacher.am.R.color.common_color;
        Drawable drawable;
        if (isUp) {
            drawable = getResources().getDrawable(com.cyvozo.teacher.am.R.mipmap.icon_course_filter_arrow_up);
        } else {
            drawable = getResources().getDrawable(com.cyvozo.teacher.am.R.mipmap.icon_course_filter_arrow_down);
            boolean isSelected = false;
            switch (type) {
                case 0:
                    // Example: closing with gradeCode set keeps common_color, and with gradeCode
                    // null the label turns title_text_color.
                    isSelected = (gradeCode != null);
                    break;
                case 1:
                    isSelected = (areaId != null);
                    break;
                case 2:
                    isSelected = (sortId != 0);
                    break;
            }

            if (!isSelected) {
                col = com.cyvozo.teacher.am.R.color.title_text_color;
            }
        }
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(getResources().getColor(col));
    }

    //重置筛选条件
    void getDelegate() {
        if (fromPage != FROM_LESSON) {
            gradeCode = null;
            editionId = null;
        }
        areaId = null;
        cityId = null;
        sortId = 0;
    }

    /**
     * Re-runs the search on the current page with every filter field; it does nothing before
     * showPaperTypeFilter has set an adapter.
     */
    void isFastClick() {
        if (contentView != null && contentView.getAdapter() != null) {
            int pagerIndex = contentView.getCurrentItem();
            String code = null;
            if (tabCodes != null && tabCodes.size() > 0) {
                // Stays null on the first tab, which has no type code.
                code = tabCodes.get(pagerIndex);
            }
            // FragmentPagerAdapter's instantiateItem returns the fragment already added for that
            // position, so the visible list is the one searched; the cast relies on every page
            // being a TestPaperListFragment.
            TestPaperListFragment testPaperListFragment = (TestPaperListFragment) contentView.getAdapter().instantiateItem(contentView, pagerIndex);
            testPaperListFragment.search(keyword, code, gradeCode, editionId, areaId, cityId, sortId);
        }
    }

    /**
     * 保存当前选中tab及tab筛选条件
     */
    void saveTabState() {
        // Keyword is not part of the snapshot; restoreTabState clears it instead.
        savedPageIndex = contentView.getCurrentItem();
        savedGradeCode = gradeCode;
        savedEditionId = editionId;
        savedAreaId = areaId;
        savedCityId = cityId;
        savedSortId = sortId;
    }

    /**
     * 恢复上次选中的tab及筛选条件
     */
    void restoreTabState() {
        // Puts back the values from saveTabState with an empty keyword, switches to the saved tab,
        // and searches that page.
        keyword = null;
        gradeCode = savedGradeCode;
        editionId = savedEditionId;
        areaId = savedAreaId;
        cityId = savedCityId;
        sortId = savedSortId;
        //设置刷新
        if (contentView != null && contentView.getAdapter() != null) {
            contentView.setCurrentItem(savedPageIndex);
            // The tab code comes from tabCodes because its indices equal page positions.
            String code = tabCodes.get(savedPageIndex);
            TestPaperListFragment testPaperListFragment =
                    (TestPaperListFragment) contentView.getAdapter().instantiateItem(contentView, savedPageIndex);
            testPaperListFragment.search(keyword, code, gradeCode, editionId, areaId, cityId, sortId);
        }
    }

    /**
     * An empty reply clears the popup's cities. Otherwise, "全部" is placed first, city ids are
     * recorded, and the list is cached under selectedProvince, replacing any earlier cache.
     */
    @Override
    public void showCityList(List<ExamPaperCityModel> cities) {
        if (cities == null || cities.size() == 0) {
            areaPopup.setCities((List<String>) null);
            return;
        }

        List<String> citys = new ArrayList<>();
        cityIds = new HashMap<>();
        citys.add("全部");
        for (int i = 0; i < cities.size(); i++) {
            citys.add(cities.get(i).getName());
            cityIds.put(cities.get(i).getName(), cities.get(i).getId());
        }

        areaPopup.setCities(citys);
        cityNamesByProvince = new HashMap<>();
        cityNamesByProvince.clear();
        cityNamesByProvince.put(selectedProvince, citys);
    }

    /**
     * Stores the keyword and searches the current page. When a tab was saved at index 1 or higher,
     * the pager first jumps to tab 0, and if the page changes, onPageSelected also searches it
     * with the new keyword.
     */
    public void search(String key) {
        keyword = key;
        if (contentView != null && contentView.getAdapter() != null) {
            if (savedPageIndex > 0) {
                //从其他tab手动设置为第一个tab
                contentView.setCurrentItem(0);
            }
            int pagerIndex = contentView.getCurrentItem();
            String code = tabCodes.get(pagerIndex);
            TestPaperListFragment testPaperListFragment = (TestPaperListFragment) contentView.getAdapter().instantiateItem(contentView, pagerIndex);
            testPaperListFragment.search(keyword, code, gradeCode, editionId, areaId, cityId, sortId);
        }
    }
}
