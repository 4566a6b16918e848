/*
 * Request for service 6, command 1 that sends one int.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class TimeoutRequest extends BaseRequest {
    private int timeout;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    public final void resetTimeout() {
        // Without this call the field keeps Java's default of 0, so encode sends 0; after the call
        // it sends 30.
        this.timeout = 30;
    }

    @Override
    public final PacketWriter encode() {
        return new PacketWriter().writeInt(this.timeout);
    }
}
