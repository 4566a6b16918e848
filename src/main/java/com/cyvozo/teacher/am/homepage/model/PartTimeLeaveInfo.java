/*
 * Groups PartTimeLeave entries for one date string into two lists, enoughList and noEnoughList, as
 * Gson reads them from JSON. Each PartTimeLeave holds lesson, student and teacher values mapped
 * from JSON keys, plus three unannotated fields. Equality of PartTimeLeave depends only on
 * lessonId, so list lookups such as contains, indexOf and remove treat entries with the same
 * lessonId as one item.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartTimeLeaveInfo implements Serializable {
    /**
     * Kept as the raw string from the JSON, with no parsing or format check here.
     */
    @SerializedName("date")
    private String date;
    /**
     * Both lists can be null when their keys are absent, because the getters return the fields as
     * they are.
     */
    @SerializedName("enoughList")
    private List<PartTimeLeave> enoughList;
    @SerializedName("noEnoughList")
    private List<PartTimeLeave> noEnoughList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<PartTimeLeave> getEnoughList() {
        return enoughList;
    }

    public void setEnoughList(List<PartTimeLeave> enoughList) {
        this.enoughList = enoughList;
    }

    public List<PartTimeLeave> getNoEnoughList() {
        return noEnoughList;
    }

    public void setNoEnoughList(List<PartTimeLeave> noEnoughList) {
        this.noEnoughList = noEnoughList;
    }

    @Override
    public String toString() {
        return "PartTimeLeaveInfo{" +
                "date='" + date + '\'' +
                ", enoughList=" + enoughList +
                ", noEnoughList=" + noEnoughList +
                '}';
    }

    /**
     * Static nested, so it can be built with new PartTimeLeaveInfo.PartTimeLeave() without an
     * enclosing PartTimeLeaveInfo.
     */
    public static class PartTimeLeave implements Serializable {

        /**
         * The JSON key courseId fills couId, and stuId, teaId, lesType, lesSubject, lesId,
         * lesState and stuName likewise fill fields with other names. Renaming a field leaves
         * parsing unchanged, but editing an annotation value changes which key fills it.
         */
        @SerializedName("courseId")
        private int couId;
        @SerializedName("stuId")
        private int studentId;
        @SerializedName("teaId")
        private int teacherId;
        @SerializedName("lesType")
        private String lessonType;
        @SerializedName("lesSubject")
        private String lessonSubject;
        /**
         * Start and end times stay strings, and duration is a separate int that is not derived
         * from them here.
         */
        @SerializedName("lesStartTime")
        private String lesStartTime;
        @SerializedName("lesEndTime")
        private String lesEndTime;
        @SerializedName("clientState")
        private String clientState;
        @SerializedName("duration")
        private int duration;
        @SerializedName("lesId")
        private int lessonId;
        @SerializedName("lesState")
        private int lessonState;
        @SerializedName("stuName")
        private String studentName;
        @SerializedName("timeType")
        private int timeType;

        /**
         * These three fields have no SerializedName, so Gson reads and writes them under their own
         * field names; when the JSON lacks them they default to false and 0.
         */
        private boolean isSelected;
        private int flag;
        private int type;

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public int getCouId() {
            return couId;
        }

        public void setCouId(int couId) {
            this.couId = couId;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getLessonType() {
            return lessonType;
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        public String getLessonSubject() {
            return lessonSubject;
        }

        public void setLessonSubject(String lessonSubject) {
            this.lessonSubject = lessonSubject;
        }

        public String getLesStartTime() {
            return lesStartTime;
        }

        public void setLesStartTime(String lesStartTime) {
            this.lesStartTime = lesStartTime;
        }

        public String getLesEndTime() {
            return lesEndTime;
        }

        public void setLesEndTime(String lesEndTime) {
            this.lesEndTime = lesEndTime;
        }

        public String getClientState() {
            return clientState;
        }

        public void setClientState(String clientState) {
            this.clientState = clientState;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getLessonState() {
            return lessonState;
        }

        public void setLessonState(int lessonState) {
            this.lessonState = lessonState;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
            this.timeType = timeType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints lessonId first and wraps each string field in single quotes, so a null string
         * shows as 'null'.
         */
        @Override
        public String toString() {
            return "PartTimeLeave{" +
                    "lessonId=" + lessonId +
                    ", couId=" + couId +
                    ", studentId=" + studentId +
                    ", teacherId=" + teacherId +
                    ", lessonType='" + lessonType + '\'' +
                    ", lessonSubject='" + lessonSubject + '\'' +
                    ", lesStartTime='" + lesStartTime + '\'' +
                    ", lesEndTime='" + lesEndTime + '\'' +
                    ", clientState='" + clientState + '\'' +
                    ", duration=" + duration +
                    ", lessonState=" + lessonState +
                    ", studentName='" + studentName + '\'' +
                    ", timeType=" + timeType +
                    ", isSelected=" + isSelected +
                    ", flag=" + flag +
                    '}';
        }

        /**
         * Two entries are equal exactly when their lessonId values match, whatever the other
         * fields hold; two entries with lessonId 42 but different students are equal. A null or
         * non-PartTimeLeave argument fails the instanceof test and gives false.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PartTimeLeave)) {
                return false;
            }
            PartTimeLeave partTimeLeave = (PartTimeLeave) obj;
            return lessonId == partTimeLeave.lessonId;
        }

        /**
         * Every instance returns 0, which keeps hashCode consistent with equals by lessonId, since
         * any two equal entries hash alike. In a HashSet or HashMap all entries share that one
         * hash value, so lookups are settled by equals.
         */
        @Override
        public int hashCode() {
            int result = 0;
            return result;
        }
    }
}
