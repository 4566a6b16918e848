/*
 * Packs an Integer ID list, custom point strings, a long lesson ID, a string lesson UID, an int
 * student ID and an int ilaFlag. Only the constructor sets them, and the class has no accessors.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;
import java.util.List;

public class UpdateLessonKnowledgeBody implements Serializable {

    private List<Integer> csIdList;
    private List<String> customPointList;
    private long lessonId;
    private String lessonUid;
    private int stuId;
    private int ilaFlag;

    public UpdateLessonKnowledgeBody(List<Integer> csIdList, List<String> customPointList, long lessonId, String lessonUid, int stuId, int ilaFlag) {
        this.csIdList = csIdList;
        this.customPointList = customPointList;
        this.lessonId = lessonId;
        this.lessonUid = lessonUid;
        this.stuId = stuId;
        this.ilaFlag = ilaFlag;
    }
}
