/*
 * Decodes a body that holds only a string list and keeps it in values; setValues lets the list be
 * replaced after decoding.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.protocol.packet.marshal.PackHelper;
import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.List;

@ResponseType(serviceId = 13, commandIds = "1")
public class StringListPacket extends BaseResponse2 {
    private List<String> values;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        this.values = PackHelper.readStringList(unpacker);
        // Returns null, unlike EmbeddedPacket, because no inner packet is rebuilt from leftover
        // bytes.
        return null;
    }

    public final void setValues(List<String> list) {
        this.values = list;
    }

    public final List<String> getValues() {
        return this.values;
    }
}
