/*
 * Decodes replies to service 8, commands 5 and 6. Each carries a long timestamp, and only command
 * 5 carries a string list after it.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回TAGS与Timestamp的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"5", "6"})
public class TagsTimestampResponse extends BaseResponse2 {

    private List<String> tags;
    private long timestamp;

    @Override
    protected final boolean isConditional() {
        // True only for command 5 with result code 813; command 6 always gives false.
        return this.getCommandId() == 5 && this.getResultCode() == 813;
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        timestamp = buffer.readLong();
        //仅命令5附带列表
        if (this.getCommandId() == 5) {
            tags = PacketDecoder.readStringList(buffer);
        }
        return null;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    // Returns a copy of the list, or null for command 6 or before decode.
    public final ArrayList<String> getTags() {
        return tags == null ? null : new ArrayList<>(tags);
    }
}
