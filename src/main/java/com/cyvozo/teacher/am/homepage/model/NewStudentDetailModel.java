/*
 * Holds one student's detail record as a flat set of fields with plain getters and setters, plus
 * nested objects of other model types. Except for operateEnable, which @SerializedName binds to
 * "isOperateEnable", no field is annotated, so under Gson's default naming each JSON key must
 * equal its field name. Nothing here is computed or validated: counts, rates and times are stored
 * exactly as received, in whatever type each field declares. Values that are absent keep Java
 * defaults, which are 0, false or null. The static nested RecentLessonBean is a separate
 * Serializable holder for one lesson's summary.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;

import java.io.Serializable;
import java.util.List;

/**
 * 新的学生详情实体类
 */
public class NewStudentDetailModel implements Serializable {

    private String address;
    private String avatar;
    private String chargeTeacherMobile;
    private String grade;
    /**
     * Kept as a String, while lessonSummaryCompletionRate and teacherGoodRate are floats, so each
     * rate needs its own parsing or formatting.
     */
    private String homeworkCompletionRate;
    /**
     * A boxed Integer, unlike intimacyScore: it is null when the key is absent, so unboxing it
     * directly can throw NullPointerException.
     */
    private Integer intimacyGrade;
    private int intimacyScore;
    /**
     * Both class times are raw Strings; this class does no date parsing or format checking on
     * them.
     */
    private String lastClassEndTime;
    private String lastClassTime;
    /**
     * lessonHour is a String while remainClassHour is a float, so the two hour values cannot be
     * compared without converting one of them.
     */
    private String lessonHour;
    /**
     * Two separate CourseModel slots; either one is null when its key is missing.
     */
    private CourseModel lessonInfoAttend;
    private CourseModel lessonInfoNeedAttend;
    /**
     * lessonNum, totalLessonNum, subjectStudiedLessonNum and totalStudiedLessonNum are separate
     * counters; none of them is computed from the others here.
     */
    private int lessonNum;
    private float lessonSummaryCompletionRate;
    private String name;
    private float remainClassHour;
    /**
     * 解除申请Id
     */
    private int removeTeaStuRelationApplyId;
    /**
     * 是否有解除申请权限
     */
    private boolean isRemoveTeaStuRelationEnable;
    /**
     * 解除原因
     */
    private String removeTeaStuRelationExplain;
    /**
     * 是否有消息需要弹出
     */
    private boolean removeTeaStuRelationMsg;
    private String stuSchool;
    /**
     * studentSubject and studentSubjectCode are independent Strings; setting one does not update
     * the other.
     */
    private String studentSubject;
    /**
     * 是否有操作权限
     */
    @SerializedName("isOperateEnable")
    private boolean operateEnable;
    private String studentSubjectCode;
    /**
     * studyBeginTime and studyTotalBeginTime are raw Strings. The day counters studyDays,
     * subjectStudyDays and totalStudyDays are not derived from them here.
     */
    private String studyBeginTime;
    private int studyDays;
    private String studyTotalBeginTime;
    private int subjectStudiedLessonNum;
    private int subjectStudyDays;
    private String suggestContent;
    /**
     * teacherGoodRate is a float and teacherGoodRate30 is a String; they are stored separately and
     * never reconciled.
     */
    private float teacherGoodRate;
    private String teacherGoodRate30;
    /**
     * teacherId, userId, stuUserId and studentId are four separate ints, and no link between them
     * is enforced. Each defaults to 0 when its key is missing.
     */
    private int teacherId;
    private String textbook;
    private int totalLessonNum;
    private int totalStudiedLessonNum;
    private int totalStudyDays;
    /**
     * A plain int, not derived from studentSubject or any other field.
     */
    private int totalStudySubjectNum;
    private int userId;
    private int stuUserId;
    /**
     * The homework list is null rather than empty when the key is absent, so check it before
     * iterating.
     */
    private List<HomeworkCenterBean> teacherHwListBrief;
    /**
     * Typed as StudentEvaluationModel's nested DataBean rather than the outer class, so the JSON
     * for this key must match that nested shape.
     */
    private StudentEvaluationModel.DataBean studentEvaluate;
    private int studentId;
    /**
     * Uses the static nested RecentLessonBean declared at the end of this class; it implements
     * Serializable, which Java serialization of this object needs when the field is set.
     */
    private RecentLessonBean recentLesson;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChargeTeacherMobile() {
        return chargeTeacherMobile;
    }

    public String getGrade() {
        return grade;
    }

    public String getHomeworkCompletionRate() {
        return homeworkCompletionRate;
    }

    public Integer getIntimacyGrade() {
        return intimacyGrade;
    }

    public int getIntimacyScore() {
        return intimacyScore;
    }

    public String getLastClassEndTime() {
        return lastClassEndTime;
    }

    public String getLastClassTime() {
        return lastClassTime;
    }

    public String getLessonHour() {
        return lessonHour;
    }

    public CourseModel getLessonInfoAttend() {
        return lessonInfoAttend;
    }

    public CourseModel getLessonInfoNeedAttend() {
        return lessonInfoNeedAttend;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public float getLessonSummaryCompletionRate() {
        return lessonSummaryCompletionRate;
    }

    public String getName() {
        return name;
    }

    public RecentLessonBean getRecentLesson() {
        return recentLesson;
    }

    public float getRemainClassHour() {
        return remainClassHour;
    }

    public int getRemoveTeaStuRelationApplyId() {
        return removeTeaStuRelationApplyId;
    }

    public String getRemoveTeaStuRelationExplain() {
        return removeTeaStuRelationExplain;
    }

    public String getStuSchool() {
        return stuSchool;
    }

    public int getStuUserId() {
        return stuUserId;
    }

    public StudentEvaluationModel.DataBean getStudentEvaluate() {
        return studentEvaluate;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentSubject() {
        return studentSubject;
    }

    public String getStudentSubjectCode() {
        return studentSubjectCode;
    }

    public String getStudyBeginTime() {
        return studyBeginTime;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public String getStudyTotalBeginTime() {
        return studyTotalBeginTime;
    }

    public int getSubjectStudiedLessonNum() {
        return subjectStudiedLessonNum;
    }

    public int getSubjectStudyDays() {
        return subjectStudyDays;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public float getTeacherGoodRate() {
        return teacherGoodRate;
    }

    public String getTeacherGoodRate30() {
        return teacherGoodRate30;
    }

    public List<HomeworkCenterBean> getTeacherHwListBrief() {
        return teacherHwListBrief;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTextbook() {
        return textbook;
    }

    public int getTotalLessonNum() {
        return totalLessonNum;
    }

    public int getTotalStudiedLessonNum() {
        return totalStudiedLessonNum;
    }

    public int getTotalStudyDays() {
        return totalStudyDays;
    }

    public int getTotalStudySubjectNum() {
        return totalStudySubjectNum;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Backed by the field bound to "isOperateEnable"; Gson does not look for it under the key
     * "operateEnable".
     */
    public boolean isOperateEnable() {
        return operateEnable;
    }

    public boolean isRemoveTeaStuRelationEnable() {
        return isRemoveTeaStuRelationEnable;
    }

    /**
     * A plain boolean that stays false when its key is missing.
     */
    public boolean isRemoveTeaStuRelationMsg() {
        return removeTeaStuRelationMsg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChargeTeacherMobile(String chargeTeacherMobile) {
        this.chargeTeacherMobile = chargeTeacherMobile;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHomeworkCompletionRate(String homeworkCompletionRate) {
        this.homeworkCompletionRate = homeworkCompletionRate;
    }

    /**
     * Accepts null, after which getIntimacyGrade returns null.
     */
    public void setIntimacyGrade(Integer intimacyGrade) {
        this.intimacyGrade = intimacyGrade;
    }

    public void setIntimacyScore(int intimacyScore) {
        this.intimacyScore = intimacyScore;
    }

    public void setLastClassEndTime(String lastClassEndTime) {
        this.lastClassEndTime = lastClassEndTime;
    }

    public void setLastClassTime(String lastClassTime) {
        this.lastClassTime = lastClassTime;
    }

    public void setLessonHour(String lessonHour) {
        this.lessonHour = lessonHour;
    }

    public void setLessonInfoAttend(CourseModel lessonInfoAttend) {
        this.lessonInfoAttend = lessonInfoAttend;
    }

    public void setLessonInfoNeedAttend(CourseModel lessonInfoNeedAttend) {
        this.lessonInfoNeedAttend = lessonInfoNeedAttend;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public void setLessonSummaryCompletionRate(float lessonSummaryCompletionRate) {
        this.lessonSummaryCompletionRate = lessonSummaryCompletionRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the field whose JSON key is "isOperateEnable", so serializing this object with Gson
     * emits that key.
     */
    public void setOperateEnable(boolean operateEnable) {
        this.operateEnable = operateEnable;
    }

    public void setRecentLesson(RecentLessonBean recentLesson) {
        this.recentLesson = recentLesson;
    }

    public void setRemainClassHour(float remainClassHour) {
        this.remainClassHour = remainClassHour;
    }

    public void setRemoveTeaStuRelationApplyId(int removeTeaStuRelationApplyId) {
        this.removeTeaStuRelationApplyId = removeTeaStuRelationApplyId;
    }

    /**
     * The parameter name drops the "is" prefix, so the assignment reaches the field without a this
     * qualifier.
     */
    public void setRemoveTeaStuRelationEnable(boolean removeTeaStuRelationEnable) {
        isRemoveTeaStuRelationEnable = removeTeaStuRelationEnable;
    }

    public void setRemoveTeaStuRelationExplain(String removeTeaStuRelationExplain) {
        this.removeTeaStuRelationExplain = removeTeaStuRelationExplain;
    }

    public void setRemoveTeaStuRelationMsg(boolean removeTeaStuRelationMsg) {
        this.removeTeaStuRelationMsg = removeTeaStuRelationMsg;
    }

    public void setStuSchool(String stuSchool) {
        this.stuSchool = stuSchool;
    }

    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }

    public void setStudentEvaluate(StudentEvaluationModel.DataBean studentEvaluate) {
        this.studentEvaluate = studentEvaluate;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentSubject(String studentSubject) {
        this.studentSubject = studentSubject;
    }

    public void setStudentSubjectCode(String studentSubjectCode) {
        this.studentSubjectCode = studentSubjectCode;
    }

    public void setStudyBeginTime(String studyBeginTime) {
        this.studyBeginTime = studyBeginTime;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public void setStudyTotalBeginTime(String studyTotalBeginTime) {
        this.studyTotalBeginTime = studyTotalBeginTime;
    }

    public void setSubjectStudiedLessonNum(int subjectStudiedLessonNum) {
        this.subjectStudiedLessonNum = subjectStudiedLessonNum;
    }

    public void setSubjectStudyDays(int subjectStudyDays) {
        this.subjectStudyDays = subjectStudyDays;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    public void setTeacherGoodRate(float teacherGoodRate) {
        this.teacherGoodRate = teacherGoodRate;
    }

    public void setTeacherGoodRate30(String teacherGoodRate30) {
        this.teacherGoodRate30 = teacherGoodRate30;
    }

    public void setTeacherHwListBrief(List<HomeworkCenterBean> teacherHwListBrief) {
        this.teacherHwListBrief = teacherHwListBrief;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTextbook(String textbook) {
        this.textbook = textbook;
    }

    public void setTotalLessonNum(int totalLessonNum) {
        this.totalLessonNum = totalLessonNum;
    }

    public void setTotalStudiedLessonNum(int totalStudiedLessonNum) {
        this.totalStudiedLessonNum = totalStudiedLessonNum;
    }

    public void setTotalStudyDays(int totalStudyDays) {
        this.totalStudyDays = totalStudyDays;
    }

    public void setTotalStudySubjectNum(int totalStudySubjectNum) {
        this.totalStudySubjectNum = totalStudySubjectNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Summary of one lesson, with its own fields and no reference back to the enclosing detail
     * record; because it is static it can be created without an outer instance.
     */
    public static class RecentLessonBean implements Serializable {

        /**
         * Start and end times are raw Strings, and lesState, lesType and type are ints that this
         * class does not interpret.
         */
        private String lesStartTime;
        private String lesEndTime;
        private int lesState;
        private int lesType;
        private int type;
        private String teacherName;
        /**
         * stuId and teaId are ints while lessonId is a long, so ids beyond int range fit only in
         * lessonId.
         */
        private int stuId;
        private int teaId;
        private long lessonId;
        private String subject;
        /**
         * A list of plain Strings from the key "knowledgepoint"; it is null when the key is
         * absent.
         */
        private List<String> knowledgepoint;

        public List<String> getKnowledgepoint() {
            return knowledgepoint;
        }

        public String getLesEndTime() {
            return lesEndTime;
        }

        public String getLesStartTime() {
            return lesStartTime;
        }

        public int getLesState() {
            return lesState;
        }

        public int getLesType() {
            return lesType;
        }

        public long getLessonId() {
            return lessonId;
        }

        public int getStuId() {
            return stuId;
        }

        public String getSubject() {
            return subject;
        }

        public int getTeaId() {
            return teaId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getType() {
            return type;
        }

        public void setKnowledgepoint(List<String> knowledgepoint) {
            this.knowledgepoint = knowledgepoint;
        }

        public void setLesEndTime(String lesEndTime) {
            this.lesEndTime = lesEndTime;
        }

        public void setLesStartTime(String lesStartTime) {
            this.lesStartTime = lesStartTime;
        }

        public void setLesState(int lesState) {
            this.lesState = lesState;
        }

        public void setLesType(int lesType) {
            this.lesType = lesType;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTeaId(int teaId) {
            this.teaId = teaId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
