/*
 * Decodes type 4 responses with codes 4 and 9 as a counted list of packets. It then sorts that
 * list in place by the long at tag 7, smallest first, before exposing it.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ResponseType(type=4, codes={"4", "9"})
public class SortedPacketListResponse extends BaseResponse2 {
    private List<PacketReader> packets;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        int n = packetBuffer.readVarInt();
        this.packets = new ArrayList<PacketReader>(n);
        int i = 0;
        while (i < n) {
            this.packets.add(PacketCodec.readPacket(packetBuffer));
            ++i;
        }
        // The sort runs once, inside parse. Collections.sort is stable, so packets with equal tag
        // 7 values keep their arrival order. For example, tag 7 values 30, 10, 20 end up as 10,
        // 20, 30.
        Collections.sort(this.packets, new PacketTimeComparator(this));
        return null;
    }

    public final List<PacketReader> getPackets() {
        return this.packets;
    }
}
