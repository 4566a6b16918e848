/*
 * Names of bridge handlers and events; JsWebViewManager registers jsbMessage for incoming page
 * messages and sends to jsbReceiveMsg and WebViewdidFinish.
 */
package com.zenvevio.lib.zml.message;

public class JsbEventNames {
    //事件
    public static final String messageEvent = "jsbMessage";
    public static final String actionDataRequest = "getActionData";
    public static final String pagesDataRequest = "getPagesData";

    //生命周期
    public static final String webViewFinished = "WebViewdidFinish";

    //日志
    public static final String logEvent = "log";

    //接收消息
    public static final String receiveMessage = "jsbReceiveMsg";
}
