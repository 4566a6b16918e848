/*
 * Completes user-related requests when their responses arrive. On success it looks up the
 * originating request with findRequest and applies what that request asked for to local state,
 * such as blocked or muted flags, profile fields or sync config. Every handled type then calls the
 * two-argument handle, success or not, passing the decoded user infos for type 7 and null
 * otherwise. Unknown types are ignored.
 */
package com.netease.nimlib.handler.user;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.SyncConfig;
import com.netease.nimlib.SyncTimestamps;
import com.netease.nimlib.config.packet.reader.PacketReader;
import com.netease.nimlib.h.DatabaseManager;
import com.netease.nimlib.database.util.SqlUtils;
import com.netease.nimlib.ProtocolHandler;
import com.netease.nimlib.recent.SelfUserInfoCache;
import com.netease.nimlib.BaseResponse2;
import com.netease.nimlib.response.user.ConfigResponse;
import com.netease.nimlib.response.user.SettingsResponse;
import com.netease.nimlib.response.user.SimpleResponse;
import com.netease.nimlib.response.user.UserInfoListResponse;
import com.netease.nimlib.userinfo.UserInfo;
import com.netease.nimlib.userinfo.UserInfoManager;
import com.netease.nimlib.BoolStringRequest;
import com.netease.nimlib.BoolTextRequest;
import com.netease.nimlib.ConfigRequest;
import com.netease.nimlib.SettingsRequest;
import com.netease.nimlib.userrequest.SyncConfigRequest;

import java.util.ArrayList;

public final class UserInfoHandler extends ProtocolHandler {
    @Override
    public final void handle(BaseResponse2 response) {
        switch (response.getType()) {
            case 3:
                // The cast only checks the type, since response keeps its declared type; the
                // values stored come from the request's account and boolean value.
                response = (SimpleResponse) response;
                if (response.getCode() == 200) {
                    BoolStringRequest boolStringRequest = (BoolStringRequest) findRequest(response);
                    // findRequest may return null; in that case nothing is stored, but the
                    // two-argument handle below still runs.
                    if (boolStringRequest != null) {
                        UserInfoManager.setBlocked(boolStringRequest.getAccount(), boolStringRequest.getValue());
                    }
                }
                // This is called whatever the code, with no payload.
                handle(response, null);
                return;
            case 5:
                response = (SimpleResponse) response;
                if (response.getCode() == 200) {
                    BoolTextRequest boolTextRequest = (BoolTextRequest) findRequest(response);
                    if (boolTextRequest != null) {
                        UserInfoManager.setMuted(boolTextRequest.getAccount(), boolTextRequest.getValue());
                    }
                }
                handle(response, null);
                return;
            case 7:
                UserInfoListResponse userInfoListResponse = (UserInfoListResponse) response;
                ArrayList<UserInfo> userInfos = new ArrayList<>();
                // A non-200 code leaves the list empty, so nothing is saved and the callback
                // receives an empty list.
                if (userInfoListResponse.getCode() == 200) {
                    for (PacketReader packetReader : userInfoListResponse.getPackets()) {
                        userInfos.add(UserInfo.fromProto(packetReader));
                    }
                }
                if (userInfos.size() > 0) {
                    UserInfoManager.saveUserInfoBatch(userInfos);
                }
                handle(userInfoListResponse, userInfos);
                return;
            case 10:
                SettingsResponse settingsResponse = (SettingsResponse) response;
                if (settingsResponse.isSuccess()) {
                    SettingsRequest settingsRequest = (SettingsRequest) findRequest(settingsResponse);
                    if (settingsRequest != null) {
                        // The changed fields come from the request that was sent, not from the
                        // response, and they are applied only after the response reports success.
                        UserInfoManager.applyProtoUpdate(settingsRequest.getPacket());
                        // A timestamp of 0 or less leaves the time tag and the stored update time
                        // untouched. A positive timestamp updates the cache tag and the current
                        // account's row in the uinfo table.
                        if (settingsResponse.getTimestamp() > 0) {
                            SelfUserInfoCache.Holder.INSTANCE.setUserInfoTimeTag(settingsResponse.getTimestamp());
                            String account = SdkContext.getAccount();
                            DatabaseManager.getInstance().getDb().execSQL(String.format("UPDATE %s set updatetime='%d' where account='%s'", "uinfo", Long.valueOf(settingsResponse.getTimestamp()), SqlUtils.escape(account)));
                        }
                    }
                }
                handle(settingsResponse, null);
                return;
            case 13:
                response = (SimpleResponse) response;
                if (response.getCode() == 200) {
                    SyncConfigRequest syncConfigRequest = (SyncConfigRequest) findRequest(response);
                    if (syncConfigRequest != null) {
                        // The config sent with the request is marked enabled before it is saved,
                        // as the sync-settings branch of the notification handler also does.
                        SyncConfig syncConfig = syncConfigRequest.getSyncConfig();
                        syncConfig.setEnabled(true);
                        SyncTimestamps.saveConfig(syncConfig);
                    }
                }
                handle(response, null);
                return;
            case 15:
                ConfigResponse configResponse = (ConfigResponse) response;
                if (configResponse.isSuccess()) {
                    ConfigRequest configRequest = (ConfigRequest) findRequest(configResponse);
                    if (configRequest != null) {
                        // The flag time comes from the response timestamp and is set only when the
                        // originating request is found.
                        SyncTimestamps.setFlagTime(configResponse.getTimestamp());
                        UserInfoManager.isUnmuted(configRequest.getAccount());
                    }
                }
                handle(configResponse, null);
                return;
            default:
                return;
        }
    }
}
