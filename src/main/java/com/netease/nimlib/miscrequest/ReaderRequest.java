/*
 * Request for service 6, command 5 whose body is a packet reader supplied after construction
 * through setPacket.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class ReaderRequest extends BaseRequest {
    private PacketReader packet;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 5;
    }

    public final void setPacket(PacketReader packetReader) {
        this.packet = packetReader;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        // setPacket must be called first; until then the field is null, and that null is what gets
        // written.
        packetWriter.writePacket(this.packet);
        return packetWriter;
    }
}
