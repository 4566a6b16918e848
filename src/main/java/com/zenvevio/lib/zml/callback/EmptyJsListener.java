/*
 * A JsonSink whose every put, add, reset and flush method has an empty body, so each value handed
 * to it is dropped; JsWebViewManager's attach methods accept it when incoming page messages should
 * be ignored.
 */
package com.zenvevio.lib.zml.callback;

import com.zenvevio.lib.zml.JsonSink;

import org.json.JSONObject;

public class EmptyJsListener implements JsonSink {
    @Override
    public void putNull() {

    }

    @Override
    public void putDouble(double value) {

    }

    @Override
    public void putInt(int value) {

    }

    @Override
    public void putString(String value) {

    }

    @Override
    public void putJson(JSONObject object) {

    }

    @Override
    public void addNull() {

    }

    @Override
    public void addDouble(double value) {

    }

    @Override
    public void addString(String value) {

    }

    @Override
    public void addJson(JSONObject object) {

    }

    /**
     * There is no state here, so reset and flush may be called in any order and any number of
     * times with no effect.
     */
    @Override
    public void reset() {

    }

    @Override
    public void flush() {

    }
}
