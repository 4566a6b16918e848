/*
 * Decodes the reply to service 8, command 109: a long version first, then an int count and that
 * many records.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = "109")
public class TeamSyncPacket extends BaseResponse2 {

    private List<PacketReader> items;
    private long version;

    public TeamSyncPacket() {
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        // The version leads the payload here, while TeamMemberSyncPacket reads it after its
        // records; the order of reads must follow this layout.
        version = buffer.readLong();
        // A count of zero or less yields an empty list.
        int count = buffer.readInt();
        items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PacketReader reader = PacketDecoder.readRecord(buffer);
            items.add(reader);
        }
        return null;
    }

    public final List<PacketReader> getItems() {
        return items;
    }

    public final long getVersion() {
        return version;
    }


}
