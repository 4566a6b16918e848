/*
 * Holds one salary or lesson record; it is the element type of MySalaryModel's record list. It
 * implements HolderData by reporting an item type derived from its class name. Its flat fields
 * fall into groups: lesson timing and ids, the les-prefixed pay and attendance values, complaint
 * status together with its code constants, and teacher and student contact data. Every member
 * except getItemType only stores or returns a field, so all meaning comes from the values filled
 * in.
 */
package com.cyvozo.teacher.am.personal.model;

import com.cyvozo.lib.common.adapter.HolderData;

import java.io.Serializable;

public class SalaryDetailItem implements Serializable, HolderData {
    /**
     * couId and lesUid are both described as a course id, and lessonId is a separate id.
     */
    private String couId;// 课程id
    /**
     * salary, hours and the other money and duration fields are Strings, so sums or comparisons
     * need parsing, and an unset one is null rather than 0.
     */
    private String salary;
    private String hours;//课时
    private String name;
    private String subject;
    /**
     * time, startedTime, endedTime, endTime and lesStartTime are independent strings, and nothing
     * here derives one from another.
     */
    private String time;
    /**
     * teaId is an int and reads 0 when unset, unlike the String ids around it, which read null.
     */
    private int teaId;
    private String teaName;
    private String status;//课程认证否OA
    private String isClose;//推送否OA
    private String startedTime;//开始时间
    private String endedTime;//结束时间
    private String endTime;
    private String teaLoginTime;//登录时间
    private String lessonId;
    private String transformed;

    private String classType; //课程类型 体验课，正课,
    private String lesSubject;// 课程科目
    private String lesStartTime; // 开始时间
    private String lesUid;//课程id
    private String lesOnDutyStatus;//课程出勤状态 0:待考勤 1:公示 2:取消 3:缺勤
    private String lesSubsidy; // 补贴
    private String lesSalary; // 薪资
    private String lesStatus;
    private String lesState; // 讲课状态
    /**
     * onDutyStatus is a separate field from lesOnDutyStatus, so setting one leaves the other
     * unchanged.
     */
    private String onDutyStatus;// 考勤
    /**
     * deductSalary is stored apart from lesSalary and lesSubsidy, and this class never combines
     * them into a net figure.
     */
    private String deductSalary; // 考勤扣除的薪资
    /**
     * lastMins (String) and lesDuration (String) are both described as lesson duration and are set
     * independently.
     */
    private String lastMins;// 上课时长
    private String lesDuration; // 上课时长

    /**
     * These constants are Strings, like complainState and clientState, so compare them with
     * equals, because == tests identity. UN_COMPLAIN ("4") appears only among the clientState
     * codes listed beside that field.
     */
    public final static String COMPLAINING = "0";//投诉中
    public final static String COMPLAIN_SUCCESS = "1";//投诉成功
    public final static String COMPLAIN_FAILED = "2";//投诉失败
    public final static String COMPLAIN_CANCEL = "3";//投诉取消
    public final static String UN_COMPLAIN = "4";//没有投诉
    /**
     * complainId is an int, so it reads 0 when no complaint id was set.
     */
    private int complainId;// 投诉id
    private String complainState;//投诉状态 0:投诉中 1:投诉成功 2:投诉失败 3:已取消
    private String clientState;//客户端状态，null时无意义 0:投诉中 1:投诉成功 2:投诉失败 3: 投诉已取消 4: 投诉信息已清空
    private String type;//订单类,体验课(catId=1),正课(catId=2),补课（catId=3）

    //投诉类型，complainType，0：投诉老师，1：投诉学员。
    private int complainType;


    private String stuId;// 学生id
    private String stuName;

    private String stuMobile; // 联系方式;
    private String teaMobile;
    private String stuLoginTime;
    /**
     * isShow is false until setShow(true) is called, and its accessors follow the JavaBean boolean
     * pattern of isShow and setShow.
     */
    private boolean isShow;

    /**
     * 登录时间
     */
    public String getTeaLoginTime() {
        return teaLoginTime;
    }

    public void setTeaLoginTime(String teaLoginTime) {
        this.teaLoginTime = teaLoginTime;
    }

    public String getEndedTime() {
        return endedTime;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Writes endedTime even though the parameter is named endTime. The separate endTime field
     * changes only through setEndTime.
     */
    public void setEndedTime(String endTime) {
        this.endedTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getTransformed() {
        return transformed;
    }

    public void setTransformed(String transformed) {
        this.transformed = transformed;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsClose() {
        return isClose;
    }

    /**
     * 开始时间
     */
    public String getStartedTime() {
        return startedTime;
    }

    public void setStartedTime(String startedTime) {
        this.startedTime = startedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getStuLoginTime() {
        return stuLoginTime;
    }

    public void setStuLoginTime(String stuLoginTime) {
        this.stuLoginTime = stuLoginTime;
    }

    public String getTeaMobile() {
        return teaMobile;
    }

    public void setTeaMobile(String teaMobile) {
        this.teaMobile = teaMobile;
    }

    public String getStuMobile() {
        return stuMobile;
    }

    public void setStuMobile(String stuMobile) {
        this.stuMobile = stuMobile;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getClientState() {
        return clientState;
    }

    public int getComplainId() {
        return complainId;
    }

    public String getComplainState() {
        return complainState;
    }

    /**
     * complainType is an int, so an unset value reads 0, which is the same as the first type, a
     * complaint about the teacher.
     */
    public int getComplainType() {
        return complainType;
    }

    public void setComplainState(String complainState) {
        this.complainState = complainState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public void setComplainId(int complainId) {
        this.complainId = complainId;
    }

    public void setComplainType(int complainType) {
        this.complainType = complainType;
    }

    public String getName() {
        return name;
    }

    public String getHours() {
        return hours;
    }

    public String getCouId() {
        return couId;
    }

    public String getSalary() {
        return salary;
    }

    public String getType() {
        return type;
    }

    public void setCouId(String couId) {
        this.couId = couId;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getLesSubject() {
        return lesSubject;
    }

    public void setLesSubject(String lesSubject) {
        this.lesSubject = lesSubject;
    }


    public String getLesDuration() {
        return lesDuration;
    }

    public void setLesDuration(String lesDuration) {
        this.lesDuration = lesDuration;
    }

    public String getLesOnDutyStatus() {
        return lesOnDutyStatus;
    }

    public void setLesOnDutyStatus(String lesOnDutyStatus) {
        this.lesOnDutyStatus = lesOnDutyStatus;
    }

    public String getLesSubsidy() {
        return lesSubsidy;
    }

    public void setLesSubsidy(String lesSubsidy) {
        this.lesSubsidy = lesSubsidy;
    }

    public String getLesSalary() {
        return lesSalary;
    }

    public void setLesSalary(String lesSalary) {
        this.lesSalary = lesSalary;
    }

    public String getLesStatus() {
        return lesStatus;
    }

    public void setLesStatus(String lesStatus) {
        this.lesStatus = lesStatus;
    }

    public String getOnDutyStatus() {
        return onDutyStatus;
    }

    public void setOnDutyStatus(String ondutyStatus) {
        this.onDutyStatus = ondutyStatus;
    }

    public String getLesState() {
        return lesState;
    }

    public void setLesState(String lesState) {
        this.lesState = lesState;
    }

    public String getLesStartTime() {
        return lesStartTime;
    }

    public void setLesStartTime(String lesStartTime) {
        this.lesStartTime = lesStartTime;
    }

    public String getLesUid() {
        return lesUid;
    }

    public void setLesUid(String lesUid) {
        this.lesUid = lesUid;
    }

    public String getDeductSalary() {
        return deductSalary;
    }

    public void setDeductSalary(String deductSalary) {
        this.deductSalary = deductSalary;
    }

    public String getLastMins() {
        return lastMins;
    }

    public void setLastMins(String lastMins) {
        this.lastMins = lastMins;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTeaId() {
        return teaId;
    }

    public void setTeaId(int teaId) {
        this.teaId = teaId;
    }

    /**
     * Returns the String hashCode of the fully qualified class name, which Java computes from the
     * characters alone. So every instance reports the same value on every run, and so would a
     * subclass, since the class literal is fixed. Moving or renaming the class changes the value.
     */
    @Override
    public int getItemType() {
        return SalaryDetailItem.class.getName().hashCode();
    }
}
