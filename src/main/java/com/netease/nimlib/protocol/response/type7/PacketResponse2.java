/*
 * Decodes type 7 responses with codes 2 and 101 as a single packet read with
 * PacketCodec.readPacket, kept for getPacket and for the subclass registered under code 3.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"2", "101"})
public class PacketResponse2 extends BaseResponse2 {
    private PacketReader packet;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.packet = PacketCodec.readPacket(packetBuffer);
        return null;
    }

    public final PacketReader getPacket() {
        return this.packet;
    }
}
