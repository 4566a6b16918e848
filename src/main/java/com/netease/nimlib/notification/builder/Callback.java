/*
 * Receives one CallbackData.Entry result through onResult.
 */
package com.netease.nimlib.notification.builder;

interface Callback {
    void onResult(CallbackData.Entry entry);
}
