package com.cyvozo.tracker2.am.base.model;

/** Where tracked events are kept until they are uploaded. */
public interface TrackerStore {
    void insert(TrackerEvent event);

    void upload();
}
