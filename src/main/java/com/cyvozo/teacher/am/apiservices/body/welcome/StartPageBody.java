/*
 * Serializable request body that carries two strings, picture sizes and platform. The constructor
 * sets both, the setters can replace them, and toString prints both values in single quotes.
 */
package com.cyvozo.teacher.am.apiservices.body.welcome;

import java.io.Serializable;

/**
 * <p>
 * 启动页图片请求类
 */
public class StartPageBody implements Serializable{

    /**
     * Neither field is checked, so the constructor and the setters accept null.
     */
    private String picSizes;
    private String platform;

    public StartPageBody(String picSizes,String platform) {
        this.picSizes = picSizes;
        this.platform = platform;
    }

    public String getPicSizes() {
        return picSizes;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPicSizes(String picSizes) {
        this.picSizes = picSizes;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "StartPageBody{" +
                "picSizes='" + picSizes + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
