/*
 * Four callbacks deliver an error, a success parameter, a message or a boolean toggle state.
 */
package com.zenvevio.lib.zml.callback;

/**
 * js远程调用回调接口
 */

public interface JsCallback {

    void onError(String error);

    void onSuccess(String param);

    void onMessage(String message);

    void onToggle(boolean state);

}
