/*
 * Request of type 3, command 13 that turns a SessionInfo into a property set under keys 1 to 6 and
 * sends that set as its body.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.SessionInfo;
import com.netease.nimlib.config.packet.codec.PacketWriter;
import com.netease.nimlib.config.packet.property.PacketReader;

public final class SessionInfoRequest extends BaseRequest {
    private PacketReader info;
    private SessionInfo session;

    public SessionInfoRequest(SessionInfo request) {
        this.session = request;
        // open starts true and is cleared only when the session is not open. So key 2 holds 1 for
        // an open session and 2 for a closed one.
        boolean open = true;
        this.info = new PacketReader();
        PacketReader packetReader = this.info;
        // flag tags are encoded as 2 or 1
        int value = request.isSecure() ? 2 : 1;
        // Key 1 holds 2 for a secure session and 1 otherwise.
        packetReader.put(1, value);
        packetReader = this.info;
        if (!request.isOpen()) {
            open = false;
        }
        value = !open ? 2 : 1;
        packetReader.put(2, value);
        // info is filled only in this constructor, so encode sends the values the getters returned
        // at construction.
        this.info.put(3, request.getStatus());
        this.info.put(4, request.getLevel());
        this.info.put(5, request.getTier());
        this.info.put(6, request.getRole());
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter packet = new PacketWriter();
        packet.write(this.info);
        return packet;
    }

    @Override
    public final byte getType() {
        return 3;
    }

    @Override
    public final byte getCommand() {
        return 13;
    }

    public final SessionInfo getSession() {
        return this.session;
    }
}
