/*
 * Response for command 14, type 5 with no body. parse reads nothing, so only the header state held
 * in the base class is meaningful.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;

@ResponseType(command = 14, types = {"5"})
public class EmptyResponse extends BaseResponse2 {
    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        return null;
    }
}
