/*
 * Carries connection settings read from a packet. App key, token, host, type and region come from
 * numeric property tags, while the send and receive counts are set separately through setters.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.protocol.packet.property.PacketReader;

/**
 * ************************************************
 * SDK配置信息
 * ************************************************
 */

public final class SdkConfig {

    private String appKey;
    private String token;
    private String host;
    private int type;
    private String region;
    /**
     * Both counters start at zero and change only through their setters.
     */
    private int recvCount;
    private int sendCount;

    // 从包体解析配置信息
    public static SdkConfig fromPacketReader(PacketReader reader) {
        // The fields are read by tags 17, 103, 104, 102 and 106. Of these, only appKey has a
        // getter here.
        SdkConfig config = new SdkConfig();
        config.appKey = reader.getString(17);
        config.token = reader.getString(103);
        config.type = reader.getInt(104);
        config.host = reader.getString(102);
        config.region = reader.getString(106);
        return config;
    }

    public final int getSendCount() {
        return sendCount;
    }

    public final void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final void setRecvCount(int recvCount) {
        this.recvCount = recvCount;
    }

    public final int getRecvCount() {
        return recvCount;
    }
}
