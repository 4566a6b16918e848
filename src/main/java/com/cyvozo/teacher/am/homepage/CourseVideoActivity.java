package com.cyvozo.teacher.am.homepage;

import com.cyvozo.lib.common.base.SimpleActivity;
import com.cyvozo.teacher.am.R;
import com.zenvevio.lib.zml.BridgeWebView;

import butterknife.BindView;

/**
 * Plays a lesson's recording: the H5 page at the "url" extra (AppNavigator.openCourseVideo) in a
 * bridge web view.
 */
public class CourseVideoActivity extends SimpleActivity {
    @BindView(R.id.webView)
    BridgeWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_video;
    }

    @Override
    public void initView() {
        setPageName("课程录像页");
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
