/*
 * Builds the service 12, command 2 request, which carries a single account string; encode writes
 * that string as the whole packet body.
 */
package com.netease.nimlib.accountrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class AccountRequest extends BaseRequest {
    private String account;

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }

    public AccountRequest(String account) {
        this.account = account;
    }

    @Override
    public final PacketWriter encode() {
        // A new writer is created on each call, so encoding twice yields two independent bodies.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString(this.account);
        return packetWriter;
    }

    public final String getAccount() {
        return this.account;
    }
}
