/*
 * Declares the callbacks through which a presenter hands filter option lists to the paper filter
 * screen: cities, subjects, provinces, paper types and a plain city list. It holds no state and
 * needs no call order.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperCityModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperProvinceModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.PaperTypeModel;

import java.util.List;

public interface PaperFilterView extends MvpView {
    /**
     * showCityFilter takes label/value beans, while showCityList takes city models, so the two
     * city callbacks carry different shapes of data.
     */
    void showCityFilter(List<FilterLabelValueBean> list);

    void showSubjectFilter(List<FilterLabelValueBean> list);

    void showProvinceFilter(List<ExamPaperProvinceModel> list);

    void showPaperTypeFilter(List<PaperTypeModel> list);

    void showCityList(List<ExamPaperCityModel> list);
}
