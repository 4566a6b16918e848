// Stand-in for the Aliyun player's InfoCode: kinds of player information.
package com.aliyun.player.bean;

public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition
}
