/*
 * On success, rebuilds the team from the response, carries over the member flag from the stored
 * team and updates the cache. A missing stored team, or one without the flag, leaves the flag as
 * parsed.
 */
package com.netease.nimlib;

import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.SingleItemResponse;
import com.netease.nimlib.team.Team;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamDao;

/**
 * 群基本信息发生变更
 */
public final class TeamRecordUpdateHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        if (response.isSuccess()) {
            SingleItemResponse rsp = (SingleItemResponse) response;
            Team team = Team.fromCursor(rsp.getTeamProperty());
            Team oldTeam = TeamDao.queryTeam(team.getId());
            if (oldTeam != null && oldTeam.hasMemberFlag()) {
                team.setMemberFlag(1);
            }
            TeamCache.updateTeam(team);
        }
    }
}
