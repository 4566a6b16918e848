/*
 * Holds one page of student evaluation rows as plain data. The outer object carries four paging
 * counters and a list of DataBean rows. Each row can nest a LessonPreparedInfoBean, a
 * StudentEvaluationDetailDtoBean and a list of LessonActionBarsBean. All the types are mutable
 * getter/setter beans with no logic, so their values come only from whoever fills them, such as a
 * deserializer or calling code. Every nested class is static and Serializable, so a whole instance
 * graph can go through Java serialization, provided the List objects stored in it are serializable
 * too.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 学生评价详情
 */
public class StudentEvaluationModel implements Serializable {

    /**
     * pageCount, pageNo, pageSize and totalCount are independent ints that start at 0. Nothing
     * here checks them against each other or against the size of data. A page of size 10 with
     * totalCount 25 and a data list of 3 rows is accepted as given, so whoever sets these values
     * must keep them consistent.
     */
    private int pageCount;
    private int pageNo;
    private int pageSize;
    private int totalCount;
    /**
     * Stays null until setData is called, so readers must handle a null list as well as an empty
     * one.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes rows
     * changes this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One row of the page. When it is not set, every int field reads 0 and every String, Long,
     * list or nested object field reads null. For the int fields a reader therefore cannot tell a
     * missing value from a real 0.
     */
    public static class DataBean implements Serializable {

        /**
         * The int state and flag fields in this row, from cancelState through vacate, are stored
         * exactly as given. No range is checked, so any int value is accepted.
         */
        private int cancelState;
        private String classGoal;
        private int classState;
        private String classStateStr;
        private int classroomAssessment;
        private int clientState;
        private String deletedAt;
        private int evaluateState;
        private String explain;
        private String gender;
        private int hasTestHomework;
        private int hasTestReport;
        private int homeWorkId;
        private String homeWorkName;
        private int homeWorkState;
        private int isCancelLesson;
        private int isClose;
        private int isReplaceTime;
        private int knowledgepointId;
        /**
         * These two timestamps are int, so each is limited to the int range of at most 2147483647.
         * They are separate from the String fields lessonStartTime and lessonEndTime, and nothing
         * keeps the two pairs in step.
         */
        private int lesEndTimeStamp;
        private int lesStartTimeStamp;
        /**
         * lessionId and lessonId are two separate Long fields, each with its own getter and
         * setter. Setting one leaves the other untouched, and either one may be null.
         */
        private Long lessionId;
        private String lessonContent;
        private String lessonEndTime;
        private Long lessonId;
        private int lessonMode;
        /**
         * lessonPreparedInfo and studentEvaluationDetailDto stay null until set, so code must
         * null-check them before calling their getters.
         */
        private LessonPreparedInfoBean lessonPreparedInfo;
        private String lessonSource;
        private String lessonStartTime;
        private String lessonState;
        private String lessonType;
        private String lessonUid;
        private String remark;
        private int remindStatus;
        private int state;
        private int stuId;
        private int stuUserId;
        private String studentAddress;
        private StudentEvaluationDetailDtoBean studentEvaluationDetailDto;
        private String studentGrade;
        private int studentId;
        private String studentName;
        private String studentNameGrade;
        private String studentNames;
        private String studentSubject;
        private String subject;
        private int summaryState;
        private int teachType;
        private int vacate;
        private int voiceRemarkDurationSecond;
        private String voiceRemarkUrl;
        /**
         * knowledgepoint is a list of strings and knowledgepointId is a single int. Neither is
         * derived from the other, so each must be set on its own.
         */
        private List<String> knowledgepoint;
        private List<LessonActionBarsBean> lessonActionBars;

        public int getCancelState() {
            return cancelState;
        }

        public String getClassGoal() {
            return classGoal;
        }

        public int getClassState() {
            return classState;
        }

        public String getClassStateStr() {
            return classStateStr;
        }

        public int getClassroomAssessment() {
            return classroomAssessment;
        }

        public int getClientState() {
            return clientState;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public int getEvaluateState() {
            return evaluateState;
        }

        public String getExplain() {
            return explain;
        }

        public String getGender() {
            return gender;
        }

        public int getHasTestHomework() {
            return hasTestHomework;
        }

        public int getHasTestReport() {
            return hasTestReport;
        }

        public int getHomeWorkId() {
            return homeWorkId;
        }

        public String getHomeWorkName() {
            return homeWorkName;
        }

        public int getHomeWorkState() {
            return homeWorkState;
        }

        public int getIsCancelLesson() {
            return isCancelLesson;
        }

        public int getIsClose() {
            return isClose;
        }

        public int getIsReplaceTime() {
            return isReplaceTime;
        }

        public int getKnowledgepointId() {
            return knowledgepointId;
        }

        public int getLesEndTimeStamp() {
            return lesEndTimeStamp;
        }

        public int getLesStartTimeStamp() {
            return lesStartTimeStamp;
        }

        /**
         * Returns a Long that may be null. Assigning the result to a primitive long unboxes it and
         * throws NullPointerException when it is null.
         */
        public Long getLessionId() {
            return lessionId;
        }

        public String getLessonContent() {
            return lessonContent;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        /**
         * The same rule applies here as for getLessionId: a null result throws
         * NullPointerException when it is unboxed to long.
         */
        public Long getLessonId() {
            return lessonId;
        }

        public int getLessonMode() {
            return lessonMode;
        }

        /**
         * Returns the held object, not a copy, so calling its setters changes this row.
         */
        public LessonPreparedInfoBean getLessonPreparedInfo() {
            return lessonPreparedInfo;
        }

        public String getLessonSource() {
            return lessonSource;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonState() {
            return lessonState;
        }

        public String getLessonType() {
            return lessonType;
        }

        public String getLessonUid() {
            return lessonUid;
        }

        public String getRemark() {
            return remark;
        }

        public int getRemindStatus() {
            return remindStatus;
        }

        public int getState() {
            return state;
        }

        public int getStuId() {
            return stuId;
        }

        public int getStuUserId() {
            return stuUserId;
        }

        public String getStudentAddress() {
            return studentAddress;
        }

        /**
         * Returns the held detail object itself and may return null. Changes made through it
         * affect this row.
         */
        public StudentEvaluationDetailDtoBean getStudentEvaluationDetailDto() {
            return studentEvaluationDetailDto;
        }

        public String getStudentGrade() {
            return studentGrade;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentNameGrade() {
            return studentNameGrade;
        }

        public String getStudentNames() {
            return studentNames;
        }

        public String getStudentSubject() {
            return studentSubject;
        }

        public String getSubject() {
            return subject;
        }

        public int getSummaryState() {
            return summaryState;
        }

        public int getTeachType() {
            return teachType;
        }

        public int getVacate() {
            return vacate;
        }

        public int getVoiceRemarkDurationSecond() {
            return voiceRemarkDurationSecond;
        }

        public String getVoiceRemarkUrl() {
            return voiceRemarkUrl;
        }

        /**
         * Returns the stored list reference, which may be null.
         */
        public List<String> getKnowledgepoint() {
            return knowledgepoint;
        }

        /**
         * Returns the stored list of action bars itself. Changes made to it alter this row, and
         * the result is null until setLessonActionBars is called.
         */
        public List<LessonActionBarsBean> getLessonActionBars() {
            return lessonActionBars;
        }

        public void setCancelState(int cancelState) {
            this.cancelState = cancelState;
        }

        public void setClassGoal(String classGoal) {
            this.classGoal = classGoal;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }

        public void setClassStateStr(String classStateStr) {
            this.classStateStr = classStateStr;
        }

        public void setClassroomAssessment(int classroomAssessment) {
            this.classroomAssessment = classroomAssessment;
        }

        public void setClientState(int clientState) {
            this.clientState = clientState;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setEvaluateState(int evaluateState) {
            this.evaluateState = evaluateState;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHasTestHomework(int hasTestHomework) {
            this.hasTestHomework = hasTestHomework;
        }

        public void setHasTestReport(int hasTestReport) {
            this.hasTestReport = hasTestReport;
        }

        public void setHomeWorkId(int homeWorkId) {
            this.homeWorkId = homeWorkId;
        }

        public void setHomeWorkName(String homeWorkName) {
            this.homeWorkName = homeWorkName;
        }

        public void setHomeWorkState(int homeWorkState) {
            this.homeWorkState = homeWorkState;
        }

        public void setIsCancelLesson(int isCancelLesson) {
            this.isCancelLesson = isCancelLesson;
        }

        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public void setIsReplaceTime(int isReplaceTime) {
            this.isReplaceTime = isReplaceTime;
        }

        public void setKnowledgepointId(int knowledgepointId) {
            this.knowledgepointId = knowledgepointId;
        }

        public void setLesEndTimeStamp(int lesEndTimeStamp) {
            this.lesEndTimeStamp = lesEndTimeStamp;
        }

        public void setLesStartTimeStamp(int lesStartTimeStamp) {
            this.lesStartTimeStamp = lesStartTimeStamp;
        }

        /**
         * Writes only lessionId. lessonId keeps whatever value it had.
         */
        public void setLessionId(Long lessionId) {
            this.lessionId = lessionId;
        }

        public void setLessonContent(String lessonContent) {
            this.lessonContent = lessonContent;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public void setLessonId(Long lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonMode(int lessonMode) {
            this.lessonMode = lessonMode;
        }

        /**
         * Keeps the given object by reference, so the caller and this row share it afterwards.
         */
        public void setLessonPreparedInfo(LessonPreparedInfoBean lessonPreparedInfo) {
            this.lessonPreparedInfo = lessonPreparedInfo;
        }

        public void setLessonSource(String lessonSource) {
            this.lessonSource = lessonSource;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public void setLessonState(String lessonState) {
            this.lessonState = lessonState;
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        public void setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemindStatus(int remindStatus) {
            this.remindStatus = remindStatus;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public void setStuUserId(int stuUserId) {
            this.stuUserId = stuUserId;
        }

        public void setStudentAddress(String studentAddress) {
            this.studentAddress = studentAddress;
        }

        public void setStudentEvaluationDetailDto(StudentEvaluationDetailDtoBean studentEvaluationDetailDto) {
            this.studentEvaluationDetailDto = studentEvaluationDetailDto;
        }

        public void setStudentGrade(String studentGrade) {
            this.studentGrade = studentGrade;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setStudentNameGrade(String studentNameGrade) {
            this.studentNameGrade = studentNameGrade;
        }

        public void setStudentNames(String studentNames) {
            this.studentNames = studentNames;
        }

        public void setStudentSubject(String studentSubject) {
            this.studentSubject = studentSubject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSummaryState(int summaryState) {
            this.summaryState = summaryState;
        }

        public void setTeachType(int teachType) {
            this.teachType = teachType;
        }

        public void setVacate(int vacate) {
            this.vacate = vacate;
        }

        public void setVoiceRemarkDurationSecond(int voiceRemarkDurationSecond) {
            this.voiceRemarkDurationSecond = voiceRemarkDurationSecond;
        }

        public void setVoiceRemarkUrl(String voiceRemarkUrl) {
            this.voiceRemarkUrl = voiceRemarkUrl;
        }

        /**
         * Stores the list without copying it.
         */
        public void setKnowledgepoint(List<String> knowledgepoint) {
            this.knowledgepoint = knowledgepoint;
        }

        public void setLessonActionBars(List<LessonActionBarsBean> lessonActionBars) {
            this.lessonActionBars = lessonActionBars;
        }

        /**
         * Here lessonId is a primitive long, so a missing value reads 0 rather than null, unlike
         * the Long lessonId in DataBean. The two lessonId values are not linked, and setting one
         * does not update the other.
         */
        public static class LessonPreparedInfoBean implements Serializable {

            private int contentState;
            /**
             * contentState, cwState and hwState are plain ints that are stored as given, with no
             * range check.
             */
            private int cwState;
            private int hwState;
            private long lessonId;

            public int getContentState() {
                return contentState;
            }

            public int getCwState() {
                return cwState;
            }

            public int getHwState() {
                return hwState;
            }

            public long getLessonId() {
                return lessonId;
            }

            public void setContentState(int contentState) {
                this.contentState = contentState;
            }

            public void setCwState(int cwState) {
                this.cwState = cwState;
            }

            public void setHwState(int hwState) {
                this.hwState = hwState;
            }

            public void setLessonId(long lessonId) {
                this.lessonId = lessonId;
            }
        }

        /**
         * Carries a single evaluation. createdAt is kept as an unparsed String, and tags is a
         * single String that is never split. A missing lessonId, stuId or teaId reads 0.
         */
        public static class StudentEvaluationDetailDtoBean implements Serializable {

            private String createdAt;
            private long lessonId;
            private String remark;
            /**
             * Any int is accepted. No lower or upper limit is applied here, so a reader that shows
             * stars must bound the value itself.
             */
            private int starLevel;
            private int stuId;
            private String tags;
            private int teaId;

            public String getCreatedAt() {
                return createdAt;
            }

            public long getLessonId() {
                return lessonId;
            }

            public String getRemark() {
                return remark;
            }

            public int getStarLevel() {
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

            public void setStarLevel(int starLevel) {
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

        /**
         * Holds one entry of a row's lessonActionBars list. isEnabled and referId are ints, and
         * action, bar, type and tips are free Strings that are stored without checks.
         */
        public static class LessonActionBarsBean implements Serializable {

            private String action;
            private String bar;
            /**
             * isEnabled is an int rather than a boolean, so readers compare it against a number
             * themselves. When it is not set, it reads 0.
             */
            private int isEnabled;
            private String type;
            private int referId;
            private String tips;

            public String getAction() {
                return action;
            }

            public String getBar() {
                return bar;
            }

            /**
             * Returns the raw int exactly as stored, with no conversion to boolean.
             */
            public int getIsEnabled() {
                return isEnabled;
            }

            public int getReferId() {
                return referId;
            }

            public String getTips() {
                return tips;
            }

            public String getType() {
                return type;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setBar(String bar) {
                this.bar = bar;
            }

            public void setIsEnabled(int isEnabled) {
                this.isEnabled = isEnabled;
            }

            public void setReferId(int referId) {
                this.referId = referId;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
