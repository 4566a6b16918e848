/*
 * Request of type 3, command 3 whose body is a string followed by a boolean flag.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.codec.PacketWriter;

public final class BoolStringRequest extends BaseRequest {
    private boolean flag;
    private String text;

    public BoolStringRequest(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        // The text is written before the flag, the reverse of the constructor's argument order.
        // Swapping these two writes changes the byte layout of the body.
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
        return 3;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final String getText() {
        return this.text;
    }
}
