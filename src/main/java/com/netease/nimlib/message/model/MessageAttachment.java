package com.netease.nimlib.message.model;

import java.io.Serializable;

/**
 * 消息所带的附件
 */
public class MessageAttachment implements Serializable {
    /**
     * 附件是否上传成功
     */
    public boolean uploaded = true;

    /**
     * 附件地址
     */
    public String url;

    /**
     * 附件名称
     */
    public String name;
}
