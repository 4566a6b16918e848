/*
 * Decodes the type 4, code 7 response into a TeamInfo built from the int tags 1 to 6 of one
 * packet, followed by a long timestamp read from the outer buffer.
 */
package com.netease.nimlib.protocol.response.type4;

import com.netease.nimlib.TeamInfo;
import com.netease.nimlib.config.packet.codec.PacketBuffer;
import com.netease.nimlib.config.packet.codec.PacketCodec;
import com.netease.nimlib.config.packet.model.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ResponseType;

@ResponseType(type=4, codes={"7"})
public class TeamInfoResponse extends BaseResponse2 {
    private TeamInfo team;
    private long timestamp;

    @Override
    public final PacketBuffer parse(PacketBuffer packetBuffer) throws Exception {
        this.team = new TeamInfo();
        PacketReader packetReader = PacketCodec.readPacket(packetBuffer);
        // Tags 1 and 2 become booleans by matching a single value: tag 1 equal to 2 sets
        // verify-required, and tag 2 equal to 1 sets open; any other value, such as 0, gives
        // false.
        this.team.setVerifyRequired(packetReader.getInt(1) == 2);
        this.team.setOpen(packetReader.getInt(2) == 1);
        // Tags 3 to 6 are copied as ints without any range check.
        this.team.setLevel(packetReader.getInt(3));
        this.team.setInviteMode(packetReader.getInt(4));
        this.team.setAgreeMode(packetReader.getInt(5));
        this.team.setMemberLimit(packetReader.getInt(6));
        // Read from packetBuffer rather than from the packet, and only after the packet has been
        // consumed.
        this.timestamp = packetBuffer.readLong();
        return null;
    }

    public final TeamInfo getTeam() {
        return this.team;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
