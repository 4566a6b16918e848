/*
 * Decodes the type 6, code 14 response as a single string read with the utf-8 charset name and
 * kept private behind getText.
 */
package com.netease.nimlib.protocol.response.type6;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=6, codes={"14"})
public class TextResponse extends BaseResponse2 {
    private String text;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.text = packetBuffer.readString("utf-8");
        return null;
    }

    public final String getText() {
        return this.text;
    }
}
