package com.netease.nimlib.internal.user;

import android.graphics.Bitmap;

import com.netease.nimlib.internal.user.info.UserBase;
import com.netease.nimlib.internal.session.constant.ConnectionType;

/**
 * 用户信息提供者接口
 */

public interface UserInfoProvider {

    /**
     * 获取用户信息
     *
     * @param account 用户帐号
     * @return 用户信息
     */
    UserBase findUser(String account);

    /**
     * 获取用户头像
     *
     * @param type    会话类型
     * @param account 帐号
     * @return 头像
     */
    Bitmap loadAvatar(ConnectionType type, String account);

    /**
     * 获取头像Url
     *
     * @param account        帐号
     * @param avatarTemplate 头像模板
     * @param type           会话类型
     * @return 头像Url地址
     */
    String buildAvatarUrl(String account, String avatarTemplate, ConnectionType type);
}
