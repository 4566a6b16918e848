package com.cyvozo.tracker2.am.base.model;

/** The gateway's answer to "client/ip": a status code, a message and the client's IP as data. */
public class TrackerResponseOfDeviceIP {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
