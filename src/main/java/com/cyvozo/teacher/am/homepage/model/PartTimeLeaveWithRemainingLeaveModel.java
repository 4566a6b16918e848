/*
 * Bundles a PartTimeLeaveModel with a RemainingLeaveModel so both can be passed on as one
 * Serializable value.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class PartTimeLeaveWithRemainingLeaveModel implements Serializable {
    private PartTimeLeaveModel partTimeLeaveModel;
    private RemainingLeaveModel remainingLeaveModel;

    /**
     * Stores both references as given, with no null check or copy, and the setters can replace
     * either one later. Because of this, toString calls toString on each part and prints null for
     * a missing one.
     */
    public PartTimeLeaveWithRemainingLeaveModel(
            PartTimeLeaveModel partTimeLeaveModel,
            RemainingLeaveModel remainingLeaveModel) {
        this.partTimeLeaveModel = partTimeLeaveModel;
        this.remainingLeaveModel = remainingLeaveModel;
    }

    public PartTimeLeaveModel getPartTimeLeaveModel() {
        return partTimeLeaveModel;
    }

    public void setPartTimeLeaveModel(PartTimeLeaveModel partTimeLeaveModel) {
        this.partTimeLeaveModel = partTimeLeaveModel;
    }

    public RemainingLeaveModel getRemainingLeaveModel() {
        return remainingLeaveModel;
    }

    public void setRemainingLeaveModel(RemainingLeaveModel remainingLeaveModel) {
        this.remainingLeaveModel = remainingLeaveModel;
    }

    @Override
    public String toString() {
        return "PartTimeLeaveWithRemainingLeaveModel{" +
                "partTimeLeaveModel=" + partTimeLeaveModel +
                ", remainingLeaveModel=" + remainingLeaveModel +
                '}';
    }
}
