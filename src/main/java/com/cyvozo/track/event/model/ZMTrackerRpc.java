package com.cyvozo.track.event.model;

/** One network call as recorded by the RPC interceptor. */
public class ZMTrackerRpc {
    public long startTime;
    public long execTime;
    public boolean exception;
    public String code;
    public String message;
    public String protocol;
    public String invokeId;
    public String query;
    public String requestModel;
    public String responseModel;
}
