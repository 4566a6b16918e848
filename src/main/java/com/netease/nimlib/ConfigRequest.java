/*
 * Request of type 3, command 15 whose body is the single property set passed in, written whole by
 * PacketWriter.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;
import com.netease.nimlib.config.packet.property.PacketReader;

public final class ConfigRequest extends BaseRequest {
    /**
     * The field is package-private, so other classes in this package can replace it, and encode
     * writes whatever it holds when called.
     */
    PacketReader info;

    public ConfigRequest(PacketReader info) {
        this.info = info;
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
        return 15;
    }

    public final PacketReader getInfo() {
        return this.info;
    }
}
