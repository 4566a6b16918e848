/*
 * JSON key names and action names used in messages exchanged with pages. JsWebViewManager wraps
 * every outgoing payload under actionKey and dataKey, reads actionKey from incoming messages, and
 * uses the set* constants as action names.
 */
package com.zenvevio.lib.zml.message;

public class JsonMessageKeys {

    //数据返回数据状态
    public static final String statusKey = "status";

    //实际数据
    public static final String dataKey = "data";

    /**
     * An incoming message whose JSON lacks this key leaves the handler's action null, so it
     * reaches the sink through addString.
     */
    public static final String actionKey = "action";

    //消息
    public static final String msgKey = "msg";

    public static final String iframeReadyKey = "iframeReady";

    /**
     * sendUsersInfo wraps the user array as {"students":[...]} before sending it under the
     * setUsersInfo action.
     */
    public static final String studentsKey = "students";

    public static final String urlKey = "url";

    public static final String typeKey = "type";

    public static final String idKey = "id";
    //学力测试
    public static final String learnAbilityTestUrlKey = "learnAbilityTestUrl";

    public static final String tokenKey = "token";

    //用户信息
    public static final String nameKey = "name";
    public static final String avatarKey = "avatar";
    public static final String genderKey = "gender";


    public static final String gameKey = "game";
    public static final String backgroundKey = "background";

    public static final String mobileKey = "mobile";
    public static final String toMobilesKey = "toMobiles";

    public static final String lessonInfoUidKey = "lessonInfoUID";
    public static final String lessonIdKey = "lessonId";
    public static final String buTypeKey = "buType";

    public static final String deviceKey = "device";

    public static final String setUserInfoKey = "setUserInfo";
    public static final String setUsersInfoKey = "setUsersInfo";
    public static final String setLessonInfoKey = "setLessonInfo";
    public static final String setPagesUrlKey = "setPagesUrl";
    public static final String setTrackDataKey = "setTrackData";
}
