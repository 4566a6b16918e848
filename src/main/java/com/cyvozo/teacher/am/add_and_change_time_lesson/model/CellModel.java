/*
 * One cell of a scheduling grid, placed by row and column and spanning cellStartTime to
 * cellEndTime. Six flags each mark a reason the cell is blocked, and the cell holds its lessons
 * along with a list of integer heights. Flags default to false and row and column to 0 until set.
 * The two list getters create empty lists on demand, so callers never get null from them.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import com.cyvozo.teacher.am.homepage.model.LessonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CellModel implements Serializable {

    private boolean isBeforeTime;
    private boolean isUnusable;
    private boolean isProhibitedTime;
    private boolean isRestTime;
    private boolean isMealTime;
    private boolean isCrossWeekForbid;
    /**
     * Times are longs whose unit is set by whoever fills the cell; nothing checks that end is
     * after start.
     */
    private long cellEndTime;
    private long cellStartTime;
    private int column;
    private List<Integer> lessonHeight;
    private List<LessonModel> lessonList;
    private int row;

    public long getCellEndTime() {
        return cellEndTime;
    }

    public long getCellStartTime() {
        return cellStartTime;
    }

    public int getColumn() {
        return column;
    }

    /**
     * Creates and keeps an empty list on the first call, so items added to the returned list stay
     * in this cell.
     */
    public List<Integer> getLessonHeight() {
        if (lessonHeight == null) {
            lessonHeight = new ArrayList<>();
        }
        return lessonHeight;
    }

    /**
     * Same lazy rule as getLessonHeight: after setLessonList(null), the next call hands back a
     * fresh empty list, not null.
     */
    public List<LessonModel> getLessonList() {
        if (lessonList == null) {
            lessonList = new ArrayList<>();
        }
        return lessonList;
    }

    public int getRow() {
        return row;
    }

    public boolean isBeforeTime() {
        return isBeforeTime;
    }

    public boolean isCrossWeekForbid() {
        return isCrossWeekForbid;
    }

    public boolean isMealTime() {
        return isMealTime;
    }

    public boolean isProhibitedTime() {
        return isProhibitedTime;
    }

    public boolean isRestTime() {
        return isRestTime;
    }

    public boolean isUnusable() {
        return isUnusable;
    }

    public void setBeforeTime(boolean beforeTime) {
        isBeforeTime = beforeTime;
    }

    public void setCellEndTime(long cellEndTime) {
        this.cellEndTime = cellEndTime;
    }

    public void setCellStartTime(long cellStartTime) {
        this.cellStartTime = cellStartTime;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setCrossWeekForbid(boolean crossWeekForbid) {
        isCrossWeekForbid = crossWeekForbid;
    }

    public void setLessonHeight(List<Integer> lessonHeight) {
        this.lessonHeight = lessonHeight;
    }

    public void setLessonList(List<LessonModel> lessonList) {
        this.lessonList = lessonList;
    }

    public void setMealTime(boolean mealTime) {
        isMealTime = mealTime;
    }

    public void setProhibitedTime(boolean prohibitedTime) {
        isProhibitedTime = prohibitedTime;
    }

    public void setRestTime(boolean restTime) {
        isRestTime = restTime;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setUnusable(boolean unusable) {
        isUnusable = unusable;
    }

}
