/*
 * Holds the remote log-back switch and the user id list that Gson parses from the config JSON.
 * ZMLoganManager reads both to decide whether to start polling.
 */
package com.cyvozo.track.event.logan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类说明：服务端配置文件的实体类
 */
public class ZMApolloConfigBean {

    /**
     * Gson fills this from log_back_enable. ZMLoganManager treats 0 as off and any other number as
     * on.
     */
    @SerializedName("log_back_enable")
    private int logBackEnable;
    @SerializedName("user_ids")
    private List<String> userIds;


    public int getLogBackEnable() {
        return logBackEnable;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setLogBackEnable(int logBackEnable) {
        this.logBackEnable = logBackEnable;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    @Override
    public String toString() {
        return "ZMApolloConfigBean{" +
                "logBackEnable=" + logBackEnable +
                ", userIds=" + userIds +
                '}';
    }
}
