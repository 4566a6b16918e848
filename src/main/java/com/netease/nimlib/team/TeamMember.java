/*
 * Holds one team membership row, built by fromCursor from fixed cursor columns. The member type
 * code becomes a MemberType, and the mute column becomes a boolean. The extension string is kept
 * raw and is parsed into a map by MessageBatchHelper only when getCustom is called.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.database.sqlite.cursor.DbCursor;
import com.netease.nimlib.sdk.team.type.MemberType;
import com.netease.nimlib.sdk.team.model.TeamMemberInterface;
import com.netease.nimlib.recent.MessageBatchHelper;

import java.util.Map;

public class TeamMember implements TeamMemberInterface {
    private String teamId;
    private String account;
    private MemberType memberType;
    private String teamNick;
    private boolean muted;
    private int managerFlag;
    private long joinTime;
    private long updateTime;
    private String extension;


    public final int getManagerFlag() {
        return managerFlag;
    }

    /**
     * Only a managerFlag of exactly 1 counts as invited. Zero and every other value give false.
     */
    @Override
    public boolean isInvited() {
        return this.managerFlag == 1;
    }

    public final void setManagerFlag(int managerFlag) {
        this.managerFlag = managerFlag;
    }


    /**
     * Reads team id, account, nick, type, flag, join time, update time, extension and mute from
     * fixed column indexes. Every value is passed straight to a setter without a null check.
     */
    public static final TeamMember fromCursor(DbCursor cursor) {
        TeamMember teamMember = new TeamMember();
        teamMember.setTeamId(cursor.getString(1));
        teamMember.setAccount(cursor.getString(3));
        teamMember.setTeamNick(cursor.getString(5));
        teamMember.setMemberType(cursor.getInt(4));
        teamMember.setManagerFlag(cursor.getInt(9));
        teamMember.setJoinTime(cursor.getLong(7));
        teamMember.setUpdateTime(cursor.getLong(10));
        teamMember.setExtension(cursor.getString(12));
        teamMember.setMuted(cursor.getInt(13));
        return teamMember;
    }

    @Override
    public String getTeamId() {
        return this.teamId;
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public String getNick() {
        return this.teamNick;
    }

    /**
     * Converts the raw extension string on each call, and the result is not stored on this object.
     */
    @Override
    public Map<String, Object> getCustom() {
        return MessageBatchHelper.toMap(extension);
    }

    @Override
    public MemberType getType() {
        return this.memberType;
    }

    @Override
    public boolean isMute() {
        return this.muted;
    }

    @Override
    public long getUpdateTime() {
        return this.updateTime;
    }

    public final long getJoinTime() {
        return joinTime;
    }

    public final String getExtension() {
        return extension;
    }

    public final void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    /**
     * Overload used by fromCursor to turn the stored code into a MemberType.
     */
    public final void setMemberType(int memberType) {
        this.memberType = MemberType.fromValue(memberType);
    }

    /**
     * Only the value 1 means muted. 0, 2 or a negative value all give false.
     */
    public final void setMuted(int muted) {
        this.muted = muted == 1 ? true : false;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public final void setExtension(String str) {
        this.extension = str;
    }
}
