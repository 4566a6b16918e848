/*
 * Sends a caller-set packet as the whole body under service 8. The constructor flag picks command
 * 19 when true and 20 when false, and the body does not depend on the flag.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class PayloadToggleRequest extends BaseRequest {

    private PacketReader payload;

    private boolean flag;

    public PayloadToggleRequest(boolean on) {
        flag = on;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return flag ? (byte) 19 : (byte) 20;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writePacket(payload);
        return writer;
    }

    /**
     * This must be called before encode, since the constructor sets only the flag.
     */
    public final void setPayload(PacketReader payload) {
        this.payload = payload;
    }
}
