/*
 * Gathers fifteen fields about one test paper, from rankings and scores to textbook and uploader
 * details, into a request body. No SerializedName annotations appear, so the JSON keys follow the
 * field names under Gson's default naming. The two constructors differ only in id: the
 * fourteen-argument form leaves it null, while the fifteen-argument form sets it.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

/**    <pre>
 *
 * dscription:提交测试卷参数类
 *
 *</pre>
 */
public class SubmitTestPaperBody implements Serializable {

    /**
     * Numeric fields are boxed Integer, so each may be null. Under Gson's default settings a null
     * value is left out of the JSON rather than sent as 0. A null getter result unboxed into an
     * int throws NullPointerException.
     */
    private Integer classRanking;
    private String examSubject;
    private String examTag;
    private String examTime;
    /**
     * paperFullScore and studentScore are independent values; nothing here checks that
     * studentScore stays within paperFullScore.
     */
    private Integer paperFullScore;
    private String paperImageUrl;
    private Integer schoolRanking;
    private Integer studentId;
    private String studentPhase;
    private Integer studentScore;
    private String txtBook;
    private String txtVersion;
    private Integer uploadUserId;
    private Integer uploadUserRole;
    /**
     * id is the only field the first constructor does not set, so it stays null unless the second
     * constructor or setId supplies it.
     */
    private Integer id;

    /**
     * Takes fourteen arguments in field order. Neighbouring parameters share types, such as
     * schoolRanking and studentId (both Integer) or txtBook and txtVersion (both String), so
     * swapping them still compiles and sends the values under the wrong keys.
     */
    public SubmitTestPaperBody(Integer classRanking, String examSubject, String examTag, String examTime, Integer paperFullScore, String paperImageUrl, Integer schoolRanking, Integer studentId, String studentPhase, Integer studentScore, String txtBook, String txtVersion, Integer uploadUserId, Integer uploadUserRole) {
        this.classRanking = classRanking;
        this.examSubject = examSubject;
        this.examTag = examTag;
        this.examTime = examTime;
        this.paperFullScore = paperFullScore;
        this.paperImageUrl = paperImageUrl;
        this.schoolRanking = schoolRanking;
        this.studentId = studentId;
        this.studentPhase = studentPhase;
        this.studentScore = studentScore;
        this.txtBook = txtBook;
        this.txtVersion = txtVersion;
        this.uploadUserId = uploadUserId;
        this.uploadUserRole = uploadUserRole;
    }

    public Integer getClassRanking() {
        return classRanking;
    }

    public String getExamSubject() {
        return examSubject;
    }

    public String getExamTag() {
        return examTag;
    }

    public String getExamTime() {
        return examTime;
    }

    /**
     * Returns null for bodies built with the fourteen-argument constructor and never given an id.
     */
    public Integer getId() {
        return id;
    }

    public Integer getPaperFullScore() {
        return paperFullScore;
    }

    public String getPaperImageUrl() {
        return paperImageUrl;
    }

    public Integer getSchoolRanking() {
        return schoolRanking;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public String getStudentPhase() {
        return studentPhase;
    }

    public Integer getStudentScore() {
        return studentScore;
    }

    public String getTxtBook() {
        return txtBook;
    }

    public String getTxtVersion() {
        return txtVersion;
    }

    public Integer getUploadUserId() {
        return uploadUserId;
    }

    public Integer getUploadUserRole() {
        return uploadUserRole;
    }

    public void setClassRanking(Integer classRanking) {
        this.classRanking = classRanking;
    }

    public void setExamSubject(String examSubject) {
        this.examSubject = examSubject;
    }

    public void setExamTag(String examTag) {
        this.examTag = examTag;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPaperFullScore(Integer paperFullScore) {
        this.paperFullScore = paperFullScore;
    }

    public void setPaperImageUrl(String paperImageUrl) {
        this.paperImageUrl = paperImageUrl;
    }

    public void setSchoolRanking(Integer schoolRanking) {
        this.schoolRanking = schoolRanking;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public void setStudentPhase(String studentPhase) {
        this.studentPhase = studentPhase;
    }

    public void setStudentScore(Integer studentScore) {
        this.studentScore = studentScore;
    }

    public void setTxtBook(String txtBook) {
        this.txtBook = txtBook;
    }

    public void setTxtVersion(String txtVersion) {
        this.txtVersion = txtVersion;
    }

    public void setUploadUserId(Integer uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    public void setUploadUserRole(Integer uploadUserRole) {
        this.uploadUserRole = uploadUserRole;
    }

    /**
     * Uses the same order as the first constructor with id appended last, so passing 42 as the
     * fifteenth argument makes getId return 42 and Gson send "id":42.
     */
    public SubmitTestPaperBody(Integer classRanking, String examSubject, String examTag, String examTime, Integer paperFullScore, String paperImageUrl, Integer schoolRanking, Integer studentId, String studentPhase, Integer studentScore, String txtBook, String txtVersion, Integer uploadUserId, Integer uploadUserRole, Integer id) {

        this.classRanking = classRanking;
        this.examSubject = examSubject;
        this.examTag = examTag;
        this.examTime = examTime;
        this.paperFullScore = paperFullScore;
        this.paperImageUrl = paperImageUrl;
        this.schoolRanking = schoolRanking;
        this.studentId = studentId;
        this.studentPhase = studentPhase;
        this.studentScore = studentScore;
        this.txtBook = txtBook;
        this.txtVersion = txtVersion;
        this.uploadUserId = uploadUserId;
        this.uploadUserRole = uploadUserRole;
        this.id = id;
    }
}
