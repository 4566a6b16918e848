/*
 * Decides whether a team message needs a receipt, based on the team's notify setting and the
 * sender's role. With the cache on, Team and TeamMember objects come from ObjectCache and are
 * loaded through TeamDao on a miss. With the cache off, the raw notify bits and member type are
 * queried on each call. resetCache clears both cached classes only when the cache was on, and then
 * turns the cache off.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.cache.ObjectCache;
import com.netease.nimlib.sdk.msg.constant.SessionType;
import com.netease.nimlib.sdk.msg.model.ChatMessage;
import com.netease.nimlib.sdk.team.type.MemberType;
import com.netease.nimlib.sdk.team.type.NotifyMode;

public final class TeamMsgPermissionChecker {
    /**
     * Static flag shared by every call. It selects between the cached path and the direct-query
     * path in isReceiptRequired.
     */
    private static boolean cacheEnabled = false;

    /**
     * Does nothing when the flag is already off. Entries cached before setCacheEnabled(false) are
     * therefore left in ObjectCache.
     */
    public static void resetCache() {
        if (cacheEnabled) {
            cacheEnabled = false;
            ObjectCache.Holder.INSTANCE.clear(Team.class);
            ObjectCache.Holder.INSTANCE.clear(TeamMember.class);
        }
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * A non-team message always gives false. For a team message, Mute gives true; Manager gives
     * true unless the sender is a Manager or Owner; All gives false.
     */
    public static boolean isReceiptRequired(ChatMessage message) {
        if (message.getSessionType() == SessionType.Team) {
            String sessionId = message.getSessionId();
            String remoteId = message.getRemoteId();

            boolean result = false;

            if (cacheEnabled) {
                Team cachedTeam = ObjectCache.Holder.INSTANCE.get(Team.class, sessionId);

                if (cachedTeam == null) {
                    cachedTeam = TeamDao.queryTeam(sessionId);
                    ObjectCache.Holder.INSTANCE.put(sessionId, cachedTeam);
                }

                if (cachedTeam.getNotifyMode() == NotifyMode.Mute) {
                    result = true;
                } else if (cachedTeam.getNotifyMode() == NotifyMode.Manager) {
                    // Member entries are keyed by both the team id and the sender account, so the
                    // same account in two teams gets separate entries.
                    TeamMemberKey memberKey = new TeamMemberKey(sessionId, remoteId);

                    TeamMember cachedTeamMember = ObjectCache.Holder.INSTANCE.get(TeamMember.class, memberKey);
                    if (cachedTeamMember == null) {
                        cachedTeamMember = TeamDao.queryTeamMember(sessionId, remoteId);
                        ObjectCache.Holder.INSTANCE.put(memberKey, cachedTeamMember);
                    }

                    if (cachedTeamMember.getType() == MemberType.Manager || cachedTeamMember.getType() == MemberType.Owner) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            } else {
                // Same decision made from the raw bits. Mute is tested first, matching the
                // precedence in Team.applyMuteState.
                long e = TeamDao.queryNotifyBits(sessionId);
                if (TeamNotifyBits.isMute(e)) {
                    result = true;
                } else if (TeamNotifyBits.isManagerOnly(e)) {
                    MemberType memberType = TeamDao.queryMemberType(sessionId, remoteId);
                    if (memberType == MemberType.Manager || memberType == MemberType.Owner) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }

            if (result) {
                return true;
            }
        }

        return false;
    }
}
