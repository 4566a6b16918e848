/*
 * Immutable pairing of a Message2 with a token string, both set only by the constructor and never
 * changed afterward.
 */
package com.netease.nimlib.message.model;

import java.io.Serializable;

public class MessageEntry implements Serializable {
    public MessageEntry(Message2 message, String token) {
        this.message = message;
        this.token = token;
    }

    public Message2 getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    private Message2 message;
    private String token;
}
