/*
 * Paging request body with a thematic id; the constructor chosen sets either phaseId or phase and
 * leaves the other null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.util.List;

public class VideoListBody {

    public Integer lessonType;
    public List<String> subject;
    public List<String> grade;
    private String phase;
    private int pageNo;
    private int pageSize;
    private int thematicId;
    private Integer phaseId;

    public VideoListBody(int pageNo, int pageSize, int thematicId, Integer phaseId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.thematicId = thematicId;
        this.phaseId = phaseId;
    }

    /**
     * A bare null as the last argument matches both constructors and does not compile, so cast it
     * to Integer or String.
     */
    public VideoListBody(int pageNo, int pageSize, int thematicId, String phase) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.thematicId = thematicId;
        this.phase = phase;
    }
}
