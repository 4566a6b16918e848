/*
 * A plain getter and setter holder with no JSON annotations and no toString of its own, so
 * printing it gives Object's default class name and hash text.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {
    private String commodityName;  //商品名称
    /**
     * The two point counts are separate ints, and nothing here compares them or checks that one
     * covers the other.
     */
    private int commodityPoints;    //商品积分
    private int userPoints;  //用户积分
    /**
     * Starts as null until setPtAddressesDto assigns an AddressManagementInfo.
     */
    private AddressManagementInfo ptAddressesDto; //用户地址Info
    private int commodityTye;     //商品类型id

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public int getCommodityPoints() {
        return commodityPoints;
    }

    public void setCommodityPoints(int commodityPoints) {
        this.commodityPoints = commodityPoints;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }

    public AddressManagementInfo getPtAddressesDto() {
        return ptAddressesDto;
    }

    public void setPtAddressesDto(AddressManagementInfo ptAddressesDto) {
        this.ptAddressesDto = ptAddressesDto;
    }

    public int getCommodityTye() {
        return commodityTye;
    }

    public void setCommodityTye(int commodityTye) {
        this.commodityTye = commodityTye;
    }
}
