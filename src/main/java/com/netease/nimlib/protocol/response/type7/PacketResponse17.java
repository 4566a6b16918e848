/*
 * Decodes the type 7, code 17 response as a single packet read with PacketCodec.readPacket;
 * getPacket returns that packet, or null before parse has run.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"17"})
public class PacketResponse17 extends BaseResponse2 {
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
