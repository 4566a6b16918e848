/*
 * Keeps the user-info time tag of the current account in one shared instance reached through
 * Holder. initTimeTag loads it from storage for the logged-in account, and setUserInfoTimeTag
 * replaces it.
 */
package com.netease.nimlib.recent;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.log.LogUtil;
import com.netease.nimlib.userinfo.TimeUtils;

public final class SelfUserInfoCache {

    // Loads the stored time tag for the current account, if there is one.
    public void initTimeTag() {
        // Without an account the field keeps its current value, which is zero before any set.
        if (SdkContext.hasAccount()) {
            this.userInfoTimeTag = TimeUtils.getTimeTag(SdkContext.getAccount());
            LogUtil.Logger.INSTANCE.info("SelfUserInfoCache init userInfoTimeTag = " + this.userInfoTimeTag);
        }

    }

    public void setUserInfoTimeTag(long userInfoTimeTag) {
        this.userInfoTimeTag = userInfoTimeTag;
    }

    private long userInfoTimeTag;

    public long getUserInfoTimeTag() {
        return userInfoTimeTag;
    }

    public static final class Holder {
        /**
         * The JVM creates this instance the first time Holder is used.
         */
        public static final SelfUserInfoCache INSTANCE = new SelfUserInfoCache();
    }
}
