/*
 * Registers type 7, code 13 as a response with no body: parse reads nothing and returns null.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"13"})
public class EmptyResponse13 extends BaseResponse2 {
    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        return null;
    }
}
