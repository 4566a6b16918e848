/*
 * Holds the request parameters for one page of homework data: a lesson id, a homework id, a
 * student user id and paging values. The constructor fills all of them except the class type,
 * which is set separately.
 */
package com.cyvozo.teacher.am.apiservices.body.homework;

public class PrepareHomeworkBody {

    private int csId; //课次id
    private int hwId; //作业id
    private int stuUserId;//学生uid
    private int pageIndex;
    private int pageSize;
    /**
     * The constructor does not take this value, so it stays 0 until setClazzType is called.
     */
    private int clazzType;

    /**
     * The page index and size are stored exactly as given, with no range or sign check.
     */
    public PrepareHomeworkBody(int csId, int hwId, int stuUserId, int pageIndex, int pageSize) {
        this.csId = csId;
        this.hwId = hwId;
        this.stuUserId = stuUserId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getClazzType() {
        return clazzType;
    }

    public int getCsId() {
        return csId;
    }

    public int getHwId() {
        return hwId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStuUserId() {
        return stuUserId;
    }

    public void setClazzType(int clazzType) {
        this.clazzType = clazzType;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    public void setHwId(int hwId) {
        this.hwId = hwId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }
}
