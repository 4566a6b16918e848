/*
 * Holds ranking data as four lists of Rank entries plus four Integer positions for the teacher.
 * Each list is read and replaced through its getter and setter pair. The list is stored exactly as
 * passed, so a caller that keeps a reference shares that list with the model.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.util.List;

public class TeachingHospitalRankingModel {
    private List<Rank> growUpRanks;
    private List<Rank> hourRanks;
    private List<Rank> progressRateRanks;
    private List<Rank> teachingStudentDayRanks;

    // the teacher's own place in each list
    private Integer hourRank;
    private Integer shengzhangRank;
    private Integer xuexijinduRank;
    private Integer shangkeshuRank;

    public Integer getHourRank() {
        return hourRank;
    }

    public Integer getShengzhangRank() {
        return shengzhangRank;
    }

    public Integer getXuexijinduRank() {
        return xuexijinduRank;
    }

    public Integer getShangkeshuRank() {
        return shangkeshuRank;
    }

    public List<Rank> getGrowUpRanks() {
        return growUpRanks;
    }

    public List<Rank> getHourRanks() {
        return hourRanks;
    }

    public List<Rank> getProgressRateRanks() {
        return progressRateRanks;
    }

    public List<Rank> getTeachingStudentDayRanks() {
        return teachingStudentDayRanks;
    }

    public void setGrowUpRanks(List<Rank> growUpRanks) {
        this.growUpRanks = growUpRanks;
    }

    public void setHourRanks(List<Rank> hourRanks) {
        this.hourRanks = hourRanks;
    }

    public void setProgressRateRanks(List<Rank> progressRateRanks) {
        this.progressRateRanks = progressRateRanks;
    }

    public void setTeachingStudentDayRanks(List<Rank> teachingStudentDayRanks) {
        this.teachingStudentDayRanks = teachingStudentDayRanks;
    }

    /**
     * Non-static inner class, so each Rank instance needs an enclosing
     * TeachingHospitalRankingModel and is created in Java as outer.new Rank().
     */
    public class Rank {
        private String avater;
        private String nickname;
        /**
         * Plain int, so an entry whose rank was never set reports 0.
         */
        private int rank;

        public String getAvater() {
            return avater;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
