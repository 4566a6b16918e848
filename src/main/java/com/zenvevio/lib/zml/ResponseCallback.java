/*
 * Receives the data string of a response once it arrives.
 */
package com.zenvevio.lib.zml;

public interface ResponseCallback {
    void onResponse(String data);
}
