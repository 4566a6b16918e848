/*
 * Pairs one LessonTeacherSummaryBean with a list of CourseSystemLevelTwo entries, read by Gson
 * from the JSON keys lessonTeacherSummary and lessonKeyPointList. The summary bean is declared
 * inside this class, and its unannotated fields map to JSON keys with the same names.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SecondStartLessonModel implements Serializable {
    @SerializedName("lessonTeacherSummary")
    private LessonTeacherSummaryBean lessonTeacherSummary;
    /**
     * The JSON key lessonKeyPointList fills knowledgePoints, so renaming the field leaves parsing
     * intact but changing the annotation value does not.
     */
    @SerializedName("lessonKeyPointList")
    private List<CourseSystemLevelTwo> knowledgePoints;

    /**
     * Returns the stored bean or null; none is created on demand.
     */
    public LessonTeacherSummaryBean getLessonTeacherSummary() {
        return lessonTeacherSummary;
    }

    public void setLessonTeacherSummary(LessonTeacherSummaryBean lessonTeacherSummary) {
        this.lessonTeacherSummary = lessonTeacherSummary;
    }

    public List<CourseSystemLevelTwo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<CourseSystemLevelTwo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    @Override
    public String toString() {
        return "SecondStartLessonModel{" +
                "lessonTeacherSummary=" + lessonTeacherSummary +
                ", knowledgePoints=" + knowledgePoints +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SecondStartLessonModel and
     * cannot be created with plain new from outside it. It implements Serializable,
     * but its fields carry no annotations, unlike the outer class.
     */
    public class LessonTeacherSummaryBean implements Serializable {
        /**
         * Writing this bean with Java serialization also writes its hidden reference to the
         * enclosing SecondStartLessonModel, which works because that outer class is Serializable
         * too.
         */
        private int id;
        /**
         * lessonId is an int and lessonUid a separate string, and nothing here ties one to the
         * other.
         */
        private int lessonId;
        private String lessonUid;
        /**
         * listeningState is an int code and knowledgePointMastery is free text, and neither is
         * checked against a set of allowed values.
         */
        private int listeningState;
        private String knowledgePointMastery;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonUid() {
            return lessonUid;
        }

        public void setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
        }

        public int getListeningState() {
            return listeningState;
        }

        public void setListeningState(int listeningState) {
            this.listeningState = listeningState;
        }

        public String getKnowledgePointMastery() {
            return knowledgePointMastery;
        }

        public void setKnowledgePointMastery(String knowledgePointMastery) {
            this.knowledgePointMastery = knowledgePointMastery;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The string fields print inside single quotes, so a null remark shows as 'null'.
         */
        @Override
        public String toString() {
            return "LessonTeacherSummaryBean{" +
                    "id=" + id +
                    ", lessonId=" + lessonId +
                    ", lessonUid='" + lessonUid + '\'' +
                    ", listeningState=" + listeningState +
                    ", knowledgePointMastery='" + knowledgePointMastery + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }

}
