/*
 * Pairs an int rank type, expected to be one of the four TYPE constants from 0 to 3, with a list
 * of TeachingHospitalRankingModel.Rank entries.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.util.List;

public class TeachingHospitalRankingInfo {

    /**
     * 成长值排行榜
     */
    public static final int TYPE_GROW_UP = 0;
    /**
     * 今日学时排行榜
     */
    public static final int TYPE_HOUR = 1;
    /**
     * 进度达标率排行榜
     */
    public static final int TYPE_PROGRESS_RATE = 2;
    /**
     * 班级教学学生日榜
     */
    public static final int TYPE_TEACHING_STUDENT_DAY = 3;
    /**
     * Not validated by the constructor or the setter, so a value such as 4 is stored as given. The
     * list is likewise stored exactly as passed, null included.
     */
    private int rankType;
    /**
     * 排行榜
     */
    private List<TeachingHospitalRankingModel.Rank> rankList;

    public TeachingHospitalRankingInfo(int rankType, List<TeachingHospitalRankingModel.Rank> rankList) {
        this.rankType = rankType;
        this.rankList = rankList;
    }

    public List<TeachingHospitalRankingModel.Rank> getRankList() {
        return rankList;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankList(List<TeachingHospitalRankingModel.Rank> rankList) {
        this.rankList = rankList;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
