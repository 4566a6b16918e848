/*
 * Defines three ways to send an HttpRequest with a caller-supplied context object: execute returns
 * a Connection, executeSync returns the HttpResponse directly, and executeAsync takes a Handler
 * and Callback and returns a Future of the response.
 */
package net.rentarex;

import android.os.Handler;

import anetwork.channel.aidl.Connection;

import java.util.concurrent.Future;

public interface NetworkClient {

    public Connection execute(HttpRequest request, Object requestContext);

    public HttpResponse executeSync(HttpRequest request, Object requestContext);

    public Future<HttpResponse> executeAsync(HttpRequest request, Object requestContext, Handler handler,
                                             Callback callback);

}
