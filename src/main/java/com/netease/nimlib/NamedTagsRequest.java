/*
 * Writes a name, a string list and a trailing footer string as service 8 command 5. The three
 * fields are filled through setters, and encode always writes them in that fixed order.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;
import com.netease.nimlib.config.protocol.pack.StringListWriter;

import java.util.List;

public final class NamedTagsRequest extends BaseRequest {

    private String name;

    private List<String> tags;

    private String footer;

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        return 5;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        // The list sits between the name and the footer. An unset list is handed to
        // StringListWriter as null.
        StringListWriter.write(writer, tags);
        // The footer is written last, so a missing setFooter call leaves a null string at the end
        // of the body.
        writer.writeString(footer);
        return writer;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final String getName() {
        return name;
    }
}
