/*
 * Wraps one target id string for a request; only the constructor sets it, and no getter reads it.
 */
package com.cyvozo.teacher.am.apiservices.body.personal;

import java.io.Serializable;

public class ThumbUpSignBody implements Serializable{
    private String targetId;

    public ThumbUpSignBody(String targetId) {
        this.targetId = targetId;
    }
}
