/*
 * Groups the parts of one lesson's report: a list of key points, the parent's and the student's
 * evaluations, the teacher's lesson summary and a record from the teacherSummaryVoice key. Gson
 * fills it from JSON, with @SerializedName mapping each server key onto a differently named Java
 * field. Each part is its own object and stays null when its key is missing. The three nested
 * static classes are plain holders with accessors and toString; the outer class only stores
 * references to them and never copies or checks them.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseReportModel implements Serializable {
    /**
     * The JSON key keyPointList lands here; the Java name can change freely, but changing the
     * annotation value stops existing responses from filling it.
     */
    @SerializedName("keyPointList")
    private List<CourseSystemLevelTwo> knowledgePoints;
    /**
     * Filled from the parentEvaluation object; null when the response has no such key.
     */
    @SerializedName("parentEvaluation")
    private ParentEvaluateInfo parentEvaluateInfo;
    /**
     * Filled from the studentLessonEvaluate object; null when absent.
     */
    @SerializedName("studentLessonEvaluate")
    private StudentEvaluateInfo studentEvaluateInfo;
    /**
     * Filled from teacherLessonSummary; TeacherEvaluateInfo shares many keys with
     * CourseSummaryModel but is a separate type.
     */
    @SerializedName("teacherLessonSummary")
    private TeacherEvaluateInfo teacherEvaluateInfo;
    /**
     * Filled from teacherSummaryVoice as an EvaluationRecord; null when absent.
     */
    @SerializedName("teacherSummaryVoice")
    private EvaluationRecord evaluationRecord;

//  ===============================  Setter方法 ====================================
    public void setKnowledgePoints(List<CourseSystemLevelTwo> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    public void setParentEvaluateInfo(ParentEvaluateInfo parentEvaluateInfo) {
        this.parentEvaluateInfo = parentEvaluateInfo;
    }

    public void setStudentEvaluateInfo(StudentEvaluateInfo studentEvaluateInfo) {
        this.studentEvaluateInfo = studentEvaluateInfo;
    }

    public void setTeacherEvaluateInfo(TeacherEvaluateInfo teacherEvaluateInfo) {
        this.teacherEvaluateInfo = teacherEvaluateInfo;
    }

    public void setEvaluationRecord(EvaluationRecord evaluationRecord) {
        this.evaluationRecord = evaluationRecord;
    }

    //  ===============================  Getter方法 ====================================

    public List<CourseSystemLevelTwo> getKnowledgePoints() {
        return knowledgePoints;
    }

    public ParentEvaluateInfo getParentEvaluateInfo() {
        return parentEvaluateInfo;
    }

    public StudentEvaluateInfo getStudentEvaluateInfo() {
        return studentEvaluateInfo;
    }

    public TeacherEvaluateInfo getTeacherEvaluateInfo() {
        return teacherEvaluateInfo;
    }

    public EvaluationRecord getEvaluationRecord() {
        return evaluationRecord;
    }

    @Override
    public String toString() {
        // Delegates to each member's toString; members left null print as null.
        return "CourseReportModel{" +
                "knowledgePoints=" + knowledgePoints +
                ", studentEvaluateInfo=" + studentEvaluateInfo +
                ", parentEvaluateInfo=" + parentEvaluateInfo +
                ", teacherEvaluateInfo=" + teacherEvaluateInfo +
                ", evaluationRecord=" + evaluationRecord +
                '}';
    }

    /**
     * 家长评价教师信息
     */
    public static class ParentEvaluateInfo implements Serializable {
        @SerializedName("id") private int parentEvaluateId; //家长评价Id
        @SerializedName("starScore") private int starLevel; //家长评价星级
        @SerializedName("evaluation") private String evaluate; //家长的评价内容
        @SerializedName("parentId") private int parentId;  //家长Id
        @SerializedName("stuId") private int studentId;    //学生Id

        /**
         * Public no-argument constructor, so reflective creation such as Gson's can build it;
         * absent keys leave the Java defaults, 0 or null.
         */
        public ParentEvaluateInfo() {
        }
        //     ===================  setter方法 ===========================
        public void setParentEvaluateId(int parentEvaluateId) {
            this.parentEvaluateId = parentEvaluateId;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        //     ===================  getter方法 ===========================
        public int getParentEvaluateId() {
            return parentEvaluateId;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public int getParentId() {
            return parentId;
        }

        public int getStudentId() {
            return studentId;
        }

        @Override
        public String toString() {
            return "ParentEvaluateInfo{" +
                    "parentEvaluateId=" + parentEvaluateId +
                    ", starLevel=" + starLevel +
                    ", evaluate='" + evaluate + '\'' +
                    ", parentId=" + parentId +
                    ", studentId=" + studentId +
                    '}';
        }
    }

    /**
     * 学生评价教师信息
     */
    public static class StudentEvaluateInfo implements Serializable {
        @SerializedName("id") private int studentEvaluateId;   //学生评价Id
        @SerializedName("starLevel") private int starLevel;    //学生课后评价（也就是课后的星级）
        /**
         * The tags value arrives as one String; nothing here splits it into separate labels.
         */
        @SerializedName("tags") private String representativeLabels; //课后评价代表标签
        @SerializedName("remark") private String saidToTeacherContent;  //对老师所说的话
        @SerializedName("createdBy") private int createdBy;    //创建人

        public StudentEvaluateInfo() {
        }

//         ===================  setter方法 ===========================
        public void setStudentEvaluateId(int studentEvaluateId) {
            this.studentEvaluateId = studentEvaluateId;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setRepresentativeLabels(String representativeLabels) {
            this.representativeLabels = representativeLabels;
        }

        public void setSaidToTeacherContent(String saidToTeacherContent) {
            this.saidToTeacherContent = saidToTeacherContent;
        }

        public void setCreatedBy(int createdBy) {
            this.createdBy = createdBy;
        }

        //     ===================  getter方法 ===========================
        public int getStudentEvaluateId() {
            return studentEvaluateId;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getRepresentativeLabels() {
            return representativeLabels;
        }

        public String getSaidToTeacherContent() {
            return saidToTeacherContent;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        @Override
        public String toString() {
            return "StudentEvaluateInfo{" +
                    "studentEvaluateId=" + studentEvaluateId +
                    ", starLevel=" + starLevel +
                    ", representativeLabels='" + representativeLabels + '\'' +
                    ", saidToTeacherContent='" + saidToTeacherContent + '\'' +
                    ", createdBy=" + createdBy +
                    '}';
        }
    }

    /**
     * 教师对课程的总结
     */
    public static class TeacherEvaluateInfo implements Serializable {
        @SerializedName("id") private int teacherEvaluateId;   //对学生课程评价记录的Id
        @SerializedName("knowledgePointMastery") private String knowledgePointMastery; //对学生知识点掌握情况评价
        @SerializedName("lessonId") private long lessonId;   //课节ID
        @SerializedName("lessonUid") private String lessonUid; //课节唯一ID
        /**
         * Both ratings here are stored as plain ints with no range check in this class.
         */
        @SerializedName("listeningState") private int listeningState;  //对学生上课听讲状态的评价
        @SerializedName("initiative") private int initiative;     //学生上课是否主动
        /**
         * JSON key cswarePrefer is stored as kindCourseWare, and remark below as courseNotes.
         */
        @SerializedName("cswarePrefer") private int kindCourseWare;   //老师评价：老师评价当前知识配的课件是否符合学生表现
        @SerializedName("remark") private String courseNotes;        //备注内容
        /**
         * Declared as ArrayList, unlike the outer class's List of key points, so Gson builds an
         * ArrayList here; null when csItemList is absent.
         */
        @SerializedName("csItemList") private ArrayList<CourseSystemLevelTwo> knowledgePoints;   //当前课程知识点
        @SerializedName("createdBy") private int createdBy;   //创建人
        @SerializedName("summedUp") private String summedUp;  //上课总结内容

        public TeacherEvaluateInfo() {
        }
//         ===================  setter方法 ===========================
        public void setTeacherEvaluateId(int teacherEvaluateId) {
            this.teacherEvaluateId = teacherEvaluateId;
        }

        public void setKnowledgePointMastery(String knowledgePointMastery) {
            this.knowledgePointMastery = knowledgePointMastery;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonUid(String lessonUid) {
            this.lessonUid = lessonUid;
        }

        public void setListeningState(int listeningState) {
            this.listeningState = listeningState;
        }

        public void setInitiative(int initiative) {
            this.initiative = initiative;
        }

        public void setKindCourseWare(int kindCourseWare) {
            this.kindCourseWare = kindCourseWare;
        }

        public void setCourseNotes(String courseNotes) {
            this.courseNotes = courseNotes;
        }

        public void setKnowledgePoints(ArrayList<CourseSystemLevelTwo> knowledgePoints) {
            this.knowledgePoints = knowledgePoints;
        }

        public void setCreatedBy(int createdBy) {
            this.createdBy = createdBy;
        }

        public void setSummedUp(String summedUp) {
            this.summedUp = summedUp;
        }

//         ===================  getter方法 ===========================
        public int getTeacherEvaluateId() {
            return teacherEvaluateId;
        }

        public String getKnowledgePointMastery() {
            return knowledgePointMastery;
        }

        public long getLessonId() {
            return lessonId;
        }

        public String getLessonUid() {
            return lessonUid;
        }

        public int getListeningState() {
            return listeningState;
        }

        public int getInitiative() {
            return initiative;
        }

        public int getKindCourseWare() {
            return kindCourseWare;
        }

        public String getCourseNotes() {
            return courseNotes;
        }

        public ArrayList<CourseSystemLevelTwo> getKnowledgePoints() {
            return knowledgePoints;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getSummedUp() {
            return summedUp;
        }

        @Override
        public String toString() {
            // Prints the raw fields; the knowledge point list appears through its elements' own
            // toString.
            return "TeacherEvaluateInfo{" +
                    "teacherEvaluateId=" + teacherEvaluateId +
                    ", knowledgePointMastery='" + knowledgePointMastery + '\'' +
                    ", lessonId=" + lessonId +
                    ", lessonUid='" + lessonUid + '\'' +
                    ", listeningState=" + listeningState +
                    ", initiative=" + initiative +
                    ", kindCourseWare=" + kindCourseWare +
                    ", courseNotes='" + courseNotes + '\'' +
                    ", knowledgePoints=" + knowledgePoints +
                    ", createdBy=" + createdBy +
                    ", summedUp='" + summedUp + '\'' +
                    '}';
        }
    }
}
