/*
 * Carries evaluation data for one regular lesson: two nullable Integer assessment values and a
 * nested StudentEvaluationBean holding ids, a star level, tags and a remark. It has no
 * serialization annotations, so a name-based parser needs JSON keys that match the field names
 * exactly, such as teaId and starLevel.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class RegularLessonDetailEvaluationModel implements Serializable{

    /**
     * Integer rather than int lets null mean the value was absent, as distinct from 0;
     * auto-unboxing a null into an int throws NullPointerException.
     */
    private Integer assessmentChargeTeacher;
    private Integer assessmentStudent;
    private StudentEvaluationBean studentEvaluation;

    public Integer getAssessmentChargeTeacher() {
        return assessmentChargeTeacher;
    }

    public Integer getAssessmentStudent() {
        return assessmentStudent;
    }

    public StudentEvaluationBean getStudentEvaluation() {
        return studentEvaluation;
    }

    public void setAssessmentChargeTeacher(Integer assessmentChargeTeacher) {
        this.assessmentChargeTeacher = assessmentChargeTeacher;
    }

    public void setAssessmentStudent(Integer assessmentStudent) {
        this.assessmentStudent = assessmentStudent;
    }

    public void setStudentEvaluation(StudentEvaluationBean studentEvaluation) {
        this.studentEvaluation = studentEvaluation;
    }

    /**
     * Static nested class, so it can be created without an enclosing model, unlike the inner
     * classes in ProcessJsonModel.
     */
    public static class StudentEvaluationBean implements Serializable {

        /**
         * lessonId is a long while stuId and teaId are ints, so lesson ids beyond the int range
         * are kept intact.
         */
        private long lessonId;
        private int stuId;
        private int teaId;
        /**
         * createdAt and tags are plain Strings; no date parsing or tag splitting happens here.
         */
        private String createdAt;
        private String tags;
        /**
         * Nullable like the outer assessment fields, so check it for null before unboxing.
         */
        private Integer starLevel;
        private String remark;

        public String getCreatedAt() {
            return createdAt;
        }

        public long getLessonId() {
            return lessonId;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getStarLevel() {
            return starLevel;
        }

        public int getStuId() {
            return stuId;
        }

        public String getTags() {
            return tags;
        }

        public int getTeaId() {
            return teaId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStarLevel(Integer starLevel) {
            this.starLevel = starLevel;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTeaId(int teaId) {
            this.teaId = teaId;
        }
    }


}
