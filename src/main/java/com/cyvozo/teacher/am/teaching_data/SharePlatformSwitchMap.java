/*
 * Maps each SharePlatform constant's ordinal to a case number, WE_CHAT to 1 and QQ to 2, leaving
 * every other platform at 0 so a switch can branch on the number.
 */
package com.cyvozo.teacher.am.teaching_data;

import com.cyvozo.teacher.am.widget.share.model.SharePlatform;

/**
 * 分享平台枚举在 switch 中使用的序号映射
 */
public final class SharePlatformSwitchMap {

    public static final int[] $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform = new int[SharePlatform.values().length];

    static {
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.WE_CHAT.ordinal()] = 1;
        $SwitchMap$com$cyvozo$teacher$am$widget$share$model$SharePlatform[SharePlatform.QQ.ordinal()] = 2;
    }
}
