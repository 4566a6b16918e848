/*
 * Pairs a list of GrowUpRankInfo entries with one separate GrowUpRankInfo in selfRankVo. Both are
 * null until set, and nothing links the single entry to the list.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;
import java.util.List;

public class GrowUpRankModel implements Serializable {
    private List<GrowUpRankInfo> rankList;
    private GrowUpRankInfo selfRankVo;

    public List<GrowUpRankInfo> getRankList() {
        return rankList;
    }

    public GrowUpRankInfo getSelfRankVo() {
        return selfRankVo;
    }

    public void setRankList(List<GrowUpRankInfo> rankList) {
        this.rankList = rankList;
    }

    public void setSelfRankVo(GrowUpRankInfo selfRankVo) {
        this.selfRankVo = selfRankVo;
    }
}
