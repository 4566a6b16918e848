/*
 * Carries a name, a value and a boolean, all fixed by the constructor and readable through
 * getters, for service 8 command 25.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class NameValueFlagRequest extends BaseRequest {

    private String name;

    private String value;

    private boolean flag;

    public NameValueFlagRequest(String name, String value, boolean on) {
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
        return 25;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        writer.writeString(value);
        // The flag is encoded with writeInt, as 1 for true and 0 for false, rather than through
        // writeBoolean. For example, on=true writes name, value, 1.
        writer.writeInt(flag ? 1 : 0);
        return writer;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    public final boolean isFlag() {
        return flag;
    }
}
