/*
 * Sends one text field, set through setText, as the whole body of service 8 command 9.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class SingleTextRequest extends BaseRequest {

    private String text;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 9;
    }

    @Override
    public final PacketWriter encode() {
        // The chained call relies on writeText returning the writer, which becomes the body.
        return new PacketWriter().writeText(text);
    }

    public final void setText(String text) {
        this.text = text;
    }
}
