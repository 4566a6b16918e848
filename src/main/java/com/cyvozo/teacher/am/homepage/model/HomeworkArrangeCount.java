/*
 * Holds one count. Unlike most models here it is not Serializable, and it has no no-arg
 * constructor.
 */
package com.cyvozo.teacher.am.homepage.model;

/**
 * 布置作业剩余数量
 */

public class HomeworkArrangeCount {

    /**
     * No annotation, so this maps to the JSON key "waitAssignAmount".
     */
    private int waitAssignAmount;

    public HomeworkArrangeCount(int waitAssignAmount) {
        this.waitAssignAmount = waitAssignAmount;
    }

    public int getWaitAssignAmount() {
        return waitAssignAmount;
    }

    public void setWaitAssignAmount(int waitAssignAmount) {
        this.waitAssignAmount = waitAssignAmount;
    }
}
