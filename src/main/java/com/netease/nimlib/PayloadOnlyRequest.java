/*
 * Wraps a caller-supplied packet as the entire body of service 8 command 7. setPayload must run
 * before encode, because an unset payload is passed on as null.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class PayloadOnlyRequest extends BaseRequest {

    private PacketReader payload;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 7;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter line = new PacketWriter();
        line.writePacket(payload);
        return line;
    }

    public final void setPayload(PacketReader payload) {
        this.payload = payload;
    }

    /**
     * Returns the stored reference itself.
     */
    public final PacketReader getPayload() {
        return payload;
    }
}
