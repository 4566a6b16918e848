/*
 * Immutable pairing of an integer code with a message string, both fixed at construction.
 */
package com.netease.nimlib.message.model;

public class CodeMessage {

    private int code;
    private String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
