/*
 * Decodes the type 4, code 13 response as one packet followed by a long timestamp. Both fields are
 * package-private, so other classes in this package can read them without the getters.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=4, codes={"13"})
public class PacketTimestampResponse extends BaseResponse2 {
    PacketReader packet;
    long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.packet = PacketCodec.readPacket(packetBuffer);
        // The long follows the packet in the buffer, so it can only be read after readPacket has
        // consumed the packet.
        this.timestamp = packetBuffer.readLong();
        return null;
    }

    public final PacketReader getPacket() {
        return this.packet;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
