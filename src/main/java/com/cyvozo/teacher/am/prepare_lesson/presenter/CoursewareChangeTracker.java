/*
 * Tracks whether the lesson's courseware selection changed since the last save by comparing keys
 * built from the ids of non-interactive coursewares. saveCoursewares records the baseline after a
 * save, and getChangedCoursewares compares a new list against it.
 */
package com.cyvozo.teacher.am.prepare_lesson.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.prepare_lesson.view.PrepareLessonBaseView;

import java.util.ArrayList;
import java.util.List;

public class CoursewareChangeTracker extends DisposablePresenter<PrepareLessonBaseView> {

    /**
     * Null until saveCoursewares is first called; it stays empty after saving an empty list or one
     * holding only interactive items.
     */
    private String coursewareKey;

    /**
     * 由非互动课件的 id 拼接成的键
     */
    private String buildCoursewareKey(List<CourseWareModel> coursewareList) {
        if (coursewareList == null) {
            return "";
        }
        StringBuilder idsBuilder = new StringBuilder();
        // Interactive (isIla) items are skipped, so they never change the key; non-interactive ids
        // 5 then 7 give "5-7-". Order counts, so 7 then 5 gives a different key.
        for (CourseWareModel model : coursewareList) {
            if (!model.isIla()) {
                idsBuilder.append(model.getCoursewareId()).append("-");
            }
        }
        return idsBuilder.toString();
    }

    /**
     * 返回修改过的课件列表
     *
     * @param coursewareList 课件列表
     * @return 修改过时返回需要保存的课件列表（清空时为空列表），未修改时返回 null
     */
    public List<CourseWareModel> getChangedCoursewares(List<CourseWareModel> coursewareList) {
        // 当前课件是空说明已经修改过，清空了上次的课件，需要保存
        if (coursewareList.size() == 0 && !TextUtils.isEmpty(coursewareKey)){
            return new ArrayList<>();
        }
        String newKey = buildCoursewareKey(coursewareList);

        if (coursewareList.size() != 0 && !StringUtils.equals(newKey, coursewareKey)) {
            return coursewareList;
        }

        return null;
    }

    public void saveCoursewares(List<CourseWareModel> coursewares) {
        coursewareKey = buildCoursewareKey(coursewares);
    }
}
