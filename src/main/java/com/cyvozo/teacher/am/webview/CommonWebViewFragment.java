/*
 * Fragment that shows the "url" argument with the app's API headers and a JavaScript bridge,
 * backed by TeacherPresenter.
 */
package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.presenter.TeacherPresenter;
import com.cyvozo.teacher.am.homepage.view.HomepageBaseView;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.HashMap;

public class CommonWebViewFragment extends BaseWebViewFragment<HomepageBaseView, TeacherPresenter> {
    public CommonWebViewFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // super.initData() has already loaded the url without headers and turned zoom off. The
        // page is then loaded again with Api-Version, platform and, for a signed-in user with a
        // token, the token header. Zoom is re-enabled, which takes effect only because it runs
        // after the base settings.
        super.initData();
        if (this.getArguments() != null) {
            HashMap<String, String> headers = new HashMap();
            headers.put("Api-Version", "5.7.0");
            headers.put("platform", "AM");
            if (UserSession.getCurrentUser() != null && !TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
                headers.put("token", UserSession.getCurrentUser().getToken());
            }

            String mLink = this.getArguments().getString("url");
            this.webView.loadUrl(mLink, headers);
            this.webView.getSettings().setSupportZoom(true);
        }
    }

    /**
     * Called by the base initData after clients and settings are installed; exposes the bridge to
     * page scripts as jsToAndroid.
     */
    @Override
    @SuppressLint({"AddJavascriptInterface"})
    public void getDelegate() {
        this.webView.addJavascriptInterface(new BaseJavaScriptInterface(this.mActivity, this.errorView), "jsToAndroid");
    }

    @Override
    public void processClick(View view) {
    }

    @Override
    public TeacherPresenter createPresenter() {
        return new TeacherPresenter();
    }
}
