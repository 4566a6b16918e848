/*
 * Sends a packet header, a string list and a trailing string as the body of service 8 command 1.
 * Callers fill all three fields through setters before encode runs; any field left unset is handed
 * to the writers as null.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.model.PacketReader;
import com.netease.nimlib.config.protocol.pack.PacketWriter;
import com.netease.nimlib.config.protocol.pack.StringListWriter;

import java.util.List;

public final class HeaderedTagRequest extends BaseRequest {

    private PacketReader header;

    private List<String> tags;

    private String suffix;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        // The body order is fixed as header, tags, suffix, and changing it changes the wire
        // layout.
        writer.writePacket(header);
        StringListWriter.write(writer, tags);
        writer.writeString(suffix);
        return writer;
    }

    public final void setHeader(PacketReader header) {
        this.header = header;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the same list reference that setTags stored.
     */
    public final List<String> getTags() {
        return tags;
    }
}
