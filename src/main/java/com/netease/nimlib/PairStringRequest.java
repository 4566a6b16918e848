/*
 * Sends a key string and a value string, both fixed at construction, as service 8 command 13. The
 * key goes through writeText and the value through writeString, in that order.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class PairStringRequest extends BaseRequest {

    private String key;

    private String value;

    public PairStringRequest(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 13;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(key);
        writer.writeString(value);
        return writer;
    }
}
