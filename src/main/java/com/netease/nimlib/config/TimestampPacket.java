/*
 * Decodes a body holding a single long timestamp and exposes it through getTimestamp; returning
 * null means no inner packet is rebuilt.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(serviceId = 5, commandIds = "1")
public class TimestampPacket extends BaseResponse2 {
    private long timestamp;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        this.timestamp = unpacker.readLong();
        return null;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
