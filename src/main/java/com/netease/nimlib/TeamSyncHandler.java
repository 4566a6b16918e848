/*
 * Syncs the team list on success. Items with nonzero fields 8 and 13 are collected, batch-saved
 * and notified. Every other item is inserted only if unknown locally, then given a state from
 * whether field 8 is zero. The packet version is saved as the team timetag. Then every stored team
 * is checked: member rows are cleared when its member timetag is 0. Teams whose member update
 * timetag exceeds the stored one are gathered into one low-priority request.
 */
package com.netease.nimlib;

import com.netease.nimlib.RequestDispatcher;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.PacketPriority;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.log.Logger;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.network.packet.record.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.TeamSyncPacket;
import com.netease.nimlib.sdk.team.model.TeamInfo;
import com.netease.nimlib.team.Team;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamDao;
import com.netease.nimlib.TeamUpdateRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同步群列表
 */
public final class TeamSyncHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        final boolean success = response.isSuccess();
        if (!success) {
            return;
        }
        TeamSyncPacket packet = (TeamSyncPacket) response;
        List<Team> logicValidList = new ArrayList<>();
        // Both names refer to the same list.
        final List<Team> teamList = logicValidList;
        for (PacketReader reader : packet.getItems()) {
            if (reader.getInteger(8) != 0 && reader.getInteger(13) != 0) {
                logicValidList.add(Team.fromCursor(reader));
                continue;
            }
            String teamId = reader.getString(1);
            Team localTeamInfo = TeamDao.queryTeam(teamId);
            if (localTeamInfo == null) {
                TeamCache.updateTeam(Team.fromCursor(reader));
            }
            // Runs for every item outside the first branch, including one just inserted; the first
            // flag is true when field 8 is 0.
            TeamCache.updateTeamState(teamId, reader.getInteger(8) == 0, true);
        }

        if (teamList.size() > 0) {
            TeamDao.saveTeams(teamList);
        }

        if (teamList.size() > 0) {
            DataUtils.notifyTeamUpdate(teamList);
        }

        SyncTimestamps.saveTeamTimetag(packet.getVersion());

        List<TeamInfo> localTeamInfoList = TeamDao.queryAllTeams();
        Map<String, Long> uptataTimeMap = new HashMap<>();
        for (TeamInfo teamInfo : localTeamInfoList) {
            long serverTime = SyncTimestamps.getTeamMemberTimetag(teamInfo.getId());
            // A zero timetag means member rows are cleared; such a team can still be requested
            // below from 0.
            if (serverTime == 0L) {
                //清理脏数据
                List<String> removed = new ArrayList<>(1);
                removed.add(teamInfo.getId());
                TeamDao.clearTeamMembers(removed);

                Logger.INSTANCE.info("clear team member dirty data, teamId=" + teamInfo.getId());
            }

            // Example: stored timetag 100 and update timetag 150 request the team with 100. The
            // cast expects the DAO to return Team instances.
            if (((Team) teamInfo).getMemberUpdateTimetag() > serverTime) {
                uptataTimeMap.put(teamInfo.getId(), serverTime);
            }
        }

        if (uptataTimeMap.size() > 0) {
            TeamUpdateRequest req = new TeamUpdateRequest(uptataTimeMap);
            RequestDispatcher.getInstance().send(req, PacketPriority.LOW);
        }
    }
}
