/*
 * Base for decoded responses: a subclass reads its body in parse, while the packet header and a
 * separately set int code are kept here and read through the getters. With no packet set, the
 * getters fall back to 0 for error code and type and to 500 for status. isSuccess is true when the
 * status is 200 or when a subclass overrides isRetryable to return true.
 */
package com.netease.nimlib;

import com.netease.nimlib.config.packet.Packet;
import com.netease.nimlib.config.packet.codec.PacketBuffer;

public abstract class BaseResponse2 {
    protected int code;
    protected Packet packet;

    public static final class ResponseHolder {
        public Packet packet;
        public PacketBuffer buffer;
        public int state;

        // copies the given packet and sets the code on the copy
        public static ResponseHolder create(Packet packet, short code) {
            if (packet != null) {
                ResponseHolder holder = new ResponseHolder();
                holder.packet = packet.duplicate();
                holder.packet.setCode(code);
                return holder;
            }
            return null;
        }
    }

    public abstract PacketBuffer parse(PacketBuffer packetBuffer) throws Exception;

    public final Packet getPacket() {
        return this.packet;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setPacket(Packet packet) {
        this.packet = packet;
    }

    /**
     * For example, status 404 with the default isRetryable gives false, while status 200 gives
     * true whatever isRetryable returns.
     */
    public final boolean isSuccess() {
        return isRetryable() || isStatusOk();
    }

    public final int getCode() {
        return this.code;
    }

    protected boolean isRetryable() {
        return false;
    }

    public final boolean isStatusOk() {
        return this.packet != null && this.packet.getStatus() == 200;
    }

    /**
     * Without a packet this returns false even though getErrorCode then reports 0, so the two
     * checks disagree on a missing packet.
     */
    public final boolean isErrorFree() {
        return this.packet != null && this.packet.getErrorCode() == 0;
    }

    public final short getErrorCode() {
        return this.packet != null ? this.packet.getErrorCode() : 0;
    }

    public final byte getPacketType() {
        return this.packet != null ? this.packet.getType() : 0;
    }

    /**
     * With no packet the status reads as 500, so a status check sees a failure rather than
     * dereferencing null.
     */
    public final short getStatus() {
        return this.packet != null ? this.packet.getStatus() : 500;
    }
}
