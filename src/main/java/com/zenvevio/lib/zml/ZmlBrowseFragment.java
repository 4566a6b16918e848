/*
 * Fragment that shows a paged page in a BridgeWebView and lets the user step between pages with
 * previous and next buttons. onViewCreated looks up the views. onActivityCreated then reads the
 * ZmlParams given through setParams, builds a ZmlWebController with an error-reporting client and
 * a progress-tracking chrome client, and loads linkUrl. Page turns send a showPage action carrying
 * currentPage to the page, and the page reports its page count and reset requests back through
 * PageJsHandler. Each change is forwarded to the ZmlPageListener. setParams has to be called
 * before the activity is created, or nothing is loaded.
 */
package com.zenvevio.lib.zml;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.callback.EmptyJsListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览Zml页面的Fragment，支持上一页/下一页切换
 */
public class ZmlBrowseFragment extends Fragment implements View.OnClickListener {


    /**
     * Zero-based index of the shown page, changed by the buttons and by reset.
     */
    private int currentPage = 0;
    private BridgeWebView webView;
    private ZmlWebController bridge;
    private JSONObject deviceInfoJson;
    private View prevButton;
    private View nextButton;
    private ProgressBar progressBar;
    private ZmlPageListener listener;
    /**
     * Last page count reported by the page, used to hide next on the last page.
     */
    private int pageCount;
    private String linkUrl;
    private boolean hidePreviewNav;
    private ZmlParams params;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // deviceInfoJson is filled before the early returns below, so it exists even when nothing
        // loads.
        deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put("device", DeviceInfo.getDeviceInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without params or a link URL no controller is created, so callJs then does nothing.
        if (params == null) {
            return;
        }
        linkUrl = params.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Buttons get click listeners only when the URL carries hidePreviewNav=true; otherwise
        // both are hidden and never wired.
        if (linkUrl.contains("hidePreviewNav=true")) {
            hidePreviewNav = true;
            prevButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
        } else {
            hidePreviewNav = false;
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
        // Load errors reach the listener only as onLoadError; errorCode, description and
        // failingUrl are not passed on.
        bridge = new ZmlWebController(webView, new BridgeWebViewClient(webView) {
            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                if(listener != null){
                    listener.onLoadError();
                }
            }
        }, createChromeClient());
        bridge.setParams(params);
        // PageJsHandler receives the page count and reset calls from the page.
        bridge.bindCallbackChecked(new PageJsHandler());
        bridge.loadUrl(linkUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pre) {
            // The index stays in range only through the visibility update below: with
            // hidePreviewNav set, pre is hidden at 0 and next is hidden at pageCount - 1.
            currentPage -= 1;
            bridge.sendJsAction("showPage", currentPage);
            if (listener != null) {
                listener.onPageChanged(currentPage);
            }
        } else if (id == R.id.next) {
            currentPage += 1;
            bridge.sendJsAction("showPage", currentPage);
            if (listener != null) {
                listener.onPageChanged(currentPage);
            }
        }
        if (hidePreviewNav) {
            prevButton.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
            // For example, with pageCount 3 and currentPage 2, next is hidden and pre is shown; at
            // currentPage 0, pre is hidden.
            nextButton.setVisibility(currentPage == pageCount - 1 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zml_browse, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops loading and JavaScript, detaches the view from its parent and then destroys it;
        // nulling the field makes a repeat call skip this block.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = (BridgeWebView) view.findViewById(R.id.web_zml);
        prevButton = view.findViewById(R.id.pre);
        nextButton = view.findViewById(R.id.next);
        progressBar = view.findViewById(R.id.loadingView);
        super.onViewCreated(view, savedInstanceState);
    }

    private WebChromeClient createChromeClient(){
        return new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; any lower value shows the bar and sets it to that
                // percentage, e.g. 40 shows a bar at 40.
                if(i == 100){
                    hideLoading();
                }else {
                    showLoading();
                    if(progressBar != null){
                        progressBar.setProgress(i);
                    }
                }
                super.onProgressChanged(webView, i);
            }
        };
    }

    public void setListener(ZmlPageListener listener) {
        this.listener = listener;
    }


    /**
     * 消息交换给Js
     */
    public void callJs(String info) {
        if (bridge != null) {
            bridge.sendMessage(info);
        }
    }


    public void setParams(ZmlParams params) {
        // Rejects null params or a missing dataUrl or linkUrl straight away, before anything is
        // stored.
        if (params == null || TextUtils.isEmpty(params.getDataUrl()) || TextUtils.isEmpty(params.getLinkUrl())) {
            throw new IllegalArgumentException("请传入正确的ZmlParams并且参数必须有dataUrl值和linkUrl值");
        }
        this.params = params;
    }


    public void showLoading() {
        // Visibility changes only when the bar is GONE, so an INVISIBLE bar is left as it is.
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void loadUrl(String url){
        if(webView != null){
            webView.loadUrl(url);
        }
    }

    public void hideLoading() {
        // Only a VISIBLE bar is hidden.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Receives page events through EmptyJsListener; only putInt and reset are overridden.
     */
    class PageJsHandler extends EmptyJsListener {
        @Override
        public void putInt(int num) {
            // The page reports its total page count through putInt.
            pageCount = num;
            if (listener != null) {
                listener.onPageCountChanged(num);
            }
        }

        @Override
        public void reset() {
            // 回到第一页
            currentPage = 0;
            // A reset lands on page 0, so pre is hidden and next is shown.
            if (hidePreviewNav) {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            }

            // The page is told to show page 0 and the listener hears the change, just as after a
            // button press.
            bridge.sendJsAction("showPage", currentPage);
            if (listener != null) {
                listener.onPageChanged(currentPage);
            }
        }
    }
}
