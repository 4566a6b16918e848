/*
 * Serializable holder of a robot list and a tag list. The constructor copies the given lists into
 * its own lists. The getters hand out those internal lists, which are never null.
 */
package com.netease.nimlib.robot.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机器人集合对象
 */
public class RobotResultSet implements Serializable {

    // 机器人列表
    private List<RobotInfo> robots = new ArrayList<>();
    // 标签列表
    private List<String> tags = new ArrayList<>();

    /**
     * A null or empty argument leaves the matching list empty rather than null.
     */
    public RobotResultSet(List<RobotInfo> robots, List<String> tags) {
        if (robots != null && !robots.isEmpty()) {
            this.robots.addAll(robots);
        }
        if (tags != null && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }
    }

    public List<RobotInfo> getRobots() {
        return robots;
    }

    public List<String> getTags() {
        return tags;
    }
}
