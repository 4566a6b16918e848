/*
 * Handler that ignores its data and never invokes the response callback.
 */
package com.zenvevio.lib.zml;

public class EmptyMessageHandler implements MessageHandler {

    @Override
    public void handle(String data, ResponseCallback callback) {

    }
}
