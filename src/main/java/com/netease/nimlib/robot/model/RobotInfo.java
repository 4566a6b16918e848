package com.netease.nimlib.robot.model;

import com.netease.nimlib.internal.user.info.UserBase;

/**
 * 机器人信息
 */
public interface RobotInfo extends UserBase {


	/**
	 * 获取机器人描述信息
	 * @return 机器人描述信息
	 */
	String getIntroduce();


	/**
	 * 获取机器人显示名称
	 */
    String getDisplayName();
}
