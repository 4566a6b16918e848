/*
 * Native side of a message bridge to a page's JavaScript. Actual URL loading and script evaluation
 * go to a wrapped JsBridge, and calls from other threads are posted to the main thread first.
 * Outgoing messages pass through sendInternal and queueOrSend: while loadStatus is false they
 * collect in startupMessages; otherwise sendMessageToJs escapes them into a javascript: URL.
 * Incoming batches come from fetchQueue, fetchQueueAsync or onRawMessage and are parsed by the
 * lazily built messageHandler. That handler either completes a pending responseCallbacks entry or
 * routes a request to a named or broadcast handler. resetAndLoad starts buffering for a new page,
 * and flushStartupMessages later releases the buffer.
 */
package com.zenvevio.lib.zml.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zenvevio.lib.zml.BridgeHelper;
import com.zenvevio.lib.zml.DeviceInfo;
import com.zenvevio.lib.zml.Message;
import com.zenvevio.lib.zml.MessageHandler;
import com.zenvevio.lib.zml.ResponseCallback;
import com.zenvevio.lib.zml.callback.JsCallback;
import com.zenvevio.lib.zml.js.JsAppInfoBean;
import com.zenvevio.lib.zml.js.JsInfoCache;
import com.zenvevio.lib.zml.js.JsMethodNames;
import com.zenvevio.lib.zml.js.JsOSInfoBean;
import com.zenvevio.lib.zml.util.NetworkUtil;
import com.zenvevio.lib.zml.util.TraceLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeImpl implements JsBridge {
	/**
	 * Reply codes completeShare sends to the page's pending share request: SUCCESS_CODE for true,
	 * FAILURE_CODE for false.
	 */
	private static final String SUCCESS_CODE = "200";
	private static final String FAILURE_CODE = "500";
	/**
	 * Callbacks for native sends that expect an answer, keyed by the generated callback id. Each
	 * entry is removed when its reply arrives, and destroy clears them all.
	 */
	private Map<String, ResponseCallback> responseCallbacks;
	private Map<String, MessageHandler> messageHandlers;
	private AtomicBoolean loadStatus;// true:已加载完毕；false:未加载完毕
	/**
	 * Set through setInjectJsState; flushStartupMessages sends buffered messages only while it is
	 * true, and resetAndLoad clears it.
	 */
	private AtomicBoolean injectJsState;
	private Handler mainHandler;
	private GameIdListener listener;
	/**
	 * Expected game id, taken from the loaded URL's gameId query parameter. When it is null or
	 * empty, sendMessageToJs skips the id check.
	 */
	private String gameId;
	private ResponseCallback pendingShareCallback;// 为了等网页分享结果的回调
	private JsCallback jsNativeInfo;
	/**
	 * Wrapped bridge that really loads URLs and evaluates script; loadUrl, evaluateJs and
	 * getContext all delegate to it.
	 */
	private JsBridge webView;
	/**
	 * Created lazily by ensureMessageHandler. It is volatile so the double-checked creation is
	 * seen by other threads. onRawMessage drops data until it exists.
	 */
	private volatile ResponseCallback messageHandler;// 接收消息处理
	/**
	 * Reply target for page requests that carry no callbackId, so handlers can call onResponse
	 * without checking for null.
	 */
	private ResponseCallback defaultHandler = new ResponseCallback() {// 默认消息处理

        @Override
        public void onResponse(String data) {
        }
    };
	private Map<String, MessageHandler> broadcastHandlers;
	/**
	 * Buffer for messages sent while loadStatus is false; flushStartupMessages drains it. It is
	 * copy-on-write, so the snapshot-then-remove in flush needs no lock.
	 */
	private List<Message> startupMessages;
	/**
	 * Part of each callback id, so ids stay distinct within this instance even when the thread
	 * time repeats.
	 */
	private AtomicLong callbackIdCounter;// 计数

	public JsBridgeImpl(JsBridge webView){
		callbackIdCounter =new AtomicLong(0);
		this.startupMessages=new CopyOnWriteArrayList<Message>();
		broadcastHandlers = new ConcurrentHashMap<String, MessageHandler>();
		defaultHandler = new ResponseCallback() {
			@Override
			public void onResponse(String data) {
			}
		};
		messageHandler = null;
		this.mainHandler=new Handler(Looper.getMainLooper());
		this.injectJsState=new AtomicBoolean(false);
		this.messageHandlers=new ConcurrentHashMap<String, MessageHandler>();
		this.responseCallbacks=new ConcurrentHashMap<String, ResponseCallback>();
		// Starts as loaded, so sends made before the first resetAndLoad go straight to the page
		// instead of waiting in startupMessages.
		this.loadStatus=new AtomicBoolean(true);
		this.webView=webView;
	}
	/**
	 * Drops buffered messages and pending reply callbacks, switches to buffering, and removes the
	 * handlers named in JsMethodNames.allMethods. Broadcast handlers and handlers under other
	 * names stay registered.
	 */
	@Override
	public void destroy() {
		startupMessages.clear();
		responseCallbacks.clear();
		setLoadStatus(false);
		unregisterAllHandlers();
	}

	@Override
	public Context getContext() {
		return webView.getContext();
	}

	@Override
	public boolean getInjectJsState() {
		return injectJsState.get();
	}

	@Override
	public JsCallback getJsNativeInfoInterface() {
		return jsNativeInfo;
	}

	@Override
	public boolean getLoadStatus() {
		return loadStatus.get();
	}

	@Override
	public List<Message> getStartupMessage() {
		return this.startupMessages;
	}

	/**
	 * Sends viewAppear only when loaded. While buffering, the event is neither sent nor queued.
	 */
	@Override
	public void notifyViewAppear() {
		if (getLoadStatus()) {
			sendToHandler("viewAppear", "", null);
		}
	}

	/**
	 * Asks the page for its queued messages by running _fetchQueue through a javascript: URL. The
	 * parser is built first so a later onRawMessage can handle the result.
	 */
	@Override
	public void fetchQueue() {
		ensureMessageHandler();
		loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
	}

	/**
	 * Runs _fetchQueue19 and uses its returned value. The first and last characters are dropped
	 * before URL-decoding and dispatch; an empty result dispatches nothing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void fetchQueueAsync() {
		String call = "javascript:WebViewJavascriptBridge._fetchQueue19();";
		evaluateJs(call, new EvalCallback() {
			@Override
			public void onResult(String value) {
				if (!TextUtils.isEmpty(value)) {
					try {
						value = URLDecoder.decode(value.substring(1, value.length() - 1), "UTF-8");
						dispatchQueue(value);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}

	@Override
	public void loadUrl(final String url) {
		if (webView != null) {
			TraceLogger.getInstance().log(url);
			// A non-javascript URL replaces the page, so viewDisappear goes to the current page
			// first. That send comes back here as a javascript: URL, so it does not recurse.
			if (!TextUtils.isEmpty(url) && !url.startsWith("javascript:")) {
				sendToHandler("viewDisappear", "", null);
			}
			// Calls from other threads are posted to the main looper instead of loading directly.
			if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
				webView.loadUrl(url);
			} else {
				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						webView.loadUrl(url);
					}
				});
			}
		}
	}

	/**
	 * Like notifyViewAppear, this sends only while the page is loaded.
	 */
	@Override
	public void pause() {
		if (getLoadStatus()) {
			sendToHandler("viewDisappear", "", null);
		}
	}

	@Override
	public void send(String toHandler) {
		sendData(toHandler, (ResponseCallback) null);
	}

	@Override
	public void setInjectJsState(boolean state) {
		injectJsState.getAndSet(state);
	}

	/**
	 * Also registers the default handlers, replacing any handlers already stored under those
	 * names.
	 */
	@Override
	public void setJsNativeInfoInterface(JsCallback jsNativeInfo) {
		this.jsNativeInfo = jsNativeInfo;
		registerDefaultHandlers();
	}

	@Override
	public void setListener(GameIdListener listener) {
		this.listener = listener;
	}

	@Override
	public void setLoadStatus(boolean flag) {
		loadStatus.getAndSet(flag);
	}

	/**
	 * Path for fetchQueueAsync results: extracts the message payload from the decoded queue and
	 * hands it to the shared parser.
	 */
	private void dispatchQueue(String queue) {
		ensureMessageHandler();
		String response = BridgeHelper.extractMessageData(queue);
		if (messageHandler != null) {
			messageHandler.onResponse(response);
		}
	}

	/**
	 * Double-checked creation of the single parser used by every incoming batch. Each parsed
	 * message is either a reply to a native send (responseId set) or a request from the page
	 * (handler name, with an optional callbackId).
	 */
	private void ensureMessageHandler() {
		if (messageHandler == null) {
			synchronized (JsBridgeImpl.class) {
				if (messageHandler == null) {
					messageHandler = new ResponseCallback() {
						@Override
						public void onResponse(String message) {
							if (TextUtils.isEmpty(message)) {
								return;
							}
							List<Message> messages = null;
							// A batch that fails to parse is dropped whole, and none of its
							// messages are handled.
							try {
								messages = Message.parseMessages(message);
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
							if (messages != null && messages.size() != 0) {
								for (int index = 0; index < messages.size(); index++) {
									final Message msg = messages.get(index);
									String responseId = msg.getResponseId();
									// Reply branch: runs the matching callback with the response
									// data, then removes the id even if no callback was found. If
									// no callbacks are pending at all, the message goes to the
									// request branch instead.
									if (!TextUtils.isEmpty(responseId) && responseCallbacks != null && !responseCallbacks.isEmpty()) {
										ResponseCallback callback = responseCallbacks.get(responseId);
										String responseData = msg.getResponseData();
										if (callback != null) {
											callback.onResponse(responseData);
										}
										responseCallbacks.remove(responseId);
									} else {
										// Request branch: with a callbackId, the handler's answer
										// goes back as a message whose responseId is that id, and
										// it is buffered if the page is still loading. Without a
										// callbackId, answers go to the no-op defaultHandler.
										ResponseCallback responseCallback = defaultHandler;
										final String callbackId = msg.getCallbackId();
										if (!TextUtils.isEmpty(callbackId)) {
											responseCallback = new ResponseCallback() {
												@Override
												public void onResponse(String data) {
													Message sendMsg = new Message();
													sendMsg.setResponseId(callbackId);
													sendMsg.setResponseData(data);
													queueOrSend(sendMsg);
												}
											};
										}
										String handlerName = msg.getHandlerName();
										if (!TextUtils.isEmpty(handlerName)) {
											MessageHandler h = null;
											// Broadcast names are looked up in broadcastHandlers
											// after dropping the first
											// JsMethodNames.broadcastProtocolVersion characters;
											// other names use messageHandlers. Names with no
											// handler are ignored.
											if (handlerName.startsWith("broadcast==")) {
												String name = handlerName.substring(JsMethodNames.broadcastProtocolVersion);
												h = broadcastHandlers.get(name);
											} else {
												h = messageHandlers.get(handlerName);
											}
											if (h != null) {
												h.handle(msg.getData(), responseCallback);
											}
										}
									}
								}
							}
						}
					};
				}
			}
		}
	}

	@Override
	public void onRawMessage(String url) {
		String response = BridgeHelper.extractMessageData(url);
		if (messageHandler != null) {
			messageHandler.onResponse(response);
		}
	}

	/**
	 * Prepares for a new page: clears the injected flag, records the gameId, clears bridge state
	 * and switches to buffering before loading. Because destroy runs first, the viewDisappear that
	 * loadUrl sends is buffered into startupMessages instead of reaching the old page.
	 */
	@Override
	public void resetAndLoad(String gameUrl) {
		setInjectJsState(false);
		// A URL without gameId sets gameId to null, which turns off the id check. For a
		// non-hierarchical URI, getQueryParameter throws; the exception is logged and the previous
		// gameId is kept.
		Uri uri = Uri.parse(gameUrl);
		try {
			gameId = uri.getQueryParameter("gameId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		destroy();
		loadUrl(gameUrl);
	}

	@Override
	public void unregisterBroadcast(String broadcastName) {
		if (!TextUtils.isEmpty(broadcastName)) {
			broadcastHandlers.remove(broadcastName);
		}
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	/**
	 * Leaves buffering mode, then sends a snapshot of the buffer in order. Each message is sent
	 * only if injectJsState is true, yet the whole snapshot is removed afterwards, so with the
	 * flag false the buffered messages are discarded. Messages added after the snapshot stay
	 * queued.
	 */
	@Override
	public void flushStartupMessages() {
		setLoadStatus(true);
		List<Message> messages = new ArrayList<Message>(getStartupMessage());
		if (!messages.isEmpty()) {
			for (Message m : messages) {
				if (getInjectJsState()) {
					sendMessageToJs(m);
				}
			}
		}
		getStartupMessage().removeAll(messages);
	}

	/**
	 * Screen width and height here are in dp from getScreenSize, not in pixels.
	 */
	private String getOsInfoJson() {
		JsOSInfoBean bean = new JsOSInfoBean();
		Point size = getScreenSize(getContext());
		bean.setScreenWidth(size.x);
		bean.setScreenHeight(size.y);
		bean.setOs("Android");
		bean.setOsLanguage(DeviceInfo.getLanguage2());
		bean.setDeviceManufacturer(DeviceInfo.getManufacturer());
		bean.setOsVersion(DeviceInfo.getOsVersion());
		bean.setDeviceModel(DeviceInfo.getModel());
		return bean.toString();
	}

	private String getNetType() {
		return NetworkUtil.getNetTypeName(getContext());
	}

	/**
	 * When gameId is set and the data is a JSON object with an "id", a different id goes to
	 * listener.onGameIdMismatch and the message is not sent. Data that is not JSON is logged and
	 * still sent. For example, gameId "g1" with data {"id":"g2"} reports ("g1", "g2") and drops
	 * the message.
	 */
	@Override
	public void sendMessageToJs(Message message) {
		if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(message.getData())) {
			try {
				JSONObject jo = new JSONObject(message.getData());
				if (jo.has("id")) {
					String id = jo.getString("id");
					if (!gameId.equals(id)) {
						if (listener != null) {
							listener.onGameIdMismatch(gameId, id);
						}
						return;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Escapes the JSON for a single-quoted JavaScript string. A backslash followed by any
		// character other than u, t, r or n gains two more backslashes. Each double quote not
		// already preceded by a backslash gets one. Each ' becomes \', so it's becomes it\'s.
		String messageJson = message.toJsonString();
		messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
		messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
		messageJson = messageJson.replaceAll("'", "\\\\'");
		String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
		loadUrl(javascriptCommand);
	}

	/**
	 * Sends data with no handler name; with a callback, the page's reply reaches it through
	 * responseCallbacks.
	 */
	public void sendData(String data, ResponseCallback callback) {
		sendInternal(null, data, callback);
	}

	/**
	 * Builds the outgoing message under the class-wide lock that ensureMessageHandler also uses.
	 * Data and handler name are set only when non-empty. A non-null callback is stored under a
	 * fresh id, for example JAVA_CB_3_4521 for the third id at thread time 4521 ms.
	 */
	private void sendInternal(String handlerName, String data, ResponseCallback callback) {
		synchronized (JsBridgeImpl.class) {
			Message message = new Message();
			if (!TextUtils.isEmpty(data)) {
				message.setData(data);
			}
			if (callback != null) {
				String callbackStr = String.format("JAVA_CB_%s", (callbackIdCounter.incrementAndGet()) + "_" + SystemClock.currentThreadTimeMillis());
				responseCallbacks.put(callbackStr, callback);
				message.setCallbackId(callbackStr);
			}
			if (!TextUtils.isEmpty(handlerName)) {
				message.setHandlerName(handlerName);
			}
			queueOrSend(message);
		}
	}

	/**
	 * Falls back to the device id when the cached app version slot is empty.
	 */
	private String getChannelName() {
		if (TextUtils.isEmpty(JsInfoCache.getInstance().getAppVersion())) {
			return DeviceInfo.getDeviceId(getContext());
		} else {
			return JsInfoCache.getInstance().getAppVersion();
		}
	}

	private String getAppInfoJson() {
		JsAppInfoBean bean = new JsAppInfoBean();
		bean.setAppId(JsInfoCache.getInstance().getAppId());
		// The only writer, StudyCheckInQuestionDetailActivity, calls update(appId, appVersion,
		// sessionId, userId, deviceId) against update(appId, sessionId, userId, deviceId,
		// appVersion), so each value sits in the slot read here.
		bean.setAppVersion(JsInfoCache.getInstance().getSessionId());
		bean.setDeviceId(getChannelName());
		bean.setSessionId(JsInfoCache.getInstance().getUserId());
		bean.setUserId(JsInfoCache.getInstance().getDeviceId());
		return bean.toString();
	}

	/**
	 * Single gate for every outgoing bridge message, including replies to page requests: buffer
	 * while not loaded, send otherwise.
	 */
	private void queueOrSend(Message message) {
		if (!getLoadStatus()) {
			startupMessages.add(message);
			return;
		}
		sendMessageToJs(message);
	}

	/**
	 * Stores the callback under the key BridgeHelper.extractCallbackKey derives from the URL, so a
	 * later reply whose responseId equals that key reaches it.
	 */
	@Override
	public void loadUrlWithCallback(final String url, final ResponseCallback callback) {
		loadUrl(url);
		responseCallbacks.put(BridgeHelper.extractCallbackKey(url), callback);
	}

	public void unregisterAllHandlers() {
		for (String key : JsMethodNames.allMethods) {
			unregisterHandler(key);
		}
	}

	@Override
	public void registerHandler(String handlerName, MessageHandler messageHandler) {
		if (messageHandler != null) {
			messageHandlers.put(handlerName, messageHandler);
		}
	}

	@Override
	public void registerHandler(String handlerName, final ResponseCallback callback) {
		// A handler that only receives the page's data and gives no answer.
		if (callback != null) {
			registerHandler(handlerName, new MessageHandler() {
				@Override
				public void handle(String data, ResponseCallback jsCallback) {
					callback.onResponse(data);
				}
			});
		}
	}

	@Override
	public void unregisterHandler(final String handlerName) {
		// The check is needed because ConcurrentHashMap.remove throws on a null key.
		if (handlerName != null) {
			messageHandlers.remove(handlerName);
		}
	}

	/**
	 * Empty names and null handlers are ignored. Keys must equal the name ensureMessageHandler
	 * derives from an incoming broadcast handler name.
	 */
	@Override
	public void registerBroadcast(String broadcastName, MessageHandler messageHandler) {
		if (!TextUtils.isEmpty(broadcastName) && messageHandler != null) {
			broadcastHandlers.put(broadcastName, messageHandler);
		}
	}

	@Override
	public void sendToHandler(String handlerName, String data, ResponseCallback callback) {
		sendInternal(handlerName, data, callback);
	}

	/**
	 * Runs directly on the main thread; from other threads the call is posted there, as loadUrl
	 * does.
	 */
	@Override
	public void evaluateJs(String js, EvalCallback callback) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			webView.evaluateJs(js, callback);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					webView.evaluateJs(js, callback);
				}
			});
		}
	}
	
	/**
	 * Answers the request saved by the sharePage handler with "200" or "500", then clears it. A
	 * second call, or a call with no pending share, does nothing.
	 */
	public void completeShare(boolean success) {
		if (pendingShareCallback != null) {
			pendingShareCallback.onResponse(success ? SUCCESS_CODE : FAILURE_CODE);
			pendingShareCallback = null;
		}
	}

	/**
	 * Query handlers (getAppVersion, getAppInfo, getCurrentOS, getNetType) answer through
	 * jsCallback at once. setTitle, toast and pageCanShare forward their data to jsNativeInfo
	 * without answering. sharePage keeps jsCallback until completeShare.
	 */
	public void registerDefaultHandlers() {
		registerHandler("getAppVersion", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				// jsCallback is never null here: messages without a callbackId get the no-op
				// defaultHandler. The session slot holds the app version (see getAppInfoJson).
				jsCallback.onResponse(JsInfoCache.getInstance().getSessionId());
			}
		});
		registerHandler("getAppInfo", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				jsCallback.onResponse(getAppInfoJson());
			}
		});
		registerHandler("getCurrentOS", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				jsCallback.onResponse(getOsInfoJson());
			}
		});
		registerHandler("setTitle", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				if (jsNativeInfo != null) {
					jsNativeInfo.onError(data);
				}
			}
		});
		registerHandler("sharePage", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				// Only the latest share request is kept; an earlier unanswered one is overwritten
				// and never gets a reply.
				pendingShareCallback = jsCallback;
				if (jsNativeInfo != null) {
					jsNativeInfo.onMessage(data);
				}
			}
		});
		registerHandler("toast", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				if (jsNativeInfo != null) {
					jsNativeInfo.onSuccess(data);
				}
			}
		});
		registerHandler("pageCanShare", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				if (jsNativeInfo != null) {
					// True only when the data is exactly "1"; null, empty, "0" or "true" give
					// false.
					jsNativeInfo.onToggle(!TextUtils.isEmpty(data) && data.equalsIgnoreCase("1"));
				}
			}
		});
		registerHandler("getNetType", new MessageHandler() {
			@Override
			public void handle(String data, ResponseCallback jsCallback) {
				jsCallback.onResponse(getNetType());
			}
		});
	}

	private void fillScreenSize(JsOSInfoBean bean) {
		try {
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			bean.setScreenHeight(dm.heightPixels);
			bean.setScreenWidth(dm.widthPixels);
		} catch (Exception e) {
			e.printStackTrace();
			bean.setScreenHeight(0);
			bean.setScreenWidth(0);
		}

		try {
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Point realSize = new Point();
				if (windowManager != null) {
					Display display = windowManager.getDefaultDisplay();
					display.getRealSize(realSize);
					bean.setScreenHeight(realSize.y);
					bean.setScreenWidth(realSize.x);
				}
			}
		} catch (Exception e) {
		}
	}

	// 屏幕尺寸，单位为dp
	@SuppressLint("NewApi")
	private static Point getScreenSize(Context context) {
		Point size = new Point();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		// Guards the division. For example, 1080 px wide at density 2.75 gives round(392.7) = 393
		// dp.
		if (density == 0) {
			density = 1;
		}
		size.x = Math.round(metrics.widthPixels / density);
		size.y = Math.round(metrics.heightPixels / density);
		return size;
	}

}
