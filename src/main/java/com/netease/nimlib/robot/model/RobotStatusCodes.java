/*
 * Declares three two-character string constants used as status codes.
 */
package com.netease.nimlib.robot.model;

public interface RobotStatusCodes {

    String STATUS_PRIMARY = "00";
    String STATUS_SECONDARY = "01";
    String STATUS_TERTIARY = "03";

}
