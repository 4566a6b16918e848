/*
 * Generic Serializable holder that pairs a ranked list of T with one separate T entry, selfDto;
 * the two are set independently, so selfDto need not appear in rankList and either may be null.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

public class TimeListModel<T> implements Serializable {
    private List<T> rankList;
    private T selfDto;

    public List<T> getRankList() {
        return rankList;
    }

    public T getSelfDto() {
        return selfDto;
    }

    public void setRankList(List<T> rankList) {
        this.rankList = rankList;
    }

    public void setSelfDto(T selfDto) {
        this.selfDto = selfDto;
    }

    @Override
    public String toString() {
        return "TimeListModel{" +
                "rankList=" + rankList +
                ", selfDto=" + selfDto +
                '}';
    }
}
