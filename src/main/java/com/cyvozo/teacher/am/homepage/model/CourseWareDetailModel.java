/*
 * Holder for a courseware document response: a list of content strings, a length, lesHash and
 * teachDocId. The JSON keys match the field names because there are no SerializedName annotations.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

public class CourseWareDetailModel implements Serializable {
    /**
     * This is null when the key is absent, and the getter returns the field as it is.
     */
    private List<String> docContentArray;

    /**
     * Stored as its own value. Nothing here checks it against the size of docContentArray.
     */
    private int length;

    private String lesHash;

    private int teachDocId;

    public List<String> getDocContentArray() {
        return docContentArray;
    }

    public int getLength() {
        return length;
    }

    public String getLesHash() {
        return lesHash;
    }

    public int getTeachDocId() {
        return teachDocId;
    }

    public void setDocContentArray(List<String> docContentArray) {
        this.docContentArray = docContentArray;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLesHash(String lesHash) {
        this.lesHash = lesHash;
    }

    public void setTeachDocId(int teachDocId) {
        this.teachDocId = teachDocId;
    }

}
