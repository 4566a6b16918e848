/*
 * Hosts an in-video quiz web page inside a RelativeLayout and connects it to native code. The
 * caller sets the video id, then calls loadQuestionPage to configure the WebView and load that
 * video's quiz URL, and later calls showQuestion to tell the page which question to display. Links
 * on the page's own host stay in the WebView, and any other link is handed to an external app.
 * When the page reports an answer through the injected bridge, the answer is sent to the server
 * and a five-second countdown appears. When the countdown ends, or when it is tapped, a
 * MidExamineEvent carrying the question position is posted on the EventBus.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.ALog;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomWebView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：视频课中答题页面，内嵌答题网页 <br/>
 */
public class CustomQuestionDialog extends RelativeLayout {

    private CustomWebView webView;
    private ProgressBar progressBar;
    private TextView countDownView;
    private int videoId;
    /**
     * Set by showQuestion, but the answer submission uses the quId reported in the page's JSON
     * instead.
     */
    private int quId;
    /**
     * Only stored and read back here; it goes into each MidExamineEvent so receivers know which
     * question was closed.
     */
    private int questionPosition;

    public int getQuId() {
        return quId;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public CustomQuestionDialog(Context context) {
        super(context);
        initView(context);
    }

    public CustomQuestionDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomQuestionDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself, and every constructor calls it, so the three
     * child views are found before any other method runs.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_fragment_video_subject, this);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webView);
        countDownView = findViewById(R.id.tv_finish_count_down);
    }

    /**
     * Kept after loadQuestionPage so isPageHost can compare navigation targets against it; while
     * it is null, no URL counts as the page host.
     */
    private String pageUrl;

    public void loadQuestionPage() {
        // The URL depends on videoId, so setVideoId must be called first; a null URL leaves the
        // WebView unconfigured and nothing is loaded.
        pageUrl = WebPageUrlService.getClassRoomQuestioningPageUrl(videoId);
        if (pageUrl == null) return;
        WebChromeClient webChromeClient = getWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(getWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 自适应屏幕

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        settings.setSupportZoom(false);// 设置是否支持缩放
        // Images are blocked during the first load and unblocked in onPageFinished, so text and
        // layout appear before image downloads finish.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        //注入JS接口
        webView.addJavascriptInterface(new AnswerJsBridge(getContext()), "JStInterface");
        webView.loadUrl(pageUrl);

    }

    //切换问题
    public void showQuestion(int quId){
        this.quId = quId;
        // Runs the page's nextQuestion function with the id quoted as a string, so id 12 becomes
        // nextQuestion('12'); this needs the page to be loaded already.
        webView.loadUrl("javascript:nextQuestion('"+quId+"');");
    }

    @NonNull
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress hides the bar, while any lower value shows it again and updates
                // it, so a later reload brings the bar back.
                if (newProgress == 100) {
                    if (progressBar != null && progressBar.getVisibility() == VISIBLE) {
                        progressBar.setVisibility(GONE);
                    }
                } else {
                    if (progressBar != null && progressBar.getVisibility() == GONE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

        };
    }

    @NonNull
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                view.getSettings().setBlockNetworkImage(false);
            }

            //链接跳转都会走这个方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating by itself: same-host URLs are
                // loaded here explicitly, and anything else goes to an external app.
                if (isPageHost(url)) {
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error code is read only on API 23 and above, where
                // WebResourceError.getErrorCode is available.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    ALog.c(error.getErrorCode());
                }

            }

        };
    }
    private boolean isPageHost(String url) {
        if (pageUrl == null || url == null) return false;
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        String scheme = target.getScheme();
        String host = target.getHost();
        return scheme != null && host != null
                && (scheme.equalsIgnoreCase(page.getScheme()) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(page.getHost());
    }

    private void openInBrowser(String url) {
        if (url == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets startActivity work even when getContext is not an Activity; if no app
            // can handle the URL, the exception is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the four fields as a map through submitMidExamine; all observer callbacks are empty,
     * so the outcome changes nothing in this view.
     */
    private void submitAnswer(String answer, int isRight, int quId, int videoId) {
        Map<String,Object> objectMap = new HashMap<>();
        objectMap.put("answer",answer);
        objectMap.put("isRight",isRight);
        objectMap.put("quId",quId);
        objectMap.put("videoId",videoId);
        NetApiWrapper.submitMidExamine(objectMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String result) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    //JS与App连接工具类
    public class AnswerJsBridge {
        private Context context;

        public AnswerJsBridge(Context context) {
            this.context = context;
        }

        /**
         * Holds the most recent countdown so that the click handler and onFinish can cancel it.
         */
        private CountDownTimer countDownTimer;

        /**
         * 答题结束后唤醒应用原生事件
         *
         * @param jsonString 答题结果JSON
         */
        @JavascriptInterface
        public void completeTheAnswer(String jsonString) {
            EventStatisticUtils.onEvent(context, "课中答题-答题");
            String answer = "";
            int isRight = 0;
            int quId = 0;
            // If the JSON cannot be parsed, the defaults set above are submitted, and missing keys
            // fall back to the optString and optInt defaults.
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                //answer当前答案，isRight是否正确
                answer = jsonObject.optString("answer");
                isRight = jsonObject.optInt("isRight");
                quId = jsonObject.optInt("quId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //此处进行答题结束后事件处理  关闭弹框等等
            //倒计时五秒后结束
            countDownTimer = new CountDownTimer(5050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Bridge calls do not arrive on the UI thread, so view changes are posted to
                    // it; the cast requires this view's context to be an Activity.
                    final int t = (int) (millisUntilFinished / 1000);
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDownView.setVisibility(View.VISIBLE);
                            countDownView.setText(MessageFormat.format("结束答题({0}s)",t));
                            // The listener is set again on every tick; tapping ends the countdown
                            // early and posts the same event that onFinish posts.
                            countDownView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(countDownTimer!=null){
                                        countDownTimer.cancel();
                                    }
                                    countDownView.setVisibility(GONE);
                                    EventBus.getDefault().post(new MidExamineEvent(getQuestionPosition()));
                                    EventStatisticUtils.onEvent(context, "课中答题-结束答题");
                                }
                            });
                        }
                    });

                }

                @Override
                public void onFinish() {
                    // The event is posted before switching to the UI thread, where the label is
                    // hidden.
                    EventBus.getDefault().post(new MidExamineEvent(getQuestionPosition()));
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDownView.setVisibility(GONE);
                            if(countDownTimer!=null){
                                countDownTimer.cancel();
                            }
                        }
                    });
                }
            };
            countDownTimer.start();
            //调用答案提交
            submitAnswer(answer, isRight, quId, getVideoId());
        }
    }
}
