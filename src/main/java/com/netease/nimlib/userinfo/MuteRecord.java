/*
 * Holds one account's stored mute and block flags with two timestamps; the flags are ints where
 * only 1 counts as set, so isMuted and isBlocked are false for 0 or any other value.
 */
package com.netease.nimlib.userinfo;

public final class MuteRecord {
    private String account;
    private int blockFlag;
    private int muteFlag;
    private long syncTime;
    private long updateTime;

    public MuteRecord() {
    }

    /**
     * Argument order is account, mute flag, block flag, update time, sync time, which differs from
     * the order the fields are declared in.
     */
    public MuteRecord(String str, int i, int i2, long j, long j2) {
        this.account = str;
        this.muteFlag = i;
        this.blockFlag = i2;
        this.updateTime = j;
        this.syncTime = j2;
    }

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String str) {
        this.account = str;
    }

    public final boolean isMuted() {
        return this.muteFlag == 1;
    }

    public final void setMuted(int i) {
        this.muteFlag = i;
    }

    public final boolean isBlocked() {
        return this.blockFlag == 1;
    }

    public final void setBlocked(int i) {
        this.blockFlag = i;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public final long getSyncTime() {
        return this.syncTime;
    }

    public final void setSyncTime(long j) {
        this.syncTime = j;
    }
}
