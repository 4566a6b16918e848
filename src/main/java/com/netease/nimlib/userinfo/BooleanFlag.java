/*
 * Wraps an int flag read from tag 1 of a packet; isEnabled is true only for exactly 1, so an
 * instance from the no-argument constructor reads as false.
 */
package com.netease.nimlib.userinfo;

import com.netease.nimlib.protocol.frame.pack.PacketReader;

public final class BooleanFlag {
    private int value;

    public BooleanFlag() {
    }

    private BooleanFlag(int value) {
        this.value = value;
    }

    public static final BooleanFlag fromProto(PacketReader packetReader) {
        return new BooleanFlag(packetReader.getInt(1));
    }

    public final boolean isEnabled() {
        return value == 1;
    }
}
