/*
 * WebViewClient that hands page start, page finish and URL loading decisions to a BridgeClient
 * when the WebView implements JsBridge. For any other WebView it falls back to the platform
 * behaviour. Each client instance creates its own DefaultBridgeClient as the handler. Any SSL
 * certificate error cancels the load.
 */
package com.zenvevio.lib.zml;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevio.lib.zml.impl.BridgeClient;
import com.zenvevio.lib.zml.impl.DefaultBridgeClient;
import com.zenvevio.lib.zml.impl.JsBridge;

/**
 * 把页面加载和跳转事件交给{@link BridgeClient}处理的{@link WebViewClient}
 */
public class ZmlWebViewClient extends WebViewClient {
    private BridgeClient pageHandler = new DefaultBridgeClient();
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A view that is not a JsBridge gets only the default handling.
        if(view instanceof JsBridge){
            pageHandler.onPageFinished((JsBridge) view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Unlike onPageFinished, here the handler runs before the superclass.
        if(view instanceof JsBridge){
            pageHandler.onPageStarted((JsBridge) view, url,favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书校验失败时取消加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view instanceof JsBridge){
            // A true result means the handler consumed the URL and the WebView does not load it;
            // false falls through to the default.
            if(pageHandler.shouldOverrideUrlLoading((JsBridge)view, url)){
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // 处理所有重定向
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, the same handler check is applied to the request's URL; below
            // that the check is skipped and the default result is returned.
            String url = request.getUrl().toString();
            if (view instanceof JsBridge){
                if(pageHandler.shouldOverrideUrlLoading((JsBridge)view, url)){
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

}
