/*
 * Part-time variant of the course arrangement detail, adding lesson, subject, grade, score and
 * student fields to the shared base fields. Unlike in the full-time model, lesson times are
 * Strings and gender is an int. It is Serializable through its parent. Most fields are Strings,
 * ints or longs, and one is a list of Strings. Getters and setters only store and return values;
 * nothing is derived or checked.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import java.util.List;

public class PartTimeCourseArrangeDetailModel extends CourseArrangeDetailModel {


        private String achievement;
        private String area;
        private String bookType;
        private String classFrequency;
        private String endTime;
        private String grade;
        /**
         * The attitude appears twice, as the int learningAttitude and the text
         * learningAttitudeStr. Nothing keeps the two in step, so setting one leaves the other
         * unchanged.
         */
        private int learningAttitude;
        private String learningAttitudeStr;
        /**
         * lessonEnd, lessonEndTime, lessonStart, lessonStartTime and endTime are separate String
         * fields. None of them is parsed or compared here.
         */
        private String lessonEnd;
        private String lessonEndTime;
        /**
         * lessonId is a long while teacherId is an int, so the two ids cannot share one variable
         * without a cast.
         */
        private long lessonId;
        private String lessonStart;
        private String lessonStartTime;
        private String lessonType;
        /**
         * Score and perfect score are separate ints, so a percentage computed from them in integer
         * math truncates: 85 of 120 gives 85 * 100 / 120 = 70, not 70.8.
         */
        private int perfectScore;
        private String point;
        private int score;
        private String stuSchool;
        /**
         * Gender is an int here, not a String as in the full-time detail model.
         */
        private int studentGender;
        private String subject;
        private String subjectCat;
        private String subjectType;
        private int teacherId;
        /**
         * A long, with no unit fixed anywhere in this class.
         */
        private long timeOut;
        private String voluntarySchool;
        /**
         * Because this is a List field in a Serializable class, serialization works only if the
         * stored list's own class is Serializable, as ArrayList is. The field is null until set.
         */
        private List<String> errorSubject;


        public String getAchievement() {
            return achievement;
        }

        public String getArea() {
            return area;
        }

        public String getBookType() {
            return bookType;
        }

        public String getClassFrequency() {
            return classFrequency;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result show in
         * this model.
         */
        public List<String> getErrorSubject() {
            return errorSubject;
        }

        public String getGrade() {
            return grade;
        }

        public int getLearningAttitude() {
            return learningAttitude;
        }

        public String getLearningAttitudeStr() {
            return learningAttitudeStr;
        }

        public String getLessonEnd() {
            return lessonEnd;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public long getLessonId() {
            return lessonId;
        }

        public String getLessonStart() {
            return lessonStart;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonType() {
            return lessonType;
        }

        public int getPerfectScore() {
            return perfectScore;
        }

        public String getPoint() {
            return point;
        }

        public int getScore() {
            return score;
        }

        public String getStuSchool() {
            return stuSchool;
        }

        public int getStudentGender() {
            return studentGender;
        }

        public String getSubject() {
            return subject;
        }

        public String getSubjectCat() {
            return subjectCat;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public long getTimeOut() {
            return timeOut;
        }

        public String getVoluntarySchool() {
            return voluntarySchool;
        }

        public void setAchievement(String achievement) {
            this.achievement = achievement;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBookType(String bookType) {
            this.bookType = bookType;
        }

        public void setClassFrequency(String classFrequency) {
            this.classFrequency = classFrequency;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Keeps the caller's list by reference.
         */
        public void setErrorSubject(List<String> errorSubject) {
            this.errorSubject = errorSubject;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setLearningAttitude(int learningAttitude) {
            this.learningAttitude = learningAttitude;
        }

        public void setLearningAttitudeStr(String learningAttitudeStr) {
            this.learningAttitudeStr = learningAttitudeStr;
        }

        public void setLessonEnd(String lessonEnd) {
            this.lessonEnd = lessonEnd;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonStart(String lessonStart) {
            this.lessonStart = lessonStart;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        public void setPerfectScore(int perfectScore) {
            this.perfectScore = perfectScore;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setStuSchool(String stuSchool) {
            this.stuSchool = stuSchool;
        }

        public void setStudentGender(int studentGender) {
            this.studentGender = studentGender;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSubjectCat(String subjectCat) {
            this.subjectCat = subjectCat;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setTimeOut(long timeOut) {
            this.timeOut = timeOut;
        }

        public void setVoluntarySchool(String voluntarySchool) {
            this.voluntarySchool = voluntarySchool;
        }
}
