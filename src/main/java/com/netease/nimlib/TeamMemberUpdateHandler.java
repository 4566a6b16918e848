/*
 * On success, rebuilds the team from the response, marks it as joined with member flag 1 and
 * writes it to the cache; failures do nothing.
 */
package com.netease.nimlib;

import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ItemResponse;
import com.netease.nimlib.team.Team;
import com.netease.nimlib.team.TeamCache;

/**
 * 更新群资料并标记成员标志
 */
public final class TeamMemberUpdateHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        if (response.isSuccess()) {
            ItemResponse rsp = (ItemResponse) response;
            Team team = Team.fromCursor(rsp.getTeamProperty());
            team.setMemberFlag(1);
            TeamCache.updateTeam(team);
        }
    }
}
