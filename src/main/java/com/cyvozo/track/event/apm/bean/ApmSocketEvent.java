/*
 * Describes one socket event as an APM event with the fixed track type 12. It names the host,
 * port, event name and duration, plus an optional error message and code. The header is captured
 * at construction, and every socket field stays null or 0 until its setter is called.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmSocketEvent extends ApmCommonInfo {

    public ApmSocketEvent() {
        super(12);
    }

    @SerializedName("hn")
    private String hostName;//    String --    服务器域名
    @SerializedName("hi")
    private String hostIp;//    String	--	    服务器IP
    @SerializedName("port")
    private int port;//        Int	--	    端口
    /**
     * em and dur reuse the key names of ApmNetworkEvent, so both event types share JSON names for
     * error text and duration while carrying different tt values, 12 here and 11 there.
     */
    @SerializedName("em")
    private String errorMessage;//    String   |	错误信息
    @SerializedName("ec")
    private int errorCode;//	Int	|	错误码
    @SerializedName("dur")
    private int duration;//        Int	--	    事件耗时/测速
    @SerializedName("en")
    private String eventName;//    String	--       事件名称

    public int getDuration() {
        return duration;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEventName() {
        return eventName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "ApmSocketEvent{" +
                "duration=" + duration +
                ", hostName='" + hostName + '\'' +
                ", hostIp='" + hostIp + '\'' +
                ", port=" + port +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorCode=" + errorCode +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
