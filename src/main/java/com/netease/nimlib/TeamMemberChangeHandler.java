/*
 * Applies a member-change response for one team, ignoring failures. A full sync treats every
 * incoming member as an update. Stored members missing from it are flagged 0 and replaced in one
 * DAO call, and listeners are notified. An incremental change updates members whose manager flag
 * is 1 in the cache and deletes all others. Removed members go to the member-remove observers, and
 * the member timetag is saved. For command 111, user info for accounts that need it is fetched
 * last.
 */
package com.netease.nimlib;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.observer.TransactionExecutor;
import com.netease.nimlib.protocol.packet.property.PacketReader;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.RecordListResponse;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.team.TeamCache;
import com.netease.nimlib.team.TeamDao;
import com.netease.nimlib.team.TeamMember;
import com.netease.nimlib.userinfo.UserInfoManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 接收群成员变更通知
 */
public final class TeamMemberChangeHandler extends ProtocolHandler {

    @Override
    public void onResponse(BaseResponse2 response) {
        boolean success = response.isSuccess();
        if (!success) {
            return;
        }
        // Only a resync collects accounts whose user info needs fetching.
        boolean isResync = (response.getHeader().getCommandId() == 111);
        RecordListResponse rsp = (RecordListResponse) response;
        final String teamId = rsp.getTeamId();
        ArrayList<TeamMember> updateMembers = new ArrayList<>();
        List<TeamMember> removeMembers = new ArrayList<>();
        List<String> ofMembers = new ArrayList<>();
        if (rsp.isFullSync()) {
            Set<String> incomeMemberSet = new HashSet<>();
            for (PacketReader reader : rsp.getMembers()) {
                TeamMember teamMember = TeamMember.fromCursor(reader);
                updateMembers.add(teamMember);
                incomeMemberSet.add(teamMember.getAccount());
                // The current account's own entry also updates the cached self member.
                if (teamMember.getAccount().equals(SdkContext.getAccount())) {
                    TeamCache.updateMyMember(teamMember);
                }
                if (isResync && UserInfoManager.needFetch(teamMember.getAccount())) {
                    ofMembers.add(teamMember.getAccount());
                }
            }
            // Queried before the replace, so it still holds the old rows. Example: stored [a, b,
            // c] with incoming [a, c] removes b with flag 0.
            List<TeamMember> removedMemberList = TeamDao.queryTeamMembers(teamId);
            for (TeamMember member : removedMemberList) {
                if (!incomeMemberSet.contains(member.getAccount())) {
                    member.setManagerFlag(0);
                    removeMembers.add(member);
                }
            }
            TeamDao.replaceTeamMembers(teamId, updateMembers, removeMembers);
            DataUtils.notifyTeamMemberUpdate(updateMembers);
        } else {
            for (PacketReader reader : rsp.getMembers()) {
                TeamMember teamMember = TeamMember.fromCursor(reader);
                // A manager flag of 1 means the member is present; any other value is deleted at
                // once.
                if (teamMember.getManagerFlag() == 1) {
                    // The team id is set here only; the full-sync path uses members as parsed.
                    teamMember.setTeamId(teamId);
                    updateMembers.add(teamMember);
                    if (isResync && UserInfoManager.needFetch(teamMember.getAccount())) {
                        ofMembers.add(teamMember.getAccount());
                    }
                } else {
                    TeamDao.removeTeamMember(teamId, teamMember.getAccount());
                    removeMembers.add(teamMember);
                }
            }
            if (updateMembers.size() > 0) {
                TeamCache.updateTeamMembers(updateMembers);
            }
        }
        if (!removeMembers.isEmpty()) {
            //通知有成员被移除
            String key = TeamServiceObserver.class.getSimpleName() + "/" + "observeMemberRemove";
            TransactionExecutor.notifyObservers(key, removeMembers);
        }
        // Saved even when nothing changed.
        SyncTimestamps.saveTeamMemberTimetag(teamId, rsp.getTimetag());
        if (isResync && !ofMembers.isEmpty()) {
            UserInfoManager.fetch(ofMembers);
        }
    }
}
