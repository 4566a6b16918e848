/*
 * Wraps an already-built packet reader as the body of a service 12, command 3 request and passes
 * it through unchanged when encoded.
 */
package com.netease.nimlib.accountrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class PacketRequest extends BaseRequest {
    private PacketReader packet;

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 3;
    }

    public PacketRequest(PacketReader packetReader) {
        this.packet = packetReader;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        // The held reader is embedded whole rather than field by field, and getPacket returns the
        // same instance.
        packetWriter.writePacket(this.packet);
        return packetWriter;
    }

    public final PacketReader getPacket() {
        return this.packet;
    }
}
