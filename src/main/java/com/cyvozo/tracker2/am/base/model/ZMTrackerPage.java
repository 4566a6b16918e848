package com.cyvozo.tracker2.am.base.model;

/** A page visit: ids and names of the page and of the page before it, start time and duration (s). */
public class ZMTrackerPage {
    public String id;
    public String name;
    public String linkUrl;
    public String referId;
    public String referName;
    public long createAt;
    public long duration;

    public ZMTrackerPage copy() {
        ZMTrackerPage page = new ZMTrackerPage();
        page.id = id;
        page.name = name;
        page.linkUrl = linkUrl;
        page.referId = referId;
        page.referName = referName;
        page.createAt = createAt;
        page.duration = duration;
        return page;
    }
}
