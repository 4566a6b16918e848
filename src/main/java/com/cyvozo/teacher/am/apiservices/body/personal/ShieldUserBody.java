/*
 * Identifies a user to hide and carries a hidden flag value, with both kept as plain ints.
 */
package com.cyvozo.teacher.am.apiservices.body.personal;

import java.io.Serializable;

public class ShieldUserBody implements Serializable{

    /**
     * hiddenUserId : 要隐藏的用户id
     */
    private int hidden;
    private int hiddenUserId;

    /**
     * The user id comes first and the flag second, the reverse of the field declaration order, so
     * callers must pass them in that order.
     */
    public ShieldUserBody(int hiddenUserId, int hidden) {
        this.hiddenUserId = hiddenUserId;
        this.hidden = hidden;
    }

    public int getHidden() {
        return hidden;
    }

    public int getHiddenUserId() {
        return hiddenUserId;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setHiddenUserId(int hiddenUserId) {
        this.hiddenUserId = hiddenUserId;
    }
}
