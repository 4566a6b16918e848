/*
 * Defines the contract for a download: start, progress and done callbacks, plus saveStream, which
 * hands the implementer the downloaded content as an InputStream.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.io.InputStream;

/**
 * 文件下载
 */
public interface FileDownloadView extends MvpView {
    /**
     * 下载进度
     */
    void showDownloadProgress();

    /**
     * 文件下载
     */
    void showDownloadStart();

    /**
     * 下载结束
     */
    void showDownloadDone();

  void saveStream(InputStream inputStream);
}
