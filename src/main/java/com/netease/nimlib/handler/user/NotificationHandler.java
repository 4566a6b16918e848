/*
 * Applies sync and user-info responses to local state, dispatching on the response type. Sync
 * replies for settings, mute records and a boolean flag update SyncTimestamps, and where something
 * changed they post events through DataUtils. User-info replies hand their packets to
 * UserInfoManager; for the user's own profile, the handler saves the profile and refreshes the
 * related caches. Most branches end by recording the response's timestamp. Types that neither
 * switch matches are ignored.
 */
package com.netease.nimlib.handler.user;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.SyncConfig;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.api.user.event.BlockListChangedEvent;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.observer.DataUtils;
import com.netease.nimlib.recent.ContactInfoCache;
import com.netease.nimlib.recent.SelfUserInfoCache;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.response.sync.BlockFlagResponse;
import com.netease.nimlib.response.sync.SyncSettingsResponse;
import com.netease.nimlib.response.user.BooleanFlagResponse;
import com.netease.nimlib.response.user.FetchUserInfoPageResponse;
import com.netease.nimlib.response.user.FetchUserInfosResponse;
import com.netease.nimlib.response.user.MuteListResponse;
import com.netease.nimlib.response.user.SelfInfoResponse;
import com.netease.nimlib.response.user.UserInfoPushResponse;
import com.netease.nimlib.userinfo.BooleanFlag;
import com.netease.nimlib.userinfo.MuteRecord;
import com.netease.nimlib.userinfo.MuteRecordSaver;
import com.netease.nimlib.userinfo.UserInfo;
import com.netease.nimlib.userinfo.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public final class NotificationHandler extends ProtocolHandler {
    @Override
    public final void handle(BaseResponse2 response) {
        // Only the settings branch clears this flag, and there it decides whether the received
        // config is stored.
        boolean shouldSave = true;
        switch (response.getType()) {
            case 7:
                SyncSettingsResponse syncSettingsResponse = (SyncSettingsResponse) response;
                SyncTimestamps.setSyncMark(syncSettingsResponse.getTimestamp());
                SyncConfig config = syncSettingsResponse.getSyncConfig();
                // Saving is skipped only when the freshly set mark reads back as 0 and the config
                // is already enabled. For example, a timestamp of 0 with an enabled config stores
                // nothing, while a nonzero mark stores the config after forcing it enabled.
                if (SyncTimestamps.getSyncMark() == 0 && config.isEnabled()) {
                    shouldSave = false;
                }
                if (shouldSave) {
                    config.setEnabled(true);
                    SyncTimestamps.saveConfig(config);
                    return;
                }
                return;
            case 8:
                MuteListResponse muteListResponse = (MuteListResponse) response;
                List<PacketReader> packets = muteListResponse.getPackets();
                ArrayList<MuteRecord> muteRecords = new ArrayList<>(packets.size());
                for (PacketReader packetReader : packets) {
                    // Each packet carries the account at index 0, two ints at 1 and 2, and two
                    // longs at 3 and 4, in the order the MuteRecord constructor takes them.
                    muteRecords.add(new MuteRecord(packetReader.getString(0), packetReader.getInt(1), packetReader.getInt(2), packetReader.getLong(3), packetReader.getLong(4)));
                }
                if (!muteRecords.isEmpty()) {
                    ArrayList<String> blockedAccounts = new ArrayList<>();
                    ArrayList<String> unblockedAccounts = new ArrayList<>();
                    // Only accounts whose blocked state differs from what UserInfoManager reports
                    // right now are listed, and this comparison runs before the records are saved.
                    for (MuteRecord muteRecord : muteRecords) {
                        if (muteRecord.isBlocked() != UserInfoManager.isBlocked(muteRecord.getAccount())) {
                            boolean isBlocked = muteRecord.isBlocked();
                            String account = muteRecord.getAccount();
                            if (isBlocked) {
                                blockedAccounts.add(account);
                            } else {
                                unblockedAccounts.add(account);
                            }
                        }
                    }
                    MuteRecordSaver.save(muteRecords);
                    // The event is posted only when at least one account changed; a batch with no
                    // changes is still saved.
                    if (!(blockedAccounts.isEmpty() && unblockedAccounts.isEmpty())) {
                        DataUtils.post(new BlockListChangedEvent(blockedAccounts, unblockedAccounts));
                    }
                }
                // The friend time is recorded even when the response held no records.
                SyncTimestamps.setFriendTime(muteListResponse.getTimestamp());
                return;
            case 13:
                BlockFlagResponse blockFlagResponse = (BlockFlagResponse) response;
                // A null packet means there is no flag data; the flag time is still advanced
                // below.
                if (blockFlagResponse.getPacket() != null) {
                    BooleanFlag blockFlag = BooleanFlag.fromProto(blockFlagResponse.getPacket());
                    SyncTimestamps.setFlagEnabled(blockFlag.isEnabled());
                    DataUtils.post(blockFlag.isEnabled());
                }
                SyncTimestamps.setFlagTime(blockFlagResponse.getTimestamp());
                return;
            default:
                // Types not handled above fall through to this second switch, and a type matched
                // by neither returns without effect.
                switch (response.getType()) {
                    case 103:
                        FetchUserInfosResponse fetchUserInfosResponse = (FetchUserInfosResponse) response;
                        // Parsing and storing the returned packets, together with the response's
                        // extra value, is left to UserInfoManager.
                        UserInfoManager.fetchUserInfos(fetchUserInfosResponse.getPackets(), fetchUserInfosResponse.getExtra());
                        return;
                    case 105:
                        FetchUserInfoPageResponse fetchUserInfoPageResponse = (FetchUserInfoPageResponse) response;
                        UserInfoManager.fetchUserInfoPage(fetchUserInfoPageResponse.getPackets(), fetchUserInfoPageResponse.getExtra());
                        return;
                    case 109:
                        SelfInfoResponse selfInfoResponse = (SelfInfoResponse) response;
                        // The own profile is saved first; then the SDK cache is reset, the contact
                        // cache refreshed and the self-info time tag reinitialised, in that order.
                        // The profile time is advanced whether or not a packet arrived.
                        if (selfInfoResponse.getPacket() != null) {
                            UserInfo userInfo = UserInfo.fromProto(selfInfoResponse.getPacket());
                            UserInfoManager.saveUserInfos(userInfo);
                            SdkContext.resetCache();
                            ContactInfoCache.Holder.INSTANCE.refresh();
                            SelfUserInfoCache.Holder.INSTANCE.initTimeTag();
                        }
                        SyncTimestamps.setProfileTime(selfInfoResponse.getTimestamp());
                        return;
                    case 110:
                        UserInfoPushResponse userInfoPushResponse = (UserInfoPushResponse) response;
                        // Pushed user-info changes are applied as a partial update. Nothing is
                        // done for a null packet, and this branch stores no timestamp.
                        if (userInfoPushResponse.getPacket() != null) {
                            UserInfoManager.applyProtoUpdate(userInfoPushResponse.getPacket());
                            return;
                        }
                        return;
                    case 115:
                        BooleanFlagResponse booleanFlagResponse = (BooleanFlagResponse) response;
                        // This branch works like type 13: it stores and posts the flag state, then
                        // records the flag time.
                        if (booleanFlagResponse.getPacket() != null) {
                            BooleanFlag flag = BooleanFlag.fromProto(booleanFlagResponse.getPacket());
                            SyncTimestamps.setFlagEnabled(flag.isEnabled());
                            DataUtils.post(flag.isEnabled());
                        }
                        SyncTimestamps.setFlagTime(booleanFlagResponse.getTimestamp());
                        return;
                    default:
                        return;
                }
        }
    }
}
