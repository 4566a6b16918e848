package com.cyvozo.teacher.am.curriculum;

import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.ZmTeacherApplication;

/**
 * The course table's stored choice between month and week view (children BU); month by default.
 */
public class CurriculumSettings {
    private static final String KEY_MONTH_VIEW = "curriculum_month_view";
    private static final CurriculumSettings INSTANCE = new CurriculumSettings();

    public static CurriculumSettings getInstance() {
        return INSTANCE;
    }

    public boolean isMonthView() {
        return SpHelper.getBoolean(ZmTeacherApplication.getAppContext(), KEY_MONTH_VIEW, true);
    }

    public void setMonthView(boolean monthView) {
        SpHelper.putBoolean(ZmTeacherApplication.getAppContext(), KEY_MONTH_VIEW, monthView);
    }
}
