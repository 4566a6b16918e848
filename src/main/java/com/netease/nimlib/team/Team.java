/*
 * Holds one team's settings as read from a local database row and exposes them through the
 * TeamInfo interface. Stored integer codes become SDK enum values through each enum's fromValue.
 * fromCursor fills the fields by fixed column index, reads the team's notify bits through TeamDao,
 * and passes them to applyMuteState, which derives muted, manager and notifyType. Several
 * interface getters read fields with other names: getInviteMode reads serverMode, getMemberCount
 * reads validType, getJoinAuth reads chatMode and getModifyMode reads antiSpamMode.
 */
package com.netease.nimlib.team;

import com.netease.nimlib.database.sqlite.cursor.DbCursor;
import com.netease.nimlib.sdk.team.type.InviteMode;
import com.netease.nimlib.sdk.team.type.JoinAuthType;
import com.netease.nimlib.sdk.team.type.JoinMode;
import com.netease.nimlib.sdk.team.type.ModifyMode;
import com.netease.nimlib.sdk.team.type.NotifyMode;
import com.netease.nimlib.sdk.team.type.TeamMuteMode;
import com.netease.nimlib.sdk.team.type.TeamType;
import com.netease.nimlib.sdk.team.type.UpdateMode;
import com.netease.nimlib.sdk.team.model.TeamInfo;

public class Team implements TeamInfo {

    private String id;                  //群id
    private String name;                //群名称
    private TeamType type;              //群类型
    private UpdateMode updateMode;      // 群信息修改权限
    private NotifyMode notifyType;       // 群全体消息通知类型
    private ModifyMode antiSpamMode;        //防刷屏机制
    private JoinAuthType chatMode;             //群聊天类型
    private int validType;
    private int memberLimit;                // 群成员limit
    private String extension;           //群扩展字段
    private String inviteAccount;       //群邀请人
    private JoinMode joinMode;               // 群加入模式
    private long createTime;            //群创建时间
    private long updateTime;            //信息修改时间
    private long memberUpdateTime;      //群成员更新时间
    private String announcement;        //群公告
    private String introduce;           //群介绍
    private int beInviteMode;           //被邀请人身份验证
    private InviteMode serverMode;               // 群管理后台邀请模式
    private int inviteMode;             // 群邀请模式
    private TeamMuteMode muteLevel; //群被禁言级别
    private long expireTime;          //群组有效期
    private String icon;                //群头像
    private String serverCustom;
    private String customInfo;          //自定义信息
    private boolean muted;              //是否被静音
    private boolean manager;
    private boolean muteNormal;         //普通群成员是否被禁言

    /**
     * Each value comes from a fixed column index, and mute level comes from index 101 rather than
     * the 1 to 24 range used by the rest. Most setters can run in any order, but setId must run
     * before the notify-bit lookup below, because that lookup reads getId.
     */
    public static final Team fromCursor(DbCursor cursor) {
        Team team = new Team();
        team.setId(cursor.getString(1));
        team.setMemberLimit(cursor.getInt(9));
        team.setInviteMode(cursor.getInt(8));
        team.setName(cursor.getString(3));
        team.setExtension(cursor.getString(5));
        team.setInviteAccount(cursor.getString(7));
        team.setValidType(cursor.getInt(6));
        team.setMemberUpdateTime(cursor.getLong(10));
        team.setType(cursor.getInt(4));
        team.setUpdateTime(cursor.getLong(12));
        team.setIntroduce(cursor.getString(14));
        team.setAnnouncement(cursor.getString(15));
        team.setCreateTime(cursor.getLong(11));
        team.setBeInviteMode(cursor.getInt(13));
        team.setJoinMode(cursor.getInt(16));
        team.setCustom(cursor.getString(18));
        team.setServerCustom(cursor.getString(19));
        team.setExpireTime(cursor.getLong(17));
        team.setIcon(cursor.getString(20));
        team.setUpdateMode(cursor.getInt(22));
        team.setChatMode(cursor.getInt(21));
        team.setAntiSpamMode(cursor.getInt(23));
        team.setServerMode(cursor.getInt(24));
        team.setMuteLevel(cursor.getInt(101));

        // Makes a second database query for each team built here. The notify bits are not part of
        // the cursor row.
        applyMuteState(team, TeamDao.queryNotifyBits(team.getId()));

        return team;
    }

    /**
     * Mute takes precedence over manager-only. Both bits set gives Mute, only the manager bit
     * gives Manager, and neither gives All. Because the method is public and static, callers can
     * also refresh the notify state of a Team that already exists.
     */
    public static void applyMuteState(Team team, long muteStatus) {
        boolean isMuted = TeamNotifyBits.isMute(muteStatus);
        boolean isManager = TeamNotifyBits.isManagerOnly(muteStatus);
        team.muted = isMuted;
        team.manager = isManager;
        team.notifyType = isMuted ? NotifyMode.Mute : isManager ? NotifyMode.Manager : NotifyMode.All;
    }

    public final int getValidType() {
        return validType;
    }

    public final void setValidType(int validType) {
        this.validType = validType;
    }

    public final String getInviteAccount() {
        return inviteAccount;
    }

    public final void setInviteAccount(String inviteAccount) {
        this.inviteAccount = inviteAccount;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final long getMemberUpdateTime() {
        return memberUpdateTime;
    }

    public final void setMemberUpdateTime(long memberUpdateTime) {
        this.memberUpdateTime = memberUpdateTime;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public final void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    public final void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public final int getBeInviteMode() {
        return beInviteMode;
    }

    public final void setBeInviteMode(int beInviteMode) {
        this.beInviteMode = beInviteMode;
    }

    /**
     * Returns serverMode, which setServerMode fills from column 24. It does not return the int
     * inviteMode field; that field is exposed by getInviteModeValue and used by isBroadcast.
     */
    @Override
    public InviteMode getInviteMode() {
        return serverMode;
    }

    public final void setServerMode(int serverMode) {
        this.serverMode = InviteMode.fromValue(serverMode);
    }

    @Override
    public TeamMuteMode getMuteMode() {
        return muteLevel;
    }

    /**
     * muteNormal compares the raw int, not the converted enum. Any level at or above MuteNormal's
     * value therefore counts as muting normal members, including higher levels.
     */
    public final void setMuteLevel(int muteLevel) {
        this.muteLevel = TeamMuteMode.fromValue(muteLevel);
        this.muteNormal = muteLevel >= TeamMuteMode.MuteNormal.getValue();
    }

    @Override
    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public final void setUpdateMode(int updateMode) {
        this.updateMode = UpdateMode.fromValue(updateMode);
    }

    /**
     * notifyType has no setter and is assigned only in applyMuteState. A Team built without
     * fromCursor or that method returns null here.
     */
    @Override
    public NotifyMode getNotifyMode() {
        return notifyType;
    }

    @Override
    public ModifyMode getModifyMode() {
        return antiSpamMode;
    }

    @Override
    public JoinAuthType getJoinAuth() {
        return chatMode;
    }

    public final void setChatMode(int chatMode) {
        this.chatMode = JoinAuthType.fromValue(chatMode);
    }

    public final void setAntiSpamMode(int antiSpamMode) {
        this.antiSpamMode = ModifyMode.fromValue(antiSpamMode);
    }

    @Override
    public boolean isMuteNormal() {
        return this.muteNormal;
    }

    @Override
    public String getServerCustom() {
        return serverCustom;
    }

    public final void setServerCustom(String serverCustom) {
        this.serverCustom = serverCustom;
    }

    @Override
    public JoinMode getJoinMode() {
        return joinMode;
    }

    /**
     * Both raw codes must equal 1. For example, beInviteMode 1 with inviteMode 0 gives false.
     */
    @Override
    public boolean isBroadcast() {
        return this.beInviteMode == 1 && this.inviteMode == 1;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Raw code read from column 8, kept separate from the InviteMode enum that getInviteMode
     * returns.
     */
    public final int getInviteModeValue() {
        return inviteMode;
    }

    public final void setJoinMode(int joinMode) {
        this.joinMode = JoinMode.fromValue(joinMode);
    }

    public final void setInviteMode(int inviteMode) {
        this.inviteMode = inviteMode;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    @Override
    public String getCustom() {
        return customInfo;
    }

    public final void setType(int type) {
        this.type = TeamType.fromValue(type);
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The count comes from validType, which fromCursor fills from column 6.
     */
    @Override
    public int getMemberCount() {
        return validType;
    }

    @Override
    public int getMaxMember() {
        return memberLimit;
    }

    /**
     * Stores into customInfo, which getCustom returns. fromCursor fills it from column 18.
     */
    @Override
    public void setCustom(String custom) {
        customInfo = custom;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public TeamType getType() {
        return type;
    }
}
