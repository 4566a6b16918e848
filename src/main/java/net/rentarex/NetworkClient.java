package net.rentarex;

import android.os.Handler;

import anetwork.channel.aidl.a;

import java.util.concurrent.Future;

/**
 * Offers three ways to run a request. executeAsync returns a Future and also reports through the
 * callback and handler.
 */
public interface NetworkClient {

    public a execute(HttpRequest request, Object requestContext);

    public HttpResponse executeSync(HttpRequest request, Object requestContext);

    public Future<HttpResponse> executeAsync(HttpRequest request, Object requestContext, Handler handler,
                                             Callback callback);

}
