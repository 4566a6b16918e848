/*
 * Serializable holder for two strings, codes and name, with plain getters and setters;
 * PaperFilterPresenter passes lists of it to showPaperTypeFilter.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.model;

import java.io.Serializable;

public class PaperTypeModel implements Serializable {

    private String codes;
    private String name;

    public String getCodes() {
        return codes;
    }

    public String getName() {
        return name;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
