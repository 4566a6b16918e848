/*
 * Groups a teacher's schedule into three lists: open lessons, meal periods and rest periods, with
 * the last two sharing the nested start/end pair TimeModel. Every list is null until set, so
 * callers should check it before iterating.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.util.List;

/**
 * 教师排课信息
 *
 */

public class TeacherSummaryModel {

    private List<LessonModel> openLessonList;

    private List<TimeModel> mealTimeList;

    private List<TimeModel> restTimeList;

    public List<TimeModel> getMealTimeList() {
        return mealTimeList;
    }

    public List<LessonModel> getOpenLessonList() {
        return openLessonList;
    }

    public List<TimeModel> getRestTimeList() {
        return restTimeList;
    }

    public void setMealTimeList(List<TimeModel> mealTimeList) {
        this.mealTimeList = mealTimeList;
    }

    public void setOpenLessonList(List<LessonModel> openLessonList) {
        this.openLessonList = openLessonList;
    }

    public void setRestTimeList(List<TimeModel> restTimeList) {
        this.restTimeList = restTimeList;
    }

    /**
     * MEAL and REST are declared, but no TimeModel field stores them; a period's kind follows only
     * from which list holds it.
     */
    public static class TimeModel {
        public static final int MEAL = 1; //用餐
        public static final int REST = 2; //休息

        /**
         * Start and end are raw strings with no format or order check.
         */
        private String end;
        private String start;

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }
}
