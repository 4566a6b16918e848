/*
 * Holds the data of a teacher's personal center as one Serializable object graph. The outer class
 * keeps account flags, points and medal count, and two static nested classes hold the rest:
 * BbsUserInfo for the profile and CourseInfo for teaching figures. Gson matches each field to a
 * JSON key, taken from @SerializedName where one is given and otherwise from the field name under
 * default naming. Getters and setters only read and write fields, with no checks or derived
 * values, and each toString prints a chosen subset of fields.
 */
package com.cyvozo.teacher.am.personal.model;

import com.cyvozo.teacher.am.model.TeachingAchievement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人信息中心
 *
 */

public class MyInfoModel implements Serializable {
    private String  teaOA;
    /**
     * Kept as an int, so a missing key reads 0, which cannot be told apart from "not initial".
     * BbsUserInfo has its own Integer flag under the same key name, and that one stays null when
     * absent.
     */
    private int isInitialPwd;// 是否初始密码(0不是，1是);
    //个人信息
    @SerializedName(BbsUserInfo.BBS_USER_INFO)
    private BbsUserInfo userInfo;
    //课程信息
    @SerializedName("myCourseInfo")
    private CourseInfo courseInfo;

    /**
     * points and medalCounts are plain ints, so when a key is absent the field stays 0, the same
     * value as a real zero.
     */
    @SerializedName("points")
    private int points;// 积分

    @SerializedName("medalCounts")
    private int medalCounts;// 勋章数量

    private String publicityPictureUrl;

    /**
     * TeachingAchievement belongs to another package. A MyInfoModel only passes Java serialization
     * if a non-null value here is serializable too.
     */
    private TeachingAchievement teachingAchievementsDto;

    /**
     * The getters return the stored references as they are, so a caller that changes a returned
     * CourseInfo or BbsUserInfo changes this model as well.
     */
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public int getIsInitialPwd() {
        return isInitialPwd;
    }

    public int getMedalCounts() {
        return medalCounts;
    }

    public int getPoints() {
        return points;
    }

    public String getPublicityPictureUrl() {
        return publicityPictureUrl;
    }

    public String getTeaOA() {
        return teaOA;
    }

    public TeachingAchievement getTeachingAchievementsDto() {
        return teachingAchievementsDto;
    }

    public BbsUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The setters assign the argument as given, including null, and check no value or range.
     */
    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setIsInitialPwd(int isInitialPwd) {
        this.isInitialPwd = isInitialPwd;
    }

    public void setMedalCounts(int medalCounts) {
        this.medalCounts = medalCounts;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPublicityPictureUrl(String publicityPictureUrl) {
        this.publicityPictureUrl = publicityPictureUrl;
    }

    public void setTeaOA(String teaOA) {
        this.teaOA = teaOA;
    }

    public void setTeachingAchievementsDto(TeachingAchievement teachingAchievementsDto) {
        this.teachingAchievementsDto = teachingAchievementsDto;
    }

    public void setUserInfo(BbsUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Prints only userInfo, courseInfo, points and medalCounts. The nested objects print through
     * their own toString, and a null one prints as the text null.
     */
    @Override
    public String toString() {
        return "MyInfoModel{" +
                "userInfo=" + userInfo +
                ", courseInfo=" + courseInfo +
                ", points=" + points +
                ", medalCounts=" + medalCounts +
                '}';
    }

    /**
     * The profile part, read from the JSON object whose key is BBS_USER_INFO. Being static, it can
     * be created without an outer MyInfoModel.
     */
    public static class BbsUserInfo implements Serializable {
        public final static String BBS_USER_INFO = "bbsUserInfo";
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("realName")
        private String realName;// 姓名
        @SerializedName("cover")
        private String cover;
        /**
         * The Java field avatar reads the JSON key headImg. The field can be renamed freely as
         * long as the annotation value stays the same.
         */
        @SerializedName("headImg")
        private String avatar;//头像
        @SerializedName("gender")
        private int gender;
        /**
         * userId reads the key bbsUserId. As an int, a missing id reads 0.
         */
        @SerializedName("bbsUserId")
        private int userId;// id
        @SerializedName("rating")
        private String rating;// 水平;
        /**
         * Declared as Integer rather than int, so getIsInitialPwd returns null when the key is
         * absent. Unboxing that null into an int throws NullPointerException.
         */
        @SerializedName("isInitialPwd")
        private Integer isInitialPwd;// 是否初始密码(0不是，1是);

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public int getGender() {
            return gender;
        }

        public Integer getIsInitialPwd() {
            return isInitialPwd;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRating() {
            return rating;
        }

        public String getRealName() {
            return realName;
        }

        public int getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIsInitialPwd(Integer isInitialPwd) {
            this.isInitialPwd = isInitialPwd;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Prints nickName through userId. rating and isInitialPwd are left out.
         */
        @Override
        public String toString() {
            return "BbsUserInfo{" +
                    "nickName='" + nickName + '\'' +
                    ", realName='" + realName + '\'' +
                    ", cover='" + cover + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gender=" + gender +
                    ", userId=" + userId +
                    '}';
        }

    }

    /**
     * The course statistics part, read from the key myCourseInfo. Counts and percentages arrive as
     * strings, while sumSalary and courseHours are doubles.
     */
    public static class CourseInfo implements Serializable {

        /**
         * studentPopulation and teachersDefeatedPercentage hold the studentCount and winRate keys
         * as text, so any numeric use has to parse them first.
         */
        @SerializedName("studentCount")
        private String studentPopulation;// 学生人数
        @SerializedName("winRate")
        private String teachersDefeatedPercentage;// 战胜老师百分比
        /**
         * Has no annotation, so it reads the key sumSalary and is 0.0 when that key is absent.
         * MySalaryModel.SalaryDto holds a sumSalary of its own as a String.
         */
        private double sumSalary;
        /**
         * Reads classHours as a double, so a value such as 1.5 keeps its fraction.
         */
        @SerializedName("classHours")
        private double courseHours;

        public double getCourseHours() {
            return courseHours;
        }

        public String getStudentPopulation() {
            return studentPopulation;
        }

        public double getSumSalary() {
            return sumSalary;
        }

        public String getTeachersDefeatedPercentage() {
            return teachersDefeatedPercentage;
        }

        public void setCourseHours(double courseHours) {
            this.courseHours = courseHours;
        }

        public void setStudentPopulation(String studentPopulation) {
            this.studentPopulation = studentPopulation;
        }

        public void setSumSalary(double sumSalary) {
            this.sumSalary = sumSalary;
        }

        public void setTeachersDefeatedPercentage(String teachersDefeatedPercentage) {
            this.teachersDefeatedPercentage = teachersDefeatedPercentage;
        }

        /**
         * Leaves out sumSalary. courseHours is printed inside quotes, so 1.5 shows as
         * courseHours='1.5', while teachersDefeatedPercentage is printed without quotes.
         */
        @Override
        public String toString() {
            return "CourseInfo{" +
                    "studentPopulation='" + studentPopulation + '\'' +
                    ", teachersDefeatedPercentage=" + teachersDefeatedPercentage +
                    ", courseHours='" + courseHours + '\'' +
                    '}';
        }
    }
}
