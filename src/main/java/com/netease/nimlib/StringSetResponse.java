/*
 * Decodes the reply to service 8, command 28: an int count followed by that many records, keeping
 * the string under tag 1 of each.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.HashSet;
import java.util.Set;

/**
 * 返回字符串集合的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"28"})
public class StringSetResponse extends BaseResponse2 {

    private Set<String> strings;

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        int count = buffer.readInt();
        // A HashSet drops duplicates, so the set can hold fewer entries than count; for example,
        // records holding "a", "b" and "a" yield two entries.
        strings = new HashSet<>();
        PacketReader reader;
        for (int i = 0; i < count; i++) {
            reader = PacketDecoder.readRecord(buffer);
            strings.add(reader.getString(1));
        }
        return null;
    }

    public final Set<String> getStrings() {
        return strings;
    }
}
