/*
 * Event names carried in a message's action field between native code and pages.
 * JsWebViewManager's message handler compares incoming actions only against gameReadyEvent, which
 * triggers pushing user, lesson and page-url data back, and getHistoryEvent, whose raw message
 * goes to the sink's putString. setUserInfo, setUsersInfo, setLessonInfo and setPagesUrl are the
 * same strings as the JsonMessageKeys action names, and setHeightRatio, scrollTop and showPage
 * repeat JsWebViewManager's public constants.
 */
package com.zenvevio.lib.zml.message;

public class PageMessageNames {

    //游戏加载开始
    public static final String gameLoadStartEvent = "gameLoadStart";

    /**
     * Not special-cased by the handler, so an incoming ready message, like any unmatched action,
     * is passed whole to the sink's addString.
     */
    public static final String readyEvent = "ready";

    //所有人都ok
    public static final String allReadyEvent = "allReady";

    //返回当前页码
    public static final String returnPageNumberEvent = "returnPageNumber";

    //设置容器宽高
    public static final String setHeightRatioEvent = "setHeightRatio";

    //滚到页面顶部
    public static final String scrollTopEvent = "scrollTop";

    //显示当前页
    public static final String showPageEvent = "showPage";

    //传入课程信息
    public static final String setLessonInfoEvent = "setLessonInfo";

    //传入当前用户信息
    public static final String setUserInfoEvent = "setUserInfo";

    //传入其他用户信息
    public static final String setUsersInfoEvent = "setUsersInfo";

    //显示指定页码
    public static final String showPageIndexEvent = "showPageIndex";

    //答题操作
    public static final String questionOperationEvent = "questionOperation";

    //数据请求ok
    public static final String dataReadyEvent = "dataReady";

    //游戏数据ok
    public static final String gameReadyEvent = "gameReady";

    //拉取数据
    public static final String getHistoryEvent = "getHistory";

    //拉取数据url
    public static final String setPagesUrlEvent = "setPagesUrl";

    //退出
    public static final String exitEvent = "exit";

    //获取免费课课程
    public static final String getFreeCourseEvent = "getFreeCourse";

    //显示第一步提示
    public static final String showFirstTipEvent = "showFirstTip";

    //按照作业类型展示对应提示
    public static final String showTipWithWorkTypeEvent = "showTipWithWorkType";

    //学力测试
    public static final String learnAbilityEvent = "learnAbility";

    /**
     * Likewise reaches the sink only through the addString fallback when it arrives as an incoming
     * action.
     */
    public static final String hasGameOrH5Event = "hasGameOrH5";

    //消息
    public static final String gameMessageEvent = "gameMessage";

    //游戏数据
    public static final String gamepagesEvent = "gamepages";

    //初始化消息
    public static final String initializeEvent = "initialize";

    //单页面消息
    public static final String sendPageInfoEvent = "sendPageInfo";

    //游戏加载完成
    public static final String gameLoadCompleteEvent = "gameLoadComplete";

}
