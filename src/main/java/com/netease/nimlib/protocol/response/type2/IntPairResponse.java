/*
 * Decodes the type 2, code 5 response body as two ints and keeps them for the getters.
 */
package com.netease.nimlib.protocol.response.type2;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=2, codes={"5"})
public class IntPairResponse extends BaseResponse2 {
    private int first;
    private int second;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        // The first int read fills first and the second fills second, so swapping these lines
        // swaps what the getters report; parse then returns null.
        this.first = packetBuffer.readInt();
        this.second = packetBuffer.readInt();
        return null;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
