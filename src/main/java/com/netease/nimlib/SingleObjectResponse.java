/*
 * Decodes command 12, type 103 responses whose body is a single property set.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(command = 12, types = {"103"})
public class SingleObjectResponse extends BaseResponse2 {
    private PacketReader item;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // Only one property set is read, and getItem returns null until parse has run.
        this.item = PacketCodec.readReader(buffer);
        return null;
    }

    public final PacketReader getItem() {
        return this.item;
    }
}
