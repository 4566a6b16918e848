/*
 * Request body for paged material queries filtered by attribute, grade, subject and the names of
 * grades and subjects. Every numeric field is a boxed Integer, so any filter or paging value can
 * be left null.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: 资料列表分页查询body
 */
public class DataBaseListBody implements Serializable {

    @SerializedName("attributeId")
    private Integer attributeId;
    /**
     * Held in Java as phaseId but sent under the key gradeId; getPhaseId and setPhaseId read and
     * write this same value.
     */
    @SerializedName("gradeId")
    private Integer phaseId;
    @SerializedName("subjectId")
    private Integer subjectId;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    /**
     * Grade and subject names go out as plain strings next to their ids.
     */
    @SerializedName("gradeNames")
    private String gradeNames;
    @SerializedName("subjectNames")
    private String subjectNames;

    /**
     * Parameter order is attribute, phase, subject, page number, page size, then the two name
     * strings; five adjacent Integers make swapped arguments easy to miss.
     */
    public DataBaseListBody(Integer attributeId, Integer phaseId, Integer subjectId, Integer pageNo, Integer pageSize, String gradeNames, String subjectNames) {
        this.attributeId = attributeId;
        this.phaseId = phaseId;
        this.subjectId = subjectId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.gradeNames = gradeNames;
        this.subjectNames = subjectNames;
    }

    public Integer getAttributeId() {
        return attributeId;
    }

    public String getGradeNames() {
        return gradeNames;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPhaseId() {
        return phaseId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public void setAttributeId(Integer attributeId) {
        this.attributeId = attributeId;
    }

    public void setGradeNames(String gradeNames) {
        this.gradeNames = gradeNames;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhaseId(Integer phaseId) {
        this.phaseId = phaseId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }

}
