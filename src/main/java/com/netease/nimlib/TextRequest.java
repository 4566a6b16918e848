/*
 * Sends one text value, supplied through setText, as the body of service 8 command 12.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class TextRequest extends BaseRequest {

    private String text;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 12;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        // If setText was never called, writeText receives null.
        writer.writeText(text);
        return writer;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
