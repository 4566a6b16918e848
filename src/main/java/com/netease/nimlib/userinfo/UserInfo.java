/*
 * Holds one user's profile and builds it from either a protocol packet or a JSON object, both
 * keyed by the same field numbers: 1 account, 3 name, 4 avatar, 5 signature, 6 gender, 7 email, 8
 * birthday, 9 mobile, 10 extension text, 13 update time. The setters let UserInfoManager patch
 * single fields from pushed updates before saving the whole profile. Gender is kept as a nullable
 * Integer so a missing value can be told apart from any number.
 */
package com.netease.nimlib.userinfo;

import com.netease.nimlib.internal.user.info.UserDetail;
import com.netease.nimlib.internal.user.model.Gender;
import com.netease.nimlib.protocol.frame.pack.PacketReader;
import com.netease.nimlib.recent.MessageBatchHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements UserDetail {
    private String account;
    private String avatar;
    private String birth;
    private String email;
    private String ext;
    /**
     * Null means unset; getGender turns null into UNKNOWN, while getGender2 hands out the raw
     * value.
     */
    private Integer gender;
    private String mobile;
    private String name;
    private String signature;
    /**
     * Stays 0 when fromJson finds no key 13.
     */
    private long updateTime = 0;

    /**
     * Reads every listed tag unconditionally; gender goes through getInt and is boxed, so a
     * profile built here never has a null gender.
     */
    public static UserInfo fromProto(PacketReader packetReader) {
        UserInfo userInfo = new UserInfo();
        userInfo.account = packetReader.getString(1);
        userInfo.name = packetReader.getString(3);
        userInfo.avatar = packetReader.getString(4);
        userInfo.signature = packetReader.getString(5);
        userInfo.gender = packetReader.getInt(6);
        userInfo.email = packetReader.getString(7);
        userInfo.birth = packetReader.getString(8);
        userInfo.mobile = packetReader.getString(9);
        userInfo.ext = packetReader.getString(10);
        userInfo.updateTime = packetReader.getLong(13);
        return userInfo;
    }

    /**
     * Only keys that are present are copied; missing ones leave the field null, or 0 for the
     * update time. A present key 6 or 13 that is not a number makes getInt or getLong throw
     * JSONException, and no profile is returned.
     */
    public static UserInfo fromJson(JSONObject jSONObject) throws JSONException {
        UserInfo userInfo = new UserInfo();
        if (jSONObject.has("1")) {
            userInfo.account = jSONObject.getString("1");
        }
        if (jSONObject.has("3")) {
            userInfo.name = jSONObject.getString("3");
        }
        if (jSONObject.has("4")) {
            userInfo.avatar = jSONObject.getString("4");
        }
        if (jSONObject.has("5")) {
            userInfo.signature = jSONObject.getString("5");
        }
        if (jSONObject.has("6")) {
            userInfo.gender = jSONObject.getInt("6");
        }
        if (jSONObject.has("7")) {
            userInfo.email = jSONObject.getString("7");
        }
        if (jSONObject.has("8")) {
            userInfo.birth = jSONObject.getString("8");
        }
        if (jSONObject.has("9")) {
            userInfo.mobile = jSONObject.getString("9");
        }
        if (jSONObject.has("10")) {
            userInfo.ext = jSONObject.getString("10");
        }
        if (jSONObject.has("13")) {
            userInfo.updateTime = jSONObject.getLong("13");
        }
        return userInfo;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getAccount() {
        return account;
    }

    public final void setAccount(String str) {
        account = str;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long j) {
        updateTime = j;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String str) {
        avatar = str;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getSignature() {
        return signature;
    }

    public final void setSignature(String str) {
        signature = str;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final Gender getGender() {
        // UNKNOWN when gender was never set, for example fromJson without key 6. getGender2
        // returns the nullable value.
        return gender == null ? Gender.UNKNOWN : Gender.fromValue(gender.intValue());
    }

    /**
     * Raw gender, possibly null; saveUserInfoBatch writes this value rather than the mapped enum.
     */
    public final Integer getGender2() {
        return gender;
    }

    public final void setGender(Integer num) {
        gender = num;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getEmail() {
        return email;
    }

    public final void setEmail(String str) {
        email = str;
    }

    public final void setBirth(String str) {
        birth = str;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(String str) {
        mobile = str;
    }

    public final void setExt(String str) {
        ext = str;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final Map<String, Object> getExtensions() {
        return MessageBatchHelper.jsonToMap(ext);
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getBirthday() {
        return birth;
    }

    @Override // com.netease.nimlib.internal.user.info.UserDetail
    public final String getExtension() {
        return ext;
    }
}
