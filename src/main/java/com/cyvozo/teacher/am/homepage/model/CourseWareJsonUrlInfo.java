/*
 * Holds the addresses and settings for a courseware's JSON content. Gson maps "content" or
 * "docContent" to oneByOneUrl and "ossUrl" to childrenUrl. It also keeps a flag and an untyped
 * skin map.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class CourseWareJsonUrlInfo implements Serializable {

    /**
     * Either key fills this field. If a response has both keys, Gson keeps whichever one it reads
     * last.
     */
    @SerializedName(value = "content", alternate = {"docContent"})
    private String oneByOneUrl;

    @SerializedName("ossUrl")
    private String childrenUrl;

    private boolean ilaPrototype;

    /**
     * Gson fills this with nested maps, lists, strings and Double numbers, so readers must cast
     * each value.
     */
    private HashMap<String, Object> skin;

    public String getChildrenUrl() {
        return childrenUrl;
    }

    public String getOneByOneUrl() {
        return oneByOneUrl;
    }

    public HashMap<String, Object> getSkin() {
        return skin;
    }

    public boolean isIlaPrototype() {
        return ilaPrototype;
    }

    public void setChildrenUrl(String childrenUrl) {
        this.childrenUrl = childrenUrl;
    }

    public void setIlaPrototype(boolean ilaPrototype) {
        this.ilaPrototype = ilaPrototype;
    }

    public void setOneByOneUrl(String oneByOneUrl) {
        this.oneByOneUrl = oneByOneUrl;
    }

    public void setSkin(HashMap<String, Object> skin) {
        this.skin = skin;
    }

}
