/*
 * Shows the community norms page in a WebView and lets the user accept it with a button. initView
 * prepares the WebView and attaches a JavaScript bridge. initListener wires the button and
 * registers a connectivity receiver, which onDestroy unregisters. initData loads the page with
 * extra request headers. A button click asks the presenter to save the contract, and the
 * presenter's showContractSaved callback closes the screen.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.receiver.NetworkReceiver;
import com.cyvozo.teacher.am.teacherscircle.presenter.ContractPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.ContractView;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.WebViewUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;

import java.util.HashMap;
import java.util.Map;

public class CommunityNormsWebViewActivity extends BaseMvpActivity<ContractView, ContractPresenter> implements ContractView {

    @BindView(com.cyvozo.teacher.am.R.id.tv_circle_contract)
    TextView tvCircleContract;
    @BindView(com.cyvozo.teacher.am.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(com.cyvozo.teacher.am.R.id.webView)
    CustomWebView webView;
    @BindView(R.id.errorView)
    View errorView;

    /**
     * Created and registered in initListener; it stays null if that never ran, which is why
     * onDestroy checks it before unregistering.
     */
    private NetworkReceiver networkReceiver;

    @Override
    public int getLayoutId() {
        return com.cyvozo.teacher.am.R.layout.activity_community_norms;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {

        // The same progress bar and error view go to the shared setup helper and, on the next
        // line, to the bridge, so both work on one set of views.
        WebViewUtils.setupWebView(webView, this, progressBar, null, errorView);
        // Page scripts reach the bridge under the name jsToAndroid.
        webView.addJavascriptInterface(new NormsJsBridge(this, webView, errorView), "jsToAndroid");
    }

    @Override
    public void initListener() {
        tvCircleContract.setOnClickListener(this);
        networkReceiver = new NetworkReceiver(errorView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is given errorView and listens for connectivity broadcasts until onDestroy
        // unregisters it.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroyWebView(webView);
        if (networkReceiver != null){
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        setPageName("社区规范");
        String url = ApiEndpoints.getTeacherApiBaseUrl() + "v1/teacherApp/app/sys/bbs/contracts";
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Api-Version", "5.7.0");
        extraHeaders.put("platform", "AM");
        // The token header is sent only when a user is signed in with a non-empty token; otherwise
        // the page loads with just the version and platform headers.
        if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
            extraHeaders.put("token", UserSession.getCurrentUser().getToken());
        }
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void showContractSaved(Integer isSuccess) {
        // Closes the screen whatever isSuccess holds; the value is not checked.
        back2Pre();
    }

    @Override
    public void processClick(View v) {
        int viewId = v.getId();
        if (viewId == com.cyvozo.teacher.am.R.id.tv_circle_contract) {
            presenter.saveCircleContract();
        }
    }

    @NonNull
    @Override
    public ContractPresenter createPresenter() {
        return new ContractPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as unhandled without calling the superclass, so this activity does no
        // key handling of its own here.
        return false;
    }

    /**
     * Passes its arguments straight to WebViewUtils.JsBridge and adds no methods, so the page sees
     * only what the base bridge exposes.
     */
    private class NormsJsBridge extends WebViewUtils.JsBridge {

        public NormsJsBridge(Activity activity, WebView webView, View errorView) {
            super(activity, webView, errorView);
        }
    }
}
