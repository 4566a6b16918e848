/*
 * Holds the APM switch settings that Gson parses from JSON keys such as apm_enable and
 * sample_rate, with plain getters and setters and no validation. The switches and rates are ints,
 * so a key missing from the JSON leaves its field at 0. A missing ping_url or stag_urls leaves
 * that field null.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApmConfigBean {

    @SerializedName("apm_enable")
    private int apmEnable;//apm总控制
    @SerializedName("upload_enable")
    private int uploadEnable;//apm上传开关
    @SerializedName("http_socket_enable")
    private int httpSocketEnable;//http与socket开关
    @SerializedName("sample_rate")
    private int sampleRate;//http与socket采样率
    @SerializedName("ping_url")
    private String pingUrl;
    @SerializedName("ping_sample_rate")
    private int pingSampleRate;
    @SerializedName("stag_urls")
    private List<String> stagUrls;


    public int getApmEnable() {
        return apmEnable;
    }

    public int getHttpSocketEnable() {
        return httpSocketEnable;
    }

    public int getPingSampleRate() {
        return pingSampleRate;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Returns the stored list itself, or null when stag_urls was absent. Changes a caller makes to
     * the list are seen by every later reader of this bean.
     */
    public List<String> getStagUrls() {
        return stagUrls;
    }

    public int getUploadEnable() {
        return uploadEnable;
    }

    public void setApmEnable(int apmEnable) {
        this.apmEnable = apmEnable;
    }

    public void setHttpSocketEnable(int httpSocketEnable) {
        this.httpSocketEnable = httpSocketEnable;
    }

    public void setPingSampleRate(int pingSampleRate) {
        this.pingSampleRate = pingSampleRate;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStagUrls(List<String> stagUrls) {
        this.stagUrls = stagUrls;
    }

    public void setUploadEnable(int uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    @Override
    public String toString() {
        return "ApmConfigBean{" +
                "apmEnable=" + apmEnable +
                ", uploadEnable=" + uploadEnable +
                ", httpSocketEnable=" + httpSocketEnable +
                ", sampleRate=" + sampleRate +
                ", pingUrl='" + pingUrl + '\'' +
                ", pingSampleRate=" + pingSampleRate +
                ", stagUrls=" + stagUrls +
                '}';
    }
}
