/*
 * Decodes command 12, type 101 bodies made of a UTF-8 string, a byte, and then a second UTF-8
 * string.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(command = 12, types = {"101"})
public class TextAndTypeResponse extends BaseResponse2 {
    private String extra;
    private String text;
    private byte type;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // The three reads must keep this order, since each one starts where the previous one
        // stopped in the buffer.
        this.text = buffer.readString("utf-8");
        this.type = buffer.readByte();
        this.extra = buffer.readString("utf-8");
        return null;
    }

    public final String getText() {
        return this.text;
    }

    public final byte getType() {
        return this.type;
    }
}
