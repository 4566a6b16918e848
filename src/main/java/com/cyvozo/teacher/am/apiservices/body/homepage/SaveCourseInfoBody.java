/*
 * Collects a course ID, custom point strings, an int duration, key point IDs and a start time
 * string into a Gson request body whose keys match the field names. All five values arrive through
 * the single constructor, and setters can replace any of them afterward. The lists are stored by
 * reference, not copied.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveCourseInfoBody implements Serializable {
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("customPoints")
    private List<String> customPoints;
    /**
     * duration is a primitive int, so it is never null, and Gson writes 0 when the caller passes
     * 0.
     */
    @SerializedName("duration")
    private int duration;
    /**
     * keyPointIds is typed as ArrayList, not List, so the constructor and setter reject other list
     * types at compile time; a list from Arrays.asList is not a java.util.ArrayList and must first
     * be wrapped in new ArrayList<>(...).
     */
    @SerializedName("keyPointIds")
    private ArrayList<String> keyPointIds;
    @SerializedName("startTime")
    private String startTime;

    public SaveCourseInfoBody(String courseId, List<String> customPoints, int duration, ArrayList<String> keyPointIds, String startTime) {
        this.courseId = courseId;
        this.customPoints = customPoints;
        this.duration = duration;
        this.keyPointIds = keyPointIds;
        this.startTime = startTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<String> getCustomPoints() {
        return customPoints;
    }

    public int getDuration() {
        return duration;
    }

    public ArrayList<String> getKeyPointIds() {
        return keyPointIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCustomPoints(List<String> customPoints) {
        this.customPoints = customPoints;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKeyPointIds(ArrayList<String> keyPointIds) {
        this.keyPointIds = keyPointIds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SaveCourseInfoBody{" +
                "courseId='" + courseId + '\'' +
                ", customPoints=" + customPoints +
                ", duration=" + duration +
                ", keyPointIds=" + keyPointIds +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
