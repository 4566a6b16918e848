/*
 * Decodes a type byte followed by a counted list of property readers, converting each reader into
 * a PendingTask stored in sessions.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.PendingTask;
import com.netease.nimlib.protocol.packet.marshal.PackHelper;
import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 2, commandIds = "7")
public class SyncSessionListPacket extends BaseResponse2 {
    private byte type;
    private ArrayList<PendingTask> sessions;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        // The type byte is stored as read, with no range check.
        this.type = unpacker.readByte();
        int size = unpacker.readSize();
        // Unlike SyncMessagePacket, the list is always created, so a count of zero yields an empty
        // list, not null.
        this.sessions = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.sessions.add(PendingTask.fromPacketReader(PackHelper.readPacketReader(unpacker)));
        }
        return null;
    }

    public final byte getType() {
        return this.type;
    }

    public final ArrayList<PendingTask> getSessions() {
        return this.sessions;
    }
}
