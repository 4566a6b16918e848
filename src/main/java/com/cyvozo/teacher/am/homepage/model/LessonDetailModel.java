/*
 * Holds one lesson's detail record as plain fields with getters and setters, plus two static
 * nested value types: HomeWorkBean, and LessonStudentInfoList, which is one per-student entry. No
 * method computes, parses or validates anything. Each getter returns what its setter last stored,
 * so times stay raw strings and lists and nested objects are shared by reference. Object fields
 * start as null and primitives as 0 or false, so callers must null-check boxed numbers, strings,
 * lists and the nested bean. Java serialization of an instance needs every stored list and element
 * to be serializable as well.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.model.LessonActionbar;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes it, and streams written before that change then fail to
 * deserialize with InvalidClassException.
 */
public class LessonDetailModel implements Serializable {
    /**
     * The LesStartTime and LesEndTime fields keep the strings they were set with. LessonModel
     * parses its times to millis through DateUtils, but nothing here parses these, so any ordering
     * or duration math must parse them first and handle null.
     */
    private String actualLesEndTime;
    private String actualLesStartTime;
    private String address;
    private String area;
    /**
     * This is a boxed Integer, like isCancelLesson and isReplaceTime. It is null when never set,
     * and unboxing it into an int throws NullPointerException, so test for null before comparing
     * it with a number.
     */
    private Integer assessmentStudent;
    private List<String> breakTimeTips;
    /**
     * Area and the charge-teacher name and mobile also exist on each LessonStudentInfoList entry.
     * Nothing copies values between the top level and the per-student entries, so the two can
     * disagree.
     */
    private String chargeTeacherMobile;
    private String chargeTeacherName;
    private boolean childFlag;
    private String classFrequency;
    private String classGoal;
    /**
     * This is a primitive int, so a state that was never set reads as 0 and cannot be told from an
     * explicit 0. classStateStr and classStateExplain are separate strings not derived from this
     * number, and setting one does not update the others.
     */
    private int classState;
    private String classStateExplain;
    private String classStateStr;
    private long courseId;
    /**
     * These are two lists of the same element type, kept apart. Each setter stores the caller's
     * list itself, so later edits to that list show through this model.
     */
    private List<CourseWareModel> coursewareList;
    private List<CourseWareModel> historyCoursewareList;
    /**
     * A null duration is a separate state from 0. Nothing here ties it to the gap between the
     * start and end time strings.
     */
    private Integer duration;
    private List<String> errorSubject;
    /**
     * Null until setHomeWork is called.
     */
    private HomeWorkBean homeWork;
    private Integer isCancelLesson;
    private Integer isReplaceTime;
    private String knowledgepoint;
    private int knowledgepointId;
    /**
     * Boxed Long, so null marks no value, whereas lessonId below is a primitive long that reads 0
     * when unset.
     */
    private Long lastLessonId;
    private String lastLessonType;
    private String lastLessonUid;
    private String learningAttitudeStr;
    private List<LessonActionbar> lessonActionBars;
    private long lessonId;
    private int lessonMode;
    /**
     * Each element of type LessonStudentInfoList holds one student's fields and this list holds
     * the entries. The list is null, not empty, when never set.
     */
    private List<LessonStudentInfoList> lessonStudentInfoList;
    private String lessonUid;
    /**
     * score and perfectScore are independent ints with no check relating them. A caller dividing
     * them must guard against perfectScore == 0: with score 0 and perfectScore 0, integer division
     * throws ArithmeticException.
     */
    private int perfectScore;
    private String planLesEndTime;
    private String planLesStartTime;
    private int score;
    private String stuAvatar;
    private String stuGrade;
    /**
     * stuId and stuUserId are separate ints, and each LessonStudentInfoList entry carries its own
     * studentId. Nothing links these values.
     */
    private int stuId;
    private String stuName;
    private String stuSubject;
    private int stuUserId;
    private String subject;
    private String textbook;
    private String videoRecordplayerUrl;
    private String voluntarySchool;

    /**
     * This class is static nested, so it holds no reference to an enclosing LessonDetailModel and
     * can be created, stored or serialized on its own.
     */
    public static class HomeWorkBean implements Serializable {
        private boolean afterClassHwActive;
        /**
         * afterClassHwId is a boxed Integer that can be null, while beforeClassHwId is a primitive
         * int that reads 0 when unset, so callers must handle the two ids differently.
         */
        private Integer afterClassHwId;
        private String afterClassHwName;
        private int afterClassHwState;
        private int beforeClassHwId;
        private int beforeClassHwState;
        private long lessonId;

        public Integer getAfterClassHwId() {
            return this.afterClassHwId;
        }

        public String getAfterClassHwName() {
            return this.afterClassHwName;
        }

        public int getAfterClassHwState() {
            return this.afterClassHwState;
        }

        public int getBeforeClassHwId() {
            return this.beforeClassHwId;
        }

        public int getBeforeClassHwState() {
            return this.beforeClassHwState;
        }

        public long getLessonId() {
            return this.lessonId;
        }

        /**
         * The is prefix on this boolean getter makes bean-style introspection report the property
         * as afterClassHwActive.
         */
        public boolean isAfterClassHwActive() {
            return this.afterClassHwActive;
        }

        public void setAfterClassHwActive(boolean afterClassHwActive) {
            this.afterClassHwActive = afterClassHwActive;
        }

        public void setAfterClassHwId(Integer afterClassHwId) {
            this.afterClassHwId = afterClassHwId;
        }

        public void setAfterClassHwName(String afterClassHwName) {
            this.afterClassHwName = afterClassHwName;
        }

        public void setAfterClassHwState(int afterClassHwState) {
            this.afterClassHwState = afterClassHwState;
        }

        public void setBeforeClassHwId(int beforeClassHwId) {
            this.beforeClassHwId = beforeClassHwId;
        }

        public void setBeforeClassHwState(int beforeClassHwState) {
            this.beforeClassHwState = beforeClassHwState;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }
    }

    /**
     * This is static nested like HomeWorkBean. Despite the List in its name, each instance is one
     * student's entry and holds no collection.
     */
    public static class LessonStudentInfoList implements Serializable {
        private String area;
        private String chargeTeacherMobile;
        private String chargeTeacherName;
        /**
         * gradeId and subjectId are boxed and may be null. studentGrade is a separate string and
         * is not derived from gradeId.
         */
        private Integer gradeId;
        private String lessonFrequency;
        private String lessonLabel;
        /**
         * The video type and URL are set independently, so a non-null URL with a null type, or the
         * reverse, is accepted.
         */
        private Integer otherTeacherLessonVideoType;
        private String otherTeacherLessonVideoUrl;
        private String studentAttitude;
        private String studentAvatar;
        private String studentCharacter;
        private String studentGrade;
        /**
         * This is a primitive int, so an entry with no studentId set reads 0.
         */
        private int studentId;
        private String studentName;
        private String studentTarget;
        private Integer subjectId;

        public String getArea() {
            return this.area;
        }

        public String getChargeTeacherMobile() {
            return this.chargeTeacherMobile;
        }

        public String getChargeTeacherName() {
            return this.chargeTeacherName;
        }

        public Integer getGradeId() {
            return this.gradeId;
        }

        public String getLessonFrequency() {
            return this.lessonFrequency;
        }

        public String getLessonLabel() {
            return this.lessonLabel;
        }

        public Integer getOtherTeacherLessonVideoType() {
            return this.otherTeacherLessonVideoType;
        }

        public String getOtherTeacherLessonVideoUrl() {
            return this.otherTeacherLessonVideoUrl;
        }

        public String getStudentAttitude() {
            return this.studentAttitude;
        }

        public String getStudentAvatar() {
            return this.studentAvatar;
        }

        public String getStudentCharacter() {
            return this.studentCharacter;
        }

        public String getStudentGrade() {
            return this.studentGrade;
        }

        public int getStudentId() {
            return this.studentId;
        }

        public String getStudentName() {
            return this.studentName;
        }

        public String getStudentTarget() {
            return this.studentTarget;
        }

        public Integer getSubjectId() {
            return this.subjectId;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setChargeTeacherMobile(String chargeTeacherMobile) {
            this.chargeTeacherMobile = chargeTeacherMobile;
        }

        public void setChargeTeacherName(String chargeTeacherName) {
            this.chargeTeacherName = chargeTeacherName;
        }

        public void setGradeId(Integer gradeId) {
            this.gradeId = gradeId;
        }

        public void setLessonFrequency(String lessonFrequency) {
            this.lessonFrequency = lessonFrequency;
        }

        public void setLessonLabel(String lessonLabel) {
            this.lessonLabel = lessonLabel;
        }

        public void setOtherTeacherLessonVideoType(Integer otherTeacherLessonVideoType) {
            this.otherTeacherLessonVideoType = otherTeacherLessonVideoType;
        }

        public void setOtherTeacherLessonVideoUrl(String otherTeacherLessonVideoUrl) {
            this.otherTeacherLessonVideoUrl = otherTeacherLessonVideoUrl;
        }

        public void setStudentAttitude(String studentAttitude) {
            this.studentAttitude = studentAttitude;
        }

        public void setStudentAvatar(String studentAvatar) {
            this.studentAvatar = studentAvatar;
        }

        public void setStudentCharacter(String studentCharacter) {
            this.studentCharacter = studentCharacter;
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

        public void setStudentTarget(String studentTarget) {
            this.studentTarget = studentTarget;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }
    }

    public String getActualLesEndTime() {
        return this.actualLesEndTime;
    }

    public String getActualLesStartTime() {
        return this.actualLesStartTime;
    }

    public String getAddress() {
        return this.address;
    }

    public String getArea() {
        return this.area;
    }

    public Integer getAssessmentStudent() {
        return this.assessmentStudent;
    }

    /**
     * Returns the stored list itself, or null. Mutating the result changes this model's state.
     */
    public List<String> getBreakTimeTips() {
        return this.breakTimeTips;
    }

    public String getChargeTeacherMobile() {
        return this.chargeTeacherMobile;
    }

    public String getChargeTeacherName() {
        return this.chargeTeacherName;
    }

    public String getClassFrequency() {
        return this.classFrequency;
    }

    public String getClassGoal() {
        return this.classGoal;
    }

    public int getClassState() {
        return this.classState;
    }

    public String getClassStateExplain() {
        return this.classStateExplain;
    }

    public String getClassStateStr() {
        return this.classStateStr;
    }

    public long getCourseId() {
        return this.courseId;
    }

    public List<CourseWareModel> getCoursewareList() {
        return this.coursewareList;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public List<String> getErrorSubject() {
        return this.errorSubject;
    }

    public List<CourseWareModel> getHistoryCoursewareList() {
        return this.historyCoursewareList;
    }

    /**
     * May return null, so check it before reading its fields.
     */
    public HomeWorkBean getHomeWork() {
        return this.homeWork;
    }

    /**
     * Returns the boxed value as stored. Assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getIsCancelLesson() {
        return this.isCancelLesson;
    }

    public Integer getIsReplaceTime() {
        return this.isReplaceTime;
    }

    public String getKnowledgepoint() {
        return this.knowledgepoint;
    }

    public int getKnowledgepointId() {
        return this.knowledgepointId;
    }

    public Long getLastLessonId() {
        return this.lastLessonId;
    }

    public String getLastLessonType() {
        return this.lastLessonType;
    }

    public String getLastLessonUid() {
        return this.lastLessonUid;
    }

    public String getLearningAttitudeStr() {
        return this.learningAttitudeStr;
    }

    public List<LessonActionbar> getLessonActionBars() {
        return this.lessonActionBars;
    }

    public long getLessonId() {
        return this.lessonId;
    }

    public int getLessonMode() {
        return this.lessonMode;
    }

    /**
     * Returns the stored list, not a copy, or null when it was never set.
     */
    public List<LessonStudentInfoList> getLessonStudentInfoList() {
        return this.lessonStudentInfoList;
    }

    public String getLessonUid() {
        return this.lessonUid;
    }

    public int getPerfectScore() {
        return this.perfectScore;
    }

    public String getPlanLesEndTime() {
        return this.planLesEndTime;
    }

    public String getPlanLesStartTime() {
        return this.planLesStartTime;
    }

    public int getScore() {
        return this.score;
    }

    public String getStuAvatar() {
        return this.stuAvatar;
    }

    public String getStuGrade() {
        return this.stuGrade;
    }

    public int getStuId() {
        return this.stuId;
    }

    public String getStuName() {
        return this.stuName;
    }

    public String getStuSubject() {
        return this.stuSubject;
    }

    public int getStuUserId() {
        return this.stuUserId;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getTextbook() {
        return this.textbook;
    }

    public String getVideoRecordplayerUrl() {
        return this.videoRecordplayerUrl;
    }

    public String getVoluntarySchool() {
        return this.voluntarySchool;
    }

    /**
     * The is prefix makes bean-style introspection expose this as the property childFlag.
     */
    public boolean isChildFlag() {
        return this.childFlag;
    }

    public void setActualLesEndTime(String actualLesEndTime) {
        this.actualLesEndTime = actualLesEndTime;
    }

    public void setActualLesStartTime(String actualLesStartTime) {
        this.actualLesStartTime = actualLesStartTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAssessmentStudent(Integer assessmentStudent) {
        this.assessmentStudent = assessmentStudent;
    }

    /**
     * Stores the given reference without copying it. Passing null clears the list.
     */
    public void setBreakTimeTips(List<String> breakTimeTips) {
        this.breakTimeTips = breakTimeTips;
    }

    public void setChargeTeacherMobile(String chargeTeacherMobile) {
        this.chargeTeacherMobile = chargeTeacherMobile;
    }

    public void setChargeTeacherName(String chargeTeacherName) {
        this.chargeTeacherName = chargeTeacherName;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    public void setClassFrequency(String classFrequency) {
        this.classFrequency = classFrequency;
    }

    public void setClassGoal(String classGoal) {
        this.classGoal = classGoal;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public void setClassStateExplain(String classStateExplain) {
        this.classStateExplain = classStateExplain;
    }

    public void setClassStateStr(String classStateStr) {
        this.classStateStr = classStateStr;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCoursewareList(List<CourseWareModel> coursewareList) {
        this.coursewareList = coursewareList;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setErrorSubject(List<String> errorSubject) {
        this.errorSubject = errorSubject;
    }

    public void setHistoryCoursewareList(List<CourseWareModel> historyCoursewareList) {
        this.historyCoursewareList = historyCoursewareList;
    }

    /**
     * Stores the reference, so later changes made through the caller's HomeWorkBean show through
     * getHomeWork.
     */
    public void setHomeWork(HomeWorkBean homeWork) {
        this.homeWork = homeWork;
    }

    public void setIsCancelLesson(Integer isCancelLesson) {
        this.isCancelLesson = isCancelLesson;
    }

    public void setIsReplaceTime(Integer isReplaceTime) {
        this.isReplaceTime = isReplaceTime;
    }

    public void setKnowledgepoint(String knowledgepoint) {
        this.knowledgepoint = knowledgepoint;
    }

    public void setKnowledgepointId(int knowledgepointId) {
        this.knowledgepointId = knowledgepointId;
    }

    public void setLastLessonId(Long lastLessonId) {
        this.lastLessonId = lastLessonId;
    }

    public void setLastLessonType(String lastLessonType) {
        this.lastLessonType = lastLessonType;
    }

    public void setLastLessonUid(String lastLessonUid) {
        this.lastLessonUid = lastLessonUid;
    }

    public void setLearningAttitudeStr(String learningAttitudeStr) {
        this.learningAttitudeStr = learningAttitudeStr;
    }

    public void setLessonActionBars(List<LessonActionbar> lessonActionBars) {
        this.lessonActionBars = lessonActionBars;
    }

    /**
     * Updates only this field. The lessonId inside homeWork is a separate field and stays
     * unchanged.
     */
    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setLessonStudentInfoList(List<LessonStudentInfoList> lessonStudentInfoList) {
        this.lessonStudentInfoList = lessonStudentInfoList;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public void setPerfectScore(int perfectScore) {
        this.perfectScore = perfectScore;
    }

    public void setPlanLesEndTime(String planLesEndTime) {
        this.planLesEndTime = planLesEndTime;
    }

    /**
     * Stores the string as given with no format check, so a malformed time surfaces only where a
     * caller parses it.
     */
    public void setPlanLesStartTime(String planLesStartTime) {
        this.planLesStartTime = planLesStartTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStuAvatar(String stuAvatar) {
        this.stuAvatar = stuAvatar;
    }

    public void setStuGrade(String stuGrade) {
        this.stuGrade = stuGrade;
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

    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTextbook(String textbook) {
        this.textbook = textbook;
    }

    public void setVideoRecordplayerUrl(String videoRecordplayerUrl) {
        this.videoRecordplayerUrl = videoRecordplayerUrl;
    }

    public void setVoluntarySchool(String voluntarySchool) {
        // Like every setter here, this accepts null or any string without checks.
        this.voluntarySchool = voluntarySchool;
    }
}
