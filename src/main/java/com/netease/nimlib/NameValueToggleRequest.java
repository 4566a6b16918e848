/*
 * Sends a name, a value and a boolean, all set in the constructor, as service 8 command 18.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class NameValueToggleRequest extends BaseRequest {

    private String name;

    private String value;

    private boolean flag;

    public NameValueToggleRequest(String name, String value, boolean on) {
        this.name = name;
        this.value = value;
        flag = on;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 18;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        writer.writeString(value);
        // Unlike the command 25 request, the flag goes out through writeBoolean rather than as an
        // int, so its form follows PacketWriter's boolean encoding.
        writer.writeBoolean(flag);
        return writer;
    }
}
