/*
 * Builds the storage directory path from the app folder name; dirPath is computed once, when the
 * class loads, from FileUtils.getSdCardPath().
 */
package com.wildma.idcardcamera.config;

import com.wildma.idcardcamera.util.FileUtils;

import java.io.File;

/**
 * @desc 常量
 */
public class Constants {

    public static final String appName = "WildmaIDCardCamera";

    /**
     * 目录名
     */
    public static final String dirName = appName + File.separator;//WildmaIDCardCamera/

    /**
     * SD卡下的目录路径
     */
    public static final String dirPath = FileUtils.getSdCardPath() + File.separator + dirName;
}
