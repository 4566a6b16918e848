/*
 * Builds the service 12, command 1 request, which sends an account, a one-byte type and a token.
 * The constructor fixes all three, and encode writes them in that order.
 */
package com.netease.nimlib.accountrequest;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.packet.writer.PacketWriter;

public final class CredentialRequest extends BaseRequest {
    private String account;
    private byte type;
    private String token;

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    public CredentialRequest(String account, byte type, String token) {
        this.account = account;
        this.type = type;
        this.token = token;
    }

    @Override
    public final PacketWriter encode() {
        // The write order account, type, token is the body layout; reordering these writes changes
        // what the fields are read as.
        PacketWriter packetWriter = new PacketWriter();
        packetWriter.writeString(this.account);
        packetWriter.writeByte(this.type);
        packetWriter.writeString(this.token);
        return packetWriter;
    }

    public final String getAccount() {
        return this.account;
    }

    public final byte getType() {
        return this.type;
    }
}
