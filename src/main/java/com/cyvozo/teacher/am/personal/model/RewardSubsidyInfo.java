/*
 * Describes one reward or subsidy application and its approval result, mapped from JSON through
 * Gson. Most Java names differ from their keys, for example subsidyTime reads date and
 * refuseRemarkInfo reads mark. Accessors only store and return values, and toString lists the main
 * fields for logs.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RewardSubsidyInfo implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private String subsidyTime;//申请时间
    /**
     * auditStatus is an int, so an absent state reads 0 and looks the same as a pending
     * application.
     */
    @SerializedName("state")
    private int auditStatus;//状态 0-待审批、1-审批通过 2-审批拒绝
    @SerializedName("subsidyType")
    private String subsidyForm;//补贴形式-奖励补贴，大学生补贴
    /**
     * The amount arrives as a String under the key money, so it has to be parsed before any
     * arithmetic.
     */
    @SerializedName("money")
    private String subsidyAmount;//补贴金额
    @SerializedName("title")
    private String remarkInfo;//备注内容
    @SerializedName("mark")
    private String refuseRemarkInfo;// 拒绝申请理由
    // 审批状态和附加字段相关
    private String extraUnit;//附加单位
    /**
     * extraUnit, extraDate and proveImg have no annotation, so under Gson's default naming they
     * read keys with the same names as the fields.
     */
    private String extraDate;// 附加时间
    //证明材料url
    private String proveImg;//证明材料

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getExtraDate() {
        return extraDate;
    }

    public String getExtraUnit() {
        return extraUnit;
    }

    public int getId() {
        return id;
    }

    public String getProveImg() {
        return proveImg;
    }

    public String getRefuseRemarkInfo() {
        return refuseRemarkInfo;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public String getSubsidyForm() {
        return subsidyForm;
    }

    public String getSubsidyTime() {
        return subsidyTime;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setExtraDate(String extraDate) {
        this.extraDate = extraDate;
    }

    public void setExtraUnit(String extraUnit) {
        this.extraUnit = extraUnit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProveImg(String proveImg) {
        this.proveImg = proveImg;
    }

    public void setRefuseRemarkInfo(String refuseRemarkInfo) {
        this.refuseRemarkInfo = refuseRemarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public void setSubsidyForm(String subsidyForm) {
        this.subsidyForm = subsidyForm;
    }

    public void setSubsidyTime(String subsidyTime) {
        this.subsidyTime = subsidyTime;
    }

    /**
     * extraUnit and extraDate are not printed, and any String field that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "RewardSubsidyInfo{" +
                "id=" + id +
                ", subsidyTime='" + subsidyTime + '\'' +
                ", auditStatus=" + auditStatus +
                ", subsidyForm=" + subsidyForm +
                ", subsidyAmount='" + subsidyAmount + '\'' +
                ", remarkInfo='" + remarkInfo + '\'' +
                ", refuseRemarkInfo='" + refuseRemarkInfo + '\'' +
                ", proveImg='" + proveImg + '\'' +
                '}';
    }
}
