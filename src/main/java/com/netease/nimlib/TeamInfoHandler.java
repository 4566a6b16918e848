/*
 * Builds and caches a team from a team-info response, treating result code 810 like success. The
 * team is marked as created by the current account, valid and joined, and the returned accounts
 * become the manager list. With the original request available, member rows are written and the
 * member timetag saved. Without it, a member request from timetag 0 is sent. The result code is
 * then rewritten to 200. notifyResult always runs; on other failures the team and managers are
 * null.
 */
package com.netease.nimlib;

import com.netease.nimlib.RequestDispatcher;
import com.netease.nimlib.SdkContext;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.OptionalListResponse;
import com.netease.nimlib.sdk.team.model.TeamAuthorityInfo;
import com.netease.nimlib.sdk.team.type.MemberType;
import com.netease.nimlib.team.Team;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamDao;
import com.netease.nimlib.team.TeamMember;
import com.netease.nimlib.HeaderedTagRequest;
import com.netease.nimlib.LabelAmountRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料
 */
public final class TeamInfoHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        Team team = null;
        ArrayList<String> managerList = null;
        if (response.isSuccess() || response.getResCode() == 810) {
            OptionalListResponse listRsp = (OptionalListResponse) response;
            team = Team.fromCursor(listRsp.getTeamProperty());
            team.setCreator(SdkContext.getAccount());
            team.setValidFlag(1);
            team.setMemberFlag(1);
            managerList = listRsp.getAccounts();
            HeaderedTagRequest request = (HeaderedTagRequest) getRequest(response);
            if (request != null) {
                String teamId = team.getId();
                boolean success = response.isSuccess();
                List<String> members = request.getMembers();
                if (members != null) {
                    List<TeamMember> memberList = new ArrayList<>();
                    // Under code 810 the loop is skipped, so only the owner row below is saved.
                    if (success) {
                        for (String account : members) {
                            // Self and returned managers are excluded. Example: members [self, a,
                            // b] with managers [b] add only a as Normal.
                            if (!account.equals(SdkContext.getAccount()) && (managerList == null || !managerList.contains(account))) {
                                TeamMember teamMember = new TeamMember();
                                teamMember.setTeamId(teamId);
                                teamMember.setManagerFlag(1);
                                teamMember.setAccount(account);
                                teamMember.setType(MemberType.Normal);
                                memberList.add(teamMember);
                            }
                        }
                    }
                    // The current account is always added as Owner.
                    TeamMember self = new TeamMember();
                    self.setTeamId(teamId);
                    self.setManagerFlag(1);
                    self.setAccount(SdkContext.getAccount());
                    self.setType(MemberType.Owner);
                    memberList.add(self);
                    TeamDao.saveTeamMembers(memberList);
                }
                // Saved even when the request had no members.
                SyncTimestamps.saveTeamMemberTimetag(team.getId(), team.getMemberTimetag());
            } else {
                // Without the original request, members are fetched from scratch with timetag 0.
                LabelAmountRequest request2 = new LabelAmountRequest();
                request2.setTeamId(team.getId());
                request2.setTimetag(0L);
                RequestDispatcher.getInstance().send(request2);
            }
            TeamCache.updateTeam(team);
            // Done after the cache update so listeners of the result see a success code.
            response.getHeader().setResCode((short) 200);
        }
        notifyResult(response, new TeamAuthorityInfo(team, managerList));
    }
}
