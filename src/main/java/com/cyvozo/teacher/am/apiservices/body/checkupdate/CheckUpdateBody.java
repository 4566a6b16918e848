/*
 * Request body for an update check, carrying the app's version code, a channel name and a source
 * value.
 */
package com.cyvozo.teacher.am.apiservices.body.checkupdate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckUpdateBody implements Serializable {
    private String channelName;
    private Integer source;
    /**
     * Sent under the key versionCode, while the other two fields keep their own names as keys; all
     * three are boxed, so each may be null.
     */
    @SerializedName("versionCode")
    private Long version_code;

    /**
     * Parameters come in a different order from the fields, with the version code first.
     */
    public CheckUpdateBody(Long version_code, String channelName, Integer source) {
        this.channelName = channelName;
        this.version_code = version_code;
        this.source = source;
    }

    public String getChannelName() {
        return channelName;
    }

    public Integer getSource() {
        return source;
    }

    public Long getVersion_code() {
        return version_code;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setVersion_code(Long version_code) {
        this.version_code = version_code;
    }
}
