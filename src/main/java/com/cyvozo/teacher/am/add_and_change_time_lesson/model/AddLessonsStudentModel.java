/*
 * Serializable holder for what the add-lessons flow knows about one student. It carries the
 * student's course settings in StudentInfo, the lessons already opened, candidate time ranges
 * grouped under int keys, and the calendar days and lessons the user has picked. Every member of
 * the outer class is a bare getter or setter with no checks and no copies. Each list and the map
 * therefore stay null until a setter runs, and callers must test for null.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import android.util.SparseArray;

import com.haibin.calendarview.Calendar;
import com.cyvozo.teacher.am.homepage.model.LessonModel;

import java.io.Serializable;
import java.util.List;

public class AddLessonsStudentModel implements Serializable {

    /**
     * Defaults to false, so an object nobody has filled in reports no permission.
     */
    private boolean hasOpenLessonPermission;
    /**
     * The capitalised name is kept as is; only getLessonTimeList and setLessonTimeList reach it.
     */
    private List<OpenLessonModel> LessonTimeList;
    private StudentInfo studentInfo;
    /**
     * Each int key maps to a list of start and end ranges. The class does not fix what the keys
     * stand for, and SparseArray.get returns null for a key that was never put.
     */
    private SparseArray<List<AddLessonsStudentModel.AddLessonsTime>> courseTimeMap;
    private List<Calendar> selectCalendarList;
    private List<LessonModel> selectLessonList;


    public SparseArray<List<AddLessonsTime>> getCourseTimeMap() {
        return courseTimeMap;
    }

    public List<OpenLessonModel> getLessonTimeList() {
        return LessonTimeList;
    }

    public List<Calendar> getSelectCalendarList() {
        return selectCalendarList;
    }

    public List<LessonModel> getSelectLessonList() {
        return selectLessonList;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public boolean isHasOpenLessonPermission() {
        return hasOpenLessonPermission;
    }

    public void setCourseTimeMap(SparseArray<List<AddLessonsTime>> courseTimeMap) {
        this.courseTimeMap = courseTimeMap;
    }

    public void setHasOpenLessonPermission(boolean hasOpenLessonPermission) {
        this.hasOpenLessonPermission = hasOpenLessonPermission;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list show through the
     * getter.
     */
    public void setLessonTimeList(List<OpenLessonModel> list) {
        LessonTimeList = list;
    }

    public void setSelectCalendarList(List<Calendar> selectCalendarList) {
        this.selectCalendarList = selectCalendarList;
    }

    public void setSelectLessonList(List<LessonModel> selectLessonList) {
        this.selectLessonList = selectLessonList;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public static class StudentInfo implements Serializable {
        private String chargeTeacherMobile;
        private long couId; // 课程包ID
        private String gradeCode;// 年级
        private String lesEndTime;// 截止时间
        private int lesLastTime;//	每节课时长
        private String lesStartTime;  // 开始时间
        /**
         * A long, unlike the String times above; the two are separate fields and nothing here
         * keeps them in step.
         */
        private long startTime;  //默认排课 开始时间
        private int stuId;
        private String stuName;
        private String stuSubject;
        private int openLessonVersion; // 开课版本，2 表示第二个版本

        public String getChargeTeacherMobile() {
            return chargeTeacherMobile;
        }

        public long getCouId() {
            return couId;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getLesEndTime() {
            return lesEndTime;
        }

        public int getLesLastTime() {
            return lesLastTime;
        }

        public String getLesStartTime() {
            return lesStartTime;
        }

        public int getOpenLessonVersion() {
            return openLessonVersion;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStuId() {
            return stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public String getStuSubject() {
            return stuSubject;
        }

        /**
         * True only when the version is exactly 2; the default 0, or values such as 1 or 3, all
         * give false.
         */
        public boolean isUseOpenLessonVersion2() {
            return openLessonVersion == 2;
        }

        public void setChargeTeacherMobile(String chargeTeacherMobile) {
            this.chargeTeacherMobile = chargeTeacherMobile;
        }

        public void setCouId(long couId) {
            this.couId = couId;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public void setLesEndTime(String lesEndTime) {
            this.lesEndTime = lesEndTime;
        }

        public void setLesLastTime(int lesLastTime) {
            this.lesLastTime = lesLastTime;
        }

        public void setLesStartTime(String lesStartTime) {
            this.lesStartTime = lesStartTime;
        }

        public void setOpenLessonVersion(int openLessonVersion) {
            this.openLessonVersion = openLessonVersion;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public void setStuSubject(String stuSubject) {
            this.stuSubject = stuSubject;
        }
    }

    /**
     * One candidate time range held as two strings; neither their format nor start-before-end is
     * checked.
     */
    public static class AddLessonsTime implements Serializable {

        private String lesEndTime;
        private String lesStartTime;

        public String getLesEndTime() {
            return lesEndTime;
        }

        public String getLesStartTime() {
            return lesStartTime;
        }

        public void setLesEndTime(String lesEndTime) {
            this.lesEndTime = lesEndTime;
        }

        public void setLesStartTime(String lesStartTime) {
            this.lesStartTime = lesStartTime;
        }

        /**
         * Labels the output StudentCourseTime rather than the class name. With start 08:00 and end
         * 09:00 it gives StudentCourseTime{lesEndTime='09:00', lesStartTime='08:00'}, and an unset
         * field prints as 'null'.
         */
        @Override
        public String toString() {
            return "StudentCourseTime{" +
                    "lesEndTime='" + lesEndTime + '\'' +
                    ", lesStartTime='" + lesStartTime + '\'' +
                    '}';
        }
    }
}
