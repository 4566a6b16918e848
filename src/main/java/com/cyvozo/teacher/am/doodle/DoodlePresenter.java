package com.cyvozo.teacher.am.doodle;

import com.liulishuo.filedownloader.q;
import com.liulishuo.filedownloader.v;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class DoodlePresenter extends DisposablePresenter<DoodleView> {

    /**
     * The view hears only of failure and completion; both callbacks check isViewAttached, so a
     * result arriving after the view detaches is dropped.
     */
    public void downloadFile(String savePath, String url) {
        v.m().a(url)
                .d(3)
                .c(savePath)
                .a(new q() {
                    @Override
                    protected void a(com.liulishuo.filedownloader.a baseDownloadTask, Throwable throwable) {
                        super.a(baseDownloadTask, throwable);
                        if (isViewAttached()) {
                            getView().onDownloadFailed();
                        }
                    }

                    @Override
                    protected void b(com.liulishuo.filedownloader.a task) {
                        super.b(task);
                        if (isViewAttached()) {
                            getView().onDownloadComplete();
                        }
                    }

                    @Override
                    protected void c(com.liulishuo.filedownloader.a task) {
                        super.c(task);
                    }

                    @Override
                    protected void d(com.liulishuo.filedownloader.a task) {
                        super.d(task);
                    }

                    @Override
                    protected void c(com.liulishuo.filedownloader.a task, int soFarBytes, int totalBytes) {
                        super.c(task, soFarBytes, totalBytes);
                    }
                })
                .start();
    }

    /**
     * The single url is wrapped in a list for compressPictures; onFileLoaded runs once for each
     * emitted path.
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
                        // Registered first so the subscription is disposed with the presenter even
                        // when no view is attached.
                        addDisposable(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                });
    }
}
