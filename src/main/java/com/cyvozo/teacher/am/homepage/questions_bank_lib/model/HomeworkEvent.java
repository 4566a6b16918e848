/*
 * Message event carrying one homework string, which is set in the constructor and then only read,
 * since there is no setter.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class HomeworkEvent extends MessageEvent {
    private String homeworkData;

    public HomeworkEvent(String homeworkData) {
        this.homeworkData = homeworkData;
    }

    public String getHomeworkData() {
        return homeworkData;
    }
}
