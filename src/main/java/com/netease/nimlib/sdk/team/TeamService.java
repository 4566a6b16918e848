/*
 * Declares the team operations a caller can invoke: fetching and querying teams and members,
 * changing membership and roles, updating team and member settings, and sending or clearing
 * messages. Most operations name their team by a team id string. Team-wide settings are passed as
 * TeamInfoKey entries with Serializable values. The mode and type arguments use the enums in the
 * type package.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.message.model.FileInfo;
import com.netease.nimlib.message.model.Message2;
import com.netease.nimlib.api.Promise;
import com.netease.nimlib.sdk.team.model.TeamAuthorityInfo;
import com.netease.nimlib.sdk.team.model.TeamInfo;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.type.NotifyMode;
import com.netease.nimlib.sdk.team.type.TeamInfoKey;
import com.netease.nimlib.sdk.team.type.TeamType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Methods returning a Promise deliver their result later. The rest return at once: lists,
 * TeamInfo, TeamMember and int counts, and clearMessages returns nothing.
 */
@NIMService("群服务")
public interface TeamService {
    Promise<List<TeamInfo>> fetchTeams();

    Promise<TeamInfo> fetchTeam(String teamId);

    Promise<TeamInfo> queryTeamById(String teamId);

    /**
     * Takes a progressId string beside the team id and still resolves to a single TeamInfo.
     */
    Promise<TeamInfo> queryTeam(String teamId, String progressId);

    Promise<List<TeamInfo>> queryTeams(List<String> teamIds);

    Promise<TeamMember> queryTeamMember(String teamId, String account);

    Promise<List<TeamMember>> queryTeamMembers(String teamId);

    /**
     * TeamType has only Normal and Advanced, so the argument picks one of two kinds of team;
     * getLocalTeamsByType and getTeamCount take the same argument.
     */
    Promise<List<TeamInfo>> queryTeamsByType(TeamType type);

    Promise<Void> addManagers(String teamId, List<String> accounts);

    Promise<Void> agreeJoin(String teamId, String getAccount);

    Promise<List<String>> checkJoinAccounts(String teamId, List<String> accounts);

    void clearMessages(List<Message2> messages);

    Promise<Void> dismissTeam(String teamId);

    /**
     * Resolves to a list of TeamMember, while the single-account inviteMember resolves to Void and
     * takes an invite message string instead.
     */
    Promise<List<TeamMember>> inviteMembers(String teamId, List<String> accounts);

    Promise<Void> inviteMember(String teamId, String getAccount, String invite_message);

    Promise<Void> leaveTeam(String teamId);

    /**
     * Takes a boolean here, whereas TeamMuteMode has three codes: 0, 1 and 3.
     */
    Promise<Void> muteTeam(String teamId, boolean mute);

    Promise<Void> sendMessage(Message2 message);

    Promise<Void> rejectJoin(String teamId, String getAccount);

    Promise<Void> removeMember(String teamId, String account);

    Promise<Void> updateTeamNick(String teamId, String nick);

    Promise<Void> updateMemberNick(String teamId, String Nick);

    Promise<Void> transferOwner(String teamId, String originOwnerAccount, String newOwnerAccount);

    /**
     * Values are keyed by TeamInfoKey. TeamTypeValues reads these same keys back by each key's
     * getValueType.
     */
    Promise<Void> updateTeamInfo(String teamId, Map<TeamInfoKey, Serializable> values);

    Promise<Void> updateTeamCustom(String teamId, Map<String, Object> custom);

    /**
     * The offset is passed as a String, not a number.
     */
    Promise<List<TeamMember>> queryMembersByFlag(String teamId, String offset, boolean filterOutdatedFlag);

    Promise<List<TeamMember>> getMembersByAccounts(String teamId, List<String> accounts);

    Promise<Void> updateTeamFlag(String teamId, String flag, boolean isMute);

    List<TeamInfo> getAllLocalTeams();

    TeamInfo getTeamById(String teamId);

    List<TeamInfo> getLocalTeamsByType(TeamType type);

    int getTeamCount(TeamType type);

    int getAllTeamCount();

    Promise<FileInfo> getMessageResult(Message2 message);

    Promise<Void> updateTeamField(String teamId, String field, String value);

    /**
     * The parameter is named after its own type; Java keeps type names and variable names apart,
     * so this compiles.
     */
    Promise<Void> setNotifyMode(String teamId, NotifyMode NotifyMode);

    /**
     * Takes one TeamInfoKey and value, the same types as each entry of the map that updateTeamInfo
     * takes.
     */
    Promise<Void> setTeamExtension(String teamId, TeamInfoKey type, Serializable val);

    List<TeamMember> getLocalMembers(String teamId);

    TeamMember getLocalMember(String teamId, String account);

    List<TeamInfo> getLocalTeams(List<String> teamIds);

    /**
     * The result pairs one TeamInfo with a list of accounts; see TeamAuthorityInfo.
     */
    Promise<TeamAuthorityInfo> queryMemberAuthority(Map<TeamInfoKey, Serializable> values, TeamType type, String account, List<String> teamIds);
}
