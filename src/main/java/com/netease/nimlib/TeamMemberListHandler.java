/*
 * On success, refreshes the cached team named by the response's team id; failures are ignored.
 */
package com.netease.nimlib;

import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.ItemWrapperResponse;
import com.netease.nimlib.team.TeamCache;

public final class TeamMemberListHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        if (response.isSuccess()) {
            ItemWrapperResponse rsp = (ItemWrapperResponse) response;
            final String teamId = rsp.getTeamId();
            TeamCache.refreshTeam(teamId);
        }
    }
}
