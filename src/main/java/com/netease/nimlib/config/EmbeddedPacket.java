/*
 * Decodes a response that wraps another packet: it reads a sequence number and an embedded header,
 * then tags that header with a flag taken from the outer command id. It returns a new Unpacker
 * over that header followed by the unread body bytes. Service 13 headers are logged at debug level
 * and all others at info.
 */
package com.netease.nimlib.config;

import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.protocol.packet.PacketHeader;
import com.netease.nimlib.protocol.packet.marshal.Packer;
import com.netease.nimlib.protocol.packet.marshal.Unpacker;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(serviceId = 4, commandIds = {"1", "2", "10", "11"})
public class EmbeddedPacket extends BaseResponse2 {
    private long sequence;
    private PacketHeader packet;

    @Override // com.netease.nimlib.BaseResponse2
    public final Unpacker unpackBody(Unpacker unpacker) throws Exception {
        this.sequence = unpacker.readLong();
        this.packet = new PacketHeader();
        this.packet.readFrom(unpacker);
        // The command id comes from the outer header. Command 2 gives flag 0, and commands 1, 10
        // and 11 give flag 1.
        this.packet.setFlag(header.getCommandId() == 2 ? (short) 0 : (short) 1);
        if (this.packet.getServiceId() == 13) {
            NimLogger.debug("embedded packet: " + this.packet);
        } else {
            NimLogger.info("embedded packet: " + this.packet);
        }
        // Re-pack the embedded header with the rest of the body so it can be handled as its own packet
        Packer packer = new Packer();
        packer.putHeader(this.packet);
        packer.putBuffer(unpacker.remainingBuffer());
        return new Unpacker(packer.getBuffer());
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final PacketHeader getPacket() {
        return this.packet;
    }
}
