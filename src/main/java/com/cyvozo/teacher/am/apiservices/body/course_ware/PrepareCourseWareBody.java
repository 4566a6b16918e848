/*
 * Request body naming a lesson, its lesson type, a knowledge point, an ila value and the lesson
 * start time. The constructors fill growing prefixes of these fields and leave the rest at 0,
 * while createOneByOneILABody fills all five for a one-by-one lesson with ila set to 1.
 */
package com.cyvozo.teacher.am.apiservices.body.course_ware;

import com.cyvozo.lib.common.annotation.ArgMarker;

import com.google.gson.annotations.SerializedName;

public class PrepareCourseWareBody implements ArgMarker {
    /**
     * Values for lessonType; nothing in the class checks that lessonType is one of them.
     */
    public static final int LESSON_TYPE_ONE_BY_ONE = 1;
    public static final int LESSON_TYPE_SMALL_CLASS = 2;
    private long lessonId;
    private int lessonType;

    /**
     * Sent under the key courseSystemFourthId, not knowledgeId.
     */
    @SerializedName("courseSystemFourthId")
    private int knowledgeId;

    private long lesStartTime;
    private int ila;

    /**
     * Example: createOneByOneILABody(5, 7, t) gives lessonId 5, lessonType 1, knowledgeId 7, ila 1
     * and lesStartTime t; the five-argument constructor takes ila before the start time.
     */
    public static PrepareCourseWareBody createOneByOneILABody(long lessonId,int knowledgeId,long lessonStartTime) {
        return new PrepareCourseWareBody(lessonId,LESSON_TYPE_ONE_BY_ONE,knowledgeId,1,lessonStartTime);
    }

    public int getIla() {
        return ila;
    }
    public int getKnowledgeId() {
        return knowledgeId;
    }
    public long getLesStartTime() {
        return lesStartTime;
    }
    public long getLessonId() {
        return lessonId;
    }
    public int getLessonType() {
        return lessonType;
    }
    public void setIla(int ila) {
        this.ila = ila;
    }
    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }
    public void setLesStartTime(long lesStartTime) {
        this.lesStartTime = lesStartTime;
    }
    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    /**
     * knowledgeId, ila and lesStartTime stay 0 with this constructor.
     */
    public PrepareCourseWareBody(long lessonId, int lessonType) {
        this.lessonId = lessonId;
        this.lessonType = lessonType;
    }

    public PrepareCourseWareBody(long lessonId, int lessonType, int knowledgeId) {
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.knowledgeId = knowledgeId;
    }

    public PrepareCourseWareBody(long lessonId, int lessonType, int knowledgeId, int ila) {
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.knowledgeId = knowledgeId;
        this.ila = ila;
    }

    public PrepareCourseWareBody(long lessonId, int lessonType, int knowledgeId, int ila, long lesStartTime) {
        this.lessonId = lessonId;
        this.lessonType = lessonType;
        this.knowledgeId = knowledgeId;
        this.ila = ila;
        this.lesStartTime = lesStartTime;
    }
}
