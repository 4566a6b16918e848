/*
 * Carries query criteria for the event subscription calls: a since timestamp, a list of event type
 * names, whether hidden events count, and a page size. Unset fields stay at 0, null or false.
 */
package com.netease.nimlib.internal.event.model;

import java.util.List;

public class EventFilter {

    private long since;
    private List<String> eventTypes;
    private boolean includeHidden;
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSince(long since) {
        this.since = since;
    }

    public void setEventTypes(List<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setIncludeHidden(boolean includeHidden) {
        this.includeHidden = includeHidden;
    }


    public long getSince() {
        return since;
    }

    public List<String> getEventTypes() {
        return eventTypes;
    }

    public boolean isIncludeHidden() {
        return includeHidden;
    }
}
