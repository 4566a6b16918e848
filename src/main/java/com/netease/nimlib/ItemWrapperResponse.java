/*
 * Decodes the reply to service 8, command 119 by reading one record from the buffer, whatever the
 * result code, and exposes it through getItem.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.network.packet.codec.PacketDecoder;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

/**
 * 返回item的响应包
 */
@ResponseType(serviceId = 8, commandIds = {"119"})
public class ItemWrapperResponse extends BaseResponse2 {

    // Null until decode has run.
    private PacketReader item;

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        item = PacketDecoder.readRecord(buffer);
        return null;
    }

    public final PacketReader getItem() {
        return item;
    }
}
