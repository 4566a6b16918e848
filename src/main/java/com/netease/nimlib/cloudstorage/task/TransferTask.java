/*
 * Holds the state of one file transfer as a serializable record: callers fill in URL, local path,
 * object name, file name, size, direction and status through setters, and readers use the getters.
 * The status starts at TransferState.def until set. getPath chooses what identifies the file by
 * direction: the URL for an upload, otherwise the encoded file name from getEncodedName.
 */
package com.netease.nimlib.cloudstorage.task;

import android.text.TextUtils;

import com.netease.nimlib.cloudstorage.transfer.TransferState;
import com.netease.nimlib.common.util.file.FileUtils2;

import java.io.Serializable;

/**
 * 文件传输状态
 */
public class TransferTask implements Serializable {
  public enum TransferDirection {
    UPLOAD, DOWNLOAD
  }

  // 文件远程路径
  protected String url;
  // 文件本地路径
  protected String localPath;
  // 文件对象存储的名称
  protected String objectName;
  // 文件名称
  protected String fileName;
  // 文件大小
  protected long size;
  // 文件传输方向
  protected TransferDirection direction;
  // 传输状态
  protected TransferState status = TransferState.def;

  public void setSize(long size) {
    this.size = size;
  }

  public void setStatus(TransferState status) {
    this.status = status;
  }

  public void setDirection(TransferDirection direction) {
    this.direction = direction;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public String getLocalPath() {
    return this.localPath;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * 获取文件名
   */
  public String getFileName() {
    return this.fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  /**
   * 获取文件URL
   */
  public String getUrl() {
    return this.url;
  }

  /**
   * 获取文件大小
   */
  public long getSize() {
    return this.size;
  }

  /**
   * 获取传输类型
   */
  public TransferDirection getDirection() {
    return this.direction;
  }


  /**
   * 获取编码后的文件名
   */
  public String getEncodedName() {
    // An empty or null file name yields null instead of being passed to FileUtils2.encode.
    if (TextUtils.isEmpty(fileName)) {
      return null;
    }
    return FileUtils2.encode(fileName);
  }

  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public String getObjectName() {
    return objectName;
  }

  /**
   * 获取传输状态
   */
  public TransferState getStatus() {
    return this.status;
  }

  /**
   * 根据传输方向获取路径
   * @return 上传返回url，下载返回编码后的文件名
   */
  public String getPath() {
    // Any direction other than UPLOAD, including a null direction that was never set, takes the
    // download branch and returns the encoded name, which is null when fileName is empty.
    if (direction == TransferDirection.UPLOAD) {
      return getUrl();
    } else {
      return getEncodedName();
    }
  }
}
