/*
 * Decodes command 14 responses of type 6 or 7 into EventRecordItem objects, one per property set
 * in the body, stored as EventRecord.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;
import com.netease.nimlib.event.EventRecordItem;
import com.netease.nimlib.internal.event.model.EventRecord;

import java.util.ArrayList;

@ResponseType(command = 14, types = {"6", "7"})
public class MemberListResponse extends BaseResponse2 {
    private ArrayList<EventRecord> records;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // With no remaining bytes or a count of 0, records stays null and getRecords returns null.
        if (buffer.available() > 0) {
            int count = buffer.readCount();
            if (count > 0) {
                this.records = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    PacketReader pr = PacketCodec.readReader(buffer);
                    this.records.add(new EventRecordItem(pr));
                }
            }
        }
        return null;
    }

    // Returns the field itself, so a caller that modifies the list changes this response's stored
    // records.
    public final ArrayList<EventRecord> getRecords() {
        return this.records;
    }
}
