/*
 * Request of type 3, command 2 whose body is the flag followed by the int count.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;

public final class BoolIntRequest extends BaseRequest {
    private int count;
    private boolean flag;

    public BoolIntRequest(boolean flag) {
        this.flag = flag;
        // No member of this class changes count afterwards, so the second encoded value is 0.
        this.count = 0;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        packet.write(this.flag);
        packet.write(this.count);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 2;
    }
}
