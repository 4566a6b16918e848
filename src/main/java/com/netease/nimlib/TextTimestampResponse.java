/*
 * Decodes the reply to service 8, command 7: a string followed by a long timestamp, read from the
 * buffer in that order.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

/**
 * 返回string与Timestamp的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"7"})
public class TextTimestampResponse extends BaseResponse2 {

    private String text;
    // Zero until decode runs, and text stays null until then.
    private long timestamp;


    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        text = buffer.readString();
        timestamp = buffer.readLong();
        return null;
    }

    public final String getText() {
        return text;
    }

    public final long getTimestamp() {
        return timestamp;
    }

}
