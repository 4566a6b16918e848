/*
 * Decodes command 14, type 2 bodies into one property set, kept as userInfo.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.property.PacketReader;

@ResponseType(command = 14, types = {"2"})
public class UserInfoResponse extends BaseResponse2 {
    private PacketReader userInfo;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        // Reads a single property set, and getUserInfo stays null until this has run.
        this.userInfo = PacketCodec.readReader(buffer);
        return null;
    }

    public final PacketReader getUserInfo() {
        return this.userInfo;
    }
}
