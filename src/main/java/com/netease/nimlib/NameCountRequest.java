/*
 * Sends a name and an int count, both fixed by the constructor, as service 8 command 32.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class NameCountRequest extends BaseRequest {

    private String name;

    private int count;

    public NameCountRequest(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 32;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        // The count follows the name as an int, and no range check is made on it here.
        writer.writeInt(count);
        return writer;
    }
}
