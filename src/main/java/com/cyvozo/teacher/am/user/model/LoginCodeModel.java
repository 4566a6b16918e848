/*
 * Serializable holder for a nullable sendSuccess integer. GeeTestLoginManager receives it after a
 * login-code request but never reads it.
 */
package com.cyvozo.teacher.am.user.model;

import java.io.Serializable;

public class LoginCodeModel implements Serializable {
    private Integer sendSuccess;

    public Integer getSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(Integer sendSuccess) {
        this.sendSuccess = sendSuccess;
    }
}
