package com.netease.nimlib.sdk.auth.sync;

/**
 * Sync stages, named in the order NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED.
 */
public enum SyncState {
    // 未开始同步
    NO_BEGIN,
    // 开始同步
    BEGIN_SYNC,
    // 同步完成
    SYNC_COMPLETED
}
