package com.cyvozo.inf.an.logan;

/** Result of one log file upload: the HTTP status (-1 when no response) and an optional body. */
public interface LogSendCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}
