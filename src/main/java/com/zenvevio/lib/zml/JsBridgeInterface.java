/*
 * Contract for registering named JavaScript command handlers and sending string data over the
 * bridge.
 */
package com.zenvevio.lib.zml;

public interface JsBridgeInterface {
    void registerHandler(String javascriptCommand, ResponseCallback callback);

    void send(String data);
}
