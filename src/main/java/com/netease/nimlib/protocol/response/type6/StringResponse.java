/*
 * Decodes the type 6, code 5 response as one string read with the utf-8 charset name; the field is
 * package-private, so classes in this package can read it directly.
 */
package com.netease.nimlib.protocol.response.type6;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=6, codes={"5"})
public class StringResponse extends BaseResponse2 {
    String text;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.text = packetBuffer.readString("utf-8");
        return null;
    }

    public final String getText() {
        return this.text;
    }
}
