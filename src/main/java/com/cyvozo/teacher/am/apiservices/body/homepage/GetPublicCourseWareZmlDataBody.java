/*
 * Wraps one string, encryptCoursewareId, for a request body. There are no accessors, so only the
 * constructor sets the field, and only toString or reflection-based serialization reads it.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

public class GetPublicCourseWareZmlDataBody implements Serializable {
    /*encryptCoursewareId   加密的zml ID*/
    private String encryptCoursewareId;

    public GetPublicCourseWareZmlDataBody(String encryptCoursewareId) {
        this.encryptCoursewareId = encryptCoursewareId;
    }

    @Override
    public String toString() {
        return "ZmlJsonUrlBody{" +
                "encryptCoursewareId='" + encryptCoursewareId + '\'' +
                '}';
    }
}
