/*
 * Decodes the reply to service 8, command 126: an int count, that many records, and then a long
 * version.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = "126")
public class TeamMemberSyncPacket extends BaseResponse2 {

    private List<PacketReader> items;
    private long version;

    public TeamMemberSyncPacket() {
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        // A count of zero or less yields an empty list.
        int count = buffer.readInt();
        items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PacketReader reader = PacketDecoder.readRecord(buffer);
            items.add(reader);
        }
        // The version trails the records here, unlike TeamSyncPacket, where it comes first;
        // reading it earlier would misparse the buffer.
        version = buffer.readLong();
        return null;
    }

    public final List<PacketReader> getItems() {
        return items;
    }

    public final long getVersion() {
        return version;
    }

}
