/*
 * Wraps one thematic's details and one page of its videos, and every type involved is
 * Serializable, including the VideoDetailModel elements. The getters on the wrapper and on the
 * page bean never return null. When the field is unset, they build a fresh empty object that is
 * not stored. Each such call therefore returns a new instance, and changes made to it are lost.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.util.ArrayList;
import java.util.List;

public class ThematicDetailModel implements java.io.Serializable{
    private ThematicInfoDtoBean thematicInfoDto;

    public ThematicInfoDtoBean getThematicInfoDto() {
        // Null-safe read that returns a new ThematicInfoDtoBean with ints at 0 and Strings null
        // when nothing was set; fields set on that default do not reach this model, so call
        // setThematicInfoDto instead.
        return thematicInfoDto == null ? new ThematicInfoDtoBean() : thematicInfoDto;
    }

    public void setThematicInfoDto(ThematicInfoDtoBean thematicInfoDto) {
        this.thematicInfoDto = thematicInfoDto;
    }

    public VideoInfoDtoPageBean getVideoInfoDtoPage() {
        return videoInfoDtoPage == null ? new VideoInfoDtoPageBean() : videoInfoDtoPage;
    }

    public void setVideoInfoDtoPage(VideoInfoDtoPageBean videoInfoDtoPage) {
        this.videoInfoDtoPage = videoInfoDtoPage;
    }

    private VideoInfoDtoPageBean videoInfoDtoPage;

    /**
     * Static nested, so it can be created without a ThematicDetailModel; lastViewSort is an int
     * here, while ThematicModel keeps a field of the same name as a String.
     */
    public static class ThematicInfoDtoBean implements java.io.Serializable{
        private String cover;
        private int distinctTotalViewNum;
        private int id;
        private int lastViewSort;
        private String name;
        private int recommendFlag;
        private int sectionId;
        private String thematicIntroduction;
        private int totalNum;

        public String getCover() {
            return cover;
        }

        public int getDistinctTotalViewNum() {
            return distinctTotalViewNum;
        }

        public int getId() {
            return id;
        }

        public int getLastViewSort() {
            return lastViewSort;
        }

        public String getName() {
            return name;
        }

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public int getSectionId() {
            return sectionId;
        }

        public String getThematicIntroduction() {
            return thematicIntroduction;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDistinctTotalViewNum(int distinctTotalViewNum) {
            this.distinctTotalViewNum = distinctTotalViewNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastViewSort(int lastViewSort) {
            this.lastViewSort = lastViewSort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public void setThematicIntroduction(String thematicIntroduction) {
            this.thematicIntroduction = thematicIntroduction;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    /**
     * One page of videos: elements holds the entries on this page, and totalElements is a separate
     * count that nothing here derives from elements.size().
     */
    public static class VideoInfoDtoPageBean implements java.io.Serializable{
        private List<VideoDetailModel> elements;

        public List<VideoDetailModel> getElements() {
            // Returns a new empty ArrayList when unset, so callers can loop without a null check,
            // but adding to that list does not change this page; use setElements for that.
            return elements == null ? new ArrayList<VideoDetailModel>() : elements;
        }

        public void setElements(List<VideoDetailModel> elements) {
            this.elements = elements;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        private int totalElements;
    }
}
