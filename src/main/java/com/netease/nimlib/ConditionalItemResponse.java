/*
 * Decodes the reply to service 8, command 13. It reads one record from the buffer only when the
 * result code is 808 or the reply reports success, and getItem exposes that record.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

/**
 * 返回code=808或成功时，才解析item值的响应
 */
@ResponseType(serviceId = 8, commandIds = {"13"})
public class ConditionalItemResponse extends BaseResponse2 {

    // Null until decode runs.
    private PacketReader item;

    public ConditionalItemResponse() {
    }

    @Override
    protected final boolean isConditional() {
        return true;
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        //code=808或成功则解析内容
        if (this.getResultCode() == 808 || this.isSuccess()) {
            item = PacketDecoder.readRecord(buffer);
        }
        return null;
    }

    public final PacketReader getItem() {
        return item;
    }
}
