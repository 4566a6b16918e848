/*
 * Describes one day in a month's sign-in view: its day number, coins already got, coins expected
 * and a state code from the TYPE_ constants. Plain getters and setters, where getDay and setDay
 * read and write dayNum.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

public class SignRecordsInfo implements Serializable {
    public static final int TYPE_ONE = 1; // 本月的已签到日期
    public static final int TYPE_TWO = 2; // 本月的未签到日期
    public static final int TYPE_THREE = 3; // 本月的待签到日期
    public static final int TYPE_FOUR = 4; // 本月的明天

    private int dayNum; // 多少日
    private int bonusGot; // 已经获得金币的数量
    private int bonusExpected; // 将要获得的金币数量
    /**
     * Starts at TYPE_ONE (1) until setDayState is called. setDayState stores any int without
     * checking it against the four constants.
     */
    private int dayState = TYPE_ONE; // 某一天签到的状态,默认

    public int getDay() {
        return dayNum;
    }

    public void setDay(int day) {
        this.dayNum = day;
    }

    public int getBonusGot() {
        return bonusGot;
    }

    public void setBonusGot(int bonusGot) {
        this.bonusGot = bonusGot;
    }

    public int getBonusExpected() {
        return bonusExpected;
    }

    public void setBonusExpected(int bonusExpected) {
        this.bonusExpected = bonusExpected;
    }

    public int getDayState() {
        return dayState;
    }

    public void setDayState(int dayState) {
        this.dayState = dayState;
    }


}
