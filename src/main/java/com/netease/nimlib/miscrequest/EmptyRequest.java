/*
 * Request for service 6, command 14 that carries no body; encode returns a new empty writer on
 * each call.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class EmptyRequest extends BaseRequest {
    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 14;
    }

    @Override
    public final PacketWriter encode() {
        return new PacketWriter();
    }
}
