/*
 * Reports one network probe as an APM event with the fixed track type 15. It carries the server
 * type, probe type, round-trip time and result, all ints set by the caller after construction.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmPerformanceNetworkEvent extends ApmCommonInfo {

    public ApmPerformanceNetworkEvent() {
        super(15);
    }

    /**
     * None of these four values is checked or derived here. Each defaults to 0 and is serialized
     * as 0 when its setter was never called.
     */
    @SerializedName("stype")
    private int serverType; // Int	G	服务器类型
    @SerializedName("dtype")
    private int detectType; // Int	G	探测类型
    @SerializedName("rtt")
    private int rtt; // Int	E	Rtt
    @SerializedName("result")
    private int result; // Int	E	探测结果

    public int getDetectType() {
        return detectType;
    }

    public int getResult() {
        return result;
    }

    public int getRtt() {
        return rtt;
    }

    public int getServerType() {
        return serverType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    @Override
    public String toString() {
        return "ApmPerformanceNetworkEvent{" +
                "serverType=" + serverType +
                ", detectType=" + detectType +
                ", rtt=" + rtt +
                ", result=" + result +
                '}';
    }
}
