package com.netease.nimlib.internal.user.info;

import com.netease.nimlib.internal.user.model.Gender;

import java.util.Map;

/**
 * 用户信息
 */

public interface UserDetail extends UserBase {
    /**
     * 获取用户性别
     *
     * @return 用户性别
     */
    Gender getGender();

    /**
     * 获取生日
     *
     * @return 生日
     */
    String getBirthday();

    /**
     * 获取用户电子邮箱
     *
     * @return 电子邮箱
     */
    String getEmail();

    /**
     * 获取个性签名
     *
     * @return 个性签名
     */
    String getSignature();

    /**
     * 获取用户自定义扩展字段
     *
     * @return 用户自定义扩展字段
     */
    Map<String, Object> getExtensions();

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    String getMobile();

    /**
     * 获取扩展字段
     *
     * @return 扩展字段
     */
    String getExtension();
}
