/*
 * Downloads a file with the presenter's own OkHttpClient inside Observable.fromCallable and passes
 * the whole body to the view as an in-memory stream. The view first gets showDownloadProgress,
 * then saveStream on success or showDownloadStart on any failure. The subscription is kept in the
 * presenter's disposables.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.FileDownloadView;
import com.cyvozo.teacher.common.util.RxTransformers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a PDF and hands it to the view as a stream; a failure goes to showDownloadStart, which the
 * PDF screen treats as the error signal.
 */
public class PdfViewPresenter extends DisposablePresenter<FileDownloadView> {

    /**
     * One client per presenter, built with OkHttp's default settings.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void downloadPdf(String url) {
        ifViewAttached(FileDownloadView::showDownloadProgress);
        addDisposable(Observable.fromCallable(() -> {
            // try-with-resources closes the Response, and bytes() reads the full body before that,
            // so the returned stream does not depend on the connection. A malformed url throws
            // inside the callable and also ends in showDownloadStart.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body becomes an error. For example, a 404 gives
                // the message "download failed: 404".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("download failed: " + response.code());
                }
                // The cast makes the Observable's item type InputStream rather than
                // ByteArrayInputStream.
                return (InputStream) new ByteArrayInputStream(response.body().bytes());
            }
        }).compose(RxTransformers.ioToAndroidMain())
                .subscribe(stream -> ifViewAttached(view -> view.saveStream(stream)),
                        e -> ifViewAttached(FileDownloadView::showDownloadStart)));
    }
}
