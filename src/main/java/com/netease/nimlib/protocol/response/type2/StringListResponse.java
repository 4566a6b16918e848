/*
 * Decodes the type 2, code 8 response body as a list of strings read through
 * PacketCodec.readStringList and exposes that list through getStrings.
 */
package com.netease.nimlib.protocol.response.type2;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.List;

@ResponseType(type = 2, codes = {"8"})
public class StringListResponse extends BaseResponse2 {
    private List<String> strings;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer)
            throws Exception {
        // Nothing else is read after the list, so parse returns null once it is filled; getStrings
        // returns null if it is called before parse.
        this.strings = PacketCodec.readStringList(packetBuffer);
        return null;
    }

    public final List<String> getStrings() {
        return this.strings;
    }
}
