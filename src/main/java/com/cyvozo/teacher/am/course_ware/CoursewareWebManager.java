/*
 * Holds one web view, its bridge controller and the page config in static fields, so every caller
 * gets the same instances. The config comes from the signed-in user: a header JSON with identity
 * fields, a data JSON with the token, a device string and a business type, a link URL from the
 * preview endpoint chosen by pageMode, and imageHost as the data URL. initAndLoad rebuilds the
 * config, creates the view and controller if they are absent and loads the link URL. It runs when
 * the X5 listener reports the view is ready, or lazily from either getter. updatePage either does
 * a full reload or asks the existing controller to switch pages.
 */
package com.cyvozo.teacher.am.course_ware;

import android.view.ViewGroup;

import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.DisplayUtil;
import com.cyvozo.teacher.common.util.UserSession;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.JsonSink;
import com.zenvevio.lib.zml.X5Manager;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.ZmlWebController;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursewareWebManager {
    /**
     * Created once in initAndLoad and kept for the process; null until a signed-in user has
     * triggered a load.
     */
    private static ZmlWebController bridgeManager;
    private static BridgeWebView webView;
    private static ZmlParams pageConfig;
    /**
     * Selects the preview URL in buildPageConfig; only updatePage changes it.
     */
    private static boolean pageMode;
    /**
     * Last URL accepted by updatePage, also sent as the config's data URL; a later buildPageConfig
     * picks up the new value.
     */
    private static String imageHost = "https://image.example";

    /**
     * Package-private entry point called from the X5 listener in initX5.
     */
    static void onBrowserReady() {
        initAndLoad();
    }

    public static ZmlParams getPageConfig() {
        if (null == pageConfig) {
            buildPageConfig();
        }
        return pageConfig;
    }

    /**
     * Detaching from the old parent lets a new container add the view, since an Android view can
     * have only one parent; returns null when no user is signed in.
     */
    public static BridgeWebView getWebView() {
        if (null == webView) {
            initAndLoad();
        }
        if (null != webView && null != webView.getParent()) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        return webView;
    }

    /**
     * Returns null when initAndLoad bailed out for lack of a user.
     */
    public static ZmlWebController getBridgeManager() {
        if (null == bridgeManager) {
            initAndLoad();
        }
        return bridgeManager;
    }

    /**
     * With no current user, pageConfig keeps its previous value, which is null until a user has
     * signed in; initAndLoad then loads no page.
     */
    public static void buildPageConfig() {
        JSONObject dataHeader = new JSONObject();
        User user = UserSession.getCurrentUser();
        if (user == null) {
            return;
        }
        // A failed put is only logged, so the config is still built with whatever keys were
        // stored.
        try {
            dataHeader.put("name", user.getRealName());
            dataHeader.put("id", user.getUserId());
            dataHeader.put("avatar", user.getHeadImage());
            dataHeader.put("grade", user.getGradeNames());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject paramData = new JSONObject();
        try {
            paramData.put("authitoken", user.getToken());
            paramData.put("device", "示例教学端 " + DisplayUtil.getDeviceInfo());
            paramData.put("coursewareBuType", user.isChildrenBU() ? 2 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageMode picks the endpoint here, so a mode change takes effect only through a rebuild.
        String url = ApiEndpoints.getPreviewUrl(pageMode)+"&displayPageIndex=true&hidePreviewNav=true";
        pageConfig = new ZmlParams.ZmlParamsBuilder()
                .setDataJson(paramData)
                .setHeader(dataHeader)
                .setLinkUrl(url)
                .setDataUrl(imageHost)
                .build();
    }

    /**
     * Starts X5 with the application context; onBrowserReady runs whatever value arg0 carries.
     */
    public static void initX5() {
        X5Manager.initialize(App.getInstance());
        X5Manager.getInstance().setListener(new X5Manager.X5StateListener() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                onBrowserReady();
            }

            @Override
            public void onDownloadProgress(int i) {

            }

            @Override
            public void onDownloadFailed(int i) {

            }

            @Override
            public void onInstallFinish(int i) {

            }

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onDownloadFinished() {

            }
        });
    }

    /**
     * Called on every load, so the config always reflects the current session; the view and
     * controller are reused once created.
     */
    private static void initAndLoad() {
        buildPageConfig();
        if (null == pageConfig) {
            return;
        }
        if (null == webView) {
            webView = new BridgeWebView(App.getInstance());
        }
        if (null == bridgeManager) {
            // The client's onReady and the sink below ignore everything;
            // WatchZmlCourseWareFragment.initData binds its own sink to this controller.
            bridgeManager = new ZmlWebController(webView, new BridgeWebViewClient(webView) {

                public void onReady() {

                }
            }, null);
            bridgeManager.bindCallback(new JsonSink() {
                @Override
                public void putNull() {
                }

                @Override
                public void putDouble(double value) {
                }

                @Override
                public void putInt(int value) {
                }

                @Override
                public void putString(String value) {
                }

                @Override
                public void putJson(JSONObject value) {
                }

                @Override
                public void addNull() {
                }

                @Override
                public void addDouble(double value) {
                }

                @Override
                public void addString(String value) {
                }

                @Override
                public void addJson(JSONObject value) {
                }

                @Override
                public void reset() {
                }

                @Override
                public void flush() {
                }
            });
        }
        // Params are set before loading so the controller has the current config when the page
        // starts.
        bridgeManager.setParams(pageConfig);
        webView.loadUrl(pageConfig.getLinkUrl());
    }

    /**
     * Returns false and changes nothing when pageUrl equals the stored URL: with "a" stored,
     * updatePage("a", !pageMode) returns false and leaves pageMode as it was.
     */
    public static boolean updatePage(String pageUrl, boolean newPageMode) {
        if (imageHost.equals(pageUrl)) {
            return false;
        }
        imageHost = pageUrl;
        // The link URL depends on pageMode, so a mode change needs a full reload; otherwise the
        // controller loads pageUrl in place and sends showPage with argument 0.
        if (null == bridgeManager || pageMode != newPageMode) {
            pageMode = newPageMode;
            initAndLoad();
        } else {
            bridgeManager.loadPageUrl(pageUrl);
            bridgeManager.sendJsAction("showPage", 0);
        }
        return true;
    }
}
