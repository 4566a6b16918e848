/*
 * Plain mutable holder for one private courseware record: integer ids and codes for the
 * courseware, its document, type and storage kind, plus a display name, a content location string
 * and an updated flag. Callers fill it through setters and read it back through getters, and no
 * method validates or converts a value. None of the fields carries a serialization annotation, so
 * any name-based mapping sees the Java field names as they stand.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * Serializable works for the whole record because every field is a primitive or a String, so no
 * nested type has to be Serializable as well.
 */
public class PrivateCourseWareModel implements Serializable {


    /**
     * 课件资源表Id标识
     */
    private int id;

    /**
     * 课件Id
     */
    private int coursewareId;

    /**
     * 课件名称
     */
    private String name;

    /**
     * 课件Hfive文档Id
     */
    private int coursewareHfiveId;

    /**
     * 课件类型
     */
    private int coursewareType;

    /**
     * 课件分类
     */
    private int coursewareClassType;

    /**
     * 课件版本
     */
    private int version;

    /**
     * 课件文档Id
     */
    private int docId;

    /**
     * 课件存储类型
     */
    private int coursewareDocType;

    /**
     * 课件内容地址
     */
    private String docContent;

    /**
     * 显示该课件是否已更新
     */
    private boolean updated;

    /**
     * Getters return stored values untouched: ints default to 0 and Strings to null when nothing
     * was set, so a 0 cannot be told apart from an id or type that was never filled in.
     */
    public int getCoursewareClassType() {
        return coursewareClassType;
    }

    public int getCoursewareDocType() {
        return coursewareDocType;
    }

    public int getCoursewareHfiveId() {
        return coursewareHfiveId;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public int getCoursewareType() {
        return coursewareType;
    }

    public String getDocContent() {
        return docContent;
    }

    public int getDocId() {
        return docId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Bean-style boolean getter; it reads false until setUpdated(true) is called, since no
     * constructor sets the flag.
     */
    public boolean isUpdated() {
        return updated;
    }

    /**
     * Setters accept any value, including negative ids or a null name, so any range checks must
     * happen in the callers.
     */
    public void setCoursewareClassType(int coursewareClassType) {
        this.coursewareClassType = coursewareClassType;
    }

    public void setCoursewareDocType(int coursewareDocType) {
        this.coursewareDocType = coursewareDocType;
    }

    public void setCoursewareHfiveId(int coursewareHfiveId) {
        this.coursewareHfiveId = coursewareHfiveId;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setCoursewareType(int coursewareType) {
        this.coursewareType = coursewareType;
    }

    public void setDocContent(String docContent) {
        this.docContent = docContent;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
