/*
 * Decodes the type 6, code 1 response as a count followed by that many packets, each read with
 * PacketCodec.readPacket, and keeps them in arrival order.
 */
package com.netease.nimlib.protocol.response.type6;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(type=6, codes={"1"})
public class PacketListResponse extends BaseResponse2 {
    private List<PacketReader> packets;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        // Here the list is created before the count is read and starts at the default capacity; a
        // count of 0 still leaves an empty list rather than null.
        this.packets = new ArrayList<PacketReader>();
        int count = packetBuffer.readVarInt();
        int i = 0;
        while (i < count) {
            this.packets.add(PacketCodec.readPacket(packetBuffer));
            ++i;
        }
        return null;
    }

    public final List<PacketReader> getPackets() {
        return this.packets;
    }
}
