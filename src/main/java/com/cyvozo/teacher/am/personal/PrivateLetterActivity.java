/*
 * Shows a one-to-one private message conversation with a single user and lets the current user
 * send text, emoji, photos picked from the gallery and camera shots. History is loaded a page at a
 * time through PrivateLetterPresenter. Each page is reversed before display, and pull-to-refresh
 * prepends older pages using the startIndex and isLastPage values returned with the previous page.
 * The adapter's SendCallback passes text to the presenter directly, and compresses pictures on a
 * worker pool before uploading them. The presenter answers through the PrivateLetterView
 * callbacks, and the picture callbacks move their view changes onto the UI thread. While the
 * activity is resumed, a Handler polls for new messages every ten seconds from lastLetterId, and
 * switchInputMode keeps the keyboard, emoji panel and photo bar from showing together.
 */
package com.cyvozo.teacher.am.personal;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadPoolUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.util.VibrateUtil;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.FileUtil;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.PrivateLetterAdapter;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.personal.model.LetterListBean;
import com.cyvozo.teacher.am.personal.model.NewMessageModel;
import com.cyvozo.teacher.am.personal.model.PrivateLetterModel;
import com.cyvozo.teacher.am.personal.model.UpdateProgressEvent;
import com.cyvozo.teacher.am.personal.presenter.PrivateLetterPresenter;
import com.cyvozo.teacher.am.personal.view.PrivateLetterView;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.DisplayUtil;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.ImageUtils;
import com.cyvozo.teacher.am.widget.MyFacePanelView;
import com.cyvozo.teacher.am.widget.RefreshLayout;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;
import com.cyvozo.teacher.lib_faceview.faceview.FacePanelView;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.cyvozo.teacher.lib_faceview.faceview.KeyboardChangeHelper;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类说明：私信
 */
public class PrivateLetterActivity extends BaseMvpLceActivity
        implements PrivateLetterView, KeyboardChangeHelper.KeyboardChangeListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * TYPE_IMAGE is also what onItemChildClick filters on when it collects the pictures to browse.
     */
    public static final int TYPE_TEXT = 1, TYPE_IMAGE = 2;//消息类型，1 文本 2 图片
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_edit_text)
    LinearLayout llEditText;
    @BindView(R.id.ll_take_photo)
    LinearLayout llTakePhoto;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.facePanelView)
    MyFacePanelView facePanelView;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Only assigned in input mode 3, where it takes the navigation bar height and is applied as
     * the photo bar height.
     */
    private int keyboardHeight;
    private PrivateLetterAdapter letterAdapter;
    //发送消息的人
    private int userId;
    /**
     * Created in initData and used only to request the camera and storage permissions before
     * taking a photo.
     */
    private RxPermissions loadingHelper;
    /**
     * Created lazily on the first picture send and shut down in onDestroy.
     */
    private ThreadPoolUtils threadPool;
    /**
     * Filled from the first page response, so it is 0 for any bean built before setData has run.
     */
    private int selfUserId;
    private String selfHeadImg;
    private static final int PAGE_SIZE = 10; // 一页加载消息数据
    /**
     * Offset for the next older page. It starts at 0 and is replaced with the server's value after
     * every page.
     */
    private int startIndex = 0;
    private int isLastPage = 0; // 是否到最后一页：0—不是，1—是
    /**
     * Kept as a field because the camera result arrives later, in onActivityResult, which needs
     * the same file.
     */
    private File photoFile;

    private ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Poll cursor passed to loadNewMessage. It is set from element 0 of each server list before
     * that list is reversed.
     */
    private int lastLetterId;
    /**
     * Stays -1 until the first page loads or a scroll changes state. onNewMessages compares it
     * with the last index to choose between auto-scrolling and vibrating.
     */
    private int lastVisiblePosition = -1;
    /**
     * Only meaningful inside onNewMessages, which resets it to false at the end of every non-empty
     * batch.
     */
    private boolean hasNewLetters;
    /**
     * The two message codes the handler distinguishes: MSG_POLL re-schedules itself, and
     * MSG_PROGRESS carries an UpdateProgressEvent.
     */
    private static final int MSG_POLL = 0;
    private static final int MSG_PROGRESS = 1;

    /**
     * Pins llContent to a fixed pixel height with weight 0 so it no longer shares leftover space.
     * The cast assumes its parent is a LinearLayout, and resetContentWeight later restores the
     * weight.
     */
    private void setContentHeight(int heightPx) {
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.height = heightPx;
        params.weight = 0;
    }

    /**
     * 展示底部的输入面板
     */
    private void switchInputMode(int inputMode) {
        // Callers pass 0 from dispatchTouchEvent, 1 from the keyboard icon, field focus and the
        // photo toggle, 2 from the emoji icon, and 3 from the photo toggle and camera return. Any
        // other value does nothing.
        switch (inputMode) {
            case 0:
                //收起键盘和所有面板
                InputUtils.hideKeyboardFromView(etComment, this);
                facePanelView.hide();
                llBottomBar.setVisibility(View.GONE);
                resetContentWeight();
                break;
            case 2:
                //显示表情面板
                facePanelView.show();
                InputUtils.hideKeyboardFromView(etComment, this);
                llBottomBar.setVisibility(View.GONE);
                resetContentWeight();
                break;
            case 1:
                //显示键盘
                InputUtils.showKeyboard(etComment, this);
                facePanelView.hide();
                llBottomBar.setVisibility(View.GONE);
                // Unlike modes 0 and 2, the weight is restored 200 ms after the keyboard request
                // rather than at once, so the height pinned by mode 3 stays in force until then.
                llBottomBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetContentWeight();
                    }
                }, 200);
                break;
            case 3:
                //显示图片和拍照界面
                facePanelView.hide();
                llBottomBar.setVisibility(View.VISIBLE);
                //重置高度
                keyboardHeight = DisplayUtil.getNavigationBarHeight(this);
                InputUtils.hideKeyboardFromView(etComment, this);
                llBottomBar.getLayoutParams().height = keyboardHeight;
                setContentHeight(DisplayUtil.getContentHeight(this));
                break;
            default:
                break;
        }
    }

    /**
     * 聊天图片的路径
     */
    @NonNull
    private File getChatPictureDir() {
        // Chat photos are stored in a fixed subfolder under FileUtil's root directory. The mkdir
        // result is not checked.
        String path = FileUtil.getRootDir(this).getPath() + "/zmteacher/ChatPicture";
        File chatPictureDir = new File(path);
        if (!chatPictureDir.exists()) {
            chatPictureDir.mkdir();
        }
        return chatPictureDir;
    }

    //输入区域内的视图，触摸它们时不收起面板
    private View[] getInputViews() {
        return new View[]{llBottomBar, llEditText, facePanelView};
    }

    //这里来监控整个rootView的触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected. A touch inside the bottom bar, edit row or face panel is
        // passed on unchanged. Any other touch first collapses every input with mode 0 and is
        // still dispatched, so the touched view gets its event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] views = getInputViews();
            if (isTouchInViews(views, ev)) {
                return super.dispatchTouchEvent(ev);
            }

            if (initSwipeLayout() == null || initSwipeLayout().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            switchInputMode(0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // Defaults to -1 when the intent has no userId.
        userId = getIntent().getIntExtra("userId", -1);
        String userName = getIntent().getStringExtra("userName");
        textViewTitle.setText(userName);
        // The first page is requested with startIndex 0, before the permission helper exists. Its
        // result reaches setData and then showInitialLetters.
        loadData(false);
        loadingHelper = new RxPermissions(this);
        loadingHelper.setLogging(true);
        setPageName("发送私信页");
    }

    @Override
    public void initListener() {
        ((RefreshLayout) contentView).setOnRefreshListener(() -> {
            // isLastPage 0 means older records remain, so the next page is fetched from the stored
            // startIndex. Otherwise the spinner is stopped by hand because no callback will stop
            // it.
            if (isLastPage == 0) {
                ((PrivateLetterPresenter) presenter).loadPrivateLetterRecord(userId, startIndex, PAGE_SIZE);
            } else {
                showToast("没有更多记录~");
                ((RefreshLayout) contentView).setRefreshing(false);
            }
        });
        ivEmoji.setOnClickListener(this);
        ivAddPhoto.setOnClickListener(this);
        // Emoji taps edit etComment directly. Panel visibility flips the emoji and keyboard icons
        // through updateInputIcons.
        facePanelView.setFacePanelListener(new FacePanelView.PanelListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    updateInputIcons(true);
                } else {
                    updateInputIcons(false);
                }
            }

            @Override
            public void onFaceClick(Face face) {
                FaceUtils.insertFace(etComment, face);
            }

            @Override
            public void onDeleteClick() {
                FaceUtils.deleteBackward(etComment);
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility checks make the add-photo and send buttons swap, and animate,
                // only when the text changes between empty and non-empty, not on every keystroke.
                if (TextUtils.isEmpty(s.toString())) {
                    if (ivAddPhoto.getVisibility() == View.GONE) {
                        ivAddPhoto.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.GONE);
                        playScaleAnimation(ivAddPhoto);
                    }
                } else {
                    if (ivAddPhoto.getVisibility() == View.VISIBLE) {
                        ivAddPhoto.setVisibility(View.GONE);
                        tvSend.setVisibility(View.VISIBLE);
                        playScaleAnimation(tvSend);
                    }
                }
            }
        });
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field always brings up keyboard mode, which also hides the emoji
                // panel and photo bar.
                if (hasFocus) {
                    switchInputMode(1);
                }
            }
        });
        llAddPhoto.setOnClickListener(this);
        llTakePhoto.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivKeyboard.setOnClickListener(this);

        letterAdapter.setSendCallback(new PrivateLetterAdapter.SendCallback() {
            @Override
            public void sendPicture(String imagePath, TextView tvProgress, ImageView ivImage, ImageView ivRetry, LetterListBean bean) {
                // The bean is marked with state 2 before any work starts, and the progress text
                // and image overlay are shown.
                bean.setMessageState(2);
                if (threadPool == null) {
                    threadPool = new ThreadPoolUtils(2, 1);
                }
                tvProgress.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                // Compression runs on the pool thread. uploadPictureAndSend is also invoked from
                // that thread, so the picture callbacks further down move their view changes to
                // the UI thread themselves.
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        String compressImagePath = ImageUtils.compressImage(ZmTeacherApplication.getAppContext(),
                                imagePath, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                        ((PrivateLetterPresenter) presenter).uploadPictureAndSend(compressImagePath, tvProgress, ivImage, ivRetry, bean,
                                userId, selfUserId);
                    }
                });
            }

            @Override
            public void sendText(ProgressBar progressBar, ImageView ivRetry, LetterListBean bean) {
                ((PrivateLetterPresenter) presenter).sendPrivateMessage(progressBar, ivRetry, bean.getContent(), TYPE_TEXT, userId, bean);
            }
        });
        letterAdapter.setOnItemChildClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Records the last visible position on each scroll state change. onNewMessages reads it to
        // decide whether the user is at the bottom.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The gesture flag is set to the opposite of the face panel's visibility, and exactly one of
     * the keyboard and emoji icons is shown.
     */
    private void updateInputIcons(boolean isFaceVisible) {
        setEnableGesture(!isFaceVisible);
        if (isFaceVisible) {
            ivKeyboard.setVisibility(View.VISIBLE);
            ivEmoji.setVisibility(View.GONE);
        } else {
            ivKeyboard.setVisibility(View.GONE);
            ivEmoji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns quietly when the view or its layout params are missing, which can matter for the
     * call delayed from mode 1.
     */
    private void resetContentWeight() {
        //重置高度
        if (llContent == null) {
            return;
        }
        if (llContent.getLayoutParams() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
            // A weight of 1 lets the list take the space left over again. The height set by
            // setContentHeight stays in the params.
            params.weight = 1;
        }
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter starts empty. Adapter load-more is off because older pages come through
        // pull-to-refresh instead.
        letterAdapter = new PrivateLetterAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(letterAdapter);
        letterAdapter.setEnableLoadMore(false);
        //监听键盘的弹出和收起
        KeyboardChangeHelper helper = new KeyboardChangeHelper(this);
        helper.setKeyboardChangeListener(this);
        // Caps input at 500 characters, so a text bean's content never exceeds that.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @NonNull
    @Override
    public PrivateLetterPresenter createPresenter() {
        return new PrivateLetterPresenter();
    }

    @Override
    public void showContent() {
        super.showContent();
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    public void showLoading(boolean b) {
        // The base class always receives true, and the refresh spinner follows the caller's flag.
        super.showLoading(true);
        ((RefreshLayout) contentView).setRefreshing(b);
    }

    @Override
    public void onLoadMoreFailed() {
        // Stops the spinner and marks the adapter's load-more as failed, after a toast.
        showToast("加载异常，点击重试");
        ((RefreshLayout) contentView).setRefreshing(false);
        letterAdapter.loadMoreFail();
    }

    @Override
    public void loadData(boolean b) {
        ((PrivateLetterPresenter) presenter).loadPrivateLetterRecordWithCallbacks(userId, startIndex, PAGE_SIZE);
    }

    @Override
    public void showError(Throwable e, boolean b) {
        super.showError(e, b);
        ((RefreshLayout) contentView).setRefreshing(false);
    }

    /**
     * 初始加载私信记录
     */
    public void showInitialLetters(PrivateLetterModel privateLetterModel) {
        selfUserId = privateLetterModel.getSelfUserId();
        selfHeadImg = privateLetterModel.getSelfHeadImg();
        isLastPage = privateLetterModel.getIsLastPage();
        startIndex = privateLetterModel.getStartIndex();
        if (privateLetterModel.getLetterList() != null && privateLetterModel.getLetterList().size() != 0) {
            lastLetterId = privateLetterModel.getLetterList().get(0).getId();
            letterAdapter.setNewData(reverseList(privateLetterModel.getLetterList()));
            recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
            lastVisiblePosition = letterAdapter.getData().size() - 1;
        }
        // Pictures saved under the key errorPictures_<userId>_<selfUserId> as one
        // underscore-joined string are restored as image beans after the history. For example,
        // "a.jpg_b.jpg" adds two beans, and the key is then removed so they are restored only
        // once.
        String errorPictures = SpHelper.readString(this, "errorPictures_" + userId + "_" + selfUserId);
        String[] split = TextUtils.isEmpty(errorPictures) ? new String[0] : errorPictures.split("_");
        for (String url : split) {
            letterAdapter.addData(new LetterListBean(url, selfHeadImg, 1, TYPE_IMAGE, null, userId, 3, 0, 0));
        }
        letterAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
        SpHelper.remove(this, "errorPictures_" + userId + "_" + selfUserId);
    }

    @Override
    public void setData(Object o) {
        showInitialLetters((PrivateLetterModel) o);
    }

    /**
     * Reverses the caller's list in place and returns that same list, so the model's list stays
     * reversed afterwards.
     */
    private <T> List<T> reverseList(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    /**
     * 播放缩放动画
     */
    private void playScaleAnimation(View view) {
        // Both axes grow from 90% to full size together over 300 ms, giving a small pop when a
        // button appears.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f);
        ObjectAnimator b = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f);
        set.setDuration(300);
        set.play(a).with(b);
        set.start();
    }

    @Override
    public void onLoadMoreLetters(PrivateLetterModel privateLetterModel) {
        letterAdapter.addData(0, reverseList(privateLetterModel.getLetterList()));
        if (privateLetterModel.getLetterList().size() > 0) {
            recyclerView.smoothScrollToPosition(privateLetterModel.getLetterList().size() - 1);
        }
        ((RefreshLayout) contentView).setRefreshing(false);
        startIndex = privateLetterModel.getStartIndex();
        isLastPage = privateLetterModel.getIsLastPage();
    }

    @Override
    public void onUploadProgress(int progress, TextView tvProgress) {
        Message progressMsg = Message.obtain();
        progressMsg.obj = new UpdateProgressEvent(progress, tvProgress);
        progressMsg.what = MSG_PROGRESS;
        handler.sendMessage(progressMsg);
    }

    /**
     * MSG_PROGRESS writes text such as "45%". MSG_POLL asks for messages after lastLetterId and
     * re-posts itself 10 s later, so one chain runs from onResume until onPause clears the queue.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_PROGRESS) {
                UpdateProgressEvent event = (UpdateProgressEvent) msg.obj;
                event.getTvProgress().setText(MessageFormat.format("{0}%", event.getProgress()));
            } else if (msg.what == MSG_POLL) {
                ((PrivateLetterPresenter) presenter).loadNewMessage(lastLetterId, userId);
                PrivateLetterActivity.this.handler.sendEmptyMessageDelayed(MSG_POLL, 10 * 1000);
            }
            // Returning false also lets the Handler's own handleMessage run.
            return false;
        }
    });

    @Override
    public void onSendTextStart(ProgressBar pbLoading) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendTextFailed(ProgressBar pbLoading, ImageView ivRetry, LetterListBean bean) {
        // Hides the spinner, shows the retry icon and records state 3 on the bean, the same
        // handling onSendTextError uses.
        pbLoading.setVisibility(View.GONE);
        ivRetry.setVisibility(View.VISIBLE);
        bean.setMessageState(3);
    }

    @Override
    public void onSendTextSuccess(ProgressBar pbLoading) {
        EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-功能-私信发送成功", null);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onSendPictureFailed(ImageView ivImage, ImageView ivRetry, LetterListBean bean) {
        // Called from a worker thread, so view and bean changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivImage.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                bean.setMessageState(3);
            }
        });
    }

    @Override
    public void onUploadPictureSuccess(TextView tvProgress, ImageView ivImage, ImageView ivRetry, UploadPictureModel uploadPictureModel, LetterListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setVisibility(View.GONE);
            }
        });
        ((PrivateLetterPresenter) presenter).sendPictureSynchronous(ivImage, ivRetry, uploadPictureModel.getPicUrlList(), TYPE_IMAGE,
                userId, bean, selfUserId);
    }

    @Override
    public void onUploadPictureFailed(TextView tvProgress, ImageView ivImage, ImageView ivRetry, LetterListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvProgress.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                bean.setMessageState(3);
            }
        });
    }

    @Override
    public void onSendPictureSuccess(ImageView ivImage, LetterListBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onNewMessages(NewMessageModel newMessageModel) {
        if (newMessageModel.getLetterList() != null && newMessageModel.getLetterList().size() != 0) {
            lastLetterId = newMessageModel.getLetterList().get(0).getId();
            // Computed before inserting, because the list size it compares against is about to
            // grow.
            boolean atBottom = lastVisiblePosition == letterAdapter.getData().size() - 1;
            int insertIndex = letterAdapter.getData().size();
            for (int i = 0; i < newMessageModel.getLetterList().size(); i++) {
                LetterListBean bean = newMessageModel.getLetterList().get(i);
                // Messages marked as the user's own are skipped. Each other message is inserted at
                // the same old end index, so later items push earlier ones down and the batch ends
                // up reversed. For example, [c,b,a] inserted at 5 becomes a,b,c.
                if (bean.getIsOneSelf() != 1) {
                    letterAdapter.getData().add(insertIndex, bean);
                    hasNewLetters = true;
                }
            }
            if (hasNewLetters) {
                letterAdapter.notifyDataSetChanged();
                // When the user was already at the bottom, the list follows the new messages.
                // Otherwise the device vibrates for 300 ms instead of moving the list.
                if (atBottom) {
                    recyclerView.smoothScrollToPosition(letterAdapter.getData().size() - 1);
                } else {
                    VibrateUtil.vibrate(this, 300L);
                }
            }
            hasNewLetters = false;
        }
    }

    @Override
    public void onSendTextError(ProgressBar pbLoading, ImageView ivRetry, LetterListBean bean) {
        // Same effect as onSendTextFailed: spinner hidden, retry shown and the bean set to state
        // 3.
        pbLoading.setVisibility(View.GONE);
        ivRetry.setVisibility(View.VISIBLE);
        bean.setMessageState(3);
    }

    @Override
    public void onSendPictureError(ImageView ivImage, ImageView ivRetry, LetterListBean bean) {
        // Posted to the UI thread, like the other picture callbacks, because the presenter may
        // call it from a pool thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivImage.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                bean.setMessageState(3);
            }
        });
    }

    //判断触摸点是否落在任一视图的范围内
    public boolean isTouchInViews(View[] views, MotionEvent ev) {
        // Bounds come from each view's screen position plus its size. Because the inequalities are
        // strict, a point exactly on an edge counts as outside.
        if (views == null || views.length == 0) {
            return false;
        }

        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    public int[] initSwipeLayout() {
        // dispatchTouchEvent only checks that this array is non-empty. The id inside it is not
        // read there.
        return new int[]{R.id.et_comment};
    }

    private void clearViewFocus(View v, int[] location) {
        v.clearFocus();
    }

    @Override
    public void onKeyboardChange(boolean visible, int height) {
        if (visible) {
            recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
            //收起面板逻辑
            facePanelView.hide();
            llBottomBar.setVisibility(View.GONE);
        }
    }

    private boolean isViewIdMatch(View v, int[] location) {
        return location[0] == v.getId();
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // The bean is only added to the adapter here, with trimmed text and the current
                // time. Clearing the field afterwards makes the text watcher swap the send button
                // back to the add-photo icon.
                letterAdapter.addData(new LetterListBean(etComment.getText().toString().trim(), selfHeadImg, 1, 1,
                        DateUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                        selfUserId, 1, 0, 0));
                etComment.setText(null);
                recyclerView.smoothScrollToPosition(letterAdapter.getData().size() - 1);
                break;
            case R.id.iv_emoji:
                //表情
                switchInputMode(2);
                recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
                break;
            case R.id.iv_keyboard:
                //键盘
                switchInputMode(1);
                break;
            case R.id.iv_add_photo:
                //展示图片面板
                if (llBottomBar.getVisibility() != View.VISIBLE) {
                    switchInputMode(3);
                    recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
                } else {
                    switchInputMode(1);
                }
                break;
            case R.id.ll_add_photo:
                // The chosen paths arrive in onActivityResult under PhotoPicker.REQUEST_CODE, read
                // from PhotoPicker.selectedPhotos.
                PhotoPicker.builder()
                        .setMaxCount(9)                     // 允许选择图片最大数
                        .setColumnCount(4)
                        .setPreviewEnabled(false)
                        .setShowCheckBox(true)
                        .setConfirmText("发送")
                        .start(this);
                break;
            case R.id.ll_take_photo:
                // RxPermissions emits a single boolean that is true only when all three
                // permissions are granted.
                loadingHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    //启动相机程序
                                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        showToast("sd异常，请检查sd卡");
                                        return;
                                    }
                                    Intent openAlbumIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The file gets a timestamped name in the chat picture folder
                                    // and is remembered in photoFile for the result callback.
                                    photoFile = new File(getChatPictureDir(), "/zm_" + System.currentTimeMillis() + ".jpg");
                                    Uri imageUri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        imageUri = FileProvider.getUriForFile(PrivateLetterActivity.this, "com.cyvozo.teacher.am.provider", photoFile);
                                    } else {
                                        imageUri = Uri.fromFile(photoFile);
                                    }
                                    openAlbumIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    // The result is matched on this same request code in
                                    // onActivityResult.
                                    startActivityForResult(openAlbumIntent, 32767);
                                } else {
                                    //没有权限
                                    showToast("请到设置中添加相关权限");
                                }

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Every image bean becomes an ImageInfo, but each one takes the clicked view's size
            // and window position. The y value is shifted up by the status bar height for the
            // browser's transition.
            case R.id.rl_container:
                imageInfos.clear();
                ImageInfo currentImageInfo = null;
                for (int i = 0; i < letterAdapter.getData().size(); i++) {
                    LetterListBean bean = letterAdapter.getData().get(i);
                    if (bean.getMsgContentType() == TYPE_IMAGE) {
                        ImageInfo imageInfo = new ImageInfo();
                        String url = bean.getContent();
                        imageInfo.setThumbnailUrl(url);
                        imageInfo.setBigImageUrl(url);
                        imageInfo.imageViewWidth = view.getWidth();
                        imageInfo.imageViewHeight = view.getHeight();
                        int[] point = new int[2];
                        view.getLocationInWindow(point);
                        imageInfo.imageViewX = point[0];
                        imageInfo.imageViewY = point[1] - ScreenUtils2.getStatusBarHeight(getResources());
                        imageInfos.add(imageInfo);
                        if (i == position) {
                            currentImageInfo = imageInfo;
                        }
                    }
                }
                Intent intent = new Intent(this, ImageBrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfos);
                // Falls back to index 0 when the clicked row was not an image, because
                // currentImageInfo then stays null.
                int index = imageInfos.indexOf(currentImageInfo) == -1 ? 0 : imageInfos.indexOf(currentImageInfo);
                bundle.putInt("CURRENT_ITEM", index);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_retry:
                // The bean is reset to state 1 and only that row is rebound.
                letterAdapter.getData().get(position).setMessageState(1);
                letterAdapter.notifyItemChanged(position);
                break;
            case R.id.iv_head_image:
                // For the user's own messages the bean's userId opens that user's page. For any
                // other message the conversation partner's page opens.
                AppNavigator.openZmCircleHomePage(this, letterAdapter.getData().get(position).getIsOneSelf() == 1 ?
                        letterAdapter.getData().get(position).getUserId() : userId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message, so both the poll chain and any queued progress updates
        // are dropped while paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first poll fires 10 s after each resume, and the handler keeps the chain going from
        // then on.
        handler.sendEmptyMessageDelayed(MSG_POLL, 10 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器回来
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // Only the first picked photo's bean gets a timestamp. The rest pass null, so a batch
            // shares one time.
            List<String> fileList = PhotoPicker.selectedPhotos;
            List<LetterListBean> letterItems = new ArrayList<>();
            for (int i = 0; i < fileList.size(); i++) {
                if (i == 0) {
                    letterItems.add(new LetterListBean(fileList.get(i), selfHeadImg, 1, 2,
                            DateUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                            selfUserId, 1, 0, 0));
                } else {
                    letterItems.add(new LetterListBean(fileList.get(i), selfHeadImg, 1, 2, null,
                            selfUserId, 1, 0, 0));
                }
            }
            letterAdapter.addData(letterItems);
            // Clamps the target to 0 so an empty result set still gives a valid position.
            recyclerView.smoothScrollToPosition(letterAdapter.getData().size() - 1 >= 0 ? letterAdapter.getData().size() - 1 : 0);
        }
        //相机回来
        else if (requestCode == 32767) {
            // The camera branch does not look at resultCode. It adds a bean only when the capture
            // file exists, and then reopens the photo bar after 300 ms.
            if (photoFile == null) {
                return;
            }
            if (photoFile.exists()) {
                String filePath = photoFile.getAbsolutePath();
                letterAdapter.addData(new LetterListBean(filePath, selfHeadImg, 1, 2,
                        DateUtils.formatNow(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                        selfUserId, 1, 0, 0));
                recyclerView.smoothScrollToPosition(letterAdapter.getData().size() - 1);
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchInputMode(3);
                    recyclerView.scrollToPosition(letterAdapter.getData().size() - 1);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter subscriptions are disposed and the picture pool is shut down. The poll chain
        // has already been stopped by onPause.
        if (presenter != null) {
            ((PrivateLetterPresenter) presenter).clearDisposables();
        }
        if (threadPool != null) {
            threadPool.shutDown();
        }
    }
}
