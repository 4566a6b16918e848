/*
 * Packs a username and a count into one keyed packet record at construction. The record is then
 * sent as the entire body of service 8 command 30.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class LongRecordRequest extends BaseRequest {

    /**
     * The record is created at field initialization so the constructor can fill it directly.
     */
    private PacketReader record = new PacketReader();

    public LongRecordRequest(String username, Long count, boolean on) {
        record.putString(0, username);
        record.putLong(1, count);
        // Key 2 is set to 1 only when on is false; when on is true the record holds just keys 0
        // and 1.
        if (!on) {
            record.putInt(2, 1);
        }
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 30;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writePacket(record);
        return writer;
    }
}
