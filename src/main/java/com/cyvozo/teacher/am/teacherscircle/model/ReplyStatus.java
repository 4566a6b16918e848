package com.cyvozo.teacher.am.teacherscircle.model;

/**
 * Description: 回复状态
 */

public interface ReplyStatus {

    /**
     * Plain int constants, so nothing stops other values from being passed where these are
     * expected.
     */
    int STATUS_REPLY_COMMENT_LEVEL_ONE = 1; //回复评论
    int STATUS_REPLY_COMMENT_LEVEL_TWO = 2; //回复回复


}
