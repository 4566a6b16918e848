package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.lib.common.util.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * The cached millisecond fields are not transient, so a serialized instance carries any
 * already-parsed value along with the strings.
 */
public class LessonModel implements Serializable {
    private int duration;
    private String endTime;
    /**
     * Written by getEndTimeLong and reset to 0 by setEndTime; there is no direct setter. A value
     * of 0 doubles as "not parsed yet".
     */
    private long endTimeLong;
    /**
     * The fields carry the "is" prefix but their setters drop it. For example, setAdd writes
     * isAdd.
     */
    private boolean isAdd;
    private boolean isDragging;
    private boolean isHighLight;
    private boolean isMyLesson;
    private boolean isNeedBlankCell;
    private int isTeacherWithCurrentStudent;
    private long lessonId;
    private String lessonType;
    private int source;
    private String startTime;
    private long startTimeLong;
    private int stuId;
    private String stuName;

    public int getDuration() {
        return this.duration;
    }

    public String getEndTime() {
        return this.endTime;
    }

    // Parsed lazily from endTime and cached
    public long getEndTimeLong() {
        // A null endTime yields 0 without touching the cache.
        if (getEndTime() == null) {
            return 0L;
        }
        // A parse result of 0 cannot be told from "not parsed", so it is redone on every call. A
        // non-zero value is kept until setEndTime clears it.
        if (this.endTimeLong == 0) {
            SimpleDateFormat dateTimeFormat = DateUtils.getDateTimeFormat();
            this.endTimeLong = DateUtils.parseMillis(getEndTime(), dateTimeFormat);
        }
        return this.endTimeLong;
    }

    public int getIsTeacherWithCurrentStudent() {
        return this.isTeacherWithCurrentStudent;
    }

    public long getLessonId() {
        return this.lessonId;
    }

    public String getLessonType() {
        return this.lessonType;
    }

    public int getSource() {
        return this.source;
    }

    public String getStartTime() {
        return this.startTime;
    }

    // Parsed lazily from startTime and cached
    public long getStartTimeLong() {
        // Same rules as getEndTimeLong. A null startTime gives 0, a 0 result is re-parsed on each
        // call, and setStartTime resets the cache.
        if (getStartTime() == null) {
            return 0L;
        }
        if (this.startTimeLong == 0) {
            SimpleDateFormat dateTimeFormat = DateUtils.getDateTimeFormat();
            this.startTimeLong = DateUtils.parseMillis(getStartTime(), dateTimeFormat);
        }
        return this.startTimeLong;
    }

    public int getStuId() {
        return this.stuId;
    }

    public String getStuName() {
        return this.stuName;
    }

    public boolean isAdd() {
        return this.isAdd;
    }

    public boolean isDragging() {
        return this.isDragging;
    }

    public boolean isHighLight() {
        return this.isHighLight;
    }

    public boolean isMyLesson() {
        return this.isMyLesson;
    }

    public boolean isNeedBlankCell() {
        return this.isNeedBlankCell;
    }

    public void setAdd(boolean add) {
        this.isAdd = add;
    }

    public void setDragging(boolean dragging) {
        this.isDragging = dragging;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        this.endTimeLong = 0L;
    }

    public void setHighLight(boolean highLight) {
        this.isHighLight = highLight;
    }

    public void setIsTeacherWithCurrentStudent(int isTeacherWithCurrentStudent) {
        this.isTeacherWithCurrentStudent = isTeacherWithCurrentStudent;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public void setMyLesson(boolean myLesson) {
        this.isMyLesson = myLesson;
    }

    public void setNeedBlankCell(boolean needBlankCell) {
        this.isNeedBlankCell = needBlankCell;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        this.startTimeLong = 0L;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}
