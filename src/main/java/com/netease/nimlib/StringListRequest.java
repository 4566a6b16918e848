/*
 * Request of type 3, command 7 whose body is a string list encoded by PacketCodec.writeStringList.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.codec.PacketWriter;

import java.util.List;

public final class StringListRequest extends BaseRequest {
    private List<String> values;

    /**
     * The list is kept by reference, so encode writes its contents as they are at the time encode
     * is called.
     */
    public StringListRequest(List<String> values) {
        this.values = values;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        PacketCodec.writeStringList(packet, this.values);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 7;
    }
}
