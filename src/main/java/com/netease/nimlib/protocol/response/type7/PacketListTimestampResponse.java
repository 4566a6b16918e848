/*
 * Decodes the type 7, code 15 response as a counted list of packets, then a long timestamp, then a
 * single byte flag. The three reads must stay in that order, because each one starts where the
 * previous one ended.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(type=7, codes={"15"})
public class PacketListTimestampResponse extends BaseResponse2 {
    private List<PacketReader> packets;
    private long timestamp;
    private byte flag;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        // A count of 2 reads two packets and then the long and the byte; a count of 0 goes
        // straight to the long.
        int n = packetBuffer.readVarInt();
        this.packets = new ArrayList<PacketReader>(n);
        int i = 0;
        while (i < n) {
            this.packets.add(PacketCodec.readPacket(packetBuffer));
            ++i;
        }
        this.timestamp = packetBuffer.readLong();
        this.flag = packetBuffer.readByte();
        return null;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final List<PacketReader> getPackets() {
        return this.packets;
    }

    public final byte getFlag() {
        return this.flag;
    }
}
