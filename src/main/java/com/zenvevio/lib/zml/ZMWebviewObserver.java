/*
 * Binds a bridge to an androidx lifecycle once registered as an observer: ON_PAUSE calls pause,
 * ON_RESUME calls notifyViewAppear and ON_DESTROY calls destroy. With a null bridge, each event
 * does nothing.
 */
package com.zenvevio.lib.zml;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenvevio.lib.zml.impl.JsBridge;

public class ZMWebviewObserver implements LifecycleObserver {

    private JsBridge webView;

    public ZMWebviewObserver(JsBridge bridge){
        this.webView = bridge;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if(webView !=null){
            webView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if(webView != null){
            webView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if(webView != null){
            webView.notifyViewAppear();
        }
    }
}
