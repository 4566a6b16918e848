/*
 * Process-wide singleton that configures and starts the X5 web core through QbSdk and tracks how
 * far it has got. initX5 records the network type, applies the TBS settings, installs a
 * download/install listener and a pre-init callback, and then starts the environment. Those SDK
 * callbacks update progressState and initState and forward each event to the one registered
 * X5StateListener. Callers can poll the state strings through the getters or react through the
 * listener. A listener set after an event has fired does not receive that event.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.util.NetworkUtil;

import java.util.HashMap;

/**
 * 这里主要用来集成X5开始加载，监听加载状态和xweb是否可以使用
 */
public class X5Manager {
    /**
     * initState starts at INIT_LOAD and moves to SUCCESS or FAIL only in onViewInitFinished.
     */
    public  static final String STATE_INIT_LOAD = "INIT_LOAD";
    public  static final String STATE_INIT_LOAD_SUCCESS = "INIT_LOAD_SUCCESS";
    public static final String STATE_INIT_LOAD_FAIL = "INIT_LOAD_FAIL";

    /**
     * progressState is DEFAULT until the first download progress event, LOAD while downloading,
     * and FINISH only after a download ends with code 100.
     */
    public static final String PROGRESS_STATE_DEFAULT = "PROGRESS_DEFAULT";
    public static final String PROGRESS_STATE_LOAD = "PROGRESS_LOAD";
    public static final String PROGRESS_STATE_FINISH = "PROGRESS_FINISH";

    /**
     * Written by the SDK callbacks created in initX5 and read through the getters.
     */
    private String progressState ;
    private String initState ;
    private String networkType;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile X5Manager instance;
    private X5StateListener listener;
    /**
     * Public and also set by setDebug; when true, each SDK callback logs under the zmlLog tag.
     */
    public boolean debugEnabled;

    private X5Manager() {
        this.progressState = PROGRESS_STATE_DEFAULT;
        this.initState = STATE_INIT_LOAD;
        this.networkType = "NETWORK_UNKNOWN";
        this.debugEnabled = false;
    }

    public static X5Manager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (X5Manager.class) {
                if (instance == null) {
                    instance = new X5Manager();
                }
            }
        }
        return instance;
    }

    public String getProgressState() {
        return progressState;
    }

    public String getInitState() {
        return initState;
    }

    public boolean isCoreInited(){
        // Asks QbSdk directly and does not depend on initState.
        return QbSdk.isTbsCoreInited();
    }

    /**
     * 用application context初始化X5
     * @param context context
     */
    public static void initialize(Context context){
        // Passes the application context, so an Activity given by the caller is not what reaches
        // QbSdk.
        getInstance().initX5(context.getApplicationContext());
    }


    public void setDebug(boolean debug){
        this.debugEnabled = debug;
    }

    /**
     * 初始化X5内核，并监听下载、安装和加载状态
     * @param context application context
     */
    public void initX5(Context context) {
        // Sampled once per call; getNetworkType returns this snapshot, not the live network state.
        this.networkType = NetworkUtil.getNetworkState(context);
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        // use_dexloader_service is turned off only on API 22 and above; older devices keep the SDK
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            map.put("use_dexloader_service", false);
        }
        // The settings map is applied here, before the environment is started at the end of this
        // method.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
                if(listener != null){
                    listener.onCoreInitFinished();
                }
                if(debugEnabled){
                    Log.i("zmlLog","onCoreInitFinished:");
                }
            }

            @Override
            public void onViewInitFinished(boolean b) {
                // A true b means the X5 core can be used; initState is updated before the listener
                // is told.
                initState = b ? STATE_INIT_LOAD_SUCCESS:STATE_INIT_LOAD_FAIL;
                if(debugEnabled){
                    Log.i("zmlLog","onViewInitFinished:" + initState);
                }
                if(listener != null){
                    listener.onViewInitFinished(b);
                }
            }
        };
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                // Only code 100 counts as a finished download and sets FINISH; any other code goes
                // to onDownloadFailed and leaves progressState as it was, e.g. still LOAD.
                if (100 == i) {
                    progressState = X5Manager.PROGRESS_STATE_FINISH;
                    if(listener != null){
                        listener.onDownloadFinished();
                    }
                }else{
                    if(listener != null){
                        listener.onDownloadFailed(i);
                    }
                }
                if(debugEnabled){
                    Log.i("zmlLog","onDownloadFinish:" + i);
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                // Every progress tick sets LOAD, so a finish with code 100 is the only way to
                // reach FINISH.
                progressState = X5Manager.PROGRESS_STATE_LOAD;
                if(listener != null){
                    listener.onDownloadProgress(i);
                }
                if(debugEnabled){
                    Log.i("zmlLog","onDownloadProgress:" + i);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                if(listener != null){
                    listener.onInstallFinish(i);
                }
                if(debugEnabled){
                    Log.i("zmlLog","onInstallFinish:" + i);
                }
            }
        });
        // Lets the core download over mobile data as well as over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Results come back through preInitCallback and the TbsListener set above.
        QbSdk.initX5Environment(context, preInitCallback);
    }

    public X5StateListener getListener() {
        return listener;
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops all forwarding.
     */
    public void setListener(X5StateListener listener) {
        this.listener = listener;
    }

    public interface X5StateListener{
        /**
         * 资源下载完成
         */
        void onDownloadFinished();

        /**
         * 资源下载失败
         * @param errorCode 错误码
         */
        void onDownloadFailed(int errorCode);
        /**
         * 内核初始化成功
         */
        void onCoreInitFinished();

        /**
         * 资源下载过程
         * @param progress 百分比进度
         */
        void onDownloadProgress(int progress);

        /**
         * 安装完成
         * @param stateCode 当前安装结果错误码
         */
        void onInstallFinish(int stateCode);

        /**
         * 内核加载完成
         * @param result true 证明 X5 内核可用,可以进行使用,false表示不可以使用
         */
        void onViewInitFinished(boolean result);
    }

    /**
     * 检测x5的WebView是否可用
     * @param webView webview
     * @return 是否可用
     */
    public boolean isX5WebView(WebView webView){
        // A null WebView counts as not X5; otherwise a non-null getX5WebViewExtension is taken as
        // the X5 core being in use.
        return webView != null  && webView.getX5WebViewExtension() != null;
    }

    public String getNetworkType() {
        return networkType;
    }
}
