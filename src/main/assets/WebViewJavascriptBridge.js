(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var queue = [];
    var handlers = {};
    var callbacks = {};
    var uid = 0;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var id = 'cb_' + (uid++) + '_' + new Date().getTime();
            callbacks[id] = responseCallback;
            message.callbackId = id;
        }
        queue.push(message);
        frame.src = 'yy://__QUEUE_MESSAGE__/';
    }

    function takeQueue() {
        var text = JSON.stringify(queue);
        queue = [];
        return 'yy://return/_fetchQueue/' + encodeURIComponent(text);
    }

    function handle(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            delete callbacks[message.responseId];
            if (callback) {
                callback(message.responseData);
            }
            return;
        }
        var reply = function () {};
        if (message.callbackId) {
            var callbackId = message.callbackId;
            reply = function (data) {
                doSend({responseId: callbackId, responseData: data});
            };
        }
        var handler = handlers[message.handlerName] || bridge._messageHandler;
        if (handler) {
            handler(message.data, reply);
        }
    }

    var bridge = window.WebViewJavascriptBridge = {
        init: function (messageHandler) {
            bridge._messageHandler = messageHandler;
        },
        send: function (data, responseCallback) {
            doSend({data: data}, responseCallback);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, responseCallback) {
            doSend({handlerName: name, data: data}, responseCallback);
        },
        _fetchQueue: function () {
            frame.src = takeQueue();
        },
        _fetchQueue19: function () {
            return takeQueue();
        },
        _handleMessageFromNative: function (json) {
            setTimeout(function () {
                handle(json);
            });
        }
    };

    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = bridge;
    document.dispatchEvent(ready);
    var waiting = window.WVJBCallbacks;
    delete window.WVJBCallbacks;
    if (waiting) {
        for (var i = 0; i < waiting.length; i++) {
            waiting[i](bridge);
        }
    }
})();
