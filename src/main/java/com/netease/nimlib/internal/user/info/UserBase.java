package com.netease.nimlib.internal.user.info;

import java.io.Serializable;

/**
 * Extends Serializable, so every implementation must keep its fields serializable.
 */
public interface UserBase extends Serializable {
    /**
     * 获取帐号
     *
     * @return 帐号
     */
    String getAccount();

    /**
     * 获取姓名
     *
     * @return 姓名
     */
    String getName();

    /**
     * 获取头像
     *
     * @return 头像
     */
    String getAvatar();
}
