/*
 * Pairs a list of IntelligentScheduleInfo entries with a list of integer tab values, so both
 * travel together as one Serializable object set through the constructor or the setters. Neither
 * getter returns null: a missing list yields a fresh empty ArrayList instead.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntelligentLessonWithTabInfo implements Serializable {
    private List<IntelligentScheduleInfo> intelligentScheduleInfos;
    private List<Integer> tabInfos;

    public IntelligentLessonWithTabInfo(
            List<IntelligentScheduleInfo> intelligentScheduleInfos,
            List<Integer> tabInfos) {
        this.intelligentScheduleInfos = intelligentScheduleInfos;
        this.tabInfos = tabInfos;
    }

    public List<IntelligentScheduleInfo> getIntelligentScheduleInfos() {
        // When the field is null, a new list is built on each call and never stored, so items
        // added to it are lost; call setIntelligentScheduleInfos to keep a list.
        if (intelligentScheduleInfos == null)
            return new ArrayList<>();
        return intelligentScheduleInfos;
    }

    public void setIntelligentScheduleInfos(List<IntelligentScheduleInfo> intelligentScheduleInfos) {
        this.intelligentScheduleInfos = intelligentScheduleInfos;
    }

    public List<Integer> getTabInfos() {
        // Same null rule as getIntelligentScheduleInfos: the empty list returned here is not kept.
        if (tabInfos == null)
            return new ArrayList<>();
        return tabInfos;
    }

    public void setTabInfos(List<Integer> tabInfos) {
        this.tabInfos = tabInfos;
    }

    @Override
    public String toString() {
        return "IntelligentLessonWithTabInfo{" +
                "intelligentScheduleInfos=" + intelligentScheduleInfos +
                ", tabInfos=" + tabInfos +
                '}';
    }
}
