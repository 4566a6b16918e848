/*
 * Carries an exam summary: the number of questions, how many are finished, a finish flag and a
 * rank percentage, each stored as an int behind a getter and setter. It implements Serializable,
 * so Java serialization can pass it along with its field values.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;

public class ExamineSummaryModel implements Serializable {
    /*
     * 做题数量
     */
    private int examineQuNum;
    /*
     * 已完成数量
     */
    private int finishNum = -1;
    /*
     * 是否完成
     */
    private int isFinish;
    /*
     * 排名的百分比
     */
    private int rankPercent;

    public int getExamineQuNum() {
        return examineQuNum;
    }

    public void setExamineQuNum(int examineQuNum) {
        this.examineQuNum = examineQuNum;
    }

    /**
     * finishNum starts at -1, so a model whose count was never set returns -1 rather than 0.
     */
    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getRankPercent() {
        return rankPercent;
    }

    public void setRankPercent(int rankPercent) {
        this.rankPercent = rankPercent;
    }
}
