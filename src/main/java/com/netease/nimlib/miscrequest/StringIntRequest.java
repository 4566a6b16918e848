/*
 * Request for service 6, command 15 that sends one string and keeps an int alongside it.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class StringIntRequest extends BaseRequest {
    private int count;
    private String value;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 15;
    }

    public StringIntRequest(String value, int count) {
        this.value = value;
        this.count = count;
    }

    @Override
    public final PacketWriter encode() {
        // Only the string is encoded; count stays on the object and is read back through getCount.
        return new PacketWriter().writeString(this.value);
    }

    public final int getCount() {
        return this.count;
    }
}
