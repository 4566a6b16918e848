/*
 * Response for command 12, types 1, 2 and 3, which carry no body. The outcome is read only through
 * the base class status and error getters.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(command = 12, types = {"1", "2", "3"})
public class StatusOnlyResponse extends BaseResponse2 {
    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        return null;
    }
}
