/*
 * Declares the operations a host needs from a bridged web view: loading and cache clearing, pause
 * and resume, registering and calling handlers, sending raw data, the game-id listener, and
 * layout.
 */
package com.zenvevio.lib.zml;

import android.view.ViewGroup;

import com.zenvevio.lib.zml.impl.JsBridge;

public interface WebViewController {

    void clearCache(boolean includeDiskFiles);

    void loadUrl(String url);

    void onPause();

    void onResume();

    void registerHandler(String handlerName, MessageHandler handler);

    void callHandler(String handlerName, String data, ResponseCallback callback);

    void send(String data);

    void setListener(JsBridge.GameIdListener listener);

    void setVisibility(int visibility);

    void setBackgroundColor(int color);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

}
