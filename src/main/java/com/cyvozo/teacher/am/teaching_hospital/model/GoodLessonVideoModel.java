package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;
import java.util.List;

/** One page of the excellent-video list: the videos and the total count over all pages. */
public class GoodLessonVideoModel implements Serializable {
    private List<VideoDetailModel> elements;
    private int totalElements;

    public List<VideoDetailModel> getElements() {
        return elements;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
