/*
 * Decodes replies to service 8, commands 1 and 101. On success or result code 810 it reads one
 * record, and for command 1 it also reads a string list after that record; other codes leave both
 * fields null.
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
 * 返回可选的字符串列表的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"1", "101"})
public class OptionalListResponse extends BaseResponse2 {

    private PacketReader reader;
    private List<String> values;

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        if (this.isSuccess() || this.getResultCode() == 810) {
            reader = PacketDecoder.readRecord(buffer);
            //仅命令1附带字符串列表
            if (this.getCommandId() == 1) {
                // The list follows the record in the buffer, so it must be read after readRecord.
                values = PacketDecoder.readStringList(buffer);
            }
        }
        return null;
    }


    @Override
    protected final boolean isConditional() {
        return true;
    }

    public final PacketReader getReader() {
        return reader;
    }

    // Hands out a fresh copy, so callers cannot change the decoded list; returns null when no list
    // was read.
    public final ArrayList<String> getValues() {
        return values == null ? null : new ArrayList<>(values);
    }
}
