/*
 * Holds a task number, a task status and a local selection flag, with getters, setters, two
 * constructors and a toString. Only taskNumber and taskStatus carry SerializedName mappings.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * taskStatus carries the SerializedName string correctResult rather than its own name.
 */
public class TaskModel implements Serializable{

    /**
     * The JSON key matches the field name here.
     */
    @SerializedName("taskNumber")
    private int taskNumber;
    @SerializedName("correctResult")
    private int taskStatus;//任务情况
    /**
     * Carries no SerializedName string, unlike the two fields above. The two-argument constructor leaves it
     * false.
     */
    private boolean isSelected = false;//是否被选中

    /**
     * Leaves isSelected false, since only the number and status are set.
     */
    public TaskModel(int taskNumber, int taskStatus) {
        this.taskNumber = taskNumber;
        this.taskStatus = taskStatus;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * Sets all three fields, including the selection flag, in a single call.
     */
    public TaskModel(int taskNumber, int taskStatus, boolean isSelected) {
        this.taskNumber = taskNumber;
        this.taskStatus = taskStatus;
        this.isSelected = isSelected;

    }

    /**
     * Prints the Java field names, so the status appears as taskStatus, not correctResult.
     * isSelected is included as true or false.
     */
    @Override
    public String toString() {
        return "TaskModel{" +
                "taskNumber=" + taskNumber +
                ", taskStatus=" + taskStatus +
                ", isSelected=" + isSelected +
                '}';
    }
}
