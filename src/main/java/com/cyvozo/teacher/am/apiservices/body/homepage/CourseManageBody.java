/*
 * Request body for a paged course list filtered by class type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseManageBody implements Serializable {

    /**
     * Has no annotation, so Gson uses the field name classType as the key; being primitive, it is
     * always sent and is 0 when unset.
     */
    private int classType;
    /**
     * pageNo and pageSize are boxed and may be null; with Gson's default settings a null field is
     * left out of the JSON.
     */
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;

    public CourseManageBody(int classType, Integer pageNo, Integer pageSize) {
        this.classType = classType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getClassType() {
        return classType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "CourseManageBody{" +
                "classType=" + classType +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                '}';
    }

}
