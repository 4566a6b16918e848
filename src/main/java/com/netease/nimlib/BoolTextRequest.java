/*
 * Request of type 3, command 5 that encodes a string and then a boolean flag.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;

public final class BoolTextRequest extends BaseRequest {
    private boolean flag;
    private String text;

    public BoolTextRequest(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        // The string goes first and the flag second. Keep this order, because it defines the body
        // layout sent for command 5.
        packet.write(this.text);
        packet.write(this.flag);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 5;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final String getText() {
        return this.text;
    }
}
