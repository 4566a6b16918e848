/*
 * Request for service 6, command 17 that packs an int and two strings into keyed packet fields and
 * sends that packet as the body.
 */
package com.netease.nimlib.miscrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class TripleRequest extends BaseRequest {
    private PacketReader data = new PacketReader();

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 17;
    }

    public TripleRequest(int number, String first, String second) {
        // Keys 1, 2 and 3 hold number, first and second respectively.
        this.data.setInt(1, number);
        this.data.setString(2, first);
        this.data.setString(3, second);
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writePacket(this.data);
        return packetWriter;
    }
}
