/*
 * Callbacks through which DoodlePresenter reports download results, processed picture paths, and
 * loading or error states to the doodle screen.
 */
package com.cyvozo.teacher.am.doodle;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface DoodleView extends MvpView {
    /**
     * 显示加载状态
     */
    void showLoading();

    /**
     * 隐藏加载状态
     */
    void hideLoading();

    /**
     * 文件下载完成
     */
    void onDownloadComplete();

    /**
     * 文件下载失败
     */
    void onDownloadFailed();

    /**
     * 文件处理完成
     *
     * @param filePath 处理后的文件路径
     */
    void onFileLoaded(String filePath);

    /**
     * 显示错误
     */
    void showError();
}
