/*
 * Registers type 3, code 1 as a response whose body carries no fields: parse reads nothing from
 * the buffer and returns null.
 */
package com.netease.nimlib.protocol.response.type3;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type = 3, codes = {"1"})
public class EmptyResponse extends BaseResponse2 {
    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer)
            throws Exception {
        return null;
    }
}
