/*
 * Serializable transfer options: a storage mode that defaults to Crop, plus a crop width and
 * height that stay 0 unless set.
 */
package com.netease.nimlib.cloudstorage.task;

import java.io.Serializable;

/**
 * 文件传输选项
 */
public class UploadOptions implements Serializable {

  /**
   * 图片存储类型
   */
  public static enum StorageMode implements Serializable {
    Internal,

    Crop,

    External,
  }

  /**
   * 存储模式，默认为{@link StorageMode#Crop}
   */
  public StorageMode storageMode = StorageMode.Crop;

  /**
   * 裁剪宽度
   */
  public int cropWidth;

  /**
   * 裁剪高度
   */
  public int cropHeight;
}
