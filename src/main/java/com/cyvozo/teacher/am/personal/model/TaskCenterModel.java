/*
 * Holds a points total and a list of TaskInfo entries. points reads 0 and the list stays null
 * until set, and getTaskCenters returns that list itself.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;
import java.util.List;

public class TaskCenterModel implements Serializable {


    private int points;

    private List<TaskInfo> taskCenters;

    public int getPoints() {
        return points;
    }

    public List<TaskInfo> getTaskCenters() {
        return taskCenters;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTaskCenters(List<TaskInfo> taskCenters) {
        this.taskCenters = taskCenters;
    }


}
