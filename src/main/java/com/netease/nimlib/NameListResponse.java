/*
 * Decodes command 14 responses of type 3 or 4 into a list of strings read by
 * PacketCodec.readStringList.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;

import java.util.ArrayList;
import java.util.List;

@ResponseType(command = 14, types = {"3", "4"})
public class NameListResponse extends BaseResponse2 {
    private List<String> names;

    @Override
    public final PacketBuffer parse(PacketBuffer buffer) throws Exception {
        this.names = PacketCodec.readStringList(buffer);
        return null;
    }

    // Each call copies names into a fresh ArrayList, so callers can modify the result without
    // touching this response. A null list stays null.
    public final ArrayList<String> getNames() {
        if (this.names == null) {
            return null;
        }
        ArrayList<String> ss = new ArrayList(this.names.size());
        ss.addAll(this.names);
        return ss;
    }
}
