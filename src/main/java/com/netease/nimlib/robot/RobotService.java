package com.netease.nimlib.robot;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.robot.model.RobotInfo;
import com.netease.nimlib.sdk.Promise;

import java.util.List;

/**
 * 机器人服务
 */
@NIMService("机器人服务")
public interface RobotService {

    /**
     * 获取机器人列表
     *
     * @return 机器人列表
     */
    List<RobotInfo> getRobotList();

    /**
     * 获取机器人列表（异步）
     *
     * @return 机器人列表的异步结果
     */
    Promise<List<RobotInfo>> fetchRobotList();

    /**
     * 判断是否是机器人账号
     *
     * @param account 账号
     * @return true 表示该账号是机器人
     */
    boolean isRobotAccount(String account);

    /**
     * 根据账号获取机器人信息
     *
     * @param account 账号
     * @return 机器人信息
     */
    RobotInfo getRobotInfo(String account);

    /**
     * 根据所给账号列表，过滤出是机器人的子集。
     *
     * @param allAccounts 账号集合
     * @return 账号集合中是机器人账号的子集
     */
    List<RobotInfo> filterRobots(List<String> allAccounts);

}
