/*
 * Request body carrying a subject code and a phase code, both as strings.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

public class BookVersionBody implements Serializable {

    private String examSubject;// 科目code
    private String phase;// 学程code

    /**
     * Subject comes first, then phase; both are stored as given, null included.
     */
    public BookVersionBody(String examSubject, String phase) {
        this.examSubject = examSubject;
        this.phase = phase;
    }

    public String getExamSubject() {
        return examSubject;
    }

    public String getPhase() {
        return phase;
    }

    public void setExamSubject(String examSubject) {
        this.examSubject = examSubject;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

}
