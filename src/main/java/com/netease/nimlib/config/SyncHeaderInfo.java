/*
 * Decodes a fixed body of an int count, a byte array and a long timestamp, and exposes each
 * through a getter.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(serviceId = 1, commandIds = "1")
public final class SyncHeaderInfo extends BaseResponse2 {
    private int count;
    private byte[] data;
    private long timestamp;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        this.count = unpacker.readInt();
        this.data = unpacker.readBytes();
        this.timestamp = unpacker.readLong();
        return null;
    }

    public final int getCount() {
        return this.count;
    }

    public final byte[] getData() {
        // Returns the stored array itself, so changes made by a caller show up in this object.
        return this.data;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
