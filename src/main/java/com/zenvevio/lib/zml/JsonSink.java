/*
 * Declares a sink that takes null, number, string and JSONObject values through parallel add and
 * put families, plus reset and flush.
 */
package com.zenvevio.lib.zml;

import org.json.JSONObject;

public interface JsonSink {


    void addNull();

    void addDouble(double value);

    void addString(String value);

    void addJson(JSONObject value);

    void putNull();

    void putDouble(double value);

    void putInt(int value);

    void putString(String value);

    void putJson(JSONObject value);
    void reset();

    void flush();
}
