/*
 * Carries one selected date as a String, set at construction and replaceable through the setter;
 * nothing here checks its format.
 */
package com.cyvozo.teacher.am.personal.model;

public class SalaryMakeUpEvent {
    private String selectedDate;

    public SalaryMakeUpEvent(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }
}
