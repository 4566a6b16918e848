/*
 * Runs the doodle screen's two background jobs and reports their outcome to an attached
 * DoodleView. One job downloads a remote file to a given path; the other compresses a local
 * picture. Download callbacks check isViewAttached and compress callbacks check getView() != null,
 * so results that arrive while no view is present are dropped.
 */
package com.cyvozo.teacher.am.doodle;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class DoodlePresenter extends DisposablePresenter<DoodleView> {

    /**
     * Downloads url into savePath with the automatic retry count set to three. Only the error and
     * completed callbacks reach the view, so no progress is reported and no loading state is shown
     * for downloads.
     */
    public void downloadFile(String savePath, String url) {
        FileDownloader.getImpl().create(url)
                .setAutoRetryTimes(3)
                .setPath(savePath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        super.error(baseDownloadTask, throwable);
                        if (isViewAttached()) {
                            getView().onDownloadFailed();
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        if (isViewAttached()) {
                            getView().onDownloadComplete();
                        }
                    }

                    // The started, warn and pending overrides only defer to the base listener and
                    // add no behaviour.
                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }
                })
                .start();
    }

    /**
     * Wraps the single path in a list for MediaHelper.compressPictures and passes each emitted
     * path to the view. On success the view sees showLoading on subscribe, then onFileLoaded, then
     * hideLoading; on failure showError replaces hideLoading, so the view must clear its own
     * loading state.
     */
    public void loadFile(String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        MediaHelper.compressPictures(urls)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String path) {
                        if (getView() != null) {
                            getView().onFileLoaded(path);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base presenter's disposable tracking
                        // before any result can reach the view.
                        addDisposable(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                });
    }
}
