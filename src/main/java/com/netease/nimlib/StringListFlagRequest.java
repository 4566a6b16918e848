/*
 * Sends a username and a string list as service 8. The constructor flag chooses command 16 when
 * true or 17 when false, and unlike the credential requests the body is the same for both
 * commands.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;
import com.netease.nimlib.config.protocol.pack.StringListWriter;

import java.util.List;

public final class StringListFlagRequest extends BaseRequest {

    private String name;

    private List<String> values;

    private boolean flag;

    public StringListFlagRequest(String username, List<String> tags, boolean on) {
        name = username;
        values = tags;
        flag = on;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return flag ? (byte) 16 : (byte) 17;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        // The tags list is kept by reference, so edits made to it after construction show up when
        // encode runs.
        StringListWriter.write(writer, values);
        return writer;
    }
}
