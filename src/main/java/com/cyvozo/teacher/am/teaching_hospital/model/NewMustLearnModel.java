/*
 * Holds a named group with an introduction text, a finished count, a total count and a list of
 * ThematicInfoListBean entries. Each entry is a flat set of int counters and String texts. Values
 * are only stored and returned; no method computes progress or checks the counts against each
 * other or against the list size.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;
import java.util.List;

public class NewMustLearnModel implements Serializable {

    /**
     * finishedThematicNum and totalThematicNum are stored independently, and nothing keeps the
     * first at or below the second. A caller dividing by totalThematicNum must handle 0, which is
     * its default.
     */
    private int finishedThematicNum;
    private String introduce;
    private String name;
    private int totalThematicNum;
    /**
     * Null until set. The getter returns the stored list itself, so edits made through it change
     * this model.
     */
    private List<ThematicInfoListBean> thematicInfoList;

    public int getFinishedThematicNum() {
        return finishedThematicNum;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public int getTotalThematicNum() {
        return totalThematicNum;
    }

    public List<ThematicInfoListBean> getThematicInfoList() {
        return thematicInfoList;
    }

    public void setFinishedThematicNum(int finishedThematicNum) {
        this.finishedThematicNum = finishedThematicNum;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalThematicNum(int totalThematicNum) {
        this.totalThematicNum = totalThematicNum;
    }

    public void setThematicInfoList(List<ThematicInfoListBean> thematicInfoList) {
        this.thematicInfoList = thematicInfoList;
    }

    /**
     * Static nested, so entries can be created without a NewMustLearnModel instance.
     */
    public static class ThematicInfoListBean {

        /**
         * finishVideoNum, totalVideoNum and totalNum are three separate counts, and nothing
         * derives one from another. For example, finishVideoNum 3 with totalVideoNum 2 is stored
         * as given.
         */
        private int finishVideoNum;
        private int id;
        /**
         * lastViewSort and recommendFlag are plain ints with no range enforced. Both read 0 if
         * never set.
         */
        private int lastViewSort;
        private int recommendFlag;
        private int totalLikeNum;
        private int totalNum;
        private int totalVideoNum;
        private int totalViewNum;
        /**
         * The String fields are null until set; no setter replaces null with an empty value.
         */
        private String cover;
        private String name;
        private String thematicIntroduction;

        public String getCover() {
            return cover;
        }

        public int getFinishVideoNum() {
            return finishVideoNum;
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

        public String getThematicIntroduction() {
            return thematicIntroduction;
        }

        public int getTotalLikeNum() {
            return totalLikeNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalVideoNum() {
            return totalVideoNum;
        }

        public int getTotalViewNum() {
            return totalViewNum;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFinishVideoNum(int finishVideoNum) {
            this.finishVideoNum = finishVideoNum;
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

        public void setThematicIntroduction(String thematicIntroduction) {
            this.thematicIntroduction = thematicIntroduction;
        }

        public void setTotalLikeNum(int totalLikeNum) {
            this.totalLikeNum = totalLikeNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalVideoNum(int totalVideoNum) {
            this.totalVideoNum = totalVideoNum;
        }

        public void setTotalViewNum(int totalViewNum) {
            this.totalViewNum = totalViewNum;
        }
    }
}
