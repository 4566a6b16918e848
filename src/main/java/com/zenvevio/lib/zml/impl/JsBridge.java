package com.zenvevio.lib.zml.impl;

import android.content.Context;

import com.zenvevio.lib.zml.JsBridgeInterface;
import com.zenvevio.lib.zml.Message;
import com.zenvevio.lib.zml.MessageHandler;
import com.zenvevio.lib.zml.ResponseCallback;
import com.zenvevio.lib.zml.callback.JsCallback;

import java.util.List;

public interface JsBridge extends JsBridgeInterface {

	void unregisterBroadcast(String broadcastName);

	void registerBroadcast(String broadcastName, MessageHandler messageHandler);

	void resetAndLoad(String gameUrl);

	void onRawMessage(String raw);

	void loadUrlWithCallback(String url, ResponseCallback callback);
	
	void setJsNativeInfoInterface(JsCallback jsNativeInfo);

	JsCallback getJsNativeInfoInterface();

	void setListener(GameIdListener listener);

	void pause();

	void fetchQueue();

	void fetchQueueAsync();

	void loadUrl(String url);

	void notifyViewAppear();

	void flushStartupMessages();

	/**
	 * True means loaded; while it is false, JsBridgeImpl buffers outgoing messages.
	 */
	void setLoadStatus(boolean flag);

	boolean getLoadStatus();

	List<Message> getStartupMessage();

	void unregisterHandler(String handlerName);

	void registerHandler(String handlerName, MessageHandler messageHandler);

	void evaluateJs(String js, EvalCallback callback);

	void setInjectJsState(boolean state);

	boolean getInjectJsState();

	void sendToHandler(String handlerName, String data, ResponseCallback callback);// 发送到指定Handler

	void sendMessageToJs(Message message);

	void destroy();

	Context getContext();

	interface EvalCallback {
		void onResult(String value);
	}

	/**
	 * Receives the expected id and the received id when a message's id differs from the loaded
	 * game's id.
	 */
	interface GameIdListener {
		void onGameIdMismatch(String currentGameId, String requestGameId);
	}

}
