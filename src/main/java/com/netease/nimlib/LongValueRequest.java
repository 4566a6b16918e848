/*
 * Request of type 3, command 16 whose entire body is a single long value.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;

public final class LongValueRequest extends BaseRequest {
    private long value;

    public LongValueRequest(long value) {
        this.value = value;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        packet.write(value);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 16;
    }
}
