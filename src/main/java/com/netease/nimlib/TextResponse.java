/*
 * Decodes command 12, type 102 bodies consisting of one UTF-8 string.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(command = 12, types = {"102"})
public class TextResponse extends BaseResponse2 {
    private String text;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // The whole body is read as a single UTF-8 string, and getText returns null until parse
        // has run.
        this.text = buffer.readString("utf-8");
        return null;
    }

    public final String getText() {
        return this.text;
    }
}
