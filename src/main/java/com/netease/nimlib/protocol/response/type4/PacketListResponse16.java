/*
 * Decodes the type 4, code 16 response as a count followed by that many packets, each read with
 * PacketCodec.readPacket, and exposes them in arrival order.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(type=4, codes={"16"})
public class PacketListResponse16 extends BaseResponse2 {
    private List<PacketReader> packets;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        // The count both sizes the list and bounds the loop: a count of 0 leaves an empty list,
        // while a count of 2 reads two packets one after the other.
        int n = packetBuffer.readVarInt();
        this.packets = new ArrayList<PacketReader>(n);
        int i = 0;
        while (i < n) {
            this.packets.add(PacketCodec.readPacket(packetBuffer));
            ++i;
        }
        return null;
    }

    public final List<PacketReader> getPackets() {
        return this.packets;
    }
}
