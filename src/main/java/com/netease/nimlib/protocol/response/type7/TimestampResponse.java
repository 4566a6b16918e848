/*
 * Decodes the type 7, code 11 response as one packet and keeps only the long at its tag 7; the
 * packet itself is not kept after parse.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"11"})
public class TimestampResponse extends BaseResponse2 {
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.timestamp = PacketCodec.readPacket(packetBuffer).getLong(7);
        return null;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
