/*
 * Event asking the main frame to switch tabs. The constructor takes one of the TAB_ constants, and
 * two optional flags set afterwards ask the receiver to go further inside that tab.
 */
package com.cyvozo.teacher.am.model;

/**
 * 描述:   	改变主框架中哪一个Fragment选中事件
 */
public class ChangeFrameSelectTabMessageEvent extends MessageEvent {

    /**
     * 主页
     */
    public static final int TAB_HOME_PAGE = 0;

    /**
     * 课表
     */
    public static final int TAB_COURSE_TABLE = 1;

    /**
     * 学院
     */
    public static final int TAB_COLLEGE = 2;

    /**
     * 圈子
     */
    public static final int TAB_CIRCLE = 3;

    /**
     * 个人中心
     */
    public static final int TAB_PERSONAL = 4;

    /**
     * 标签值
     */
    private int tab;

    //定位到某月当天的的测评
    private boolean locateMothTodayRecent;

    //定位到TC
    private boolean locateToTC;

    /**
     * Stores tab as given, with no range check, so values outside 0 to 4 reach receivers
     * unchanged; both flags start false.
     */
    public ChangeFrameSelectTabMessageEvent(int tab){
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    public boolean isLocateMothTodayRecent() {
        return locateMothTodayRecent;
    }

    public boolean isLocateToTC() {
        return locateToTC;
    }

    /**
     * Must be called before the event is sent; receivers otherwise see false for this flag.
     */
    public void setLocateMothTodayRecent(boolean locateMothTodayRecent) {
        this.locateMothTodayRecent = locateMothTodayRecent;
    }

    public void setLocateToTC(boolean locateToTC) {
        this.locateToTC = locateToTC;
    }


}
