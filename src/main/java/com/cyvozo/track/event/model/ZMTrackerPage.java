package com.cyvozo.track.event.model;

/** A tracked page: its id, display name, namespace and the caller's page parameter. */
public class ZMTrackerPage {
    public String id;
    public String name;
    public String nameSpace;
    public String pageParam;
}
