/*
 * Holds one user entry of a follow or fans list, as read from the JSON keys named in
 * SerializedName. Counts and flags are kept as ints. The school-fellow flag exists twice: the int
 * from the data and a transient Boolean cache derived from it on first read. setSchoolFellow
 * writes both so they agree, while setHttpSchoolFellow changes only the int. On Java serialization
 * the cache is dropped and is rebuilt by the next getSchoolFellow call.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我关注的人(用户)列表数据的model
 */

public class AttentionFansInfo implements Serializable {

    /**
     * 用户账户(手机号)
     */
    @SerializedName("mobile")
    private String mobile;

    /**
     * 用户id
     */
    @SerializedName("id")
    private int userId;

    /**
     * 关注状态
     */
    @SerializedName("followStatus")
    private int followStatus;

    /**
     * 头像路径 （URL）
     */
    @SerializedName("headImg")
    private String headImg;

    /**
     * 用户呢称
     */
    @SerializedName("nickName")
    private String nickName;

    /**
     * 毕业院校
     */
    @SerializedName("school")
    private String graduatedSchool;

    /**
     * 是否为同校老师
     * 1 同校
     */

    @SerializedName("isSchoolFellow")
    private int httpSchoolFellow;
    /**
     * Transient, so neither Java serialization nor Gson's default handling stores it. Null means
     * it has not yet been derived from httpSchoolFellow.
     */
    private transient Boolean schoolFellow;

    /**
     * 话题数
     */
    @SerializedName("topicCount")
    private int topicCount;

    /**
     * 粉丝数
     */
    @SerializedName("fansCount")
    private int fansCount;

    /**
     * 获赞总数
     */
    @SerializedName("likeCount")
    private int fabulousCount;

    /**
     * 是否本人
     */
    @SerializedName("isOneSelf")
    private int isOneSelf;

    public int getFabulousCount() {
        return fabulousCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * Returns the raw status int; this class defines no codes for it.
     */
    public int getFollowStatus() {
        return followStatus;
    }

    public String getGraduatedSchool() {
        return graduatedSchool;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Raw flag as received, where 1 means same school. getSchoolFellow gives the Boolean view.
     */
    public int getHttpSchoolFellow() {
        return httpSchoolFellow;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Lazily maps the int to a Boolean and caches it: 1 gives true, and any other value, such as 0
     * or 2, gives false. The cached value stays until setSchoolFellow replaces it, so a later
     * setHttpSchoolFellow alone does not change what this returns.
     */
    public Boolean getSchoolFellow() {
        if (schoolFellow == null) {
            if (httpSchoolFellow == 1) {
                schoolFellow = true;
            } else {
                schoolFellow = false;
            }
        }
        return schoolFellow;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setFabulousCount(int fabulousCount) {
        this.fabulousCount = fabulousCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setGraduatedSchool(String graduatedSchool) {
        this.graduatedSchool = graduatedSchool;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Updates only the int and leaves any cached Boolean in place.
     */
    public void setHttpSchoolFellow(int httpSchoolFellow) {
        this.httpSchoolFellow = httpSchoolFellow;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * true sets the int to 1 and false sets it to 0. null clears the cache and leaves the int
     * unchanged, so the next getSchoolFellow derives the Boolean from the int again.
     */
    public void setSchoolFellow(Boolean schoolFellow) {
        this.schoolFellow = schoolFellow;
        if (schoolFellow != null) {
            if (schoolFellow) {
                httpSchoolFellow = 1;
            }else {
                httpSchoolFellow = 0;
            }
        }
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints the cache as it stands, which shows null until getSchoolFellow or a non-null
     * setSchoolFellow has filled it.
     */
    @Override
    public String toString() {
        return "AttentionFansInfo{" +
                "mobile='" + mobile + '\'' +
                ", userId=" + userId +
                ", followStatus=" + followStatus +
                ", headImg='" + headImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", graduatedSchool='" + graduatedSchool + '\'' +
                ", httpSchoolFellow=" + httpSchoolFellow +
                ", schoolFellow=" + schoolFellow +
                ", topicCount=" + topicCount +
                ", fansCount=" + fansCount +
                ", fabulousCount=" + fabulousCount +
                ", isOneSelf=" + isOneSelf +
                '}';
    }

}
