/*
 * One row of the points history. It holds the time, points amount, description and type, read from
 * the JSON keys inTime, points, description and type.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 积分明细页面列表数据的model类
 */

public class IntegralDetailInfo implements Serializable {

    /**
     * 时间
     */
    @SerializedName("inTime")
    private long time;

    /**
     * 积分数量
     */
    @SerializedName("points")
    private int integralNum;

    /**
     * 积分描述
     */
    @SerializedName("description")
    private String integralDesc;

    /**
     * 积分类型
     */
    @SerializedName("type")
    private int type;

    public String getIntegralDesc() {
        return integralDesc;
    }

    /**
     * Returns the parsed points value. Nothing here limits its sign or range.
     */
    public int getIntegralNum() {
        return integralNum;
    }

    /**
     * Returns the raw long from inTime. No unit or format is applied in this class, so any
     * conversion is left to the caller.
     */
    public long getTime() {
        return time;
    }

    /**
     * Raw type code; this class defines no named values for it.
     */
    public int getType() {
        return type;
    }

    public void setIntegralDesc(String integralDesc) {
        this.integralDesc = integralDesc;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all four fields, quoting only the description.
     */
    @Override
    public String toString() {
        return "IntegralDetailInfo{" +
                "time=" + time +
                ", integralNum=" + integralNum +
                ", integralDesc='" + integralDesc + '\'' +
                ", type=" + type +
                '}';
    }
}
