/*
 * Composes a teachers'-circle post: the user types text (optionally with one "#tag#" topic and
 * face icons), picks up to 9 pictures, and then either posts directly or moves on to topic
 * selection. Text edits drive the character counter and whether the Next button is enabled, and
 * the key and touch listeners keep the tag, the face panel and the picture panel consistent.
 * selectedPictures and pictureItems are shared state that every picture path (picker result, draft
 * restore, shared file, delete) must keep in step. Posting directly runs PictureScanTask, then
 * uploadPictures, presenter.uploadImages, onPictureUploaded, presenter.postTopic, onPostSubmitted,
 * and finally the medal lookup. After a successful post, showMedals, the medal dialog's dismiss
 * listener or onPostFinished navigates away, and the leftAfterPost flag lets only the first of
 * them do it. Leaving with unsaved text offers a bottom sheet that stores the post as a local
 * ImageRecord draft.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.ALog;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.PostSelectPictureAdapter;
import com.cyvozo.teacher.am.adapter.itemdecoration.SpaceItemDecoration;
import com.cyvozo.teacher.app.dao.DbUtils;
import com.cyvozo.teacher.app.dao.ImageRecord;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.model.PostTopicMessageEvent;
import com.cyvozo.teacher.am.personal.TopicDraftActivity;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.photopicker.PhotoPickerBuilder;
import com.cyvozo.teacher.am.photopicker.PhotoPreview;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.PostPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.PostView;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.ImageUtils;
import com.cyvozo.teacher.am.widget.MedalDialog;
import com.cyvozo.teacher.am.widget.RichEditText;
import com.cyvozo.teacher.am.widget.LoadingDialog;
import com.cyvozo.teacher.lib_faceview.faceview.FacePanelView;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;
import com.cyvozo.teacher.lib_faceview.faceview.KeyboardChangeHelper;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖第一页：输入发帖文字，选择图片以及表情标签等
 */
public class PostActivity extends BaseMvpActivity<PostView, PostPresenter> implements PostView {

    /**
     * Upper bound shown in the "n/4000" counter; reaching it only raises a toast in
     * afterTextChanged and does not stop further typing here.
     */
    private static final int MAX_CONTENT_LENGTH = 4000;
    /**
     * Next is enabled only when the counted length, which excludes a matched "#tag#", is at least
     * this many characters.
     */
    private static final int MIN_CONTENT_LENGTH = 15;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewNext)
    TextView textViewNext;
    @BindView(R.id.textViewPostWordsNumber)
    TextView textViewPostWordsNumber;

    @BindView(R.id.textViewPictureDesc)
    TextView textViewPictureDesc;
    @BindView(R.id.imageViewExpression)
    ImageView imageViewExpression;

    @BindView(R.id.imageViewSelectPicture)
    ImageView imageViewSelectPicture;
    @BindView(R.id.imageViewLabel)
    ImageView imageViewLabel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.facePanelView)
    FacePanelView facePanelView;
    @BindView(R.id.editTextPostContent)
    RichEditText editTextPostContent;

    @BindView(R.id.imageViewGuide)
    ImageView imageViewGuide;
    @BindView(R.id.llStep)
    LinearLayout llStep;

    /**
     * Upload list minus the user's original files, built in uploadPictures; onPictureUploaded
     * passes it to ImageUtils.deleteFiles.
     */
    ArrayList<String> uploadedPaths = new ArrayList<>();
    private LoadingDialog progressDialog;
    private PostSelectPictureAdapter pictureAdapter;
    // 可添加的话题标题
    private String tagName;
    //话题标题id
    private int tagId;
    /**
     * Set from onNewIntent; only the value 2 makes the incoming tagId and tagName replace the
     * current tag, any other value (missing gives -1) keeps the old tag.
     */
    private int markFromTag;
    @BindView(R.id.linearLayoutPicture)
    LinearLayout linearLayoutPicture;
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    RelativeLayout loadingView;

    private String topicContent;
    private String shareFilePath;
    private String teachRecordShareLabel;
    /**
     * Set by onPostSubmitted; onPostFinished only navigates away when this is true, so a failed
     * post leaves the user on the page.
     */
    private boolean postSucceeded; // 发帖成功标记
    /**
     * Becomes true the first time any of showMedals, the medal dialog dismiss listener or
     * onPostFinished navigates after posting, so the draft deletion and launch run once.
     */
    private boolean leftAfterPost; // 发帖成功后已跳转
    @BindView(R.id.viewSelectPictureCount)
    View viewSelectPictureCount;//选择图片的红点
    @BindView(R.id.textViewSelectPictureCount)
    TextView textViewSelectPictureCount;//选择图片的数量

    /**
     * Bottom sheet shown by back2Pre when text exists; its three TextViews are wired to
     * processClick in initListener.
     */
    private BottomSheetDialog saveDraftDialog;
    private TextView textViewSaveDraft;
    private TextView textViewNoSaveDraft;
    private TextView textViewCancel;

    private DraftInfo draftInfo;//草稿信息
    /**
     * Paths in the order shown; pictureItems holds one TYPE_PHOTO item per entry here, in the same
     * order, plus a trailing TYPE_ADD item while fewer than 9 items exist, so list positions index
     * both lists alike.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();//当前选择的图片
    private ArrayList<PostPictureItem> pictureItems = new ArrayList<>();//当前显示图片列表
    private MedalDialog medalDialog;
    /**
     * Read in initData from UserManager and only forwarded in the bundles sent to
     * TopicSelectActivity.
     */
    private int hasDelTopicAuth;//是否有删帖权限
    /**
     * Null sends TopicSelectActivity as FOR_RESULT; "markFromDraft" sends it with JUST_FINISH; any
     * other non-null value launches nothing.
     */
    private String fromDraft;

    /**
     * Posts a Runnable that shows the face panel after the given delay in milliseconds;
     * toggleFacePanel uses it with 300 when the picture panel is not visible.
     */
    private void hideFacePanelDelayed(int delay) {
        facePanelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                facePanelView.show();
            }
        }, delay);
    }

    /**
     * The null check runs inside the delayed Runnable because the view field may be unset by the
     * time it fires.
     */
    private void showPicturePanelDelayed(int delay) {
        linearLayoutPicture.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutPicture != null) {
                    linearLayoutPicture.setVisibility(View.VISIBLE);
                }
            }
        }, delay);
    }

    /**
     * Needs topicContent set first (processClick does so), because the tagName branch calls
     * contains on it. A tag whose text is no longer in the content is dropped (tagId 0, empty
     * name). A tag still present with a non-zero id is first checked on the server, and
     * onTagChecked then launches. A tag present with id 0 is passed by name only.
     */
    private void jumpToTopicSelect() {
        if (tagName != null) {
            // Example: tagName "数学" but the content no longer contains it, so the bundle gets
            // tagId 0 and tagName "" as if no tag was chosen.
            if (!topicContent.contains(tagName)) {
                Bundle bundle = new Bundle();
                bundle.putInt("hasDelTopicAuth", hasDelTopicAuth);
                bundle.putInt("tagId", 0);
                bundle.putString("tagName", "");
                bundle.putString("topicContent", topicContent);
                if (draftInfo != null) {
                    bundle.putSerializable("draftInfo", draftInfo);
                }
                bundle.putSerializable("selectedPhotos", selectedPictures);
                bundle.putString("shareFilePath", shareFilePath);//带文件路径的跳转
                if (teachRecordShareLabel != null) {
                    bundle.putString("teachRecordShareLabel", teachRecordShareLabel);
                }
                if (fromDraft != null) {
                    if (fromDraft.equals("markFromDraft")) {
                        launchActivity(TopicSelectActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                    }
                } else {
                    launchActivity(TopicSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle));
                }
            } else {
                // Non-zero id means a tag picked from LabelSelectActivity; the launch waits for
                // presenter.checkTagExists to reply through onTagChecked or showTagCheckError.
                if (tagId != 0) {//#+标签
                    presenter.checkTagExists(tagId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("hasDelTopicAuth", hasDelTopicAuth);
                    bundle.putInt("tagId", 0);
                    bundle.putString("tagName", tagName);
                    bundle.putString("topicContent", topicContent);
                    if (draftInfo != null) {
                        bundle.putSerializable("draftInfo", draftInfo);
                    }
                    bundle.putSerializable("selectedPhotos", selectedPictures);
                    bundle.putString("shareFilePath", shareFilePath);//带文件路径的跳转
                    if (teachRecordShareLabel != null) {
                        bundle.putString("teachRecordShareLabel", teachRecordShareLabel);
                    }
                    if (fromDraft != null) {
                        if (fromDraft.equals("markFromDraft")) {
                            launchActivity(TopicSelectActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                        }
                    } else {
                        launchActivity(TopicSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle));
                    }
                }
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("hasDelTopicAuth", hasDelTopicAuth);
            bundle.putInt("tagId", 0);
            bundle.putString("tagName", "");
            bundle.putString("topicContent", topicContent);
            if (draftInfo != null) {
                bundle.putSerializable("draftInfo", draftInfo);
            }
            bundle.putSerializable("selectedPhotos", selectedPictures);
            bundle.putString("shareFilePath", shareFilePath);//带文件路径的跳转
            if (teachRecordShareLabel != null) {
                bundle.putString("teachRecordShareLabel", teachRecordShareLabel);
            }
            if (fromDraft != null) {
                if (fromDraft.equals("markFromDraft")) {
                    launchActivity(TopicSelectActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                }
            } else {
                launchActivity(TopicSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle));
            }
        }
        // Logged on every call, including the branch that only starts the server tag check.
        EventTracker.onEvent(this, "2_fty_xyb");

    }


    /**
     * Appends without clearing, so callers clear pictureItems first (onActivityResult does) or
     * items would be duplicated.
     */
    private void refreshPictureList() {
        for (int i = 0; i < selectedPictures.size(); i++) {
            pictureItems.add(new PostPictureItem(selectedPictures.get(i), PostPictureItem.TYPE_PHOTO));
        }
        // With 9 photos no TYPE_ADD item is added; with 8, the add cell makes 9 items.
        if (pictureItems.size() < 9) {
            pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
        }
        updatePictureCountText();
        pictureAdapter.setNewData(pictureItems);
        // Scrolls to the end so the newest picture or the add cell is visible in the horizontal
        // list.
        recyclerView.smoothScrollToPosition(pictureAdapter.getData().size());
    }

    private void updatePictureCountText() {
        if (selectedPictures.size() > 0) {
            viewSelectPictureCount.setVisibility(View.VISIBLE);
            textViewSelectPictureCount.setVisibility(View.VISIBLE);
            textViewSelectPictureCount.setText(String.valueOf(selectedPictures.size()));
        } else {
            viewSelectPictureCount.setVisibility(View.GONE);
            textViewSelectPictureCount.setVisibility(View.GONE);
        }

        // Example: 3 selected gives "已选3张，还剩6张可选", and the red badge shows 3.
        int canSelectedCount = 9 - selectedPictures.size();
        textViewPictureDesc.setText("已选" + selectedPictures.size() + "张，还剩" + canSelectedCount + "张可选");

    }

    /**
     * 关闭发帖页面
     */
    private void closePostPage() {
        InputUtils.hideKeyboard(this);
        // finish runs 200 ms after the keyboard hide request, and overridePrePendingTransition is
        // applied right after finish.
        facePanelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                PostActivity.this.overridePrePendingTransition();
            }
        }, 200);
    }

    @Override
    public void onExitRequested() {
        closePostPage();
    }

    /**
     * When the face panel is visible the two panels swap at once; otherwise the picture panel
     * appears 300 ms later, after the keyboard hide below is requested. The focus requests keep
     * the edit text focused, because processClick only toggles panels while it has focus.
     */
    private void togglePicturePanel() {
        if (linearLayoutPicture.getVisibility() == View.GONE) {//图片面板隐藏的时候显示

            if (facePanelView.isPanelVisible()) {//表情面板是否存在
                linearLayoutPicture.setVisibility(View.VISIBLE);
            } else {
                showPicturePanelDelayed(300);
            }

            InputUtils.hideKeyboardFromView(editTextPostContent, PostActivity.this);
            editTextPostContent.setFocusable(true);
            editTextPostContent.setFocusableInTouchMode(true);
            editTextPostContent.requestFocus();
            editTextPostContent.requestFocusFromTouch();
            facePanelView.hide();

        } else {//图片面板显示的时候隐藏
            linearLayoutPicture.setVisibility(View.GONE);
            // Hiding the picture panel hands the space back to the soft keyboard; the face panel
            // is hidden in both branches.
            InputUtils.showKeyboard(editTextPostContent, PostActivity.this);
            facePanelView.hide();
        }
    }

    /**
     * Touching the text box closes both panels, not only the face panel.
     */
    private void hideFacePanel() {
        facePanelView.hide();
        linearLayoutPicture.setVisibility(View.GONE);
    }

    @Override
    public void back2Pre() {
        InputUtils.hideKeyboard(this);
        // Only completely empty text exits at once; whitespace-only text still opens the draft
        // sheet, whose save button then rejects blank text.
        if (StringUtils.isEmpty(editTextPostContent.getText().toString())) {//没有编辑内容直接退出
            super.back2Pre();
        } else {//保存到草稿箱
            saveDraftDialog.show();
        }
    }

    /**
     * Inflated once in initView; initListener later reads these TextViews, so initView must run
     * before it.
     */
    private void initSaveDraftDialog() {
        saveDraftDialog = new BottomSheetDialog(this);
        View rootView = View.inflate(this, R.layout.layout_save_draft_dialog, null);
        saveDraftDialog.setContentView(rootView);
        textViewSaveDraft = rootView.findViewById(R.id.textViewSaveDraft);
        textViewNoSaveDraft = rootView.findViewById(R.id.textViewNoSaveDraft);
        textViewCancel = rootView.findViewById(R.id.textViewCancel);
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        boolean saveDraftSuccess;
        // ImageRecord fields carry draft data: group id is the user id, title is the current time,
        // createdAt the text, updatedAt the tag id as a string, remark the tag name, content the
        // comma-joined picture paths.
        ImageRecord deleteDraftRequest = new ImageRecord();
        deleteDraftRequest.setGroupId(Long.valueOf(UserManager.getUser().getUserId()));
        deleteDraftRequest.setTitle(DateUtils.getCurrentDateTime());
        deleteDraftRequest.setCreatedAt(editTextPostContent.getText().toString());
        // The tag name is always kept when set, but its id is stored only while the text still
        // contains the name; otherwise "0".
        if (tagName != null) {
            if (!editTextPostContent.getText().toString().contains(tagName)) {
                deleteDraftRequest.setUpdatedAt(String.valueOf(0));
                deleteDraftRequest.setRemark(tagName);
            } else {
                deleteDraftRequest.setUpdatedAt(String.valueOf(tagId));
                deleteDraftRequest.setRemark(tagName);
            }
        } else {
            deleteDraftRequest.setUpdatedAt(String.valueOf(0));
            deleteDraftRequest.setRemark("");
        }


        // Example: ["a.jpg", "b.png"] becomes "a.jpg,b.png"; with no pictures, content is never
        // set.
        if (selectedPictures.size() > 0) {
            StringBuilder picBuilder = new StringBuilder();
            for (String url : selectedPictures) {
                if (picBuilder.length() > 0) {
                    picBuilder.append(",");
                    picBuilder.append(url);
                } else {
                    picBuilder.append(url);
                }
            }
            if (picBuilder.length() > 0) {
                deleteDraftRequest.setContent(picBuilder.toString());
            }
        }
        // An existing draft whose record still exists is saved under its own id; otherwise the
        // record has no id, so a new draft is stored.
        if (draftInfo != null && DbUtils.existsById(draftInfo.getId(), ImageRecord.class)) {
            deleteDraftRequest.setRecordId(Long.valueOf(draftInfo.getId()));
            saveDraftSuccess = DbUtils.containsObject(deleteDraftRequest, ImageRecord.class);
            // RESULT_OK tells the draft list that opened this page that a draft changed.
            setResult(RESULT_OK);
        } else {
            saveDraftSuccess = DbUtils.containsObject(deleteDraftRequest, ImageRecord.class);
        }
        EventTracker.onEvent(this, "zhangmenquan_fabuhauti_cunweicaogao");
        // Its boolean result from DbUtils.containsObject decides success; on success the page
        // closes after the toast is queued.
        if (saveDraftSuccess) {
            closePostPage();
            showToast("保存话题成功");
        } else {
            showToast("保存话题失败");
        }
    }

    @Override
    public void initData() {
        // Reads the launch extras; the default text is placed only when both a share file path and
        // a share label are present.
        tagId = getIntent().getIntExtra("tagId", 0);
        tagName = getIntent().getStringExtra("tagName");
        shareFilePath = getIntent().getStringExtra("shareFilePath");//获取文件路径
        if (shareFilePath != null) {
            teachRecordShareLabel = getIntent().getStringExtra("teachRecordShareLabel");
            if (teachRecordShareLabel != null) {
                editTextPostContent.setText("这是我一步步打拼来战绩。晒出你的战绩，一起比一比～");
            }
        }
        // The "#" guide image appears on the first open only, because the flag is written false
        // straight away.
        boolean isFirstOpen = SpHelper.getBoolean(PostActivity.this, "isFirstOpen", true);

        fromDraft = getIntent().getStringExtra("fromDraft");

        if (isFirstOpen) {
            imageViewGuide.setVisibility(View.VISIBLE);
            SpHelper.putBoolean(PostActivity.this, "isFirstOpen", false);
        } else {
            imageViewGuide.setVisibility(View.GONE);
        }

        // A shared file becomes the single selected picture, with the add cell after it, and the
        // picture panel is opened.
        if (!StringUtils.isEmpty(shareFilePath)) {
            pictureItems.clear();
            selectedPictures.clear();
            pictureItems.add(0, new PostPictureItem(shareFilePath, PostPictureItem.TYPE_PHOTO));
            selectedPictures.add(shareFilePath);

            if (pictureItems.size() < 9) {
                pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
            }
            updatePictureCountText();
            togglePicturePanel();
        }


        // A draft restore runs after the share-file block, so draft pictures replace a shared file
        // if both are present.
        draftInfo = (DraftInfo) getIntent().getSerializableExtra("draftInfo");
        restoreDraft(draftInfo);
        hasDelTopicAuth = UserManager.getCircleAuth().getDelTopicAuth();

        setPageName("发帖第一页");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        imageViewExpression.setOnClickListener(this);

        // Photo positions equal indexes in selectedPictures because photo items come first, so the
        // preview opens on the tapped picture.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostPictureItem item = pictureAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item.getItemType() == PostPictureItem.TYPE_PHOTO) {
                    PhotoPreview.builder().setPhotos(selectedPictures)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(PostActivity.this);
                } else if (item.getItemType() == PostPictureItem.TYPE_ADD) {
                    // The picker starts only after READ_EXTERNAL_STORAGE is granted; a denial does
                    // nothing. The current selection is passed in so the picker shows it as
                    // checked, up to 9.
                    RxPermissions requester = new RxPermissions(PostActivity.this);
                    requester.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    PhotoPickerBuilder.builder()
                                            .setPhotoCount(9)
                                            .setGridColumnCount(4)
                                            .setShowCamera(true)
                                            .setShowGif(true)
                                            .setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled))
                                            .setSelected(selectedPictures)
                                            .start(PostActivity.this);
                                    EventTracker.onEvent(PostActivity.this, "zhangmenquan_fabuhauti_tianjiatupian");
                                }
                            });
                }
            }
        });

        // Removes the tapped photo from both lists at the same index, then makes sure exactly one
        // add cell exists.
        pictureAdapter.setListener(new PostSelectPictureAdapter.PictureDeleteListener() {
            @Override
            public void onDeleteClick(View view, PostPictureItem item) {
                List<PostPictureItem> deleteItemList = new ArrayList<>();

                // The index found in pictureItems is reused for selectedPictures, which relies on
                // the two lists matching order as described on the field.
                final int itemPosition = pictureItems.indexOf(item);
                pictureItems.remove(itemPosition);
                selectedPictures.remove(itemPosition);
                updatePictureCountText();

                for (PostPictureItem pictureItem : pictureItems) {
                    if (pictureItem.getItemType() == PostPictureItem.TYPE_ADD) {
                        deleteItemList.add(pictureItem);
                        break;
                    }
                }

                // Example: with 9 photos there is no add cell; deleting one leaves 8 photos, and
                // the add cell is appended.
                if (deleteItemList.size() == 0) {
                    pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
                }
                pictureAdapter.setNewData(pictureItems);

            }
        });
        imageViewSelectPicture.setOnClickListener(this);
        imageViewLabel.setOnClickListener(this);
        textViewNext.setOnClickListener(this);
        facePanelView.setFacePanelListener(new FacePanelView.PanelListener() {
            @Override
            public void onVisibilityChanged(boolean isOpenFacePanel) {
            }

            @Override
            public void onFaceClick(Face faceItem) {
                FaceUtils.insertFace(editTextPostContent, faceItem);
            }

            @Override
            public void onDeleteClick() {
                FaceUtils.deleteBackward(editTextPostContent);
            }
        });

        // 点击书写框时收起表情面板
        editTextPostContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the edit text still take the touch and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideFacePanel();
                }
                return false;
            }
        });

        editTextPostContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Catches backspace on key-down only, so a single press handles the tag once.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        int start = editTextPostContent.getSelectionStart();
                        if (!StringUtils.isBlank(tagName)) {
                            int startPosition = editTextPostContent.getText().toString().indexOf("#" + tagName + "#", 0);
                            if (startPosition != -1) {
                                // Example: "#数学#" at index 0 spans indexes 0 to 4; a cursor at 1
                                // to 4 deletes the whole tag, while a cursor at 0 falls through to
                                // normal deletion.
                                if (start != 0 && (start >= startPosition && start <= startPosition + tagName.length() + 2)) {
                                    // Removes the whole "#tag#" where it stands. For example, tag
                                    // "数学" gives "#数学#", 4 characters.
                                    editTextPostContent.getText().delete(startPosition, startPosition + tagName.length() + 2);
                                    editTextPostContent.setSelection(startPosition);
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        });

        // If the keyboard appears while either panel is open, it is hidden again so the panel and
        // the keyboard never share the screen.
        new KeyboardChangeHelper(this)
                .setKeyboardChangeListener((boolean isKeyboardShown, int keyboardHeight) -> {
                    if (isKeyboardShown && (facePanelView.isPanelVisible() || linearLayoutPicture.getVisibility() == View.VISIBLE)) {
                        InputUtils.hideKeyboard(PostActivity.this);
                    }
                });

        editTextPostContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Picture and face icons use their selected images only while the text box has
                // focus, matching processClick, which ignores those buttons otherwise.
                if (hasFocus) {
                    if (imageViewSelectPicture != null) {
                        imageViewSelectPicture.setImageResource(R.mipmap.icon_zm_circle_post_picture_selected);
                    }
                    if (imageViewExpression != null) {
                        imageViewExpression.setImageResource(R.mipmap.icon_zm_circle_post_expression_selected);
                    }
                } else {
                    if (imageViewSelectPicture != null) {
                        imageViewSelectPicture.setImageResource(R.mipmap.icon_zm_circle_post_picture_normal);
                    }
                    if (imageViewExpression != null) {
                        imageViewExpression.setImageResource(R.mipmap.icon_zm_circle_post_expression_normal);
                    }
                }
            }
        });

        // 编辑框内容改变时的回调
        editTextPostContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any "#" removes the guide image for good.
                if (s.toString().contains("#")) {
                    imageViewGuide.setVisibility(View.GONE);
                }
                // Only text that is exactly "#" opens the label picker, which returns through
                // onNewIntent with originalTag "#".
                if ("#".equals(s.toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("originalTag", "#");
                    launchActivity(LabelSelectActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Computes the counted length. With a tag, the "#tag#" text is removed, the rest
                // trimmed, and if it starts or ends with "#" every "#" is removed. Without a tag,
                // the raw length counts.
                int editLength;
                String editContent;

                editContent = s.toString();


                // Example: tag "数学", text "#数学# hello world" counts "hello world" = 11, below 15,
                // so Next stays gray.
                if (!TextUtils.isEmpty(tagName)) {
                    if (editContent.contains(tagName)) {
                        editContent = editContent.replace("#" + tagName + "#", "");
                        editContent = editContent.trim();
                        // The replace removes every "#" in the text, not only the leading or
                        // trailing one.
                        if (editContent.endsWith("#") || editContent.startsWith("#")) {
                            editContent = editContent.replace("#", "");
                        }
                        editLength = editContent.length();
                    } else {
                        if (editContent.endsWith("#") || editContent.startsWith("#")) {
                            editContent = editContent.replace("#", "");
                        }
                        editLength = editContent.length();
                    }

                } else {
                    editLength = s.length();
                }

                textViewPostWordsNumber.setText(editLength + "/" + MAX_CONTENT_LENGTH);
                // Runs on every edit at or above the limit, so each keystroke there shows the
                // toast again.
                if (editLength >= MAX_CONTENT_LENGTH) {
                    showToast("帖子内容太长了...");
                }

                if (editLength >= MIN_CONTENT_LENGTH) {
                    textViewNext.setBackgroundResource(R.drawable.bg_next_red);
                    textViewNext.setEnabled(true);
                } else {
                    textViewNext.setBackgroundResource(R.drawable.bg_next_gray);
                    textViewNext.setEnabled(false);
                }
            }
        });

        // Setting any click listener makes the overlay clickable, so it takes taps while loading
        // instead of passing them to the form below.
        loadingView.setOnClickListener(null);
        textViewSaveDraft.setOnClickListener(this);
        textViewNoSaveDraft.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);

        // Dismissing a medal dialog is the navigation route when medals were shown; it uses the
        // same leftAfterPost guard as showMedals and onPostFinished.
        medalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                    if (leftAfterPost) {
                        return;
                    }
                    leftAfterPost = true;
                    if (draftInfo != null) {//从草稿发布成功
                        deleteDraftAfterPost();
                        //删除草稿
                        Bundle bundle = new Bundle();
                        bundle.putString("success", "postTopicSuccess");
                        launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                    } else {//从其他面发送成功
                        if (teachRecordShareLabel != null) {
                            launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                        } else {
                            launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                            EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess"));
                        }
                    }
            }
        });
    }

    /**
     * Next starts gray and disabled until afterTextChanged counts 15 characters. Users in the
     * children BU see "完成" and post directly from processClick, with the step bar hidden; others
     * see "下一步" and go to topic selection.
     */
    @Override
    public void initView() {
        setSwipeBackEnable(false);
        toolbar.setTitle("");
        textViewTitle.setText("发帖");
        textViewNext.setBackgroundResource(R.drawable.bg_next_gray);
        textViewNext.setEnabled(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (UserManager.getUser() != null) {
            if (UserManager.getUser().isChildrenBUInTeachersCircle(this)) {
                llStep.setVisibility(View.GONE);
                textViewNext.setText("完成");
            } else {
                llStep.setVisibility(View.VISIBLE);
                textViewNext.setText("下一步");
            }
        }


        // One row laid out horizontally, giving a sideways-scrolling strip of pictures.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // The list starts with only the add cell and is handed to the adapter; initData may then
        // fill it.
        pictureItems.clear();
        pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
        pictureAdapter = new PostSelectPictureAdapter(PostActivity.this, pictureItems, true);
        recyclerView.setAdapter(pictureAdapter);
        initSaveDraftDialog();
        medalDialog = new MedalDialog(this, R.style.customDialog);
        EventTracker.onEvent(this, "2_fty");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post;
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers or previews leave the selection
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                // The new selection is read from a static field on PhotoPickerBuilder, not from
                // the Intent; null clears every picture.
                List<String> selectedPhotoPaths = PhotoPickerBuilder.selectedPhotos;
                if (selectedPhotoPaths != null) {
                    selectedPictures.clear();
                    pictureItems.clear();
                    selectedPictures.addAll(selectedPhotoPaths);
                } else {
                    selectedPictures.clear();
                    pictureItems.clear();
                }
                refreshPictureList();
            } else {
                // Any other OK result, from TopicSelectActivity, which is opened FOR_RESULT,
                // closes this page and passes the OK on.
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling presenter requests here keeps late upload or post callbacks from driving the
        // page after destruction.
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (medalDialog != null) {
            medalDialog.dismiss();
            medalDialog = null;
        }
    }

    /**
     * Receives the tag chosen in LabelSelectActivity and writes it, in a colored span, at the
     * start of the text.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        markFromTag = intent.getIntExtra("markFromTag", -1);
        if (markFromTag == 2) {//有#标签跳转
            tagId = intent.getIntExtra("tagId", 0);
            tagName = intent.getStringExtra("tagName");
        }
        String orgSubjectTaxt = editTextPostContent.getText().toString();
        String originalTag = intent.getStringExtra("originalTag");
        if (!TextUtils.isEmpty(tagName)) {
            String value = "#" + tagName + "#";
            SpannableString spannableString = new SpannableString(value);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2385EE")), 0
                    , value.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The old tag text is replaced only when the current text contains originalTag. A lone
            // "#" swaps just the first character. Otherwise originalTag.length() + 2 characters at
            // index 0 are replaced, which assumes the old "#tag#" sits at the start.
            if (!TextUtils.isEmpty(orgSubjectTaxt) && !TextUtils.isEmpty(originalTag) && orgSubjectTaxt.contains(originalTag)) {
                // Example: text "#" with new tag "语文" becomes "#语文#", and the cursor moves to 4.
                if ("#".equals(originalTag))
                    editTextPostContent.getText().replace(0, 1, spannableString);
                else
                    editTextPostContent.getText().replace(0, originalTag.length() + 2, spannableString);
            } else {
                editTextPostContent.getText().insert(0, spannableString);
            }
            // The cursor goes right after the inserted tag, at its length.
            editTextPostContent.setSelection(value.length());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        imageViewGuide.setVisibility(View.GONE);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewLabel://标签点击
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(tagName)) {
                    bundle.putString("originalTag", tagName);
                }
                launchActivity(LabelSelectActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case R.id.imageViewExpression://表情点击
                // Face and picture buttons act only while the text box has focus; otherwise a tap
                // does nothing.
                if (editTextPostContent.hasFocus()) {
                    toggleFacePanel(view);
                }
                break;

            case R.id.imageViewSelectPicture:
                if (editTextPostContent.hasFocus()) {
                    togglePicturePanel();
                }
                break;
            case R.id.textViewNext:
                // The raw text is captured at each tap; jumpToTopicSelect and the upload callbacks
                // read it from this field.
                topicContent = editTextPostContent.getText().toString();
                if (UserManager.getUser() != null) {
                    if (UserManager.getUser().isChildrenBUInTeachersCircle(this)) {
                        //子bu带话题处理
                        if (!TextUtils.isEmpty(tagName) && topicContent.contains("#" + tagName + "#")) {
                            topicContent = topicContent.replace("#" + tagName + "#", "");
                        }
                        // Pictures are first scanned and compressed off the main thread; with
                        // none, the post is sent at once with an empty picture argument and the
                        // current tagId.
                        if (selectedPictures != null && selectedPictures.size() > 0) {
                            new PictureScanTask(this, selectedPictures, shareFilePath).execute();
                        } else {
                            presenter.postTopic("", 0, topicContent,
                                    "", tagId);
                        }
                    } else {
                        jumpToTopicSelect();
                    }
                }

                break;
            case R.id.textViewSaveDraft:
                // Blank text keeps the sheet open and shows a toast instead of saving.
                if (StringUtils.isBlank(editTextPostContent.getText().toString())) {
                    showToast("帖子内容不能为空");
                    return;
                }
                saveDraftDialog.dismiss();
                saveDraft();
                break;
            case R.id.textViewCancel:
                saveDraftDialog.dismiss();
                break;
            case R.id.textViewNoSaveDraft:
                saveDraftDialog.dismiss();
                closePostPage();
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors togglePicturePanel: closing the face panel brings back the keyboard; opening it
     * hides the keyboard and the picture panel. The face panel appears at once if the picture
     * panel was occupying the space, or 300 ms later otherwise.
     */
    private void toggleFacePanel(View view) {
        if (facePanelView.isPanelVisible()) {//表情面板显示的时候隐藏
            facePanelView.hide();
            InputUtils.showKeyboard(editTextPostContent, PostActivity.this);
            linearLayoutPicture.setVisibility(View.GONE);
        } else {//表情面板隐藏的时候显示
            if (linearLayoutPicture.getVisibility() == View.VISIBLE) {//图片面板是否显示
                facePanelView.show();
            } else {
                hideFacePanelDelayed(300);
            }
            InputUtils.hideKeyboardFromView(editTextPostContent, PostActivity.this);
            editTextPostContent.setFocusable(true);
            editTextPostContent.setFocusableInTouchMode(true);
            editTextPostContent.requestFocus();
            editTextPostContent.requestFocusFromTouch();
            linearLayoutPicture.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PostPresenter createPresenter() {
        return new PostPresenter();
    }


    @Override
    public void onPostSubmitted() {
        postSucceeded = true;
        presenter.updateAchieveMedal(this, 2);
        EventTracker.onEventWithLabel(this, "少儿-功能-掌门圈发帖成功", null);
    }

    /**
     * 在发帖结束后删除这条草稿
     */
    private void deleteDraftAfterPost() {
        // Deletes by record id only, the same id saveDraft uses when updating this draft.
        ImageRecord deleteDraftRequest = new ImageRecord();
        deleteDraftRequest.setRecordId(Long.valueOf(draftInfo.getId()));
        DbUtils.deleteObject(deleteDraftRequest, ImageRecord.class);
    }

    /**
     * Failures leave the page as it is; the error arguments are not read here.
     */
    @Override
    public void onPostFinished(Throwable error, boolean isNetworkError) {
        if (postSucceeded && !leftAfterPost) {
            leftAfterPost = true;
            if (draftInfo != null) {//从草稿发布成功
                deleteDraftAfterPost();
                //删除草稿
                Bundle bundle = new Bundle();
                bundle.putString("success", "postTopicSuccess");
                launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
            } else {//从其他面发送成功
                if (teachRecordShareLabel != null) {
                    launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                } else {
                    launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                    EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess"));
                }
            }
        }
    }

    /**
     * A null or empty list, for example when every picture had a QR code, posts the topic with no
     * pictures.
     */
    private void uploadPictures(ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            presenter.postTopic("", 0, topicContent,
                    "", tagId);
        } else {
            presenter.uploadImages(paths);
            // Kept so onPictureUploaded can delete the compressed copies once the post request
            // has been made. The user's own files are left in place.
            uploadedPaths = new ArrayList<>(paths);
            // Example: selected [a.jpg, b.gif] uploads [a_c.jpg, b.gif], leaving [a_c.jpg] to
            // delete, because gifs are passed through unchanged.
            uploadedPaths.removeAll(selectedPictures);
        }
    }

    @Override
    public void onPictureUploaded(UploadPictureModel model) {
        // With no tag the post goes out with tag id 0; otherwise the "#tag#" text is removed from
        // topicContent and tagId is sent.
        if (TextUtils.isEmpty(tagName)) {
            presenter.postTopic("", 0, topicContent,
                    model.getPicUrlList(), 0);
        } else {
            if (topicContent.contains("#" + tagName + "#")) {
                topicContent = topicContent.replace("#" + tagName + "#", "");
            }

            presenter.postTopic("", 0, topicContent,
                    model.getPicUrlList(), tagId);
        }
        // Runs right after the post request is issued, not after its reply.
        ImageUtils.deleteFiles(uploadedPaths);
    }

    @Override
    public void onPictureUploadError(Throwable error, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "图片上传失败");
    }


    @Override
    public void showLoading() {
        // The visibility checks make repeated show or hide calls harmless.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Throwable throwable, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : throwable.getMessage());
    }

    @Override
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTagCheckError(boolean isNetworkError) {
        // A network failure and a server failure get different toasts; the topic page is not
        // opened in either case.
        showToast(isNetworkError ? "网络异常,请检查网络设置" : "检查标签是否存在失败");
    }

    /**
     * An existence flag of 1 opens topic selection with the current text; any other value tells
     * the user the tag was withdrawn.
     */
    @Override
    public void onTagChecked(ExistTagModel existTagModel) {
        if (existTagModel.getExistTag() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("hasDelTopicAuth", hasDelTopicAuth);
            bundle.putInt("tagId", tagId);
            bundle.putString("tagName", tagName);
            bundle.putString("topicContent", editTextPostContent.getText().toString());
            bundle.putSerializable("selectedPhotos", selectedPictures);
            bundle.putString("shareFilePath", shareFilePath);
            if (draftInfo != null) {
                bundle.putSerializable("draftInfo", draftInfo);
            }
            if (teachRecordShareLabel != null) {
                bundle.putString("teachRecordShareLabel", teachRecordShareLabel);
            }
            if (fromDraft != null) {
                if (fromDraft.equals("markFromDraft")) {
                    launchActivity(TopicSelectActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                }
            } else {
                launchActivity(TopicSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle));
            }
        } else {
            showToast("该标签已下架,请重新选择标签");
        }
    }

    @Override
    public void onEmptyAction() {

    }

    /**
     * Restores draft text with face codes turned into image spans sized to the text, then the
     * pictures with an add cell while fewer than 9, and opens the picture panel.
     */
    private void restoreDraft(DraftInfo draftInfo) {
        if (draftInfo == null) {
            return;
        }
        if (!StringUtils.isEmpty(draftInfo.getTopicContent())) {
            Spannable expressionContent = FaceUtils.toFaceSpannable(getResources(), draftInfo.getTopicContent(), (int) editTextPostContent.getTextSize());
            editTextPostContent.setText(expressionContent);
            editTextPostContent.requestFocus();
            editTextPostContent.setFocusable(true);
            editTextPostContent.setSelection(expressionContent.length());
        }
        if (draftInfo.getPictures() != null && draftInfo.getPictures().size() > 0) {
            selectedPictures.clear();
            pictureItems.clear();
            for (int i = 0; i < draftInfo.getPictures().size(); i++) {
                pictureItems.add(new PostPictureItem(draftInfo.getPictures().get(i), PostPictureItem.TYPE_PHOTO));
            }
            if (pictureItems.size() < 9) {
                pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
            }
            selectedPictures.addAll(draftInfo.getPictures());
            updatePictureCountText();
            togglePicturePanel();
        }
    }

    /**
     * A non-empty list sets each medal's name and image on the one dialog and shows it while the
     * page is not finishing; navigation then waits for the dismiss listener. An empty or null list
     * navigates here at once.
     */
    @Override
    public void showMedals(List<MedalByTypeModel> medalList) {
        if (medalList != null && medalList.size() > 0) {
            for (int m = 0; m < medalList.size(); m++) {
                if (medalDialog == null) {
                    medalDialog = new MedalDialog(this, R.style.customDialog);
                }
                medalDialog.setMedalName(medalList.get(m).getMedalName());
                medalDialog.setMedalUrl(medalList.get(m).getMedalUrl());

                if (!isFinishing()) {//TODO,这个地方回调结束可能Activity已被销毁,应该在此页面关闭的时候去取消#updateAchieveMedal的请求
                    if (medalDialog != null) {
                        medalDialog.show();
                    }
                }
            }
        } else if (!leftAfterPost) {//如果没有奖牌的return,标记发送成功
                // The else-if only runs for an empty list, so the guard keeps this navigation from
                // repeating if onPostFinished already ran.
                leftAfterPost = true;
                if (draftInfo != null) {//从草稿发布成功
                    deleteDraftAfterPost();
                    //删除草稿
                    Bundle bundle = new Bundle();
                    bundle.putString("success", "postTopicSuccess");
                    launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                } else {//从其他面发送成功
                    if (teachRecordShareLabel != null) {
                        launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                    } else {
                        launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                        EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess"));
                    }
            }
        }
    }

    /**
     * 文件检查的异步任务
     */
    static class PictureScanTask extends AsyncTask<Integer, Integer, ArrayList<String>> {
        /**
         * A weak reference keeps the running task from holding the activity; a collected activity
         * makes doInBackground return null and onPostExecute skip the upload.
         */
        private WeakReference<PostActivity> activityRef;
        private ArrayList<String> pictures;
        private String shareFilePath;

        PictureScanTask(PostActivity activity, ArrayList<String> pictures, String shareFilePath) {
            activityRef = new WeakReference<>(activity);
            this.pictures = pictures;
            this.shareFilePath = shareFilePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns the paths to upload. A picture with a QR code is left out. A gif keeps its own
         * path. Any other picture, or an empty path, is replaced by the result of
         * ImageUtils.compressImage at screen size with the value 200.
         */
        @Override
        protected ArrayList<String> doInBackground(Integer... ints) {
            if (activityRef == null || activityRef.get() == null) {
                return null;
            }
            ArrayList<String> compressedPictures = new ArrayList<>();
            if (pictures != null && pictures.size() > 0) {
                for (String picturePath : pictures) {

                    String QrCodeResult = null;

                    // The shared file is never QR-checked; other pictures are checked only when
                    // the user's QR send flag is 0.
                    if (!(!StringUtils.isEmpty(shareFilePath) && shareFilePath.equals(picturePath))) {//分享的文件不判断是否有二维码
                        if (UserManager.getUser().getHasQRCodeSendFunction() == 0) {//拥有发送二维码权限则不判断是否有二维码
                            try {
                                // The zbar decoder runs first, and zxing only when it finds
                                // nothing; a decoding exception leaves the result null, which
                                // counts as no QR code.
                                QrCodeResult = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.decodeBitmap(picturePath));
                                if (TextUtils.isEmpty(QrCodeResult)) {
                                    QrCodeResult = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.decodeBitmap(picturePath));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A blank decode result means no QR code was found, so the picture is kept.
                    if (StringUtils.isBlank(QrCodeResult)) {//没有二维码
                        if (StringUtils.isEmpty(picturePath) || !picturePath.endsWith(".gif")) {
                            compressedPictures.add(ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), picturePath, 200,
                                    ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
                        } else {
                            compressedPictures.add(picturePath);
                        }

                    } else {
                        // The picture is only logged and dropped; the user gets no message here.
                        ALog.c("上传的图片中发现二维码，" + picturePath);

                    }
                }

            }
            return compressedPictures;

        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);

            // Calls back on the main thread; uploadPictures then either uploads or posts with no
            // pictures.
            if (activityRef.get() != null) {
                activityRef.get().uploadPictures(result);
            }
        }
    }
}
