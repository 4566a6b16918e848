/*
 * Decodes the type 7, code 116 response as a byte, a utf-8 string and a long, in that order. The
 * byte is mapped to a ConnectionType each time getConnectionType is called.
 */
package com.netease.nimlib.protocol.response.type7;

import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.model.session.constant.ConnectionType;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=7, codes={"116"})
public class ConnectionTypeResponse extends BaseResponse2 {
    private byte type;
    private String id;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.type = packetBuffer.readByte();
        this.id = packetBuffer.readString("utf-8");
        this.timestamp = packetBuffer.readLong();
        return null;
    }

    public final ConnectionType getConnectionType() {
        // Byte 0 gives P2P and byte 1 gives Team; any other value, such as 2 or -1, falls through
        // to None.
        switch (this.type) {
            case 0: {
                return ConnectionType.P2P;
            }
            case 1: {
                return ConnectionType.Team;
            }
        }
        return ConnectionType.None;
    }

    public final String getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
