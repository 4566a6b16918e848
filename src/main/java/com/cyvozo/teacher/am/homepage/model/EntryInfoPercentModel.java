/*
 * Pairs an entry URL with a percent. The percent is kept as a String, so callers must parse it
 * before doing any math.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class EntryInfoPercentModel implements Serializable {
    private String entryInfoUrl;
    private String percent;

    public String getEntryInfoUrl() {
        return entryInfoUrl;
    }

    public String getPercent() {
        return percent;
    }

    public void setEntryInfoUrl(String entryInfoUrl) {
        this.entryInfoUrl = entryInfoUrl;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
