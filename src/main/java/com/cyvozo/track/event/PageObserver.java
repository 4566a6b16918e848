package com.cyvozo.track.event;

import com.cyvozo.track.event.model.ZMTrackerPage;

/*
页面观察者，供生命周期策略进行页面进入/退出埋点
 */
public abstract class PageObserver {

    protected boolean isAutoTrack = true;
    protected String pageName = "";
    protected ZMTrackerPage mPage;
    protected String nameSpace = "";

    /**
     * 自动进行PageEnter
     * 生命周期策略会调用该方法进行统一Page进入埋点
     *
     * @param id page id
     */
    protected void autoTrackPageEnter(String id) {
        // Uses this observer's pageName field, which is "" unless a subclass sets it.
        trackPageEnter(id, this.pageName);
    }

    /**
     * 自动进行PageExit
     * 生命周期策略会调用该方法进行统一Page退出埋点
     */
    protected void autoTrackPageExit() {
        trackPageExit();
    }

    /**
     * get PageParam
     * 外部获取PageParam接口
     * @return String
     */
    public String getPageParam() {
        // mPage is null until trackPageEnter runs, so calling this earlier throws
        // NullPointerException.
        return mPage.pageParam;
    }

    /**
     * 是否自动进行埋点，即生命周期策略中的自动enter&exit
     *
     * @return boolean
     */
    public boolean isAutoTrack() {
        return isAutoTrack;
    }

    /**
     * 设置是否进行自动埋点，默认为true
     *
     * @param autoTrack boolean
     */
    public void setAutoTrack(boolean autoTrack) {
        isAutoTrack = autoTrack;
    }



    /**
     * 设置当前Page的PageParam
     * @param pageParam
     * setPageParam可以被重复调用
     * setPageParam接口必须在trackPageEnter之后调用才能生效
     */
    public void setPageParam(String pageParam) {
        // Each trackPageEnter makes a new page, so a param set before the latest enter is lost.
        mPage.pageParam = pageParam;
    }



    /**
     * 针对特殊页面的统一调用接口
     *
     * @param page 传入page
     */
    public void trackPage(ZMTrackerPage page) {
        TrackAction.trackPage(page);
    }

    /**
     * 针对特殊页面的统一调用接口
     *
     * @param id       page id
     * @param pageName page name
     */
    public void trackPageEnter(String id, String pageName) {
        mPage = new ZMTrackerPage();
        mPage.id = id;
        mPage.name = pageName;
        mPage.nameSpace = nameSpace;
        TrackAction.trackPageEnter(mPage);
    }

    /**
     * 针对特殊页面的统一调用接口，页面退出接口
     *
     */
    public void trackPageExit() {
        // Exits the page from the last trackPageEnter; mPage is still null if enter was never
        // called.
        TrackAction.trackPageExit(mPage);
    }
}
