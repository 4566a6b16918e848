/*
 * Decodes replies to service 8, commands 11 and 111. The payload is a key string, an int count,
 * that many records, a long version and a boolean flag. The fields must be read in exactly this
 * order because each read advances the buffer.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回每个元素都是一个record的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"11", "111"})
public class RecordListResponse extends BaseResponse2 {

    private String key;
    private List<PacketReader> items;
    private long version;
    private boolean flag;

    public RecordListResponse() {
        // Keeps flag false until decode reads it.
        this.flag = false;
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        key = buffer.readString();
        // A count of zero or less leaves items as an empty list rather than null.
        int count = buffer.readInt();
        items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(PacketDecoder.readRecord(buffer));
        }
        version = buffer.readLong();
        flag = buffer.readBoolean();
        return null;
    }

    public final String getKey() {
        return key;
    }

    public final List<PacketReader> getItems() {
        return items;
    }

    public final long getVersion() {
        return version;
    }

    public final boolean isFlag() {
        return flag;
    }
}
