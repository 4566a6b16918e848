/*
 * Decodes command 14, type 1 responses whose body is one property set, kept as sessionInfo.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;

@ResponseType(command = 14, types = {"1"})
public class SessionInfoResponse extends BaseResponse2 {
    private PacketReader sessionInfo;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // Reads exactly one property set and leaves any later bytes unread by this method.
        this.sessionInfo = PacketCodec.readReader(buffer);
        return null;
    }

    public final PacketReader getSessionInfo() {
        return this.sessionInfo;
    }
}
