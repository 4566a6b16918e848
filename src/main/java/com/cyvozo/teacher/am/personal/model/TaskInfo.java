/*
 * Holds one task entry read from JSON by Gson, where several JSON keys are renamed to Java field
 * names through @SerializedName. It only stores and returns values and does no checks or
 * arithmetic. It is Serializable but declares no serialVersionUID, so adding or removing fields
 * changes the computed one, and instances serialized before such a change will fail to load.
 */
package com.cyvozo.teacher.am.personal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    /**
     * Only named values 1 and 2; nothing in this class checks type against them, so any int read
     * from JSON is kept as it is.
     */
    public static final int SINGLE_TASK = 1;
    public static final int MULTI_TASK = 2;

    private int id;
    private int type;
    /**
     * From here down the JSON keys differ from the field names, e.g. "finishCount" fills
     * currentBonusTimes and "points" fills taskBonus. Keep the annotation when renaming a field,
     * or the value stays 0 or null.
     */
    @SerializedName("actionName")
    private String toDoTask;
    @SerializedName("desc")
    private String bonusDescription;
    @SerializedName("finishCount")
    private int currentBonusTimes;
    @SerializedName("nextPoints")
    private int nextBonus;
    @SerializedName("totalCount")
    private int totalBonusTimes;
    @SerializedName("points")
    private int taskBonus;
    private String taskName;

    public String getBonusDescription() {
        return bonusDescription;
    }

    public int getCurrentBonusTimes() {
        return currentBonusTimes;
    }

    public int getId() {
        return id;
    }

    public int getNextBonus() {
        return nextBonus;
    }

    public int getTaskBonus() {
        return taskBonus;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getToDoTask() {
        return toDoTask;
    }

    public int getTotalBonusTimes() {
        return totalBonusTimes;
    }

    public int getType() {
        return type;
    }

    public void setBonusDescription(String bonusDescription) {
        this.bonusDescription = bonusDescription;
    }

    public void setCurrentBonusTimes(int currentBonusTimes) {
        this.currentBonusTimes = currentBonusTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNextBonus(int nextBonus) {
        this.nextBonus = nextBonus;
    }

    public void setTaskBonus(int taskBonus) {
        this.taskBonus = taskBonus;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setToDoTask(String toDoTask) {
        this.toDoTask = toDoTask;
    }

    public void setTotalBonusTimes(int totalBonusTimes) {
        this.totalBonusTimes = totalBonusTimes;
    }

    public void setType(int type) {
        this.type = type;
    }


}
