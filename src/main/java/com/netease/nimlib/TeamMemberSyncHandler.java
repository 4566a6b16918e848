/*
 * Syncs the current user's member records across teams. On success each item becomes a team
 * member, the count is logged, and the cache is updated when there are any. The packet version is
 * stored as the my-member timetag. Failures return before anything is saved.
 */
package com.netease.nimlib;

import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.TeamMemberSyncPacket;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamMember;

import java.util.ArrayList;

/**
 * 我的群成员信息变更同步
 */
public final class TeamMemberSyncHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        final boolean success = response.isSuccess();
        if (!success) {
            return;
        }
        TeamMemberSyncPacket packet = (TeamMemberSyncPacket) response;
        final long timetag = packet.getVersion();
        ArrayList<TeamMember> teamMemberList = new ArrayList<>();
        for (PacketReader reader : packet.getItems()) {
            teamMemberList.add(TeamMember.fromCursor(reader));
        }

        Logger.INSTANCE.info("ui", "sync my team member size=" + teamMemberList.size() + ", response timetag=" + timetag);
        if (teamMemberList.size() > 0) {
            TeamCache.updateTeamMembers(teamMemberList);
        }
        // Stored even when no items arrived.
        SyncTimestamps.saveMyTeamMemberTimetag(timetag);
    }
}
