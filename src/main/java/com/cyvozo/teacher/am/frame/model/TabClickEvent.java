/*
 * A MessageEvent subclass that carries an int tab tag, set by the constructor and changeable
 * through setTabTag.
 */
package com.cyvozo.teacher.am.frame.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class TabClickEvent extends MessageEvent {
    private int tabTag;

    public TabClickEvent(int tabTag) {
        this.tabTag = tabTag;
    }

    public int getTabTag() {
        return tabTag;
    }

    public void setTabTag(int tabTag) {
        this.tabTag = tabTag;
    }
}
