/*
 * Holds two ordinal-indexed tables that give QQ, WE_CHAT and WE_CHAT_CIRCLE the values 1, 2 and 3,
 * and give the library's SHARE_MEDIA QQ, WEIXIN and WEIXIN_CIRCLE those same numbers. All other
 * constants read 0.
 */
package com.cyvozo.teacher.am.widget.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareChannelSwitchMap {
    public static final int[] $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform = new int[SharePlatform.values().length];
    public static final int[] $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA;

    static {
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.QQ.ordinal()] = 1;
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.WE_CHAT.ordinal()] = 2;
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.WE_CHAT_CIRCLE.ordinal()] = 3;
        // Uses the same numbers 1 to 3 as the SharePlatform table, so each platform constant and
        // its SHARE_MEDIA counterpart land on the same case.
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA = new int[SHARE_MEDIA.values().length];
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.QQ.ordinal()] = 1;
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN.ordinal()] = 2;
        $SwitchMap$com$umeng$socialize$bean$SHARE_MEDIA[SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()] = 3;
    }
}
