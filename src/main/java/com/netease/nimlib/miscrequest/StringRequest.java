/*
 * Request for service 6, command 4 whose entire body is the single string given to the
 * constructor, written by encode into a new writer.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class StringRequest extends BaseRequest {
    private String value;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 4;
    }

    public StringRequest(String value) {
        this.value = value;
    }

    @Override
    public final PacketWriter encode() {
        return new PacketWriter().writeString(this.value);
    }
}
