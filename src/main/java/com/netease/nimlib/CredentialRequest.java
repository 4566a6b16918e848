/*
 * Builds a service 8 request whose command and body both depend on the enabled flag. When the flag
 * is true it sends command 14 with name and user. When it is false it sends command 15 with name,
 * user and then the password.
 */
package com.netease.nimlib;

import com.netease.nimlib.BaseRequest;
import com.netease.nimlib.config.protocol.pack.PacketWriter;

public final class CredentialRequest extends BaseRequest {

    private String name;

    private String user;

    private String secret;

    private boolean flag;

    public CredentialRequest(String name, String user, String password, boolean enabled) {
        this.name = name;
        this.user = user;
        this.secret = password;
        flag = enabled;
    }

    @Override
    public final byte getServiceId() {
        return 8;
    }

    @Override
    public final byte getCommandId() {
        // For example, enabled=true gives command 14, and encode then writes only name and user.
        return flag ? (byte) 14 : (byte) 15;
    }

    @Override
    public final PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        writer.writeText(name);
        writer.writeString(user);
        // The password string is appended only when the flag is false, keeping the body in step
        // with command 15.
        if (!flag) {
            writer.writeString(secret);
        }
        return writer;
    }
}
