/*
 * Carries one lesson's data (times, student and class details, homework, summary, evaluation,
 * leave and cancellation statuses, and a list of LessonActionBar entries), with Gson annotations
 * mapping some JSON keys onto its fields. Apart from toString, only four members hold logic. The
 * two timestamp getters lazily parse the start and end time strings and cache the millis in their
 * own fields. getKnowledgepoint may swap in lessonContent depending on UserRoleUtils, and
 * isRegular reads lessonType. Because the timestamps are cached on first read, set the time
 * strings before calling those getters.
 */
package com.cyvozo.teacher.am.homepage.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseModel implements Serializable {
    /**
     * Values for teachType; TEACH_TYPE_ONE_BY_ONE is also that field's starting value.
     */
    public static final int TEACH_TYPE_ONE_BY_ONE = 1; //1对1
    public static final int TEACH_TYPE_SMALL_CLASS = 2; //小班课

    private int state;
    /**
     * Gson fills this from the key stuId or, as an alternate, studentId; if both appear in one
     * object, the one processed last wins.
     */
    @SerializedName(alternate = "studentId", value = "stuId")
    private int stuId;
    private int classId; // 班级ID
    private int stuUserId;
    private int summaryState; //0-未填  1-已填
    private int homeWorkState; //1 未布置 2 已布置
    private int homeWorkId;
    private int evaluateState; //0 未评价 1 已评价
    private int remindStatus;
    private int clientState;
    private int vacate; //0 未请假 1 已请假
    private int cancelState; //申请退课状态 0 已申请 1 拒绝 2 接受 3 过期 4 已申请，系统审核中 5 系统审核通过 6 系统审核不通过
    private int duration; //课程时长
    private long lessonId;
    private String lessonUid;
    /**
     * Starts at TEACH_TYPE_ONE_BY_ONE, so an instance made with new, or parsed from JSON that
     * lacks teachType, reports 1 until something sets it.
     */
    private int teachType = TEACH_TYPE_ONE_BY_ONE;//1、1对1；  2、小班课 ；
    private String lessonType;
    /**
     * Date-time strings; the timestamp getters parse them with DateUtils.getDateTimeFormat(), so
     * they must match that pattern for the cached millis to be right.
     */
    private String lessonStartTime;
    private String lessonEndTime;
    private String explan;
    /**
     * Zero here and in lesEndTimeStamp means not derived yet: the getters fill them from
     * lessonStartTime and lessonEndTime on first read, or the setters set them directly.
     */
    private long lesStartTimeStamp;  //自己添加的变量  开课时间时间戳
    private long lesEndTimeStamp;    //自己添加的变量  下课时间时间戳
    private int classState;
    private String classStateStr;
    private String studentAddress;
    private String studentName;
    private String gender;
    private String stateCode; //主要用于课程的处理中得状态码，自己添加的变量
    private String className;  //班级名称
    private String classRank;  //课时信息
    private String studentSubject;
    /**
     * Read from studentGrade or the alternate key grade, but written back out only as
     * studentGrade.
     */
    @SerializedName(alternate = "grade", value = "studentGrade")
    private String studentGrade;
    /**
     * Besides its own getter, getKnowledgepoint may return this text in a one-element list for
     * some user roles, hiding the stored knowledgepoint list.
     */
    private String lessonContent; //添加的实体类 课程内容
    private String chargeTeacherMobile;
    private String homeWorkName;
    private String deletedAt;
    /**
     * May be null; its getter can return a substitute list built from lessonContent instead of
     * this field.
     */
    private List<String> knowledgepoint;
    private int knowledgepointId;

    /**
     * Entries of the inner LessonActionBar type; null when the JSON has no such key.
     */
    private List<LessonActionBar> lessonActionBars;

    private int isReplaceTime;  //是否顺延（0：未顺延，1：已顺延）
    private int isCancelLesson;  //是否申请退课（0：未申请，1：已申请）

    /**
     * Stored as given; nothing in this class derives it from the lesson times or fills
     * acrossDayStartTime and acrossDayEndTime.
     */
    private boolean acrossDay;//是否是跨天课程
    private String acrossDayStartTime;//跨天课程的开始时间
    private String acrossDayEndTime;//跨天课程的结束时间

    private int isClose; //0 未关闭 1 已关闭

    private int studentCount; //班级学生数

    private int isFromSales; //上课学生是否为销售提交名单 0 非销售提交，1 是销售提交
    private long courseId;  // 课程ID 长整型
    private int lessonMode; // 0:无成长窗  1:有成长窗 排课的时候产生的标识
    private boolean childFlag;
    private boolean regular;


    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public String getAcrossDayEndTime() {
        return acrossDayEndTime;
    }

    public void setAcrossDayEndTime(String acrossDayEndTime) {
        this.acrossDayEndTime = acrossDayEndTime;
    }

    public String getAcrossDayStartTime() {
        return acrossDayStartTime;
    }

    public void setAcrossDayStartTime(String acrossDayStartTime) {
        this.acrossDayStartTime = acrossDayStartTime;
    }


    public String getLessonContent() {
        return lessonContent;
    }
    public void setLessonContent(String lessonContent) {
        this.lessonContent = lessonContent;
    }

    public List<LessonActionBar> getLessonActionBars() {
        return lessonActionBars;
    }
    public void setLessonActionBars(List<LessonActionBar> lessonActionBars) {
        this.lessonActionBars = lessonActionBars;
    }

    public String getClassStateStr() {
        return classStateStr;
    }
    public void setClassStateStr(String classStateStr) {
        this.classStateStr = classStateStr;
    }

    public int getClassState() {
        return classState;
    }
    public void setClassState(int classState) {
        this.classState = classState;
    }

    /**
     * Zero doubles as not yet computed. While the field is 0 and lessonEndTime is present, the
     * string is parsed with DateUtils.getDateTimeFormat() and the millis are stored, so later
     * calls skip parsing. For example, if lessonEndTime is set and the stamp is 0, the first call
     * parses and caches; a later setLessonEndTime does not refresh a nonzero cached value. With
     * lessonEndTime null this returns 0, and if parsing yields 0 it parses again on every call.
     */
    public long getLesEndTimeStamp() {
        if (lesEndTimeStamp == 0 && lessonEndTime != null) {
            this.lesEndTimeStamp = DateUtils.parseMillis(lessonEndTime, DateUtils.getDateTimeFormat());
        }

        return lesEndTimeStamp;
    }
    /**
     * A nonzero value here wins over lessonEndTime, since the getter only parses while the field
     * is 0; passing 0 makes the next getter call derive it from the string again.
     */
    public void setLesEndTimeStamp(long lesEndTimeStamp) {
        this.lesEndTimeStamp = lesEndTimeStamp;
    }

    /**
     * Same lazy rule as getLesEndTimeStamp, driven by lessonStartTime: parsed while the field is
     * 0, then returned straight from the field.
     */
    public long getLesStartTimeStamp() {
        if (lesStartTimeStamp == 0 && lessonStartTime != null) {
            this.lesStartTimeStamp = DateUtils.parseMillis(lessonStartTime, DateUtils.getDateTimeFormat());
        }

        return lesStartTimeStamp;
    }
    /**
     * Same override rule as setLesEndTimeStamp: nonzero sticks, 0 re-enables parsing.
     */
    public void setLesStartTimeStamp(long lesStartTimeStamp) {
        this.lesStartTimeStamp = lesStartTimeStamp;
    }

    public List<String> getKnowledgepoint() {
        // The role check runs on every call. When UserRoleUtils.isChildrenBuTeacher() is true and
        // lessonContent is non-empty, the result is lessonContent wrapped as a one-element list,
        // not the stored field. For example, lessonContent "X" gives ["X"] even when
        // knowledgepoint holds other entries. Otherwise, including null or empty lessonContent,
        // the stored list comes back, possibly null.
        if (UserRoleUtils.isChildrenBuTeacher()) {
            if (!TextUtils.isEmpty(lessonContent)) {
                // A fresh list is built on each call, so edits to it are not kept in the model,
                // and setKnowledgepoint has no effect on what this branch returns.
                List<String> knowledgepoint = new ArrayList<>();
                knowledgepoint.add(lessonContent);
                return knowledgepoint;
            }
        }
        return knowledgepoint;
    }
    public void setKnowledgepoint(List<String> knowledgepoint) {
        this.knowledgepoint = knowledgepoint;
    }

    public int getKnowledgepointId() {
        return knowledgepointId;
    }
    public void setKnowledgepointId(int knowledgepointId) {
        this.knowledgepointId = knowledgepointId;
    }

    public String getDeletedAt() {
        return deletedAt;
    }
    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getExplan() {
        return explan;
    }
    public void setExplan(String explan) {
        this.explan = explan;
    }

    public int getEvaluateState() {
        return evaluateState;
    }
    public void setEvaluateState(int evaluateState) {
        this.evaluateState = evaluateState;
    }

    public int getRemindStatus() {
        return remindStatus;
    }
    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getClientState() {
        return clientState;
    }
    public void setClientState(int clientState) {
        this.clientState = clientState;
    }

    public int getVacate() {
        return vacate;
    }
    public void setVacate(int vacate) {
        this.vacate = vacate;
    }

    public int getCancelState() {
        return cancelState;
    }
    public void setCancelState(int cancelState) {
        this.cancelState = cancelState;
    }

    public String getChargeTeacherMobile() {
        return chargeTeacherMobile;
    }
    public void setChargeTeacherMobile(String chargeTeacherMobile) {
        this.chargeTeacherMobile = chargeTeacherMobile;
    }

    public int getClassId() {
        return classId;
    }
    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassRank() {
        return classRank;
    }
    public void setClassRank(String classRank) {
        this.classRank = classRank;
    }

    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }

    public int getHomeWorkId() {
        return homeWorkId;
    }
    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public int getHomeWorkState() {
        return homeWorkState;
    }
    public void setHomeWorkState(int homeWorkState) {
        this.homeWorkState = homeWorkState;
    }

    public String getStateCode() {
        return stateCode;
    }
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }

    public String getLessonStartTime() {
        return lessonStartTime;
    }
    public void setLessonStartTime(String lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public String getLessonEndTime() {
        return lessonEndTime;
    }
    public void setLessonEndTime(String lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStudentAddress() {
        return studentAddress;
    }
    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    public String getStudentGrade() {
        return studentGrade;
    }
    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public String getStudentName() {
        return studentName;
    }
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentSubject() {
        return studentSubject;
    }
    public void setStudentSubject(String studentSubject) {
        this.studentSubject = studentSubject;
    }

    public int getStuUserId() {
        return stuUserId;
    }
    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }

    public int getSummaryState() {
        return summaryState;
    }
    public void setSummaryState(int summaryState) {
        this.summaryState = summaryState;
    }

    public String getLessonUid() {
        return lessonUid;
    }
    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getLessonType() {
        return lessonType;
    }
    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public long getLessonId() {
        return lessonId;
    }
    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public int getIsCancelLesson() {
        return isCancelLesson;
    }
    public void setIsCancelLesson(int isCancelLesson) {
        this.isCancelLesson = isCancelLesson;
    }
    public int getIsReplaceTime() {
        return isReplaceTime;
    }
    public void setIsReplaceTime(int isReplaceTime) {
        this.isReplaceTime = isReplaceTime;
    }

    public int getDuration() {
        return duration;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getTeachType() {
        return teachType;
    }
    /**
     * Stores any int; only the two TEACH_TYPE constants are defined for it.
     */
    public void setTeachType(int teachType) {
        this.teachType = teachType;
    }

    /**
     * 是否为正式课
     *
     * @return 课程类型为正式课时返回 true
     */
    public boolean isRegular() {
        // equals is called on the literals, so a null lessonType yields false instead of throwing;
        // either the English key or the Chinese label counts, each matched exactly and
        // case-sensitively.
        return "regular-lesson".equals(this.getLessonType()) || "正式课".equals(this.getLessonType());
    }

    public void setAcrossDay(boolean acrossDay) {
        this.acrossDay = acrossDay;
    }
    public boolean isAcrossDay() {
        return acrossDay;
    }

    public int getStudentCount() {
        return studentCount;
    }
    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public int getIsFromSales() {
        return isFromSales;
    }

    public void setIsFromSales(int isFromSales) {
        this.isFromSales = isFromSales;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getLessonMode() {
        return lessonMode;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public boolean isChildFlag() {
        return childFlag;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    @Override
    public String toString() {
        // Reads the raw fields, not the getters, so the timestamps print 0 until their getters
        // have parsed them, and knowledgepoint prints the stored list even when getKnowledgepoint
        // would substitute lessonContent.
        return "CourseModel{" +
                "lessonStartTime='" + lessonStartTime + '\'' +
                ", lessonEndTime='" + lessonEndTime + '\'' +
                ", lessonUid='" + lessonUid + '\'' +
                ", lessonType='" + lessonType + '\'' +
                ", lessonId=" + lessonId +
                ", studentAddress='" + studentAddress + '\'' +
                ", studentName='" + studentName + '\'' +
                ", gender='" + gender + '\'' +
                ", isClose=" + isClose +
                ", studentSubject='" + studentSubject + '\'' +
                ", studentGrade='" + studentGrade + '\'' +
                ", state=" + state +
                ", stuUserId=" + stuUserId +
                ", summaryState=" + summaryState +
                ", homeWorkState=" + homeWorkState +
                ", homeWorkId=" + homeWorkId +
                ", evaluateState=" + evaluateState +
                ", remindStatus=" + remindStatus +
                ", clientState=" + clientState +
                ", vacate=" + vacate +
                ", cancelState=" + cancelState +
                ", explan='" + explan + '\'' +
                ", deletedAt='" + deletedAt + '\'' +
                ", knowledgepoint=" + knowledgepoint +
                ", knowledgepointId=" + knowledgepointId +
                ", lesStartTimeStamp=" + lesStartTimeStamp +
                ", lesEndTimeStamp=" + lesEndTimeStamp +
                ", classState=" + classState +
                ", classStateStr='" + classStateStr + '\'' +
                ", lessonActionBars=" + lessonActionBars +
                ", isReplaceTime=" + isReplaceTime +
                ", isCancelLesson=" + isCancelLesson +
                ", stuId=" + stuId +
                ", chargeTeacherMobile='" + chargeTeacherMobile + '\'' +
                ", homeWorkName='" + homeWorkName + '\'' +
                ", teachType=" + teachType +
                ", isFromSales=" + isFromSales +
                ", courseId=" + courseId +
                ", duration=" + duration +
                ", stateCode='" + stateCode + '\'' +
                ", lessonMode=" + lessonMode +
                '}';
    }

    /**
     * Entry type for lessonActionBars: plain values with accessors only. Being a non-static inner
     * class, each instance is bound to an enclosing CourseModel instance.
     */
    public class LessonActionBar implements Serializable {
        private String action;
        private String bar;
        private int isEnabled;
        private int referId;
        private String tips;
        private String type;

        /**
         * Creating one outside CourseModel needs an enclosing instance, as in course.new
         * LessonActionBar().
         */
        public LessonActionBar() {
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public int getIsEnabled() {
            return isEnabled;
        }

        public void setIsEnabled(int isEnabled) {
            this.isEnabled = isEnabled;
        }

        public int getReferId() {
            return referId;
        }

        public void setReferId(int referId) {
            this.referId = referId;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
