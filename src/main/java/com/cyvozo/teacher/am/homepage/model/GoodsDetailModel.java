/*
 * Describes one goods item: a name, a picture string, a points cost, two type codes, an id, two
 * long-valued times and detail text. No field is annotated, so the JSON keys must match the field
 * names exactly, as in the sample above.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * 商品详情
 */
public class GoodsDetailModel implements Serializable {
    /**
     * commodityName : 教师上课帆布袋
     * pics : null
     * expensePoints : 5
     * commodityType : 2
     * id : 22
     * inTime : 1458698402000
     * details : jnfsdfnsf.sd\nfsdfs
     * expireTime : 1466604000000
     * expenseType : 1
     */
    private String commodityName;
    /**
     * May be null, as the sample shows.
     */
    private String pics;
    private int expensePoints;
    /**
     * commodityType and expenseType are plain int codes, and nothing here limits their values.
     */
    private int commodityType;
    private int id;
    /**
     * inTime and expireTime are long because values like those in the sample exceed the int range
     * and would not fit in an int field.
     */
    private long inTime;
    private String details;
    private long expireTime;
    private int expenseType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getExpensePoints() {
        return expensePoints;
    }

    public void setExpensePoints(int expensePoints) {
        this.expensePoints = expensePoints;
    }

    public int getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(int expenseType) {
        this.expenseType = expenseType;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

}
