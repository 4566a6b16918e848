/*
 * Describes one medal: its text, the condition to earn it, whether it is held, sign-in and share
 * flags, level and a count of holders. The three flags are primitive booleans that default to
 * false.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

public class MedalDetailModel implements Serializable {

    /**
     * 描述
     */
    private String describe;

    /**
     * 获取条件
     */
    private String condition;

    /**
     * 是否获得该勋章
     * false 未获得
     * true 已获得
     */
    private boolean isHave;

    /**
     * 是否已签到*/
    private boolean isSignIn;

    /**
     * 是否已分享
     */
    private boolean isShare;

    private int level;

    /**
     * Kept as a String rather than a number, so no arithmetic is done on it here.
     */
    private String gotCount;

    public String getCondition() {
        return condition;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGotCount() {
        return gotCount;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Uses the isIsHave and setIsHave naming, while isShare pairs with setShare. Bean-style tools
     * therefore derive property names isHave and share, which differ in form.
     */
    public boolean isIsHave() {
        return isHave;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGotCount(String gotCount) {
        this.gotCount = gotCount;
    }

    public void setIsHave(boolean isHave) {
        this.isHave = isHave;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
