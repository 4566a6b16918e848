/*
 * Bundles a teacher's personal page into four parts: personal info, sign-in state, credit points
 * and the monthly hour ranking. Gson maps each part from the JSON key named in its
 * @SerializedName. CreditVoBean and SignInVoBean are inner classes, so Java code can only create
 * them through an enclosing instance, as in model.new SignInVoBean(). Every accessor only stores
 * or returns a reference, and each part is null until set.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalModel implements Serializable {


    //积分授课
    @SerializedName("creditVo")
    private CreditVoBean creditVo;
    //每月课时
    @SerializedName("hourRankInfoVo")
    private HourRankInfoVo hourRankInfoVo;

    public CreditVoBean getCreditVo() {
        return creditVo;
    }

    public HourRankInfoVo getHourRankInfoVo() {
        return hourRankInfoVo;
    }

    public void setCreditVo(CreditVoBean creditVo) {
        this.creditVo = creditVo;
    }

    public void setHourRankInfoVo(HourRankInfoVo hourRankInfoVo) {
        this.hourRankInfoVo = hourRankInfoVo;
    }

    /**
     * These accessors sit above the declarations of personInfo and signInVo. Java allows a method
     * to use a field that is declared later in the class.
     */
    public PersonalInfo getPersonInfo() {
        return personInfo;
    }

    public SignInVoBean getSignInVo() {
        return signInVo;
    }

    public void setPersonInfo(PersonalInfo personInfo) {
        this.personInfo = personInfo;
    }

    public void setSignInVo(SignInVoBean signInVo) {
        this.signInVo = signInVo;
    }

    //个人信息
    @SerializedName("personInfo")
    private PersonalInfo personInfo;

    //签到相关信息模块
    @SerializedName("signInVo")
    private SignInVoBean signInVo;

    /**
     * Prints signInVo, creditVo and personInfo under the label DataBean. hourRankInfoVo is not
     * part of the text.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "signInVo=" + signInVo +
                ", creditVo=" + creditVo +
                ", personInfo=" + personInfo +
                '}';
    }


    /**
     * points is an int, so an absent value reads 0.
     */
    public class CreditVoBean implements Serializable {

        @SerializedName("points")
        private int points;//积分

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        @Override
        public String toString() {
            return "CreditVoBean{" +
                    "points=" + points +
                    '}';
        }
    }


    public class SignInVoBean implements Serializable {
        private int isSignIn;//是否签到，0未签，1已签
        private int runningDay;

        public int getIsSignIn() {
            return isSignIn;
        }

        public int getRunningDay() {
            return runningDay;
        }

        public void setIsSignIn(int isSignIn) {
            this.isSignIn = isSignIn;
        }

        public void setRunningDay(int runningDay) {
            this.runningDay = runningDay;
        }

        @Override
        public String toString() {
            return "SignInVoBean{" +
                    "isSignIn=" + isSignIn +
                    ", runningDay=" + runningDay +
                    '}';
        }
    }


    /**
     * Static, unlike the two inner beans above. rankMonthList is null until set.
     */
    public static class HourRankInfoVo implements Serializable {
        /**
         * getRankMonthList hands back the stored list itself, so callers share it with this object
         * and can change it.
         */
        private List<Integer> rankMonthList;
        private String levelTag;
        /**
         * count and year are plain ints that read 0 when absent, and nothing here checks their
         * ranges.
         */
        private int count;
        private int  year;

        public int getCount() {
            return count;
        }

        public String getLevelTag() {
            return levelTag;
        }


        public List<Integer> getRankMonthList() {
            return rankMonthList;
        }

        public int getYear() {
            return year;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLevelTag(String levelTag) {
            this.levelTag = levelTag;
        }


        public void setRankMonthList(List<Integer> rankMonthList) {
            this.rankMonthList = rankMonthList;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

}
