/*
 * Protocol version number and the string names of native methods and view events exchanged with
 * page scripts, with allMethods gathering the callable names so an incoming name can be checked
 * against them.
 */
package com.zenvevio.lib.zml.js;

/**
 * js远程调用的方法
 */

public class JsMethodNames {
    //协议版本号
    public static final int protocolVersion = 11;

    // div可见
    public static final String viewAppearEvent = "viewAppear";

    // div不可见
    public static final String viewDisappearEvent = "viewDisappear";

    //获取app版本号
    public static final String appVersionMethod = "getAppVersion";

    //获取应用信息
    public static final String appInfoMethod = "getAppInfo";

    //获取当前操作系统，Android 还是IOS
    public static final String currentOsMethod ="getCurrentOS";

    //设置title
    public static final String setTitleMethod = "setTitle";

    //分享当前页面
    public static final String sharePageMethod = "sharePage";
    public static final String sharePageCallbackMethod = "sharePageCallJs";

    //弹出toast
    public static final String toastMethod = "toast";

    //页面是否可以分享的接口
    public static final String pageCanShareMethod = "pageCanShare";
    public static final String pageCanShareCallbackMethod = "pageCanShareCallJs";

    //获取网络状态
    public static final String netTypeMethod = "getNetType";

    //发送广播
    public static final String broadcastMethod = "broadcast==";
    // 广播名前缀的长度
    public static final int broadcastProtocolVersion = broadcastMethod.length();

    //所有远程调用的方法
    public static final String[] allMethods = { appVersionMethod, appInfoMethod, currentOsMethod, setTitleMethod,
            sharePageMethod,toastMethod,pageCanShareMethod,netTypeMethod};


}
