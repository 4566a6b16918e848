/*
 * Hosts the question-bank web page and answers its JavaScript calls through an inner bridge. The
 * bridge shares the activity's state: the lesson id, the "from selected" flag and a working list
 * of question ids. In check-in mode that list is seeded from the intent's StudentClockInData,
 * edited by page calls and returned on back. In homework selection mode the page's chosen lists
 * are cached per lesson and read back later. Calls that touch the WebView are moved to the UI
 * thread, because bridge methods run on a separate thread.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.loading.ActionLoadingHelper;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.personal_info_lib.PersonalInfoLibActivity;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.HomeworkEvent;
import com.cyvozo.teacher.am.homework.presenter.HomeWorkWebPresenter;
import com.cyvozo.teacher.am.homework.view.HomeworkFeedbackView;
import com.cyvozo.teacher.am.model.StudentClockInData;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.CacheKeys;
import com.cyvozo.teacher.am.webview.BaseWebViewActivity;
import com.cyvozo.teacher.am.webview.BaseJavaScriptInterface;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des:题库相关 webView
 */

public class QuestionListWebViewActivity extends BaseWebViewActivity<HomeworkFeedbackView, HomeWorkWebPresenter> implements HomeworkFeedbackView, ActionLoading {
    public static final String EXTRA_ID_LIST = "idList";

    /**
     * Keys the cached homework id lists. It is 0 when the intent carries no "lessonId".
     */
    private long lessonId;
    /**
     * Sent to the page as condition "1" when true and "0" when false.
     */
    private boolean fromSelected;
    /**
     * Working selection used only in check-in mode. It stays null unless studentClockInData is
     * present, and the bridge methods that use it check this first.
     */
    private List<String> questionIds;

    /**
     * A non-null value marks check-in mode. back() then returns the edited ids as the result.
     */
    private StudentClockInData studentClockInData;

    /**
     * Request code for the personal-info screen. onActivityResult matches on it to reload the
     * page.
     */
    private final static int REQUEST_CODE_PERSONAL_INFO = 1111;

    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    View loadingView;

    @Override
    public void initSwipeFinishLayout() {
        // The bridge is registered here, so the page reaches its methods under the name
        // "JStInterface".
        webView.addJavascriptInterface(new QuestionJsBridge(this, errorView), "JStInterface");
    }

    @Nullable
    @Override
    public View getMActionLoadingView() {
        return loadingView;
    }

    /**
     * Does nothing, so the loading view is always the bound loadingView.
     */
    @Override
    public void setMActionLoadingView(@Nullable View mActionLoadingView) {

    }

    @Override
    public void initData() {
        super.initData();

        lessonId = this.getIntent().getLongExtra("lessonId", 0);
        fromSelected = getIntent().getBooleanExtra("fromSelected", false);
        // A check-in target of "3,9" seeds questionIds with ["3", "9"]. An empty target gives an
        // empty but non-null list.
        studentClockInData = (StudentClockInData) this.getIntent().getSerializableExtra("studentClockInData");
        if (studentClockInData != null) {
            questionIds = new ArrayList<>();
            if (!TextUtils.isEmpty(studentClockInData.getCheckInTarget())) {
                questionIds.addAll(Arrays.asList(studentClockInData.getCheckInTarget().split(",")));
            }
        }
        setPageName("");
    }

    @Override
    public void initView() {
        super.initView();
        setGestureEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: 选择照片返回
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            getPresenter().uploadPhotos(PhotoPicker.selectedPhotos);
        } else if (resultCode == 1 && requestCode == REQUEST_CODE_PERSONAL_INFO) {
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the page's physicalExit() and the event is consumed, so the activity
        // does not close by itself. The page is expected to call back() on the bridge.
        if (null != webView && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.loadUrl("javascript:physicalExit()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_bank_lib_webview;
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * Des:题库相关jsBridge
     */
    private class QuestionJsBridge extends BaseJavaScriptInterface {
        private Activity activity;

        public QuestionJsBridge(@NonNull Activity activity, @NonNull View errorView) {
            super(activity, errorView);
            this.activity = activity;
        }

        /**
         * 题库跳转个人信息完善页
         */
        @JavascriptInterface
        public void gotoPersonalInfo(String param) {
            // The "questions_bank" flag goes to the personal-info screen. It is opened for a
            // result so that onActivityResult can reload the page.
            Bundle bundle = new Bundle();
            bundle.putBoolean("questions_bank", true);
            launchActivity(PersonalInfoLibActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_PERSONAL_INFO));
        }

        //返回
        @Override
        @JavascriptInterface
        public void back() {
            // Outside check-in mode no result is set, and the screen just closes. With ids ["12",
            // "34"] the builder holds "12,34," and the last comma is dropped to give "12,34".
            if (studentClockInData != null) {
                Intent intent = new Intent();
                StringBuilder builder = new StringBuilder();
                if (questionIds.size() > 0) {
                    for (String item : questionIds) {
                        builder.append(item);
                        builder.append(",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                }
                intent.putExtra("questionIds", builder.toString());
                setResult(RESULT_OK, intent);
            }
            back2Pre();
        }

        //用于“题库”选题时 告知H5(已选题目id) 和 当前页面是否来自已选（1 = 是，0 = 否）
        @JavascriptInterface
        public void getHomeworkIdList() {
            // Builds the page's selection state on the UI thread through webView.post, because
            // WebView calls must not run on the bridge thread.
            if (activity == null || webView == null) {
                return;
            }
            webView.post(() -> {
                Intent intent = getIntent();
                boolean isCustom = intent.getBooleanExtra("isCustom", false);
                List<Object> homeworkIds = new ArrayList<>();
                List<Object> addedIds = new ArrayList<>();
                String condition = "";
                if (fromSelected) {
                    condition = "1";
                } else {
                    condition = "0";
                }
                // The cached lists are read only when the intent sets "isCustom". Otherwise both
                // lists go to the page empty. A missing key or text that does not parse as JSON
                // also leaves its list empty, since the exception is caught.
                if (isCustom) {
                    String homeworkIdsString = SpHelper.getString(activity, CacheKeys.getHomeworkIdsKey(lessonId));
                    String addedIdsListString = SpHelper.getString(activity, CacheKeys.getAddedIdsListKey(lessonId));
                    if (homeworkIdsString != null) {
                        try {
                            JSONArray idsJSONArray = new JSONArray(homeworkIdsString);
                            for (int i = 0; i < idsJSONArray.length(); i++) {
                                homeworkIds.add(idsJSONArray.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (addedIdsListString != null) {
                        try {
                            JSONArray idsJSONArray = new JSONArray(addedIdsListString);
                            for (int i = 0; i < idsJSONArray.length(); i++) {
                                addedIds.add(idsJSONArray.get(i));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (webView != null) {
                    // The lists are written with List.toString. Cached ids 5 and 7 with no added
                    // ids produce resetHomeworkIdList([5, 7],[],0).
                    webView.loadUrl("javascript:resetHomeworkIdList(" + homeworkIds + ","+ addedIds+ "," + condition + ")");
                }
            });
        }

        //选中或移除题目id
        @JavascriptInterface
        public void addOrRemoveQuestion(String questionsId) {
            // Ignored outside check-in mode, where questionIds is null.
            if (questionIds == null) {
                return;
            }
            try {
                // Expects text like {"isAdd":true,"questionId":"88"}. A missing key throws
                // JSONException, which is caught, and nothing changes. Adding an id that is
                // already present stores a duplicate. Removing an id drops only its first
                // occurrence.
                JSONObject object = new JSONObject(questionsId);
                boolean isAdd = object.getBoolean("isAdd");
                String id = object.getString("questionId");
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (isAdd) {
                    questionIds.add(id);
                } else {
                    questionIds.remove(id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sharePaperToStudents(String jsonObject) {
            if (webView == null){
                return;
            }
            try {
                // optInt and optString return 0 and an empty string for missing keys. The share
                // screen gets those defaults instead of failing.
                JSONObject object = new JSONObject(jsonObject);
                int examId = object.optInt("examId");
                String subject = object.optString("subject");
                int gradeId = object.optInt("gradeId");
                String shareUrl = object.optString("url");
                int type = object.optInt("type");
                AppNavigator.openSharePaper((BaseView) activity, examId, gradeId, subject, shareUrl,type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getQuestionIdsFromNative() {
            if (webView == null || studentClockInData == null) {
                return;
            }
            // Sends the check-in target string as it came in the intent, not the edited
            // questionIds list.
            try {
                JSONObject object = new JSONObject();
                object.put("answerDay", studentClockInData.getTotalDay());
                object.put("answerNum", studentClockInData.getOnceAmount());
                object.put("questionIds", studentClockInData.getCheckInTarget());
                // The page call is posted to the UI thread with runOnUiThread, because this method
                // runs on the bridge thread.
                activity.runOnUiThread(() -> webView.loadUrl("javascript:getQuestionIdsFromNative(" + object.toString() + ")"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 用于“题库”选题H5告知选用的试卷题目List
         */
        @JavascriptInterface
        public void useThisHomework(String data) {
            if (activity == null) {
                return;
            }
            try {
                // Caches the page's lists under lesson-keyed entries. getHomeworkIdList reads them
                // back for the same lessonId.
                JSONObject jsonObject = new JSONObject(data);
                JSONArray questionIdList = jsonObject.optJSONArray("questionIdList");
                JSONArray addedIdsList = jsonObject.optJSONArray("addedIdsList");
                if (questionIdList != null) {
                    SpHelper.putString(activity, CacheKeys.getHomeworkIdsKey(lessonId), questionIdList.toString());
                }
                if (addedIdsList != null) {
                    SpHelper.putString(activity, CacheKeys.getAddedIdsListKey(lessonId), addedIdsList.toString());
                }else {
                  // When the page sends no added list, the stored value is overwritten with an
                  // empty string. An earlier list for this lesson is then not read back.
                  SpHelper.putString(activity,CacheKeys.getAddedIdsListKey(lessonId),"");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event, the result and the close happen even when the JSON failed to parse. The
            // event carries the raw text from the page.
            EventBus.getDefault().post(new HomeworkEvent(data));
            setResult(RESULT_OK);
            back2Pre();
        }
    }

    @NonNull
    @Override
    public HomeWorkWebPresenter createPresenter() {
        return new HomeWorkWebPresenter();
    }

    @Override
    public void showMessage(@NonNull String s) {

    }

    @NotNull
    @Override
    public <T> Observable<T> withActionLoading(@NotNull Observable<T> b0Var) {
        // Each action-loading call hands this activity to ActionLoadingHelper, which works through
        // getMActionLoadingView.
        return ActionLoadingHelper.withActionLoading(this, b0Var);
    }

    @Override
    public void attachActionLoading(@NotNull Activity activity, @LayoutRes int view_root) {
        ActionLoadingHelper.attachLoadingView(this, activity, view_root);
    }

    @Override
    public void hideActionLoading() {
        ActionLoadingHelper.hideActionLoading(this);
    }

    @Override
    public void showActionLoading() {
        ActionLoadingHelper.showActionLoading(this);
    }
}
