/*
 * Decodes the type 4, code 12 response as a counted list of packets, turning each packet into a
 * RecentRecord, and then reads a trailing long timestamp.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;
import com.netease.nimlib.record.RecentRecord;

import java.util.ArrayList;
import java.util.List;

@ResponseType(type=4, codes={"12"})
public class RecentListResponse extends BaseResponse2 {
    private List<RecentRecord> records;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        int n = packetBuffer.readVarInt();
        this.records = new ArrayList<RecentRecord>(n);
        int i = 0;
        while (i < n) {
            // Each record takes the string at tag 2 and the long at tag 7, with 0L as the middle
            // argument; nothing else from the packet is kept.
            PacketReader packetReader = PacketCodec.readPacket(packetBuffer);
            String string = packetReader.getString(2);
            long l = packetReader.getLong(7);
            this.records.add(new RecentRecord(string, 0L, l));
            ++i;
        }
        // Read only after all n packets have been consumed; a count of 0 leads straight to this
        // long.
        this.timestamp = packetBuffer.readLong();
        return null;
    }

    public final List<RecentRecord> getRecords() {
        return this.records;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
