/*
 * Holds one course entry as Gson reads it, with many fields bound to JSON keys that differ from
 * their Java names. The four date and time getters do not return their stored fields: they derive
 * text from the raw lessonStartTime and lessonEndTime strings through DateUtils, with fixed
 * fallbacks when those are blank. Their setters write fields that only toString reads. All other
 * accessors pass values through unchanged, so ints missing from the JSON stay 0 and strings, lists
 * and nested models stay null.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class CourseListInfo implements Serializable {

    @SerializedName("lessonSource")
    private int lessonSource;

    @SerializedName("classGoal")
    private String classGoal;

    /**
     * isClose is an int from the JSON, not a boolean; this class gives its values no meaning.
     */
    @SerializedName("isClose")
    private int isClose;

    /**
     * Read from the JSON key avatar.
     */
    @SerializedName("avatar")
    private String headImage;

    /**
     * lessionId is an int and lessonUid a separate String from its own key; nothing here links the
     * two.
     */
    @SerializedName("lessionId")
    private int lessionId;

    @SerializedName("lessonUid")
    private String lessonUid;

    /**
     * lessonType and gender are declared as Strings here, while AlreadyCourseListInfo holds the
     * same names as ints; keep this in mind when copying values between them.
     */
    @SerializedName("lessonType")
    private String lessonType;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("gender")
    private String gender;

    /**
     * subject, subjectVersion, grade and address come from the keys studentSubject, textbook,
     * studentNameGrade and studentAddress.
     */
    @SerializedName("studentSubject")
    private String subject;

    @SerializedName("textbook")
    private String subjectVersion;

    @SerializedName("remainingHour")
    private int remainingHour;

    @SerializedName("studentNameGrade")
    private String grade;

    @SerializedName("studentAddress")
    private String address;

    @SerializedName("lessons")
    private int lessons;

    /**
     * Raw start text; getStartDate and getStartTime both derive their results from this field.
     */
    @SerializedName("lessonStartTime")
    private String lessonStartTime;

    private String startDate;
    private String startTime;

    @SerializedName("lessonEndTime")
    private String lessonEndTime;

    /**
     * Like startDate and startTime, these are written only by their setters and read only by
     * toString.
     */
    private String endDate;
    private String endTime;

    /**
     * Bound to the lowercase key knowledgepoint.
     */
    @SerializedName("knowledgepoint")
    private List<String> knowledgePoints;

    /**
     * The capitalised name LessonState holds the JSON key state; its accessors are getLessonState
     * and setLessonState.
     */
    @SerializedName("state")
    private int LessonState;

    /**
     * Read from the key explan.
     */
    @SerializedName("explan")
    private String lessonStateDesc;

    /**
     * Nested models from lessonSummary and lessonEvaluate; both stay null when those keys are
     * absent.
     */
    @SerializedName("lessonSummary")
    private CourseSummaryModel courseSummaryModel;

    @SerializedName("lessonEvaluate")
    private CourseReportModel.StudentEvaluateInfo evaluateInfo;

    /**
     * homeworkStatus, type, courseSummaryStatus and studentEvaluationStatus come from
     * homeWorkState, classState, summaryState and evaluateState.
     */
    @SerializedName("homeWorkState")
    private int homeworkStatus;

    @SerializedName("classState")
    private int type;

    @SerializedName("summaryState")
    private int courseSummaryStatus;

    @SerializedName("evaluateState")
    private int studentEvaluationStatus;

    /**
     * stuUserId and homeWorkId default to 0 when their keys are missing, so 0 cannot be told apart
     * from an absent id.
     */
    @SerializedName("stuUserId")
    private int stuUserId;

    @SerializedName("homeWorkId")
    private int homeWorkId;                                                 // 作业ID

    /**
     * remindStatus, vacate and clientState are raw ints; this class attaches no meaning to them.
     */
    @SerializedName("remindStatus")
    private int remindStatus;

    @SerializedName("vacate")
    private int vacate;

    private int hasTestReport;

    @SerializedName("clientState")
    private int clientState;

    /**
     * A String, unlike the int status fields above, read from the key cancleState.
     */
    @SerializedName("cancleState")
    private String cancelState;

    public String getClassGoal() {
        return classGoal;
    }

    public void setClassGoal(String classGoal) {
        this.classGoal = classGoal;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getLessionId() {
        return lessionId;
    }

    public void setLessionId(int lessionId) {
        this.lessionId = lessionId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectVersion() {
        return subjectVersion;
    }

    public void setSubjectVersion(String subjectVersion) {
        this.subjectVersion = subjectVersion;
    }

    public int getRemainingHour() {
        return remainingHour;
    }

    public void setRemainingHour(int remainingHour) {
        this.remainingHour = remainingHour;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public String getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(String lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public String getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(String lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public List<String> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<String> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public int getLessonState() {
        return LessonState;
    }

    /**
     * Assigns the capitalised field directly; the parameter's lowercase name keeps the two apart
     * without needing this.
     */
    public void setLessonState(int lessonState) {
        LessonState = lessonState;
    }

    public String getLessonStateDesc() {
        return lessonStateDesc;
    }

    public void setLessonStateDesc(String lessonStateDesc) {
        this.lessonStateDesc = lessonStateDesc;
    }

    public CourseSummaryModel getCourseSummaryModel() {
        return courseSummaryModel;
    }

    public void setCourseSummaryModel(CourseSummaryModel courseSummaryModel) {
        this.courseSummaryModel = courseSummaryModel;
    }

    public CourseReportModel.StudentEvaluateInfo getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(CourseReportModel.StudentEvaluateInfo evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseSummaryStatus() {
        return courseSummaryStatus;
    }

    public void setCourseSummaryStatus(int courseSummaryStatus) {
        this.courseSummaryStatus = courseSummaryStatus;
    }

    public int getStudentEvaluationStatus() {
        return studentEvaluationStatus;
    }

    public void setStudentEvaluationStatus(int studentEvaluationStatus) {
        this.studentEvaluationStatus = studentEvaluationStatus;
    }

    /**
     * Returns "" when StringUtils.isBlank reports lessonStartTime blank; otherwise the result is
     * DateUtils.formatDate applied to that raw string, so its format is set by DateUtils, not
     * here.
     */
    public String getStartDate() {
        if (StringUtils.isBlank(lessonStartTime)) {
            return "";
        }
        return DateUtils.formatDate(lessonStartTime);
    }

    /**
     * Stores into startDate, which getStartDate ignores, so calling this does not change what that
     * getter returns.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Falls back to "00:00" rather than "" when the start text is blank, so a time slot still has
     * text to show; non-blank text goes through DateUtils.formatTime.
     */
    public String getStartTime() {
        if (StringUtils.isBlank(lessonStartTime)) {
            return "00:00";
        }
        return DateUtils.formatTime(lessonStartTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Mirrors getStartDate but reads lessonEndTime.
     */
    public String getEndDate() {
        if (StringUtils.isBlank(lessonEndTime)) {
            return "";
        }
        return DateUtils.formatDate(lessonEndTime);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Mirrors getStartTime over lessonEndTime: blank gives "00:00", otherwise
     * DateUtils.formatTime.
     */
    public String getEndTime() {
        if (StringUtils.isBlank(lessonEndTime)) {
            return "00:00";
        }
        return DateUtils.formatTime(lessonEndTime);
    }

    /**
     * As with the other derived fields, the stored endTime is not what getEndTime returns.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStuUserId() {
        return stuUserId;
    }

    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getVacate() {
        return vacate;
    }

    public void setVacate(int vacate) {
        this.vacate = vacate;
    }

    /**
     * Plain accessors for the unannotated hasTestReport field.
     */
    public int getHasTestReport() {
        return hasTestReport;
    }

    public void setHasTestReport(int hasTestReport) {
        this.hasTestReport = hasTestReport;
    }

    public int getClientState() {
        return clientState;
    }

    public void setClientState(int clientState) {
        this.clientState = clientState;
    }

    /**
     * Returns the raw cancleState text, possibly null.
     */
    public String getCancelState() {
        return cancelState;
    }

    public void setCancelState(String cancelState) {
        this.cancelState = cancelState;
    }

    public int getLessonSource() {
        return lessonSource;
    }

    public void setLessonSource(int lessonSource) {
        this.lessonSource = lessonSource;
    }

    /**
     * Prints the stored startDate, startTime, endDate and endTime fields, which can differ from
     * the getters' derived values and are null unless something set them.
     */
    @Override
    public String toString() {
        return "CourseListInfo{" +
                "classGoal='" + classGoal + '\'' +
                ", isClose=" + isClose +
                ", headImage='" + headImage + '\'' +
                ", lessionId=" + lessionId +
                ", lessonUid='" + lessonUid + '\'' +
                ", lessonType='" + lessonType + '\'' +
                ", studentName='" + studentName + '\'' +
                ", gender='" + gender + '\'' +
                ", subject='" + subject + '\'' +
                ", subjectVersion='" + subjectVersion + '\'' +
                ", remainingHour=" + remainingHour +
                ", grade='" + grade + '\'' +
                ", address='" + address + '\'' +
                ", lessons=" + lessons +
                ", lessonStartTime='" + lessonStartTime + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", lessonEndTime='" + lessonEndTime + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                ", LessonState=" + LessonState +
                ", lessonStateDesc='" + lessonStateDesc + '\'' +
                ", courseSummaryModel=" + courseSummaryModel +
                ", evaluateInfo=" + evaluateInfo +
                ", homeworkStatus=" + homeworkStatus +
                ", type=" + type +
                ", courseSummaryStatus=" + courseSummaryStatus +
                ", studentEvaluationStatus=" + studentEvaluationStatus +
                ", stuUserId=" + stuUserId +
                ", homeWorkId=" + homeWorkId +
                ", remindStatus=" + remindStatus +
                ", vacate=" + vacate +
                ", hasTestReport=" + hasTestReport +
                ", clientState=" + clientState +
                ", cancelState=" + cancelState +
                ", lessonSource=" + lessonSource +
                '}';
    }


}
