/*
 * Pairs one VideoModel with a list of GradeInfoBean entries. The constructor sets both together
 * and stores them as passed, and setters can replace either one.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

public class GoodVideoModel implements Serializable{

    private  VideoModel videoModel;

    private List<GradeInfoBean> gradeInfoBeanList;

    /**
     * The list is kept by reference, so later changes to the caller's list show up here.
     */
    public GoodVideoModel(VideoModel videoModel, List<GradeInfoBean> gradeInfoBeanList) {
        this.videoModel = videoModel;
        this.gradeInfoBeanList = gradeInfoBeanList;
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public List<GradeInfoBean> getGradeInfoBeanList() {
        return gradeInfoBeanList;
    }

    public void setGradeInfoBeanList(List<GradeInfoBean> gradeInfoBeanList) {
        this.gradeInfoBeanList = gradeInfoBeanList;
    }

}
