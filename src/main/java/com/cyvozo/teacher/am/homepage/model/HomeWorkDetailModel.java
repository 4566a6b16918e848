/*
 * Holds one homework record decoded from JSON by Gson. Each field is bound to a JSON key through
 * @SerializedName, and plain getters and setters expose the values to the rest of the app.
 * Question entries arrive as two lists of HomeworkLessonQuestionModel, and knowledge entries
 * arrive as a list of KnowledgePointInfo. The class computes nothing and checks nothing, so
 * counts, times and scores are kept exactly as received, and any rule that links them has to be
 * enforced by whoever fills or reads the object. Implementing Serializable lets a whole record be
 * passed through Java serialization together with its lists.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailModel implements Serializable {

    /**
     * Gson matches on the JSON key in the annotation, not on the Java field name. A field can
     * therefore be renamed freely, but changing an annotation value stops that value from being
     * decoded. When a key is absent, primitive int, long and boolean fields are left at 0 or
     * false, so a zero cannot tell a missing value from a real one.
     */
    @SerializedName(value = "answeredAmount")
    private int answeredAmount;
    @SerializedName(value = "autoCorrectAmount")
    private int autoCorrectAmount;
    /**
     * correctTime, costTime, createdTime, expiryDate, startAnswerTime and submitTime are all longs
     * copied unchanged from the JSON, and nothing in this class converts, orders or compares them.
     */
    @SerializedName(value = "correctTime")
    private long correctTime;
    @SerializedName(value = "costTime")
    private long costTime;
    @SerializedName(value = "createdTime")
    private long createdTime;
    @SerializedName(value = "csId")
    private int csId;
    @SerializedName(value = "diff")
    private int diff;
    @SerializedName(value = "expiryDate")
    private long expiryDate;
    /**
     * grade is kept as a String, like stuGetScore and totalScore further down, so it is passed on
     * as text and never parsed as a number here.
     */
    @SerializedName(value = "grade")
    private String grade;
    /**
     * The Java name differs from the key "homeworkLessonQuestionDTOList". Its getter returns the
     * stored list as it is, so it yields null when the key was absent, unlike
     * getHomeworkSubjectModels.
     */
    @SerializedName(value = "homeworkLessonQuestionDTOList")
    private ArrayList<HomeworkLessonQuestionModel> homeworkLessonQuestionModel;
    /**
     * Uses the same element type as the list above, so both JSON arrays decode into the same
     * HomeworkLessonQuestionModel shape. Which fields of each entry get filled depends only on the
     * keys each array carries.
     */
    @SerializedName(value = "homeworkSubjectDtoList")
    private ArrayList<HomeworkLessonQuestionModel> homeworkSubjectModels;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "lessonId")
    private int lessonId;
    /**
     * Several keys take a different Java name: "name" becomes homeWorkName, "stuName" becomes
     * studentName, "stuUserId" becomes studentId, "teaName" becomes teacherName and "type" becomes
     * homeWorkType. Search by the JSON key when tracing server data into this class.
     */
    @SerializedName(value = "name")
    private String homeWorkName;
    /**
     * The seven counts (answeredAmount, autoCorrectAmount, partRightAmount, wrongAmount,
     * questionAmount, rightAmount and waitCorrectAmount) are independent fields. No method here
     * derives one from another, so a reader gets whatever numbers the server sent.
     */
    @SerializedName(value = "partRightAmount")
    private int partRightAmount;
    @SerializedName(value = "wrongAmount")
    private int wrongAmount;
    @SerializedName(value = "questionAmount")
    private int questionAmount;
    @SerializedName(value = "rightAmount")
    private int rightAmount;
    @SerializedName(value = "startAnswerTime")
    private long startAnswerTime;
    @SerializedName(value = "state")
    private int state;
    @SerializedName(value = "stuFinishOnTime")
    private int stuFinishOnTime;
    /**
     * The key is the same as stuGetScore in HomeworkLessonQuestionModel, but here the field is a
     * String while there it is an int. A JSON value such as 2.5 is therefore read here as the text
     * "2.5", but would make the per-question field fail to decode.
     */
    @SerializedName(value = "stuGetScore")
    private String stuGetScore;
    @SerializedName(value = "stuName")
    private String studentName;
    @SerializedName(value = "stuUserId")
    private int studentId;
    /**
     * Two getters read this flag, getStuViewFlag and isStuViewFlag, and both return the same
     * field. setStuViewFlag is its only setter.
     */
    @SerializedName(value = "stuViewFlag")
    private boolean stuViewFlag;
    @SerializedName(value = "subject")
    private String subject;
    @SerializedName(value = "submitTime")
    private long submitTime;
    @SerializedName(value = "teaName")
    private String teacherName;
    @SerializedName(value = "teaTotalComment")
    private String teaTotalComment;
    @SerializedName(value = "teaUserId")
    private int teaUserId;
    @SerializedName(value = "totalScore")
    private String totalScore;
    @SerializedName(value = "type")
    private int homeWorkType;
    @SerializedName(value = "useCount")
    private int useCount;
    @SerializedName(value = "waitCorrectAmount")
    private int waitCorrectAmount;
    /**
     * Its getter returns the stored list directly, which is null when "graspKnowledgeDTOList" was
     * missing from the JSON.
     */
    @SerializedName(value = "graspKnowledgeDTOList")
    private List<KnowledgePointInfo> graspKnowledgeDTOList;
    @SerializedName(value = "questionSource")
    private int questionSource;

    /**
     * The explicit no-argument constructor lets Gson and other reflective code create an empty
     * instance before filling its fields. Keep it if another constructor is ever added, because
     * Java then stops supplying a default one.
     */
    public HomeWorkDetailModel() {
    }


    /**
     * Concatenates every field in declaration order and calls toString on the nested lists, so the
     * question entries are printed as well. Fields are read directly, so null Strings and lists
     * appear as the text null.
     */
    @Override
    public String toString() {
        return "HomeWorkDetailModel{" +
                "answeredAmount=" + answeredAmount +
                ", autoCorrectAmount=" + autoCorrectAmount +
                ", correctTime=" + correctTime +
                ", costTime=" + costTime +
                ", createdTime=" + createdTime +
                ", csId=" + csId +
                ", diff=" + diff +
                ", expiryDate=" + expiryDate +
                ", grade='" + grade + '\'' +
                ", homeworkLessonQuestionModel=" + homeworkLessonQuestionModel +
                ", homeworkSubjectModels=" + homeworkSubjectModels +
                ", id=" + id +
                ", lessonId=" + lessonId +
                ", homeWorkName='" + homeWorkName + '\'' +
                ", partRightAmount=" + partRightAmount +
                ", wrongAmount=" + wrongAmount +
                ", questionAmount=" + questionAmount +
                ", rightAmount=" + rightAmount +
                ", startAnswerTime=" + startAnswerTime +
                ", state=" + state +
                ", stuFinishOnTime=" + stuFinishOnTime +
                ", stuGetScore='" + stuGetScore + '\'' +
                ", studentName='" + studentName + '\'' +
                ", studentId=" + studentId +
                ", stuViewFlag=" + stuViewFlag +
                ", subject='" + subject + '\'' +
                ", submitTime=" + submitTime +
                ", teacherName='" + teacherName + '\'' +
                ", teaTotalComment='" + teaTotalComment + '\'' +
                ", teaUserId=" + teaUserId +
                ", totalScore='" + totalScore + '\'' +
                ", homeWorkType=" + homeWorkType +
                ", useCount=" + useCount +
                ", waitCorrectAmount=" + waitCorrectAmount +
                ", graspKnowledgeDTOList=" + graspKnowledgeDTOList +
                ", questionSource=" + questionSource +
                '}';
    }

    public int getAnsweredAmount() {
        return answeredAmount;
    }

    public void setAnsweredAmount(int answeredAmount) {
        this.answeredAmount = answeredAmount;
    }

    public int getAutoCorrectAmount() {
        return autoCorrectAmount;
    }

    public void setAutoCorrectAmount(int autoCorrectAmount) {
        this.autoCorrectAmount = autoCorrectAmount;
    }

    public long getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(long correctTime) {
        this.correctTime = correctTime;
    }

    public long getCostTime() {
        return costTime;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getCsId() {
        return csId;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * May return null when the key was absent, so callers must check before iterating, unlike
     * getHomeworkSubjectModels.
     */
    public ArrayList<HomeworkLessonQuestionModel> getHomeworkLessonQuestionModel() {
        return homeworkLessonQuestionModel;
    }

    public void setHomeworkLessonQuestionModel(ArrayList<HomeworkLessonQuestionModel> homeworkLessonQuestionModel) {
        this.homeworkLessonQuestionModel = homeworkLessonQuestionModel;
    }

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

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public int getPartRightAmount() {
        return partRightAmount;
    }

    public void setPartRightAmount(int partRightAmount) {
        this.partRightAmount = partRightAmount;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public int getRightAmount() {
        return rightAmount;
    }

    public void setRightAmount(int rightAmount) {
        this.rightAmount = rightAmount;
    }

    public long getStartAnswerTime() {
        return startAnswerTime;
    }

    public void setStartAnswerTime(long startAnswerTime) {
        this.startAnswerTime = startAnswerTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStuFinishOnTime() {
        return stuFinishOnTime;
    }

    public void setStuFinishOnTime(int stuFinishOnTime) {
        this.stuFinishOnTime = stuFinishOnTime;
    }

    public String getStuGetScore() {
        return stuGetScore;
    }

    public void setStuGetScore(String stuGetScore) {
        this.stuGetScore = stuGetScore;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    /**
     * Returns the same field as isStuViewFlag, so either getter can be used.
     */
    public boolean getStuViewFlag() {
        return stuViewFlag;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeaTotalComment() {
        return teaTotalComment;
    }

    public void setTeaTotalComment(String teaTotalComment) {
        this.teaTotalComment = teaTotalComment;
    }

    public int getTeaUserId() {
        return teaUserId;
    }

    public void setTeaUserId(int teaUserId) {
        this.teaUserId = teaUserId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getHomeWorkType() {
        return homeWorkType;
    }

    public void setHomeWorkType(int homeWorkType) {
        this.homeWorkType = homeWorkType;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getWaitCorrectAmount() {
        return waitCorrectAmount;
    }

    public void setWaitCorrectAmount(int waitCorrectAmount) {
        this.waitCorrectAmount = waitCorrectAmount;
    }

    public int getWrongAmount() {
        return wrongAmount;
    }

    public void setWrongAmount(int wrongAmount) {
        this.wrongAmount = wrongAmount;
    }

    public boolean isStuViewFlag() {
        return stuViewFlag;
    }

    public void setStuViewFlag(boolean stuViewFlag) {
        this.stuViewFlag = stuViewFlag;
    }

    /**
     * Returns null rather than an empty list when the JSON carried no "graspKnowledgeDTOList".
     */
    public List<KnowledgePointInfo> getGraspKnowledgeDTOList() {
        return graspKnowledgeDTOList;
    }

    public void setGraspKnowledgeDTOList(List<KnowledgePointInfo> graspKnowledgeDTOList) {
        this.graspKnowledgeDTOList = graspKnowledgeDTOList;
    }

    public int getQuestionSource() {
        return questionSource;
    }

    public void setQuestionSource(int questionSource) {
        this.questionSource = questionSource;
    }

    /**
     * When the field is null, returns a new empty ArrayList without storing it, so items added to
     * that list never reach this object. When the field is set, the caller gets the live list, and
     * changes to it alter this record.
     */
    public ArrayList<HomeworkLessonQuestionModel> getHomeworkSubjectModels() {
        if (homeworkSubjectModels == null) {
            return new ArrayList<>();
        }
        return homeworkSubjectModels;
    }

    /**
     * Accepts null, which getHomeworkSubjectModels then hides by returning an empty list.
     */
    public void setHomeworkSubjectModels(ArrayList<HomeworkLessonQuestionModel> homeworkSubjectModels) {
        this.homeworkSubjectModels = homeworkSubjectModels;
    }

}
