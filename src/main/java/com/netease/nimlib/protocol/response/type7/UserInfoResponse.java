/*
 * Decodes the type 7, code 12 response as one packet and copies three of its tags: the string at
 * tag 2 into name, the string at tag 11 into avatar and the long at tag 7 into timestamp. Here the
 * timestamp comes from inside the packet rather than from a long after it.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"12"})
public class UserInfoResponse extends BaseResponse2 {
    private String name;
    private String avatar;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        PacketReader packetBuffer2 = PacketCodec.readPacket(packetBuffer);
        this.name = packetBuffer2.getString(2);
        this.avatar = packetBuffer2.getString(11);
        this.timestamp = packetBuffer2.getLong(7);
        return null;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
