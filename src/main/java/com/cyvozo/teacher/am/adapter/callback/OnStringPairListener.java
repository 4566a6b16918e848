/*
 * Callback that hands over two strings together, an id and a name.
 */
package com.cyvozo.teacher.am.adapter.callback;

public interface OnStringPairListener {
    void onStringPair(String id, String name);
}
