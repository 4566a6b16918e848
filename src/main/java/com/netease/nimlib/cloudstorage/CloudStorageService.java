package com.netease.nimlib.cloudstorage;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.cloudstorage.task.UploadOptions;
import com.netease.nimlib.api.Request;

import java.io.File;

/**
 * 网易云存储服务接口
 */
@NIMService("网易云存储服务")
public interface CloudStorageService {

  /**
   * 上传文件
   *
   * @param dataFile 数据文件
   * @param mimeType Mime-type
   * @return 返回Request
   */
  public Request<String> uploadFile(File dataFile, String mimeType);

  /**
   * 下载文件到本地
   *
   * @param name     对象名，通过{@link TransferTask#getObjectName()}获取
   * @param options  传输选项
   * @param savePath 本地保存路径 {@link TransferTask#getLocalPath()}
   * @return 返回Request
   */
  public Request<Void> downloadFile(String name, UploadOptions options, String savePath);

  /**
   * 根据对象名获取下载地址
   *
   * @param name 对象名，通过{@link TransferTask#getObjectName()}获取
   * @return 返回URL地址
   */
  public String getDownloadUrl(String name);

}
