/*
 * Decodes the reply to service 8, command 25, which carries a single long that decode reads and
 * getValue returns.
 */
package com.netease.nimlib;

import com.netease.nimlib.network.packet.codec.PacketBuffer;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(serviceId = 8, commandIds = "25")
public class TeamSettingPacket extends BaseResponse2 {

    /**
     * Zero until decode runs.
     */
    private long value;

    public TeamSettingPacket() {
    }

    @Override
    public final PacketBuffer decode(PacketBuffer buffer) throws Exception {
        value = buffer.readLong();
        return null;
    }

    public final long getValue() {
        return value;
    }
}
