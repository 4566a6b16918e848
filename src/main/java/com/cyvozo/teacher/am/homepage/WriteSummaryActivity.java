/*
 * Collects a teacher's end-of-lesson summary for one student and submits it through
 * CourseSummaryPresenter. The summary has a 1–5 rating picked by tapping one of five animated
 * icons, optional text, up to five pictures and an optional hold-to-record voice comment. initData
 * reads lessonId, lessonUid and stuId from the intent and asks for the report template.
 * showReportTemplate then stores the template, version, bizCode and lesson picture URLs that the
 * rating labels and the submit call depend on. postPictureItems (the grid rows) is kept in step
 * with selectedImagePaths (the submitted paths), and submitting with a recording uploads it first
 * and continues in showReportUpload before reaching submitSummary.
 */
package com.cyvozo.teacher.am.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.PostSelectPictureAdapter;
import com.cyvozo.teacher.am.homepage.presenter.CourseSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.CourseSummaryView;
import com.cyvozo.teacher.am.homepage.model.CourseSummaryModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.EvaluationRecord;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.ReportTemplateModel;
import com.cyvozo.teacher.am.model.LessonMessageEvent;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.VoiceRecorder;
import com.cyvozo.teacher.am.webview.CourseWebViewActivity;
import com.cyvozo.teacher.am.widget.ColumnarView;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.RecordWindow;

import app.perf.audio.AudioPlayer;
import app.perf.audio.ClickProcessor;
import app.perf.PerfUtils;
import app.perf.audio.VoiceRecordListener;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is registered both as the click listener of its buttons and icons, with
 * processClick handling those clicks, and as AudioPlayer's play listener.
 */
public class WriteSummaryActivity extends BaseMvpLceActivity<ViewGroup, CourseSummaryModel, CourseSummaryView,
        CourseSummaryPresenter> implements CourseSummaryView, ClickProcessor {

    private static final java.lang.String TAG = "WriteSummaryActivity";
    /**
     * Minimum gap after a release before a new press on the hold-to-record button is accepted; a
     * press within 500 ms of the last ACTION_UP is ignored.
     */
    private static final long DEBOUNCE_MS = 500;

    @BindView(R.id.buttonCommit)
    Button buttonCommit;
    @BindView(R.id.editTextContent)
    EditText editTextContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewRemark)
    TextView textViewRemark;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.tvColorful)
    TextView tvColorful;

    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.llPlayRecord)
    LinearLayout llPlayRecord;
    @BindView(R.id.columnarView)
    ColumnarView columnarView;
    @BindView(R.id.imageViewClick1)
    SVGAImageView imageViewClick1;
    @BindView(R.id.imageViewClick2)
    SVGAImageView imageViewClick2;
    @BindView(R.id.imageViewClick3)
    SVGAImageView imageViewClick3;
    @BindView(R.id.imageViewClick4)
    SVGAImageView imageViewClick4;
    @BindView(R.id.imageViewClick5)
    SVGAImageView imageViewClick5;
    @BindView(R.id.ivPlay)
    ImageView recordIvPlay;
    @BindView(R.id.rrlHoldDown)
    RadiusRelativeLayout rrlHoldDown;
    @BindView(R.id.tvHoldDown)
    TextView tvHoldDown;
    @BindView(R.id.tvRetake)
    TextView tvRetake;

    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    /**
     * Obtained from AudioPlayer.getInstance() in isFastClick; plays audioFile and reports state
     * changes through the onPlay* callbacks.
     */
    private AudioPlayer audioPlayer;

    private PostSelectPictureAdapter pictureAdapter;
    private int studentId;
    /**
     * Rows shown by pictureAdapter: one TYPE_PHOTO item per selected path, plus one TYPE_ADD tile
     * at index 0 while there are fewer than five photos, so in that case a photo's row index is
     * its path index plus one.
     */
    private ArrayList<PostPictureItem> postPictureItems = new ArrayList<>();
    /**
     * Picture paths or URLs in submit order; joined with commas in submitSummary and handed back
     * to PhotoPicker as the current selection.
     */
    private ArrayList<java.lang.String> selectedImagePaths = new ArrayList<>();
    private java.lang.String lessonUid;
    /**
     * Set from the RxPermissions result; a press on the hold button records only when this is
     * true, otherwise it requests the permissions again.
     */
    private boolean hasRecordPermission;
    private RxPermissions permissionHelper;
    /**
     * Duration of the kept recording as reported by onFinish, reset to 0 on re-record, and sent
     * with the summary.
     */
    private int recordDuration;

    /**
     * Amplitude samples gathered by onAudioDBChanged during one recording; cleared in
     * onStartRecord and turned into waveform bars in onFinish.
     */
    private List<Double> db;
    /**
     * Non-null only while a finished recording is kept; processClick uses it to choose
     * upload-then-submit over a text-only submit, and submitSummary lets it stand in for empty
     * text.
     */
    private EvaluationRecord evaluationRecord;
    private File audioFile = null;
    /**
     * Rating from the icons, 1 to 5; it stays 0 until an icon is tapped, and submitSummary rejects
     * any value outside 1..5.
     */
    private int assessScore;
    private long lessonId;
    /**
     * Time of the last ACTION_UP on the hold button, compared against DEBOUNCE_MS on the next
     * press.
     */
    private long lastTouchTime;
    public static final java.lang.String CONCLUSION_KEY = "conclusion";

    /**
     * Rebuilt by initSwipeLayout from selectedImagePaths before each launch of
     * ImageBrowseActivity.
     */
    private ArrayList<ImageInfo> imageInfoList;
    private ImageInfo tempImageInfo;
    /**
     * List returned by ImageBrowseActivity under IMAGE_INFO, which may have fewer pictures than
     * were sent if some were deleted there.
     */
    private List<ImageInfo> browsedImages;
    //文字输入事件只上报一次
    private boolean hasShownInputHint;
    /**
     * Request code that routes the ImageBrowseActivity result in onActivityResult; picker results
     * use PhotoPicker.REQUEST_CODE instead.
     */
    private static final int REQUEST_IMAGE_BROWSE = 111;

    // 课程中出现的知识点 2 级点
    private ArrayList<java.lang.Integer> knowledgePointIds;
    // 课程中出现的知识点 2 级点
    private ArrayList<java.lang.String> knowledgePointNames;
    /**
     * Intent extra read in initView and used as the label of the page-open event.
     */
    public static final java.lang.String FROM_PAGE_NAME_KEY = "fromPageName";

    @Override
    public void initData() {
        // The knowledge point lists and the sample list are created here, before loadData starts
        // the request whose callbacks fill them.
        knowledgePointIds = new ArrayList<>();
        knowledgePointNames = new ArrayList<>();
        db = new ArrayList<>();
        // Missing extras fall back to -1 for lessonId and 0 for stuId; showReportTemplate later
        // overwrites lessonUid and studentId with the template's values.
        lessonId = getIntent().getLongExtra("lessonId", -1);
        lessonUid = getIntent().getStringExtra("lessonUid");
        studentId = getIntent().getIntExtra("stuId", 0);
        // Starts the report template request; its result arrives in showReportTemplate or
        // showTemplateError.
        loadData(false);
        setPageName("填写课堂总结第二页");
    }

    @Override
    public void initListener() {
        // Each rating icon routes to processClick; playSvgaAnimation detaches these listeners
        // while an animation steps and reattaches them in onPause.
        imageViewClick1.setOnClickListener(this);
        imageViewClick2.setOnClickListener(this);
        imageViewClick3.setOnClickListener(this);
        imageViewClick4.setOnClickListener(this);
        imageViewClick5.setOnClickListener(this);

        // pictureAdapter is created in initView, so this method relies on initView having run
        // first.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostPictureItem item = pictureAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A photo tile opens ImageBrowseActivity with deletion enabled; the add tile opens
                // PhotoPicker preloaded with the current selection and the lesson's own pictures.
                if (item.getItemType() == PostPictureItem.TYPE_PHOTO) {
                    initSwipeLayout();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imageInfoList);
                    // With five photos the grid has no add tile, so the tapped position equals the
                    // photo index; otherwise the add tile occupies position 0 and, for example,
                    // position 2 is photo index 1.
                    bundle.putInt("CURRENT_ITEM", imageInfoList.size() == 5 ? position : position - 1);
                    bundle.putBoolean("isCanDelete", true);
                    launchActivity(ImageBrowseActivity.class, TransitionType.FOR_RESULT.setExtras(bundle)
                            .setRequestCode(REQUEST_IMAGE_BROWSE));
                } else {
                    EventStatisticUtils.onEvent(WriteSummaryActivity.this, "填写课堂总结-选择精彩瞬间");
                    PhotoPicker.builder()
                            .setPhotoCount(5)
                            .setGridColumnCount(4)
                            .setShowGif(false)
                            .setShowCamera(false)
                            .setPreviewEnabled(true)
                            .setShowLessonPictures(true)
                            .setLessonPictures(lessonPictureUrls)
                            .setSelected(selectedImagePaths)
                            .setTitle("选择图片")
                            .setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled))
                            .start(WriteSummaryActivity.this);
                }
            }
        });
        pictureAdapter.setListener(new PostSelectPictureAdapter.PictureDeleteListener() {
            @Override
            public void onDeleteClick(View view, PostPictureItem itemDelete) {
                // Removes the tapped row and its matching path, then makes sure an add tile exists
                // again because the grid now has fewer than five photos.
                List<PostPictureItem> temPostPicList = new ArrayList<>();
                int indexItem = postPictureItems.indexOf(itemDelete);
                if (indexItem >= 0 && indexItem < postPictureItems.size()) {
                    postPictureItems.remove(indexItem);
                    // selectedImagePaths still has its old size here. At five photos there was no
                    // add tile, so row index equals path index; below five, row 3 maps to path 2
                    // because the add tile sits at row 0.
                    if (selectedImagePaths.size() == 5) {
                        selectedImagePaths.remove(indexItem);

                    } else {
                        selectedImagePaths.remove(indexItem - 1);
                    }
                } else {
                    return;
                }

                // Looks for an existing add tile; only when none is found, which happens when the
                // grid was full, is one inserted at the front.
                for (PostPictureItem j : postPictureItems) {
                    if (j.getItemType() == PostPictureItem.TYPE_ADD) {
                        temPostPicList.add(j);
                        break;
                    }
                }
                if (temPostPicList.size() == 0) {
                    postPictureItems.add(0, new PostPictureItem("", PostPictureItem.TYPE_ADD));
                }
                pictureAdapter.setNewData(postPictureItems);
            }


        });
        editTextContent.addTextChangedListener(new TextWatcher() {
            // Character limit enforced in afterTextChanged.
            private int maxLength = 500;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself first because the setText below would otherwise call
                // afterTextChanged again from inside this call.
                editTextContent.removeTextChangedListener(this);//解除事件监听
                if (!TextUtils.isEmpty(editTextContent.getText())) {
                    int length = s.toString().length();
                    // Worked case: pasting text that brings the length to 520 keeps the first 500
                    // characters, puts the cursor at the end and shows the limit toast.
                    if (length > maxLength) {
                        editTextContent.setText(s.subSequence(0, maxLength));//修改回去之前的值
                        editTextContent.setSelection(maxLength);
                        showToast("最大输入" + maxLength + "字");
                    }
                }
                editTextContent.addTextChangedListener(this);//在加上文本改变监听事件

                if (!hasShownInputHint) {
                    hasShownInputHint = true;
                    EventStatisticUtils.onEvent(WriteSummaryActivity.this, "填写课堂总结-填写文字说明");
                }

            }
        });
        buttonCommit.setOnClickListener(this);
        // 禁止主页面点击操作
        loadingActionView.setOnClickListener(null);
        // Also wires ivPlay and tvRetake to processClick and installs the touch and recorder
        // listeners.
        bindRecordListeners();
    }

    @Override
    public void initView() {
        setEnableGesture(false);
        toolbar.setTitle("");
        textViewTitle.setText("填写课程总结");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Any exception from the helper init is printed and ignored so the page still opens.
        try {
            com.netease.nimlib.util.NimHelper.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asked as soon as the page opens; the result sets hasRecordPermission and creates the
        // record folder under PreferenceKeys.ROOT_DIR.
        requestRecordPermission();
        // Registers this activity as the player's listener; see isFastClick.
        isFastClick();
        // Four columns, so a full set of five items wraps onto a second row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            }
        });
        // The grid starts with only the add tile.
        postPictureItems.clear();
        postPictureItems.add(0, new PostPictureItem("", PostPictureItem.TYPE_ADD));
        pictureAdapter = new PostSelectPictureAdapter(this, postPictureItems, false);
        recyclerView.setAdapter(pictureAdapter);
        // Reports the page opening, labelled with the FROM_PAGE_NAME_KEY extra.
        EventStatisticUtils.onEventWithLabel(WriteSummaryActivity.this, "填写课堂总结页-打开页面", getIntent().getStringExtra(FROM_PAGE_NAME_KEY));
    }

    private void isFastClick() {
        // Fetches the AudioPlayer instance and registers this activity, so playback changes arrive
        // in onPlayStart, onPlayStop, onPlayComplete and onPlayPaused.
        audioPlayer = AudioPlayer.getInstance();
        //设置事件监听器
        audioPlayer.setPlayListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_summary;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the grid; a cancelled picker or browser leaves the current
        // selection as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                // The picker hands back its selection through the static
                // PhotoPicker.selectedPhotos rather than the Intent; that list replaces the
                // selection, and null leaves it empty.
                List<java.lang.String> images = PhotoPicker.selectedPhotos;
                selectedImagePaths.clear();
                postPictureItems.clear();
                if (images != null) {
                    selectedImagePaths.addAll(images);
                }
                refreshPictures();

            } else if (requestCode == REQUEST_IMAGE_BROWSE) {
                // The browser returns its list under IMAGE_INFO; each entry's big image URL
                // becomes a selected path again.
                browsedImages = (List<ImageInfo>) data.getSerializableExtra("IMAGE_INFO");
                selectedImagePaths.clear();
                postPictureItems.clear();
                if (browsedImages != null && browsedImages.size() > 0) {
                    for (int i = 0; i < browsedImages.size(); i++) {
                        selectedImagePaths.add(browsedImages.get(i).getBigImageUrl());
                    }
                    refreshPictures();
                } else {
                    // With no pictures left the grid returns to the single add tile without going
                    // through refreshPictures.
                    postPictureItems.add(0, new PostPictureItem("", PostPictureItem.TYPE_ADD));
                    pictureAdapter.setNewData(postPictureItems);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are detached so player and recorder callbacks no longer reach this activity
        // after destroy, and playback still running is stopped.
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (audioPlayer != null) {
            audioPlayer.setPlayListener(null);
            if (audioPlayer.getState() == AudioPlayer.STATE_PLAYING) {
                audioPlayer.stop();
            }
        }
        VoiceRecorder.getInstance(this).setListener(null);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.buttonCommit:
                // With a recording, the presenter uploads it first and submitSummary runs later
                // from showReportUpload with the returned URL list; without one, submitSummary
                // runs at once with an empty string.
                if (evaluationRecord != null) {
                    //有录音时
                    presenter.uploadVoiceRecord(evaluationRecord);
                } else {
                    //无录音时
                    submitSummary("");
                }
                break;
            case R.id.tvRetake:
                CustomDialog dialog = new CustomDialog(this);
                dialog.setContentText("重录代表放弃当前语音评价，\n是否继续？");
                dialog.show();
                // Confirming deletes the recorded file, brings back the hold-to-record button and
                // clears evaluationRecord and its duration, so a later submit takes the text-only path.
                dialog.setPositiveListener(v -> {
                    dialog.dismiss();
                    if (audioFile != null && audioFile.exists()) {
                        audioFile.delete();
                    }
                    setRecordViewVisible(true);
                    evaluationRecord = null;
                    recordDuration = 0;
                    recordIvPlay.setImageResource(R.mipmap.assess_voice_play);
                    columnarView.reset();
                });
                break;
            case R.id.ivPlay:
                Log.d(TAG, "点击的播放控件,state  =" + audioPlayer.getState());
                // In any player state other than 1202 the tap plays audioFile; in state 1202 it
                // pauses instead. The icon and waveform follow through the onPlay* callbacks.
                if (audioPlayer.getState() != 1202) {
                    Uri uri = Uri.fromFile(audioFile);
                    audioPlayer.play(this, uri);
                } else {
                    audioPlayer.pause();
                }
                EventStatisticUtils.onEvent(WriteSummaryActivity.this, "填写课堂总结-输入语音点评");
                break;
            // Rating N plays the matching animation on icons 1..N, resets the icons after N to the
            // plain image, stores N in assessScore and, when the template has assess options,
            // shows option N-1's label prefixed with the score.
            case R.id.imageViewClick1:
                playSvgaAnimation(imageViewClick1, "one.svga");
                imageViewClick2.setImageResource(R.mipmap.biaoxian);
                imageViewClick3.setImageResource(R.mipmap.biaoxian);
                imageViewClick4.setImageResource(R.mipmap.biaoxian);
                imageViewClick5.setImageResource(R.mipmap.biaoxian);
                assessScore = 1;
                if (reportTemplate != null && reportTemplate.getAssessOptions() != null && reportTemplate.getAssessOptions().size() > 0) {
                    textViewRemark.setVisibility(View.VISIBLE);
                    textViewRemark.setText("1分," + reportTemplate.getAssessOptions().get(0).getLabel());
                }
                EventStatisticUtils.onEvent(this, "填写课堂总结-选择课堂表现");
                break;
            case R.id.imageViewClick2:
                // Same pattern for rating 2: icons 1 and 2 animate, icons 3 to 5 reset, and option
                // index 1 supplies the label.
                playSvgaAnimation(imageViewClick1, "two.svga");
                playSvgaAnimation(imageViewClick2, "two.svga");
                imageViewClick3.setImageResource(R.mipmap.biaoxian);
                imageViewClick4.setImageResource(R.mipmap.biaoxian);
                imageViewClick5.setImageResource(R.mipmap.biaoxian);
                assessScore = 2;
                if (reportTemplate != null && reportTemplate.getAssessOptions() != null && reportTemplate.getAssessOptions().size() > 0) {
                    textViewRemark.setVisibility(View.VISIBLE);
                    textViewRemark.setText("2分," + reportTemplate.getAssessOptions().get(1).getLabel());
                }
                EventStatisticUtils.onEvent(this, "填写课堂总结-选择课堂表现");
                break;
            case R.id.imageViewClick3:
                playSvgaAnimation(imageViewClick1, "three.svga");
                playSvgaAnimation(imageViewClick2, "three.svga");
                playSvgaAnimation(imageViewClick3, "three.svga");
                imageViewClick4.setImageResource(R.mipmap.biaoxian);
                imageViewClick5.setImageResource(R.mipmap.biaoxian);
                assessScore = 3;
                if (reportTemplate != null && reportTemplate.getAssessOptions() != null && reportTemplate.getAssessOptions().size() > 0) {
                    textViewRemark.setVisibility(View.VISIBLE);
                    textViewRemark.setText("3分," + reportTemplate.getAssessOptions().get(2).getLabel());
                }
                EventStatisticUtils.onEvent(this, "填写课堂总结-选择课堂表现");
                break;
            case R.id.imageViewClick4:
                playSvgaAnimation(imageViewClick1, "four.svga");
                playSvgaAnimation(imageViewClick2, "four.svga");
                playSvgaAnimation(imageViewClick3, "four.svga");
                playSvgaAnimation(imageViewClick4, "four.svga");
                imageViewClick5.setImageResource(R.mipmap.biaoxian);
                assessScore = 4;
                if (reportTemplate != null && reportTemplate.getAssessOptions() != null && reportTemplate.getAssessOptions().size() > 0) {
                    textViewRemark.setVisibility(View.VISIBLE);
                    textViewRemark.setText("4分," + reportTemplate.getAssessOptions().get(3).getLabel());
                }
                EventStatisticUtils.onEvent(this, "填写课堂总结-选择课堂表现");
                break;
            case R.id.imageViewClick5:
                playSvgaAnimation(imageViewClick1, "five.svga");
                playSvgaAnimation(imageViewClick2, "five.svga");
                playSvgaAnimation(imageViewClick3, "five.svga");
                playSvgaAnimation(imageViewClick4, "five.svga");
                playSvgaAnimation(imageViewClick5, "five.svga");
                assessScore = 5;
                if (reportTemplate != null && reportTemplate.getAssessOptions() != null && reportTemplate.getAssessOptions().size() > 0) {
                    textViewRemark.setVisibility(View.VISIBLE);
                    textViewRemark.setText("5分," + reportTemplate.getAssessOptions().get(4).getLabel());
                }
                EventStatisticUtils.onEvent(this, "填写课堂总结-选择课堂表现");
                break;
            default:
                break;
        }
    }

    /**
     * Builds one ImageInfo per selected path, using the same path as thumbnail and full image,
     * stores the list in imageInfoList and returns it; the caller reads the field.
     */
    private ArrayList<ImageInfo> initSwipeLayout() {
        imageInfoList = new ArrayList<>();
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            tempImageInfo = new ImageInfo();
            tempImageInfo.setThumbnailUrl(selectedImagePaths.get(i));
            tempImageInfo.setBigImageUrl(selectedImagePaths.get(i));
            imageInfoList.add(tempImageInfo);
        }
        return imageInfoList;
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        // RxPermissions.request emits one combined result, so granted is true only when all four
        // permissions are granted.
        permissionHelper = new RxPermissions(this);
        permissionHelper.setLogging(true);
        permissionHelper.request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        hasRecordPermission = true;
                        File audioFolder = new File(PreferenceKeys.ROOT_DIR, "record");
                        if (!audioFolder.exists()) {
                            audioFolder.mkdirs();
                        }
                    } else {
                        hasRecordPermission = false;
                    }
                });
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void bindRecordListeners() {
        recordIvPlay.setOnClickListener(this);
        tvRetake.setOnClickListener(this);
        // Hold-to-record: a press starts recording through resume, a drag outside the button
        // pauses it (logged as a cancel), a drag back inside keeps recording, and the release
        // finishes it. The listener always returns false.
        rrlHoldDown.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press less than DEBOUNCE_MS after the last release is ignored; for
                    // example, a release at t=1000 ms followed by a press at t=1300 ms does
                    // nothing.
                    if ((System.currentTimeMillis() - lastTouchTime) < DEBOUNCE_MS)
                        return false;
                    if (hasRecordPermission) {
                        // Stops a scrolling parent from taking over the gesture while the finger
                        // is down; the release, too-short and finish paths allow interception
                        // again.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        Log.d(TAG, "onTouch, down");
                        VoiceRecorder.getInstance(this).resume();
                    } else {
                        // Without permission the press only re-requests it, so the user has to
                        // press again after granting.
                        permissionHelper.request(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.WAKE_LOCK,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        hasRecordPermission = true;
                                        File audioFolder = new File(PreferenceKeys.ROOT_DIR, "record");
                                        if (!audioFolder.exists()) {
                                            audioFolder.mkdirs();
                                        }
                                    } else {
                                        hasRecordPermission = false;
                                    }
                                });
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchTime = System.currentTimeMillis();
                    Log.d(TAG, "onTouch, up");
                    VoiceRecorder.getInstance(this).finishRecording();
                    rrlHoldDown.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // PerfUtils.isTouchOutside decides whether the finger has left the button's
                    // bounds.
                    if (PerfUtils.isTouchOutside(v, event)) {
                        Log.d(TAG, "onTouch, move ,iscancel = true");
                        VoiceRecorder.getInstance(this).pause();
                    } else {
                        Log.d(TAG, "onTouch, move ,iscancel = false");
                        VoiceRecorder.getInstance(this).keepRecording();
                    }
                    break;
            }
            return false;
        });
        // Recorder callbacks drive the tip popup, the hold button style, the amplitude samples
        // and, on finish, the kept recording.
        VoiceRecorder.getInstance(this).setListener(new VoiceRecordListener() {
            // Popup created in initTipView and cleared in destroyTipView; the other callbacks
            // check it for null because it may not exist at that moment.
            private RecordWindow tipWindow;
            // Locale.US keeps the decimal separator a '.', so Float.parseFloat can read the
            // formatted text whatever the device locale.
            DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

            @Override
            public void setRecordingTipView() {
                Log.e("AudioRecordListener", "setRecordingTipView");
                if (tipWindow != null) {
                    tipWindow.showRecordingTip();
                }
            }

            @Override
            public void setTimeoutTipView(int seconds) {
                Log.e("AudioRecordListener", "setTimeoutTipView");
                if (tipWindow != null) {
                    tipWindow.showTimeoutTip(seconds);
                }
            }

            @Override
            public void setCancelTipView() {
                Log.e("AudioRecordListener", "setCancelTipView");
                if (tipWindow != null) {
                    tipWindow.showCancelTip();
                }
            }

            @Override
            public void destroyTipView() {
                Log.e("AudioRecordListener", "destroyTipView");
                if (tipWindow != null) {
                    tipWindow.dismiss();
                    tipWindow = null;
                }
                updateRecordState(false);
            }

            @Override
            public void initTipView() {
                Log.e("AudioRecordListener", "initTipView");
                // Shown centred over the whole window and shifted up by 40 px.
                tipWindow = new RecordWindow(WriteSummaryActivity.this);
                tipWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -40);
            }

            @Override
            public void setAudioShortTipView() {
                Log.e("AudioRecordListener", "setAudioShortTipView");
                // A too-short recording shows the minimum-length toast, returns the button to its
                // idle style and lets the parent intercept touches again.
                showToast("语音点评至少15s哦");
                updateRecordState(false);
                rrlHoldDown.getParent().requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onDurationChanged(int duration) {
                Log.e("AudioRecordListener", "onDurationChanged" + "duration=" + duration);
                if (tipWindow != null) {
                    tipWindow.updateDuration(duration);
                }
            }

            @Override
            public void onStartRecord() {
                Log.e("AudioRecordListener", "onStartRecord");
                // Each new recording starts with an empty sample list, so the waveform reflects
                // only this take.
                db.clear();
                updateRecordState(true);
            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                Log.e("AudioRecordListener", "onFinish" + "," + "audioPath=" + audioPath.getPath() + "duration=" + duration);
                // The recording is kept only if the file exists; otherwise the button just returns
                // to idle.
                audioFile = new File(audioPath.getPath());
                if (audioFile.exists()) {
                    showToast("录制成功");
                    Log.d(TAG, "duration = " + duration + ", file = " + audioFile.getAbsolutePath());
                    setRecordViewVisible(false);
                    // If tvDuration is null the waveform and EvaluationRecord are not built, so
                    // evaluationRecord keeps its previous value.
                    if (tvDuration == null)
                        return;
                    tvDuration.setText(PerfUtils.formatDuration(duration));
                    // The 80 bars are both drawn and serialised to a comma string stored in the
                    // EvaluationRecord that processClick later uploads.
                    waveformScores = computeWaveform(db);
                    showWaveform(waveformScores, duration);
                    java.lang.String score = joinWaveform(waveformScores);
                    java.lang.String filePath = audioFile.getPath();
                    evaluationRecord = new EvaluationRecord(score, filePath, duration);
                    rrlHoldDown.getParent().requestDisallowInterceptTouchEvent(false);
                    recordDuration = duration;
                }
                updateRecordState(false);
            }

            @Override
            public void onAudioDBChanged(double amplitude) {
                Log.e("AudioRecordListener", "onAudioDBChanged" + "," + "db=" + amplitude);
                Log.d(TAG, "db = " + amplitude);
                // Scales the amplitude for the popup's volume meter: below 0.01 it shows 0.1,
                // otherwise amplitude / 90.3 rounded to one decimal, so 45.15 gives 0.5.
                float value = amplitude < 0.01 ? 0.1f : Float.parseFloat(decimalFormat.format(amplitude / 90.3));
                if (tipWindow != null) {
                    tipWindow.updateVolume(value);
                }
                // The raw amplitude, not the scaled value, is what computeWaveform receives.
                db.add(amplitude);
            }
        });
    }

    /**
     * true shows the hold button and hides the playback row, stopping any playback first; false
     * does the reverse after a successful recording.
     */
    private void setRecordViewVisible(boolean visible) {
        if (visible) {
            if (llPlayRecord != null) {
                llPlayRecord.setVisibility(View.GONE);
            }
            if (rrlHoldDown != null) {
                rrlHoldDown.setVisibility(View.VISIBLE);
            }
            if (audioPlayer.getState() == AudioPlayer.STATE_PLAYING) {
                audioPlayer.stop();
            }
        } else {
            if (llPlayRecord != null) {
                llPlayRecord.setVisibility(View.VISIBLE);
            }
            if (rrlHoldDown != null) {
                rrlHoldDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one photo row per selected path to postPictureItems, which every caller clears
     * first. Example: three paths give [add, p1, p2, p3]; five paths give five photo rows and no
     * add tile.
     */
    private void refreshPictures() {
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            postPictureItems.add(new PostPictureItem(selectedImagePaths.get(i), PostPictureItem.TYPE_PHOTO));
        }
        if (postPictureItems.size() < 5) {
            postPictureItems.add(0, new PostPictureItem("", PostPictureItem.TYPE_ADD));
        }
        pictureAdapter.setNewData(postPictureItems);
        // Scrolls toward the last row so newly added pictures come into view.
        recyclerView.smoothScrollToPosition(pictureAdapter.getData().size());
    }

    /**
     * Last waveform computed in onFinish.
     */
    private Float[] waveformScores;

    /**
     * Turns the amplitude samples into exactly 80 bars scaled against the loudest sample, or into
     * an empty array when there are no samples.
     */
    private Float[] computeWaveform(List<Double> db) {
        if (db == null || db.size() == 0) {
            return new Float[0];
        }
        int size = db.size();
        double[] datas = new double[size];
        Float[] result = new Float[80];
        Random random = new Random();
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // tempDB starts at the first sample and rises to the largest raw value in the loop.
        double tempDB = db.get(0);
        for (int i = 0; i < size; i++) {
            // Near-silent samples below 0.05 are replaced by a random value between 2 and 22 so
            // the bar is not flat. tempDB tracks the largest raw sample (or the largest bar if that
            // is zero), and every bar is divided by it and then rounded to one decimal.
            if (db.get(i) < 0.05) {
                datas[i] = (random.nextDouble() + 0.1) * 20;
            } else {
                datas[i] = db.get(i);
            }
            if (db.get(i) > tempDB) {
                tempDB = db.get(i);
            }
        }
        // If the largest raw sample is zero, every sample was replaced by a random value of at
        // least 2, so the largest of those becomes the divisor instead.
        if (tempDB == 0) {
            for (double d : datas) {
                tempDB = Math.max(tempDB, d);
            }
        }
        // Fewer than 80 samples fill the first bars and the rest get random heights from 0.1 to
        // 0.9; for 30 samples, bars 0..29 are real and bars 30..79 random.
        if (size < 80) {
            for (int i = 0; i < 80; i++) {
                if (i < size) {
                    result[i] = Float.parseFloat(decimalFormat.format(datas[i] / tempDB));
                } else {
                    result[i] = (random.nextInt(9) + 1) / 10.0f;
                }

            }
        } else {
            // With 80 or more samples every step-th one is taken, step being size / 80 rounded
            // down; 200 samples give step 2 and use indices 0, 2, ..., 158, and samples past 80 *
            // step are dropped.
            int step = size / 80;
            for (int i = 0; i < 80; i++) {
                result[i] = Float.valueOf(decimalFormat.format(datas[i * step] / tempDB));
            }
        }
        for (int i = 0; i < 80; i++) {
            Log.d(TAG, "result[" + i + "]=" + result[i]);
        }
        return result;
    }

    /**
     * Switches the hold button between its recording style (accent text, stroke and icon with a
     * pale fill) and its idle style; nothing changes once the activity is finishing.
     */
    private void updateRecordState(boolean isRecording) {
        if (isFinishing())
            return;
        if (isRecording) {
            tvHoldDown.setTextColor(ContextCompat.getColor(this, R.color.common_color));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_record_s);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHoldDown.setCompoundDrawables(drawable, null, null, null);
            rrlHoldDown.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.common_color));
            rrlHoldDown.getDelegate().setBackgroundColor(Color.parseColor("#FFF8F8"));
        } else {
            tvHoldDown.setTextColor(Color.parseColor("#9B9B9B"));
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_record_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvHoldDown.setCompoundDrawables(drawable, null, null, null);
            rrlHoldDown.getDelegate().setStrokeColor(ContextCompat.getColor(this, R.color.editText_hint_text_color));
            rrlHoldDown.getDelegate().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

    }

    /**
     * Checks run in order: the rating must be 1..5, the text may be empty only when a recording is
     * kept, and non-blank text must reach 40 characters after trimming. allCourseUrlWithPicUrl is
     * the URL list returned by the voice upload, or an empty string.
     */
    private void submitSummary(java.lang.String allCourseUrlWithPicUrl) {
        java.lang.String content = editTextContent.getText().toString();
        if (assessScore < 1 || assessScore > 5) {
            showToast("请选择课堂表现!");
            return;
        }
        if ((TextUtils.isEmpty(content) || content.trim().equals(""))) {
            if (evaluationRecord == null) {
                showToast("请填写课堂点评!");
                return;
            }
        }
        // Length counts trimmed characters: 39 fail and 40 pass, and blank text skips this check.
        if (content.trim().length() > 0 && content.trim().length() < 40) {
            showToast("文字点评至少40个字哦");
            return;
        }
        // Paths are joined with commas and no trailing comma, so a and b give "a,b"; no pictures
        // give an empty string.
        java.lang.String selectedImagePathUrl = "";
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            for (int i = 0; i < selectedImagePaths.size(); i++) {
                if (i != selectedImagePaths.size() - 1) {
                    selectedImagePathUrl += selectedImagePaths.get(i) + ",";
                } else {
                    selectedImagePathUrl += selectedImagePaths.get(i);
                }
            }
        }
        EventStatisticUtils.onEvent(WriteSummaryActivity.this, "填写课堂总结-点击提交");
        // content is passed in two argument positions; bizCode and templateVersion come from the
        // template, and recordDuration is 0 when there is no recording.
        presenter.saveLessonSummary(bizCode, 0, assessScore, lessonId, lessonUid, selectedImagePathUrl,
                content, studentId, content, UserSession.getCurrentUser().getTeaId(), templateVersion, recordDuration,
                allCourseUrlWithPicUrl);
    }

    /**
     * Shows the success toast, notifies other screens with LessonMessageEvent(3, lessonId) over
     * EventBus, deletes the local recording and asks the presenter for the lesson summary data
     * that showSummaryLessons opens.
     */
    @Override
    public void refreshSummary() {
        EventStatisticUtils.onChildrenBUEventWithLabel(WriteSummaryActivity.this, "少儿-功能-点击任一1对1课程操作成功", "填写总结");
        EventBus.getDefault().post(new LessonMessageEvent(3, lessonId));
        showToast("提交成功");
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        presenter.loadLessonSummaryParam(lessonId, 0);//刷新数据
    }

    /**
     * With pullToRefresh a generic network message is shown, otherwise the throwable's own
     * message; the other error callbacks follow the same rule.
     */
    @Override
    public void showTemplateError(Throwable throwable, boolean pullToRefresh) {
        showToast(pullToRefresh ? "网络异常" : throwable.getMessage());
    }

    @Override
    public void showLessonsError(Throwable throwable, boolean pullToRefresh) {
        showToast(pullToRefresh ? "网络异常" : throwable.getMessage());
    }

    /**
     * Hides the hold button, shows the formatted duration and hands the bars to columnarView; does
     * nothing if columnarView is null.
     */
    private void showWaveform(Float[] scores, int duration) {
        if (columnarView == null)
            return;

        setRecordViewVisible(false);
        tvDuration.setText(PerfUtils.formatDuration((duration)));

        columnarView.initData4(scores, duration);
    }

    /**
     * Joins the bars with commas and removes the trailing one, so [0.5, 1.0] becomes "0.5,1.0";
     * null or empty input gives an empty string.
     */
    private java.lang.String joinWaveform(Float[] result) {
        if (result == null || result.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Float value : result) {
            sb.append(value).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Reverses joinWaveform by splitting the comma string back into floats and drawing them;
     * skipped for an empty string or zero duration. A non-numeric part makes Float.parseFloat
     * throw NumberFormatException.
     */
    private void showRecordScore(java.lang.String score, int duration) {
        if (TextUtils.isEmpty(score) || duration == 0)
            return;
        if (columnarView == null)
            return;
        java.lang.String[] tmp = score.split(",");
        int len = tmp.length;
        Float[] tmpScore = new Float[len];
        for (int i = 0; i < len; i++) {
            tmpScore[i] = Float.parseFloat(tmp[i]);
        }
        showWaveform(tmpScore, duration);
    }

    @Override
    @NonNull
    public CourseSummaryPresenter createPresenter() {
        return new CourseSummaryPresenter();
    }

    /**
     * Shows the full-screen loading overlay, which also absorbs clicks because setting a click
     * listener in initListener made it clickable.
     */
    @Override
    public void showProgress() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores pullToRefresh and always reloads the report template for lessonId.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadReportTemplate(lessonId);
    }

    /**
     * Continues the voice path: the upload result's getPicUrlList() value is passed to
     * submitSummary.
     */
    @Override
    public void showReportUpload(UploadPictureModel data) {
        submitSummary(data.getPicUrlList());
    }

    @Override
    public void showReportError(Throwable throwable, boolean pullToRefresh) {
        showToast(pullToRefresh ? "网络异常" : throwable.getMessage());
    }

    /**
     * Each playback callback returns early when its views are null. Start switches to the stop
     * icon and animates the bars, stop resets them, and complete or pause halt them and restore
     * the play icon.
     */
    @Override
    public void onPlayStart(Uri audioPath) {
        if (recordIvPlay == null || columnarView == null) return;
        recordIvPlay.setImageResource(R.mipmap.assess_voice_stop);
        columnarView.start();

    }

    @Override
    public void onPlayStop(Uri audioPath) {
        if (recordIvPlay == null || columnarView == null) return;
        recordIvPlay.setImageResource(R.mipmap.assess_voice_play);
        columnarView.reset();
    }

    @Override
    public void onPlayComplete(Uri audioPath) {
        if (recordIvPlay == null || columnarView == null) return;
        recordIvPlay.setImageResource(R.mipmap.assess_voice_play);
        columnarView.stop();
    }

    @Override
    public void onPlayPaused(Uri audioPath) {
        if (recordIvPlay == null || columnarView == null) return;
        recordIvPlay.setImageResource(R.mipmap.assess_voice_play);
        columnarView.stop();
    }

    /**
     * Sorts the course's second-level knowledge points: a positive id goes to knowledgePointIds,
     * and any other entry adds its name to knowledgePointNames. Both lists are appended to, not
     * replaced.
     */
    @Override
    public void setData(CourseSummaryModel knowledgePoints) {
        if (knowledgePoints == null) {
            return;
        }
        List<CourseSystemLevelTwo> knowledgePointsLevelTwoList = knowledgePoints.getKnowledgePoints();
        for (CourseSystemLevelTwo t2 : knowledgePointsLevelTwoList) {
            if (t2.getKnowledgePointId() > 0) {
                knowledgePointIds.add(t2.getKnowledgePointId());
            } else {
                knowledgePointNames.add(t2.getKnowledgePointName());
            }
        }
    }

    //模版数据
    private ReportTemplateModel reportTemplate;
    /**
     * Both come from the report template and are sent with the summary; until it loads they hold 0
     * and null.
     */
    private int templateVersion;
    private java.lang.String bizCode;
    //课程精彩瞬间
    private ArrayList<java.lang.String> lessonPictureUrls = new ArrayList<>();

    /**
     * Caches the template used by the rating labels and submit, and replaces lessonUid and
     * studentId with its values. Without lesson pictures the picture heading and grid are hidden;
     * otherwise their URLs are appended to lessonPictureUrls.
     */
    @Override
    public void showReportTemplate(ReportTemplateModel data) {
        if (data == null) {
            return;
        }
        reportTemplate = data;
        templateVersion = data.getVersion();
        bizCode = data.getBizCode();
        lessonUid = data.getLessonUid();
        studentId = data.getStudentId();
        if (data.getLessonPictureUrls() == null || data.getLessonPictureUrls().size() == 0) {
            tvColorful.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (data.getLessonPictureUrls() != null || data.getLessonPictureUrls().size() > 0) {

            for (int i = 0; i < data.getLessonPictureUrls().size(); i++) {
                lessonPictureUrls.add(data.getLessonPictureUrls().get(i).getUrl());
            }
        }
    }


    /**
     * Opens the first summary's report page in CourseWebViewActivity with its URL, share URL and
     * student name, passes the whole list along and launches with TransitionType.JUST_FINISH.
     */
    @Override
    public void showSummaryLessons(List<LessonSummaryModel> summaryModels) {
        if (summaryModels == null || summaryModels.size() == 0 || summaryModels.get(0) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", summaryModels.get(0).getLessonSummaryUrl());
        bundle.putString("share_url", summaryModels.get(0).getLessonSummaryShareUrl());
        bundle.putString("title", "课程报告");
        bundle.putString("stu_name", summaryModels.get(0).getStudentName());
        bundle.putString("fromWhich", "summary");
        bundle.putSerializable("lesson_summary_list", (Serializable) summaryModels);
        launchActivity(CourseWebViewActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
    }


    /**
     * Parses the named SVGA asset and plays it on imageView, ignoring parse errors. While frames
     * step, all five rating icons lose their click listeners, so taps during the animation do
     * nothing until onPause puts them back.
     */
    private void playSvgaAnimation(SVGAImageView imageView, java.lang.String svgaName) {
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.parse(svgaName, new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if (imageView == null)
                        return;
                    SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
                if (imageViewClick1 == null || imageViewClick2 == null || imageViewClick3 == null || imageViewClick4 == null || imageViewClick5 == null)
                    return;
                imageViewClick1.setOnClickListener(null);
                imageViewClick2.setOnClickListener(null);
                imageViewClick3.setOnClickListener(null);
                imageViewClick4.setOnClickListener(null);
                imageViewClick5.setOnClickListener(null);
            }

            @Override
            public void onFinished() {
                // When an animation finishes, the icon keeps the static image matching the
                // animation name, so icons 1..N end up showing rating N's look.
                switch (svgaName) {
                    case "one.svga":
                        imageView.setImageResource(R.mipmap.biaoxian_a);
                        break;
                    case "two.svga":
                        imageView.setImageResource(R.mipmap.biaoxian_b);
                        break;
                    case "three.svga":
                        imageView.setImageResource(R.mipmap.biaoxian_c);
                        break;
                    case "four.svga":
                        imageView.setImageResource(R.mipmap.biaoxian_d);
                        break;
                    case "five.svga":
                        imageView.setImageResource(R.mipmap.biaoxian_e);
                        break;
                }
            }

            @Override
            public void onPause() {
                imageViewClick1.setOnClickListener(WriteSummaryActivity.this);
                imageViewClick2.setOnClickListener(WriteSummaryActivity.this);
                imageViewClick3.setOnClickListener(WriteSummaryActivity.this);
                imageViewClick4.setOnClickListener(WriteSummaryActivity.this);
                imageViewClick5.setOnClickListener(WriteSummaryActivity.this);
            }

            @Override
            public void onRepeat() {
                // Stopping at the first repeat makes each animation play only once.
                if (imageView == null)
                    return;
                imageView.stopAnimation();
            }
        });
    }
}
