/*
 * Registers type 6, code 3 as a response with no body: parse reads nothing and returns null.
 */
package com.netease.nimlib.protocol.response.type6;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=6, codes={"3"})
public class NoOpResponse extends BaseResponse2 {
    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        return null;
    }
}
