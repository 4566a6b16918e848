/*
 * Sends a name followed by a list of strings as service 8 command 6. Callers set both fields
 * through setters before encode, and the getters return the same references that were set.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;
import com.netease.nimlib.config.protocol.pack.StringListWriter;

import java.util.List;

public final class NameTagsRequest extends BaseRequest {

    private String name;

    private List<String> tags;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 6;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        // The stored list is written as is after the name, so changes made to it between setTags
        // and encode are sent.
        StringListWriter.write(writer, tags);
        return writer;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getTags() {
        return tags;
    }
}
