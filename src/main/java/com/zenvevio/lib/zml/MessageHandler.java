/*
 * Receives a message's data and may answer through the given callback.
 */
package com.zenvevio.lib.zml;

public interface MessageHandler {
    void handle(String data, ResponseCallback callback);
}
