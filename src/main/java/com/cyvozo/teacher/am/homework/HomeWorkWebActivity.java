/*
 * Hosts a homework web page in a WebView and connects it to native features through a JavaScript
 * bridge. The page calls bridge methods to share, show dialogs, record voice, pick or browse
 * images and report results. The activity answers by calling named JavaScript functions through
 * loadUrl. Bridge methods run off the UI thread, so most of them hop to it with runOnUiThread
 * before touching views or the WebView. Finishing paths go through back2Pre, which always posts a
 * lesson event and, unless a homework change succeeded, a correction event. The WebView, dialogs
 * and the voice recorder listener are released in onDestroy.
 */
package com.cyvozo.teacher.am.homework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.ALog;
import com.lzy.ninegrid.ImageInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.LogHelper;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.doodle.HomeworkImageBrowseActivity;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.EvaluationRecord;
import com.cyvozo.teacher.am.homework.presenter.HomeWorkWebPresenter;
import com.cyvozo.teacher.am.homework.view.HomeworkFeedbackView;
import com.cyvozo.teacher.am.model.HomeWorkEvent;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.common.util.CommonShareUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.FilePathUtils;
import com.cyvozo.teacher.common.util.MediaHelper;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CustomWebView;
import com.cyvozo.teacher.am.widget.ShareDialog;
import com.cyvozo.teacher.am.widget.SubmitCommentsDialog;
import com.cyvozo.teacher.am.webview.BaseJavaScriptInterface;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity and MVP view for the homework page. It also serves as the share callback for
 * ShareDialog and as the ActionLoading host that the presenter can wrap observables with.
 */
public class HomeWorkWebActivity extends BaseMvpActivity<HomeworkFeedbackView, HomeWorkWebPresenter> implements HomeworkFeedbackView, View.OnLongClickListener
        , ShareDialog.ShareCallback, ActionLoading {

    /**
     * Request code for the change-homework screens; a RESULT_OK for it closes this page with
     * RESULT_OK as well.
     */
    private static final int REQUEST_CHANGE_HOMEWORK = 100;
    /**
     * Request code for the editable image browser; its result carries the edited image URL and
     * position back to the page.
     */
    private static final int REQUEST_BROWSE_IMAGE = 200;
    /**
     * Request code for the system image chooser opened from the Chrome client; onActivityResult
     * answers the pending WebView file callbacks with it.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Views of the correct-homework guide dialog; they are reassigned each time a new guide dialog
     * is inflated, and the SVGA callback checks guideSvgaView for null before drawing.
     */
    TextView guideTextView;
    ImageView guideKnowButton;
    SVGAImageView guideSvgaView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_arrange_web;
    }

    @BindView(R.id.webView)
    CustomWebView webView;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.tvRight)
    TextView textViewRight;
    @BindView(R.id.head)
    LinearLayout llHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * True from initData on; changeHomeworkSuccess clears it so back2Pre skips the extra
     * CORRECT_SUCCESS event after a homework change.
     */
    private boolean needRefresh;
    private String subject;
    private String grade;
    private long lessonId;
    private com.tbruyelle.rxpermissions2.RxPermissions permissionRequester;
    private ShareDialog shareDialog;
    /**
     * Set from the permission result in requestRecordPermission; recording starts only when it is
     * true.
     */
    private boolean recordingEnabled;
    private EvaluationRecord lastRecord;
    /**
     * Volume readings collected during one recording. Created in initData and cleared by
     * startRecording, so initData must run before any recording.
     */
    private List<Double> volumeSamples;
    private Float[] waveform;
    private Dialog voiceGuideDialog;
    private Dialog guideDialog;
    private int stuUserId;
    private ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints;
    private SubmitCommentsDialog commentDialog;
    private CustomDialog promptDialog;
    private String promptAction;
    /**
     * Set on the first tap of the composite-question guide, so that the second tap closes the
     * dialog instead of advancing again.
     */
    private boolean subQuestionSwitched;
    /**
     * Becomes true once the bridge reports a page start. From then on, back presses are passed to
     * the page's innerBack() instead of native WebView history. Nothing in this class sets it back
     * to false.
     */
    private boolean jsBackAvailable;

    /**
     * Loads the named SVGA asset into the guide view. The completion callback draws only if the
     * activity is not finishing and the view still exists, because it can arrive after the dialog
     * or activity is gone. Errors are ignored, which leaves the guide without animation.
     */
    private void playSvgaAnimation(String svgaName) {
        SVGAParser parser = new SVGAParser(HomeWorkWebActivity.this);
        try {
            parser.a(svgaName, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NotNull com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                    if (!HomeWorkWebActivity.this.isFinishing() && HomeWorkWebActivity.this.guideSvgaView != null) {
                        // 开始播放
                        SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                        guideSvgaView.setImageDrawable(drawable);
                        guideSvgaView.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private class JsBridge extends BaseJavaScriptInterface {

        public JsBridge(HomeWorkWebActivity homeWorkWebActivity, WebView webView) {
            super(homeWorkWebActivity, webView);
        }

        /**
         * Opens the share dialog only when url, title and content are all non-empty. Malformed
         * JSON leaves them empty, so nothing is shown.
         */
        @JavascriptInterface
        public void shareHomework(String data) {
            String title = "";
            String content = "";
            String url = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                url = jsonObject.optString("url");
                title = jsonObject.optString("title");
                content = jsonObject.optString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                shareDialog = new ShareDialog(HomeWorkWebActivity.this, url, title, content);
                shareDialog.setWechatCircleVisible(false);
                shareDialog.setCallback(HomeWorkWebActivity.this);
                shareDialog.show();
                EventStatisticUtils.onEvent(HomeWorkWebActivity.this, "(h5)作业概览页-点击分享作业");
            }

        }

        @JavascriptInterface
        public void showCommentDialog(String params) {
            showSubmitComments(params);
        }

        /**
         * Reads "oldId" from the page data. The screen opened next is chosen by the current user's
         * business unit, not by this id.
         */
        @JavascriptInterface
        public void changeHomework(String data) {
            String id = getJsonValue(data, "oldId");
            startChangeHomework(id);
        }

        /**
         * Permission requests and the recorder must start on the UI thread; the result is reported
         * back to the page through startCounting.
         */
        @JavascriptInterface
        public void startRecordingAction() {
            activity.runOnUiThread(() -> {
                requestRecordPermission();
            });
        }

        @JavascriptInterface
        public void finishRecordingAction() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HomeworkVoiceRecorder.getInstance(HomeWorkWebActivity.this).stopRecording();
                }
            });
        }

        /**
         * Unlike start and finish, this calls the recorder directly on the bridge thread.
         */
        @JavascriptInterface
        public void cancelRecordingAction() {
            HomeworkVoiceRecorder.getInstance(HomeWorkWebActivity.this).cancelRecording();
        }

        @JavascriptInterface
        public void setTitle(String params) {
            if (!TextUtils.isEmpty(params)) {
                runOnUiThread(() -> {
                    if (activity != null) {
                        if (textViewTitle != null) {
                            textViewTitle.setText(getJsonValue(params, "title"));
                        }
                    }
                });
            }
        }

        /**
         * Despite the name, this only hides the header; no bridge method shows it again.
         */
        @JavascriptInterface
        public void handlerHeaderVisible() {
            activity.runOnUiThread(() -> {
                if (llHeader != null) {
                    llHeader.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showTitleRight(String params) {
            if (!TextUtils.isEmpty(params)) {
                runOnUiThread(() -> {
                    if (activity != null) {
                        if (textViewRight != null) {
                            textViewRight.setText(getJsonValue(params, "text"));
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void hideTitleRight() {
            runOnUiThread(() -> {
                if (activity != null) {
                    if (textViewRight != null) {
                        textViewRight.setText("");
                    }
                }
            });
        }

        /**
         * Invalid JSON is logged and no prompt is shown.
         */
        @JavascriptInterface
        public void showPromptView(String params) {
            try {
                showPrompt(params);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        }

        /**
         * Posts both a correction event and a lesson event, then closes with RESULT_OK. back2Pre
         * posts the lesson event and, while needRefresh is still true, the correction event a
         * second time.
         */
        @JavascriptInterface
        public void correctHomeworkSuccess() {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeWorkEvent(HomeWorkEvent.CORRECT_SUCCESS));
            org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
            if (activity != null) {
                EventStatisticUtils.onEventWithLabel(activity, "少儿-功能-点击任一1对1课程操作成功", "批改作业");
                setResult(RESULT_OK);
                back2Pre();
            }
        }

        @JavascriptInterface
        public void useHomeworkSuccess() {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
            if (activity != null) {
                setResult(RESULT_OK);
                back2Pre();
            }
        }

        /**
         * Clears needRefresh before back2Pre, so closing after a change posts UPDATE_HOMEWORK plus
         * the lesson events but no CORRECT_SUCCESS.
         */
        @JavascriptInterface
        public void changeHomeworkSuccess() {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeWorkEvent(HomeWorkEvent.UPDATE_HOMEWORK));
            needRefresh = false;
            if (activity != null) {
                setResult(RESULT_OK);
                back2Pre();
            }
        }

        @JavascriptInterface
        public void commentSuccess() {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeWorkEvent(HomeWorkEvent.COMMENT_SUCCESS));
        }

        /**
         * The guide dialog has to be built on the UI thread. The false/true argument selects the
         * single-step or the two-step guide.
         */
        @JavascriptInterface
        public void enterNormalQuestionPageOfCorrectHomework() {
            runOnUiThread(() -> showCorrectHomeworkGuide(false));
        }

        @JavascriptInterface
        public void enterCompositeQuestionPageOfCorrectHomework() {
            runOnUiThread(() -> showCorrectHomeworkGuide(true));
        }

        @Override
        @JavascriptInterface
        public void getMoreImgFromCamera(String data) {
            // "body" holds the number of photos that may still be added. A missing key or invalid
            // JSON leaves it 0, which is rejected with the limit toast. For example, body 3 opens
            // the picker capped at 3 photos.
            int num = 0;
            try {
                num = new JSONObject(data).optInt("body");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogHelper.debug("getMoreImgFromCamera, photoCount = " + num + ", data = " + data);
            if (num <= 0) {
                showToast("最多只能添加5张照片");
                return;
            }
            PhotoPicker.builder()
                    .setPhotoCount(num)
                    .setGridColumnCount(4)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(true)
                    .start(activity);

        }

        /**
         * A type equal to "wechat" shares to SHARE_MEDIA.WEIXIN. Every other value, including
         * empty or missing, falls through to SHARE_MEDIA.QQ.
         */
        @JavascriptInterface
        public void handlerHomeworkShare(String data) {
            String title = "";
            String content = "";
            String url = "";
            String type = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                type = jsonObject.optString("type");
                title = jsonObject.optString("title");
                content = jsonObject.optString("content");
                url = jsonObject.optString("linkUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ("wechat".equals(type)) {
                CommonShareUtils commonShareUtils = new CommonShareUtils(HomeWorkWebActivity.this, title, content, url);
                commonShareUtils.shareWeb(SHARE_MEDIA.WEIXIN);
            } else {
                CommonShareUtils commonShareUtils = new CommonShareUtils(HomeWorkWebActivity.this, title, content, url);
                commonShareUtils.shareWeb(SHARE_MEDIA.QQ);
            }
        }

        @JavascriptInterface
        public void handlerGuideVisible() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showVoiceGuide();
                }
            });
        }

        /**
         * Marks that the page is running before delegating, which switches back handling to the
         * page's innerBack().
         */
        @Override
        public void onPageStart(String url) {
            markPageStarted();
            super.onPageStart(url);
        }

        /**
         * Invalid JSON is logged and no browser opens.
         */
        @JavascriptInterface
        public void showBigImageView(String params) {
            try {
                showBigImage(params);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        }
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onPermissionDenied() {
        showToast("请到设置中添加相关权限");
    }

    /**
     * Builds the prompt dialog once and reuses it. The button listeners read promptAction when
     * they are clicked, so a reused dialog reports the action from the most recent call. The
     * action text is placed verbatim between the parentheses of modalRightClick / modalLeftClick.
     */
    private void showPrompt(String params) throws JSONException {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(params);
        promptAction = jsonObject.optString("action");
        if (promptDialog == null) {
            promptDialog = new CustomDialog(HomeWorkWebActivity.this);
            promptDialog.btnCancel.setTextColor(ContextCompat.getColor(HomeWorkWebActivity.this, R.color.common_text_dark_gray_color));
            promptDialog.setPositiveListener(v -> {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    // Posted to the WebView so the JavaScript call runs on the UI thread after the
                    // dialog is dismissed.
                    webView.post(() -> webView.loadUrl("javascript:modalRightClick(" + promptAction + ")"));
                }
            });
            promptDialog.setCancelListener(v -> {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    webView.post(() -> webView.loadUrl("javascript:modalLeftClick(" + promptAction + ")"));
                }
            });
        }
        // A prompt already on screen is closed first, so a new call replaces its text instead of
        // stacking dialogs.
        if (promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        promptDialog.setContentText(jsonObject.optString("content"));
        // An empty or missing "leftBtn" hides the cancel button; "rightBtn" controls the positive
        // button the same way.
        if (TextUtils.isEmpty(jsonObject.optString("leftBtn"))) {
            promptDialog.hideCancel();
        } else {
            promptDialog.setCancelText(jsonObject.optString("leftBtn"));
        }
        if (TextUtils.isEmpty(jsonObject.optString("rightBtn"))) {
            promptDialog.hidePositive();
        } else {
            promptDialog.setPositiveText(jsonObject.optString("rightBtn"));
        }
        promptDialog.show();
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        permissionRequester.setLogging(true);
        // RxPermissions emits true only when all four permissions are granted. A single denial
        // takes the '0' branch, so the page stops counting and no recording starts.
        permissionRequester
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        recordingEnabled = true;
                        // Ensures the "record" folder exists under the app root directory before
                        // the recorder writes into it.
                        File file = new File(PreferenceKeys.ROOT_DIR, "record");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    } else {
                        recordingEnabled = false;
                    }
                    if (recordingEnabled) {
                        webView.loadUrl("javascript:startCounting('1')");
                        startRecording();
                    } else {
                        webView.loadUrl("javascript:startCounting('0')");
                    }
                });
    }

    /**
     * Synchronized because the bridge calls it from a non-UI thread. This keeps two quick calls
     * from creating two dialog instances.
     */
    private synchronized void showSubmitComments(String params) {
        try {
            if (commentDialog == null) {
                commentDialog = SubmitCommentsDialog.newInstance();
                // JSONObject.quote turns the text into a JavaScript string literal. For example,
                // He said "hi" becomes "He said \"hi\"", so quotes and newlines cannot break the
                // submitComments call.
                commentDialog.setOnSubmitListener(comments -> webView.loadUrl(String.format("javascript:submitComments(%s)", JSONObject.quote(comments))));
            }
            // The fragment tag check also covers a dialog left in the fragment manager from an
            // earlier instance, so the same tag is never shown twice. The comment text is still
            // refreshed on every call.
            if (!commentDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("submitCommentsDialog") == null) {
                commentDialog.show(getSupportFragmentManager(), "submitCommentsDialog");
            }
            commentDialog.setComment(getJsonValue(params, "comment"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result code checked in onActivityResult to upload PhotoPicker.selectedPhotos through the
     * presenter.
     */
    private static final int REQUEST_CODE = 233;

    /**
     * 浏览大图
     *
     * @param params 包含图片地址的 JSON
     */
    private void showBigImage(String params) throws JSONException {
        // Reads "edit", "position" and "urls". A negative position or a missing or empty URL list
        // opens nothing. Each URL is used as both thumbnail and large image. With edit true, the
        // browser is opened for a result under REQUEST_BROWSE_IMAGE.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONObject object = new JSONObject(params);
        boolean editImg = object.optBoolean("edit");
        int position = object.optInt("position");
        JSONArray array = object.optJSONArray("urls");
        if (position < 0 || array == null || array.length() == 0) {
            return;
        }
        ArrayList<ImageInfo> infoList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(array.getString(i));
            imageInfo.setBigImageUrl(array.getString(i));
            infoList.add(imageInfo);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", infoList);
        bundle.putInt("CURRENT_ITEM", position);
        if (editImg) {
            launchActivity(HomeworkImageBrowseActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_BROWSE_IMAGE));
        } else {
            launchActivity(ImageBrowseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    /**
     * Resets the shared recorder and the volume list, then installs a listener. The listener
     * collects volume readings and, on success, turns them into a waveform and uploads the file.
     * Only onVolumeChanged and onRecordSuccess act; the other callbacks are empty.
     */
    private void startRecording() {
        HomeworkVoiceRecorder.getInstance(this).reset();
        volumeSamples.clear();
        HomeworkVoiceRecorder.getInstance(this).setListener(new audio.record.callback.RecordListener() {
            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordPaused() {
            }

            @Override
            public void onRecordResumed() {
            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onRecordTooShort() {

            }

            @Override
            public void onRecordTimeUpdate(int duration) {

            }

            @Override
            public void onCountdown(int status) {

            }

            @Override
            public void onVolumeChanged(double volume) {
                volumeSamples.add(volume);
            }

            @Override
            public void onRecordSuccess(Uri folder, int duration) {
                // If the recorder reports a path that does not exist, nothing is uploaded and the
                // page gets no recordSuccess call.
                File file = new File(folder.getPath());
                if (!file.exists()) {
                    return;
                }
                waveform = computeWaveform(volumeSamples);
                String wave = joinFloats(waveform);
                String path = file.getPath();
                lastRecord = new EvaluationRecord(wave, path, duration);
                uploadRecord(lastRecord, duration);
            }
        });
    }

    private void markPageStarted() {
        jsBackAvailable = true;
    }

    /**
     * Shows at most once per install, because the preference flag is written as soon as the dialog
     * is shown, not when it is dismissed. The dialog object is reused, but its content view is
     * inflated fresh each time.
     */
    private void showVoiceGuide() {
        if (SpHelper.getBoolean(this, "is_first_voice_guide")) {
            return;
        }
        if (voiceGuideDialog == null) {
            voiceGuideDialog = new Dialog(this, R.style.guide_dialog);
        }
        voiceGuideDialog.setCanceledOnTouchOutside(false);
        @SuppressLint("InflateParams") View guideView = LayoutInflater.from(this).inflate(R.layout.layout_homework_voice_guide, null);
        voiceGuideDialog.setContentView(guideView);
        guideView.<RadiusTextView>findViewById(R.id.rtvIknow).setOnClickListener(v -> {
            if (voiceGuideDialog == null) {
                return;
            }
            voiceGuideDialog.dismiss();
        });
        voiceGuideDialog.show();
        SpHelper.putBoolean(this, "is_first_voice_guide", true);
    }

    // 把音量采样按最大值归一化为 80 个波形值，采样不足时以随机值补齐
    private Float[] computeWaveform(List<Double> list) {
        if (list == null || list.size() == 0) {
            return new Float[0];
        }
        int listSize = list.size();
        double[] voice = new double[listSize];
        Float[] waveform = new Float[80];
        Random random = new Random();
        // US symbols make the format always use a dot, so parsing the formatted text back into a
        // float works in any locale. For example, 7.3 / 22.0 = 0.3318 is formatted as "0.3" and
        // parsed as 0.3f.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        double max = 0;
        for (int i = 0; i < listSize; i++) {
            if (list.get(i) < 0.05) {
                voice[i] = (random.nextDouble() + 0.1) * 20;
            } else {
                voice[i] = list.get(i);
            }
            if (voice[i] > max) {
                max = voice[i];
            }
        }
        if (listSize < 80) {
            for (int i = 0; i < 80; i++) {
                if (i < listSize) {
                    waveform[i] = Float.parseFloat(decimalFormat.format(voice[i] / max));
                } else {
                    waveform[i] = (random.nextInt(9) + 1) / 10.0f;
                }
            }
        } else {
            int n = listSize / 80;
            for (int i = 0; i < 80; i++) {
                waveform[i] = Float.valueOf(decimalFormat.format(voice[i * n] / max));
            }
        }
        for (int i = 0; i < 80; i++) {
        }
        return waveform;
    }

    /**
     * Back handling has three levels. After a page start, the page decides through innerBack().
     * Otherwise the WebView goes back in its own history. Only when neither applies does the
     * keyboard close and the activity finish, without this class's event posting.
     */
    private void handleBack() {
        if (jsBackAvailable) {
            if (webView != null) {
                webView.post(() -> {
                    if (webView != null) {
                        webView.loadUrl("javascript:innerBack()");
                    }
                });
            }
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            InputUtils.hideKeyboard(HomeWorkWebActivity.this);
            super.back2Pre();
        }
    }

    @Override
    public void onShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onShareSuccess() {
        showToast("分享成功啦");
        EventStatisticUtils.onEvent(this, "(h5)作业概览页-分享作业成功");
    }

    @Override
    public void onShareError() {
        showToast("分享出错啦");
    }

    @Override
    public void onShareCancel() {
        showToast(" 分享取消了");
    }

    /**
     * Finishes through the base class, then posts the lesson refresh event with type 3 every time.
     * It also posts CORRECT_SUCCESS unless changeHomeworkSuccess cleared needRefresh.
     */
    @Override
    public void back2Pre() {
        super.back2Pre();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
        if (needRefresh) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeWorkEvent(HomeWorkEvent.CORRECT_SUCCESS));
        }
    }

    @Override
    public void initData() {
        needRefresh = true;
        // The URL is loaded before the other extras are read. Bridge calls that need subject,
        // grade or lessonId only arrive after the page has started running.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        textViewTitle.setText(title);
        webView.loadUrl(url);
        subject = getIntent().getStringExtra("subject");
        grade = getIntent().getStringExtra("grade");
        // lessonId defaults to 0 and stuUserId to 0 when the caller does not pass them; they are
        // copied unchanged into events and change-homework extras.
        lessonId = getIntent().getLongExtra("lessonId", 0);
        stuUserId = getIntent().getIntExtra("stuUserId", 0);
        selectedKnowledgePoints = (ArrayList<CourseSystemLevelTwo>) getIntent().getSerializableExtra("selectKnowledgePoints");
        // Type 0, which is also the default when the extra is absent, counts an open of the
        // correction page.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {//批改作业
            EventStatisticUtils.onEvent(this, "批改作业页-打开+1");
        }
        permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        skipPageTracking = true;
        // Must exist before startRecording clears it and the recorder starts calling
        // onVolumeChanged.
        volumeSamples = new ArrayList<>();
    }

    @Override
    public void initListener() {
        // The toolbar arrow uses the same three-level back handling as the hardware back key.
        toolbar.setNavigationOnClickListener(v -> handleBack());
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initView() {
        setGestureEnabled(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textViewRight.setVisibility(View.VISIBLE);
        WebChromeClient chromeClient = createChromeClient();
        // Removes JavaScript interfaces that older platform versions add to every WebView, so the
        // page sees only the bridge registered below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(createWebViewClient());
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        // Network images are blocked while the page loads. onPageFinished unblocks them, so text
        // and layout appear before images download.
        settings.setBlockNetworkImage(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(settings.getMixedContentMode());
        }
        settings.setDefaultTextEncodingName("UTF-8");
        JsBridge bridge = new JsBridge(this, this.webView);
        // The page reaches every @JavascriptInterface method of JsBridge under this name.
        this.webView.addJavascriptInterface(bridge, "JStInterface");

        com.netease.nimlib.sdk.NIMClient.initSDK();
    }

    @NonNull
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int errorCode = error.getErrorCode();
                    ALog.c(errorCode);
                }
            }

            // Every navigation is loaded in this same WebView and reported as handled, so links
            // never open an outside browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
    }

    /**
     * Pending file-chooser callbacks from the WebView. onActivityResult answers whichever is set
     * for REQUEST_PICK_IMAGE and then clears both.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathsCallback;

    @NonNull
    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below that it is made visible and set to the current
                // percentage, for example 45.
                if (newProgress == 100) {
                    hideProgress();
                } else {
                    showProgress();
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathsCB, FileChooserParams fileChooserParams) {
                permissionRequester
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                filePathsCallback = filePathsCB;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
                            } else {
                                showToast("请到设置中添加相关权限");
                            }
                        });
                return true;
            }

            // Opens the image chooser without asking for permissions; the other two overloads ask
            // for storage permission first.
            public void pickImage(ValueCallback<Uri> filePathCB) {
                filePathCallback = filePathCB;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
            }

            @SuppressLint("CheckResult")
            public void pickImage(ValueCallback filePathCB, String acceptType) {
                permissionRequester
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                filePathCallback = filePathCB;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
                            } else {
                                showToast("请到设置中添加相关权限");
                            }
                        });
            }

            @SuppressLint("CheckResult")
            public void pickImage(ValueCallback<Uri> filePathCB, String acceptType, String capture) {
                permissionRequester
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                filePathCallback = filePathCB;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("image/*");
                                startActivityForResult(Intent.createChooser(i, "选择图片"), REQUEST_PICK_IMAGE);
                            } else {
                                showToast("请到设置中添加相关权限");
                            }
                        });
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (requestCode == REQUEST_BROWSE_IMAGE && resultCode == RESULT_OK) {
            String imgUrl = i.getStringExtra("imgUrl");
            // The result is applied only when the browser returned both an image URL and a valid
            // position; -1 marks a missing position.
            int position = i.getIntExtra("position", -1);
            if (position != -1 && imgUrl != null) {
                webView.loadUrl("javascript:refreshCorrectImg(\"" + imgUrl + "\"," + position + ")");
            }
            return;
        } else if (requestCode == REQUEST_CHANGE_HOMEWORK && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            back2Pre();
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (filePathCallback != null) {
                Uri imageUri = null;
                if (i != null && resultCode == RESULT_OK) {
                    imageUri = i.getData();
                }
                if (imageUri != null) {
                    // Content URIs that can be resolved to a local path are turned into file URIs.
                    // Otherwise the original URI is handed to the page.
                    String filePath = FilePathUtils.getPath(getApplicationContext(), imageUri);
                    if (!TextUtils.isEmpty(filePath)) {
                        imageUri = Uri.fromFile(new File(filePath));
                    }
                    filePathCallback.onReceiveValue(imageUri);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
            if (filePathsCallback != null) {
                Uri imageUri = null;
                if (i != null && resultCode == RESULT_OK) {
                    imageUri = i.getData();
                }
                if (imageUri != null) {
                    String filePath = FilePathUtils.getPath(getApplicationContext(), imageUri);
                    if (!TextUtils.isEmpty(filePath)) {
                        imageUri = Uri.fromFile(new File(filePath));
                    }
                    filePathsCallback.onReceiveValue(new Uri[]{imageUri});
                } else {
                    filePathsCallback.onReceiveValue(null);
                }
            }
            filePathCallback = null;
            filePathsCallback = null;
            return;
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            getPresenter().uploadPhotos(PhotoPicker.selectedPhotos);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (voiceGuideDialog != null) {
            voiceGuideDialog.dismiss();
            voiceGuideDialog = null;
        }
        // The recorder is obtained per context through getInstance, and its listener captures this
        // activity, so it is cleared here.
        HomeworkVoiceRecorder.getInstance(this).setListener(null);
    }

    private void startChangeHomework(String params) {
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        bundle.putLong("lessonId", lessonId);
        bundle.putSerializable("selectKnowledgePoints", selectedKnowledgePoints);
        // Children's business-unit users go to WorkArrangeActivity. Others go to
        // ChangeHomeworkActivity, with the student id and a title flag of 1 added. Both are opened
        // for REQUEST_CHANGE_HOMEWORK.
        if (UserSession.getCurrentUser().isChildrenBU()) {
            launchActivity(WorkArrangeActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CHANGE_HOMEWORK));
        } else {
            bundle.putInt("stuUserId", stuUserId);
            bundle.putInt("title", 1);
            launchActivity(ChangeHomeworkActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CHANGE_HOMEWORK));
        }
    }

    /**
     * Each guide kind has its own preference key and is shown at most once, with the key written
     * when the dialog is shown. A new dialog is built only when none is on screen, so a call
     * during a visible guide does nothing.
     */
    private void showCorrectHomeworkGuide(boolean compositeQuestion) {
        if (isFinishing()) {
            return;
        }
        String tag = compositeQuestion ? "is_show_composite_question_guide_of_correct_homework" : "is_show_normal_question_guide_of_correct_homework";
        if (SpHelper.getBoolean(HomeWorkWebActivity.this, tag, false)) {
            return;
        }
        if (guideDialog == null || !guideDialog.isShowing()) {
            guideDialog = new Dialog(this, R.style.guide_dialog);
            guideDialog.setCanceledOnTouchOutside(false);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.layout_correct_homework_guide, null);
            guideDialog.setContentView(view);
            guideTextView = view.findViewById(R.id.tv_guide);
            guideSvgaView = view.findViewById(R.id.svgView);
            guideKnowButton = view.findViewById(R.id.ivIKnow);

            String guideText = compositeQuestion ? "左右滑动题干区域切换题目" : "左右滑动切换题目";
            guideTextView.setText(guideText);
            playSvgaAnimation(compositeQuestion ? "switch_composite_question0.svga" : "switch_normal_question.svga");

            // The normal guide closes on the first tap. The composite guide first switches to the
            // sub-question text and animation, then closes on the second tap.
            guideKnowButton.setOnClickListener(v -> {
                if (!compositeQuestion) {
                    guideDialog.dismiss();
                } else {
                    if (subQuestionSwitched) {
                        guideDialog.dismiss();
                    } else {
                        subQuestionSwitched = true;
                        guideTextView.setText("左右滑动子题区域切换子题");
                        playSvgaAnimation("switch_composite_question1.svga");
                    }
                }
            });
            guideDialog.show();
            SpHelper.putBoolean(HomeWorkWebActivity.this, tag, true);
        }
    }

    @Override
    @NonNull
    public HomeWorkWebPresenter createPresenter() {
        return new HomeWorkWebPresenter();
    }

    /**
     * Changes visibility only when the bar is in the opposite state, so repeated progress
     * callbacks do not set it again.
     */
    public void showProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is always consumed and routed through handleBack, so the system
        // default never finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page that the app went to the background, on every pause, including the one
        // before destroy.
        if (webView != null) {
            webView.loadUrl("javascript:handlerAppOut()");
        }
    }

    /**
     * The right title button has no native action; its click is forwarded to the page, which also
     * controls its text through showTitleRight and hideTitleRight.
     */
    @OnClick(R.id.tvRight)
    public void onViewClicked() {
        webView.loadUrl("javascript:onTitleRightClicked()");
    }

    /**
     * Returns "" when the data is not valid JSON or the key is missing, because optString returns
     * an empty string for absent keys.
     */
    private String getJsonValue(String data, String key) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            value = jsonObject.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The presenter's message is inserted as-is as the argument of getImgList, so it must already
     * be a valid JavaScript expression.
     */
    @Override
    public void showMessage(@NotNull String message) {
        webView.loadUrl("javascript:getImgList(" + message + ")");
    }


    /**
     * Joins the values with commas and drops the trailing one. For example, [0.3, 1.0] becomes
     * "0.3,1.0".
     */
    private String joinFloats(Float[] floats) {
        if (floats == null || floats.length == 0) {
            return "";
        }
        StringBuilder floatsBuilder = new StringBuilder();
        for (Float f : floats) {
            floatsBuilder.append(f).append(",");
        }
        floatsBuilder.deleteCharAt(floatsBuilder.length() - 1);
        return floatsBuilder.toString();
    }

    /**
     * Uploads the recorded file with an ".aac" suffix. A non-empty result string is passed to the
     * page's recordSuccess along with the duration, on the UI thread because WebView calls must
     * run there. Empty results are ignored, and errors only show a retry toast.
     */
    private void uploadRecord(EvaluationRecord record, final int duration) {
        if (record == null || TextUtils.isEmpty(record.getFilePath())) {
            return;
        }
        MediaHelper.upload(record.getFilePath(), ".aac", null)
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(String string) {
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        runOnUiThread(() -> {
                            if (webView == null) {
                                return;
                            }
                            webView.loadUrl("javascript:recordSuccess('" + string + "','" + duration + "')");
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        runOnUiThread(() -> showToast("语音上传失败，请重试"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    @NotNull
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> source) {
        return ActionLoadingHelper.withActionLoading(this, source);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public View getMActionLoadingView() {
        return loadingView;
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int layoutResId) {
        ActionLoadingHelper.attachLoadingView(this, activity, layoutResId);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    /**
     * The loading view is always the one bound by ButterKnife, so values passed here are ignored.
     */
    @Override
    public void setMActionLoadingView(@org.jetbrains.annotations.Nullable View mActionLoadingView) {

    }

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loadingView)
    View loadingView;

}
