package com.netease.nimlib.message.model;

import java.io.Serializable;

/**
 * 聊天消息的一些属性
 */
public class MessageConfig implements Serializable {

    /**
     * 是否存储在服务器上，默认为true
     */
    public boolean persist = true;

    /**
     * 是否存储离线消息，默认为false
     */
    public boolean offline = false;

    /**
     * 是否漫游，默认为true
     */
    public boolean roam = true;
}
