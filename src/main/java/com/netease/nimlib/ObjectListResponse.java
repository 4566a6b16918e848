/*
 * Decodes command 12 responses of type 5 or 6. The body holds a count, then that many property
 * sets, then a trailing long timestamp.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(command = 12, types = {"5", "6"})
public class ObjectListResponse extends BaseResponse2 {
    private List<PacketReader> items;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // There is no check on available bytes first. A count of 0 yields an empty items list, not
        // null.
        int count = buffer.readCount();
        this.items = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.items.add(PacketCodec.readReader(buffer));
        }
        // The timestamp comes after the last item, so it can only be read once the loop has
        // consumed every property set.
        this.timestamp = buffer.readLong();
        return null;
    }

    public final List<PacketReader> getItems() {
        return this.items;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
