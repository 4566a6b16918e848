package com.cyvozo.inf.an.logan;

/** Reports the outcome of a log command (init, write, send) with a status code. */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
