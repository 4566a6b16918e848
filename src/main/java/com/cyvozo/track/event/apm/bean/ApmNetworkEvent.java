/*
 * Records one network request as an APM event, using the fixed track type 11 for the inherited
 * header. It holds two kinds of data. The first is a set of transient long marks for the call,
 * DNS, SSL and first-package moments, which Gson leaves out of the JSON. The second is the
 * serialized request facts and int durations such as dnsTime, sslTime and firstPacketTime. No
 * method here computes a duration from the marks; every value, raw or derived, reaches the object
 * only through a setter, so whoever fills the event decides how marks become durations.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmNetworkEvent extends ApmCommonInfo {

    /**
     * Passing 11 to the parent fills the shared header at construction time. The header's
     * timestamp and counter therefore reflect when this object was created, which need not match
     * the request's own start or end.
     */
    public ApmNetworkEvent() {
        super(11);
    }

    /**
     * 网络事件
     */
    private transient long callStart;
    /**
     * callEnd and the other transient marks, like callStart above, are skipped by Gson because of
     * the transient modifier. They exist only in memory for the code that fills this event and
     * never reach the serialized payload.
     */
    private transient long callEnd;
    private transient long dnsStart;
    private transient long dnsEnd;
    private transient long sslStart;
    private transient long sslEnd;
    private transient long firstPackageStart;

    @SerializedName("ip")
    private String ip;      // String  E	服务器IP
    @SerializedName("mtd")
    private String method;       // String  E	请求方法
    @SerializedName("ptl")
    private String protocol;        // String   G	网络协议
    @SerializedName("lqt")
    private int localQueueTime;//    Int E	    网络库队列时间
    @SerializedName("stag")
    private String searchTag;   // String   G	产品埋点
    /**
     * bytesSent and bytesReceived are longs while the timing fields are ints. Byte totals beyond
     * the int range still fit, but a duration needs an explicit narrowing cast from a long
     * difference.
     */
    @SerializedName("bs")
    private long bytesSent; // Long	E	请求总大小
    @SerializedName("url")
    private String url; // String	E	请求URL
    @SerializedName("dur")
    private int duration; // Int	    E	    请求时长
    @SerializedName("br")
    private long bytesReceived; // Long	E	    下行总流量
    // time
    @SerializedName("dt")
    private int dnsTime; // 	    Int	E	    DNS解析耗时
    @SerializedName("rptime")
    private int remainPackageTime; //	    Int	E	    剩余包耗时
    @SerializedName("fpt")
    private int firstPacketTime; // Int	E	    包到达耗时
    @SerializedName("sslt")
    private int sslTime; // Int	E	    SSL握手耗时

    /**
     * Held as a String, unlike the long byte counts, so Gson writes it as a JSON string under ad.
     */
    @SerializedName("ad")
    private String applicationData;    // String	E	    应用数据大小
    @SerializedName("hlt")
    private String httpLibType;    // String	E	    网络库类型
    /**
     * An unset status code serializes as 0, and a reader cannot tell it apart from a code the
     * caller explicitly set to 0.
     */
    @SerializedName("hsc")
    private int httpStatusCode;    // int	E	    请求状态码
    /**
     * Uses the same em key as ApmSocketEvent, but the two are separate classes with different tt
     * values, 11 here and 12 there.
     */
    @SerializedName("em")
    private String errorMessage;    // String	G	    错误内容

    public String getApplicationData() {
        return applicationData;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getCallEnd() {
        return callEnd;
    }

    public long getCallStart() {
        return callStart;
    }

    public long getDnsEnd() {
        return dnsEnd;
    }

    public long getDnsStart() {
        return dnsStart;
    }

    public int getDnsTime() {
        return dnsTime;
    }


    public int getDuration() {
        return duration;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getFirstPackageStart() {
        return firstPackageStart;
    }

    public int getFirstPacketTime() {
        return firstPacketTime;
    }

    public String getHttpLibType() {
        return httpLibType;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getIp() {
        return ip;
    }

    public int getLocalQueueTime() {
        return localQueueTime;
    }

    public String getMethod() {
        return method;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getRemainPackageTime() {
        return remainPackageTime;
    }

    public String getSearchTag() {
        return searchTag;
    }

    public long getSslEnd() {
        return sslEnd;
    }

    public long getSslStart() {
        return sslStart;
    }

    public int getSslTime() {
        return sslTime;
    }

    public String getUrl() {
        return url;
    }

    public void setApplicationData(String applicationData) {
        this.applicationData = applicationData;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public void setCallEnd(long callEnd) {
        this.callEnd = callEnd;
    }

    public void setCallStart(long callStart) {
        this.callStart = callStart;
    }

    public void setDnsEnd(long dnsEnd) {
        this.dnsEnd = dnsEnd;
    }

    public void setDnsStart(long dnsStart) {
        this.dnsStart = dnsStart;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFirstPackageStart(long firstPackageStart) {
        this.firstPackageStart = firstPackageStart;
    }

    public void setFirstPacketTime(int firstPacketTime) {
        this.firstPacketTime = firstPacketTime;
    }

    public void setHttpLibType(String httpLibType) {
        this.httpLibType = httpLibType;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocalQueueTime(int localQueueTime) {
        this.localQueueTime = localQueueTime;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRemainPackageTime(int remainPackageTime) {
        this.remainPackageTime = remainPackageTime;
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public void setSslEnd(long sslEnd) {
        this.sslEnd = sslEnd;
    }

    public void setSslStart(long sslStart) {
        this.sslStart = sslStart;
    }

    public void setSslTime(int sslTime) {
        this.sslTime = sslTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ApmNetworkEvent{" +
                "callStart=" + callStart +
                ", callEnd=" + callEnd +
                ", dnsStart=" + dnsStart +
                ", dnsEnd=" + dnsEnd +
                ", sslStart=" + sslStart +
                ", sslEnd=" + sslEnd +
                ", ip='" + ip + '\'' +
                ", method='" + method + '\'' +
                ", protocol='" + protocol + '\'' +
                ", localQueueTime=" + localQueueTime +
                ", searchTag=" + searchTag +
                ", bytesSent=" + bytesSent +
                ", url='" + url + '\'' +
                ", duration=" + duration +
                ", bytesReceived=" + bytesReceived +
                ", dnsTime=" + dnsTime +
                ", remainPackageTime=" + remainPackageTime +
                ", firstPacketTime=" + firstPacketTime +
                ", sslTime=" + sslTime +
                ", applicationData='" + applicationData + '\'' +
                ", httpLibType='" + httpLibType + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
