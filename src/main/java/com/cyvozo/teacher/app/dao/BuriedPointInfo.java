/*
 * Holds one tracked user action: when it happened, on which platform, who did it (id, name,
 * mobile), up to three levels of function labels, and an action name with an integer value. Gson
 * reads and writes the annotated fields under the snake_case JSON keys given in @SerializedName.
 * The same class is the entity that DaoSession registers with BuriedPointInfoDao. DbUtils.loadAll
 * returns its rows typed as this class.
 */
package com.cyvozo.teacher.app.dao;

import com.google.gson.annotations.SerializedName;

public class BuriedPointInfo {

    /**
     * Boxed Long so an event that has not been stored can have no key at all; Gson leaves null
     * fields out of its output unless null serialization is switched on.
     */
    private Long rowId;
    /**
     * Plain long, so an event built with the no-argument constructor and never given a time
     * carries 0.
     */
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("platform")
    private String platform;
    /**
     * Primitive int: a missing "user_id" key in incoming JSON leaves this at 0 rather than null.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_mobile")
    private String userMobile;
    @SerializedName("function1")
    private String function1;
    @SerializedName("function2")
    private String function2;
    @SerializedName("function3")
    private String function3;
    @SerializedName("action_name")
    private String actionName;
    @SerializedName("action_value")
    private int actionValue;
    private int reserved;

    /**
     * Lets Gson and the DAO layer create an empty event and fill its fields one by one afterwards.
     */
    public BuriedPointInfo() {
    }

    /**
     * Full form, including the key, for an event that already has a stored row.
     */
    public BuriedPointInfo(Long rowId, long timestamp, String platform, int userId, String userName, String userMobile, String function1, String function2, String function3, String actionName, int actionValue) {
        this.rowId = rowId;
        this.timestamp = timestamp;
        this.platform = platform;
        this.userId = userId;
        this.userName = userName;
        this.userMobile = userMobile;
        this.function1 = function1;
        this.function2 = function2;
        this.function3 = function3;
        this.actionName = actionName;
        this.actionValue = actionValue;
    }

    /**
     * Same as the full form without the key, so rowId stays null for an event that has not been
     * stored yet.
     */
    public BuriedPointInfo(long timestamp, String platform, int userId, String userName, String userMobile, String function1, String function2, String function3, String actionName, int actionValue) {
        this.timestamp = timestamp;
        this.platform = platform;
        this.userId = userId;
        this.userName = userName;
        this.userMobile = userMobile;
        this.function1 = function1;
        this.function2 = function2;
        this.function3 = function3;
        this.actionName = actionName;
        this.actionValue = actionValue;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getFunction1() {
        return function1;
    }

    public void setFunction1(String function1) {
        this.function1 = function1;
    }

    public String getFunction2() {
        return function2;
    }

    public void setFunction2(String function2) {
        this.function2 = function2;
    }

    public String getFunction3() {
        return function3;
    }

    public void setFunction3(String function3) {
        this.function3 = function3;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getActionValue() {
        return actionValue;
    }

    public void setActionValue(int actionValue) {
        this.actionValue = actionValue;
    }

    @Override
    public String toString() {
        // Leaves out rowId and reserved, so two stored copies of the same event print identically
        // even if their keys differ.
        return "BuriedPointInfo{" +
                "timestamp=" + timestamp +
                ", platform='" + platform + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", function1='" + function1 + '\'' +
                ", function2='" + function2 + '\'' +
                ", function3='" + function3 + '\'' +
                ", actionName='" + actionName + '\'' +
                ", actionValue=" + actionValue +
                '}';
    }
}
