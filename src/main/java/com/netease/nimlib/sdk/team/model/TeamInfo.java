/*
 * A Serializable read-only view of a team's settings and profile, with modes typed as the enums in
 * the type package. setExtension is its only mutator.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.type.InviteMode;
import com.netease.nimlib.sdk.team.type.JoinAuthType;
import com.netease.nimlib.sdk.team.type.JoinMode;
import com.netease.nimlib.sdk.team.type.ModifyMode;
import com.netease.nimlib.sdk.team.type.NotifyMode;
import com.netease.nimlib.sdk.team.type.TeamMuteMode;
import com.netease.nimlib.sdk.team.type.TeamType;
import com.netease.nimlib.sdk.team.type.UpdateMode;

import java.io.Serializable;

public interface TeamInfo extends Serializable {
    @Deprecated
    boolean isValid();

    /**
     * The mode enums decode integer codes through fromValue, which falls back to a default
     * constant for unknown codes, so an unrecognised code still reads as a valid mode.
     */
    UpdateMode getUpdateMode();

    NotifyMode getNotifyMode();

    ModifyMode getModifyMode();

    JoinAuthType getJoinAuth();

    boolean isInviteAllowed();

    String getExtension();

    void setExtension(String extension);

    InviteMode getInviteMode();

    JoinMode getJoinMode();

    String getCustom();

    TeamMuteMode getMuteMode();

    boolean isBroadcast();

    int getMemberCount();

    long getCreateTime();

    String getIcon();

    String getId();

    String getIntroduce();

    String getName();

    TeamType getType();

    int getMaxMember();

    String getAnnouncement();

    String getOwnerAccount();
}
