package com.netease.nimlib.cloudstorage;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.cloudstorage.task.TransferProgress;
import com.netease.nimlib.cloudstorage.task.TransferTask;
import com.netease.nimlib.observer.ObserverAnnotation;
import com.netease.nimlib.api.Callback;

/**
 * 云存储服务状态观察者
 */
@NIMService(value = "网易云存储服务观察者")
@ObserverAnnotation
public interface CloudStorageObserver {
  /**
   * 传输任务状态变化回调
   *
   * @param observer 回调内容
   * @param register 注册/注销
   */
  public void observeTransferTask(Callback<TransferTask> observer, boolean register);
  /**
   * 传输进度变化回调
   *
   * @param observer 回调内容
   * @param register 注册/注销
   */
  public void observeTransferProgress(Callback<TransferProgress> observer, boolean register);
}
