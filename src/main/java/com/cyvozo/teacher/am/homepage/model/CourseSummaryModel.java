/*
 * Holds a teacher's summary of one lesson as Gson maps it from JSON: lesson ids, ratings for
 * listening, initiative and courseware fit, the mastery text, notes and the knowledge point list.
 * Its keys match those of CourseReportModel.TeacherEvaluateInfo, without createdBy or summedUp.
 * Accessors only store and return values, with nothing validated or copied.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseSummaryModel implements Serializable {
    private int id;
    @SerializedName("knowledgePointMastery") private String knowledgePointMastery; //对学生知识点掌握情况评价
    @SerializedName("lessonId") private long lessonId;   //课节ID
    @SerializedName("lessonUid") private String lessonUid; //课节唯一ID
    @SerializedName("listeningState") private int listeningState;  //对学生上课听讲状态的评价
    /**
     * JSON keys cswarePrefer and remark land in kindCourseWare and courseNotes, so wire names
     * differ from the accessor names.
     */
    @SerializedName("cswarePrefer") private int kindCourseWare;   //老师评价：老师评价当前知识配的课件是否符合学生表现
    @SerializedName("remark") private String courseNotes;        //备注内容
    /**
     * Stays null when csItemList is absent from the JSON.
     */
    @SerializedName("csItemList") private ArrayList<CourseSystemLevelTwo> knowledgePoints;   //当前课程知识点
    @SerializedName("initiative") private int initiative;  //学生上课是否主动

//  ===============================  Setter方法 ====================================
    public void setId(int id) {
        this.id = id;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public void setListeningState(int listeningState) {
        this.listeningState = listeningState;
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

    public void setInitiative(int initiative) {
        this.initiative = initiative;
    }

    public void setKnowledgePointMastery(String knowledgePointMastery) {
        this.knowledgePointMastery = knowledgePointMastery;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    //  ===============================  Getter方法 ====================================
    public int getId() {
        return id;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public int getListeningState() {
        return listeningState;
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

    public int getInitiative() {
        return initiative;
    }

    public String getKnowledgePointMastery() {
        return knowledgePointMastery;
    }

    public long getLessonId() {
        return lessonId;
    }

    @Override
    public String toString() {
        // Prints raw fields; the knowledge point list appears through its elements' own toString.
        return "CourseSummaryModel{" +
                "id=" + id +
                ", knowledgePointMastery='" + knowledgePointMastery + '\'' +
                ", lessonId=" + lessonId +
                ", lessonUid='" + lessonUid + '\'' +
                ", listeningState=" + listeningState +
                ", kindCourseWare=" + kindCourseWare +
                ", courseNotes='" + courseNotes + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                ", initiative=" + initiative +
                '}';
    }
}
