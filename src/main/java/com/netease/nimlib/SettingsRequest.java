/*
 * Request of type 3, command 10 that sends the given property set as its whole body.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;
import com.netease.nimlib.config.packet.property.PacketReader;

public final class SettingsRequest extends BaseRequest {
    private PacketReader info;

    /**
     * The reader is kept by reference, so changes made to it before encode runs show up in the
     * encoded body.
     */
    public SettingsRequest(PacketReader request) {
        this.info = request;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        packet.write(this.info);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 10;
    }

    public final PacketReader getInfo() {
        return this.info;
    }
}
