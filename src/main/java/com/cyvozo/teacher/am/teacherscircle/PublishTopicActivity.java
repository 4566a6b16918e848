/*
 * Lets a teacher compose and publish a post with text, an optional topic tag, up to nine photos or
 * one video, a target circle and, for two roles, visible teacher groups. initData fills the form
 * from share intents, from a per-user draft kept through SpHelper, or from a shared video, and
 * initListener wires the editor, the emoji pager and the pickers, whose results return through
 * onActivityResult. Publishing runs as a chain of presenter calls: an optional tag check answered
 * in showExistTags, an optional image upload answered in showUploadedPicture, then postTopic or
 * postToGroups. onPublishSuccess deletes the draft and requests medals, and the screen leaves
 * through initSwipeFinishLayout once the medal dialogs are dismissed, when there are none, or when
 * the medal request fails. selectedPhotos, pictureItems, tagId, tagName, content and circleId are
 * shared state read and written across these steps.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.PostSelectPictureAdapter;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.model.PostTopicMessageEvent;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.photopicker.PhotoPreview;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelFragment;
import com.cyvozo.teacher.am.teacherscircle.face_view.FacePanelPageAdapter;
import com.cyvozo.teacher.am.teacherscircle.holder.PublishTopicSelectCircleAdapter;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem;
import com.cyvozo.teacher.am.teacherscircle.model.SaveTopicEditInfo;
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo;
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.PublishTopicPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.PublishTopicView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.am.widget.CustomEditText;
import com.cyvozo.teacher.am.widget.MedalDialog;
import com.cyvozo.teacher.am.widget.ZmCircleTeacherClassifyDialog;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;
import com.cyvozo.teacher.lib_faceview.faceview.Face;
import com.cyvozo.teacher.lib_faceview.faceview.FaceInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.cyvozo.teacher.lib_faceview.faceview.KeyboardChangeHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 发布帖子页面
 */

public class PublishTopicActivity extends BaseMvpActivity<PublishTopicView, PublishTopicPresenter> implements PublishTopicView, BaseQuickAdapter.OnItemClickListener, PostSelectPictureAdapter.PictureDeleteListener, FacePanelFragment.FaceSelectListener {

    @BindView(R.id.customEmojiButton)
    RadiusLinearLayout customEmojiButton;
    @BindView(R.id.editTextContent)
    CustomEditText editTextContent;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewExpression)
    ImageView imageViewExpression;
    @BindView(R.id.imageViewLabel)
    ImageView imageViewLabel;
    @BindView(R.id.imageViewSelectPicture)
    ImageView imageViewSelectPicture;
    @BindView(R.id.imageViewVideo)
    ImageView imageViewVideo;
    @BindView(R.id.imageViewVideoDelete)
    ImageView imageViewVideoDelete;
    @BindView(R.id.indicator1)
    LinearLayout indicator1;
    @BindView(R.id.indicator2)
    LinearLayout indicator2;
    @BindView(R.id.linearLayoutPicture)
    LinearLayout linearLayoutPicture;
    @BindView(R.id.loadingActionView)
    RelativeLayout loadingActionView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlVideoContainer)
    RelativeLayout rlVideoContainer;
    @BindView(R.id.systemEmojiButton)
    RadiusLinearLayout systemEmojiButton;
    @BindView(com.cyvozo.lib.common.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llViewPager)
    LinearLayout llViewPager;
    @BindView(R.id.llSelectionAction)
    LinearLayout llSelectionAction;
    @BindView(R.id.textViewSelect)
    TextView textViewSelect;
    @BindView(R.id.textViewWordNum)
    TextView textViewWordNum;
    @BindView(R.id.textViewPublish)
    RadiusTextView textViewPublish;
    @BindView(R.id.recyclerViewCircle)
    RecyclerView recyclerViewCircle;
    @BindView(R.id.teacherClassifyView)
    LinearLayout teacherClassifyView;
    /**
     * Intent extra key read in initData; when true, a successful publish also logs a birthday
     * statistics event.
     */
    public static final String KEY_IS_BIRTHDAY = "key_is_birthday";
    /**
     * Upper bound on the counted text length. At or below it, with text or photos, the publish
     * button is enabled; above it the number in the counter turns red.
     */
    private static final int MAX_CONTENT_LENGTH = 2000;//最大内容长度
    /**
     * Request code for LabelSelectActivity, launched both from the label icon and when "#" is
     * typed; its result is handled in onActivityResult.
     */
    private static final int REQUEST_CODE_LABEL = 1000;
    private CustomDialog exitDialog;
    private TranslateAnimation selectionAnimation;
    /**
     * Local paths of the chosen photos in display order. Kept index-aligned with the photo tiles
     * at the front of pictureItems, which photo preview and onDeleteClick rely on.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Grid model: one TYPE_PHOTO tile per entry of selectedPhotos, followed by one TYPE_ADD tile
     * while there are fewer than nine tiles.
     */
    private ArrayList<PostPictureItem> pictureItems = new ArrayList<>();
    private PostSelectPictureAdapter pictureAdapter;
    private MedalDialog medalDialog;
    /**
     * Dots for emoji pages 0 and 1; the next list holds the dots for pages 2 to 5.
     */
    private ArrayList<ImageView> indicatorViews1 = new ArrayList<>(); //小圆点
    private ArrayList<ImageView> indicatorViews2 = new ArrayList<>(); //小圆点
    private int selectedIndicatorRes = R.drawable.indicator_selected; //选择小圆点图标
    private int unselectedIndicatorRes = R.drawable.indicator_unselected; //未选择小圆点图标
    /**
     * Stores the selected page relative to its dot group, so pager page 3 is stored as 1.
     */
    private int currentPage = 0;
    private String shareFilePath;//分享传入的图片文件路径
    /**
     * Set together with tagName from the label picker or a draft; both are cleared by the text
     * watcher, by the whole-tag delete key handling, or never sent when the "#name#" text is gone
     * at publish.
     */
    private Integer tagId;//当前话题
    private String tagName;
    private String shareLabel;//教学战绩分享标签
    /**
     * Editor text captured when leaving or publishing. On a tagged publish the "#name#" text is
     * removed from it, and showExistTags and showUploadedPicture send this prepared value.
     */
    private String content;//输入的话题内容
    private boolean isBirthday;
    private String userId;
    /**
     * Counts closed medal dialogs; when it equals the number of medals shown, the screen leaves.
     */
    private int dismissedMedalCount;//弹出的勋章已关闭数量
    private boolean fromHourRank;
    private boolean fromCourseTable;
    private boolean fromTeachRecordShare;
    //分享或草稿中的帖子文案
    private String documents;
    private String videoAddress;
    /**
     * 1 marks a video post; set when videoAddress is non-empty and cleared with it when the video
     * is removed, otherwise null.
     */
    private Integer videoType;
    private String videoCover;
    private boolean isShareVideo;
    /**
     * Target circle id. The intent default of 0 means none chosen; showCircles and the publish
     * statistics both turn 0 into 3.
     */
    private Integer circleId;
    private ZmCircleTeacherClassifyDialog classifyDialog;
    /**
     * Created in initView only when isGlobalOptionOne or isGlobalFlagOne holds, the same condition
     * that guards its use at publish. Holds the ids picked in the classify dialog in ascending
     * order, where -1 can appear.
     */
    private ArrayList<Integer> selectedGroupIds;
    private PublishTopicSelectCircleAdapter circleAdapter;
    /**
     * Rebuilt at each publish from selectedGroupIds without -1; stays null for other roles and is
     * passed to the presenter as is.
     */
    private ArrayList<Integer> visibleGroupIds;//可见教师分类


    /**
     * Keeps tag state and the publish button in step with each edit: onTextChanged drops the tag
     * when the text is blank or the editor no longer reports it through hasTag, and
     * afterTextChanged recomputes the count, button state and counter colour.
     */
    class PublishWordCountWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-blank text keeps the tag only while editTextContent.hasTag accepts the whole
            // text; blank text, such as after clearing the editor, falls through and clears the
            // tag.
            if (s.toString().trim().length() != 0) {
                if (editTextContent == null || editTextContent.hasTag(s.toString())) {
                    return;
                }
            }
            tagName = null;
            tagId = null;
            // Resetting the editor's own tag name keeps it in step with the cleared tagId and
            // tagName.
            editTextContent.setTagName("");
        }

        /**
         * 文字变化
         *
         * @param s
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (editTextContent != null && textViewPublish != null && textViewWordNum != null) {
                // Counts the length of what removeTag returns, the same measure isFastClick uses.
                int wordNum = editTextContent.removeTag(s.toString()).length();
                // Enabled for 1 to 2000 counted characters, or with photos attached and at most
                // 2000 characters, so a photo-only post with empty text can be sent. Example: 0
                // characters and one photo enables the button; 2001 characters disables it even
                // with photos.
                if (wordNum > 0 && wordNum <= MAX_CONTENT_LENGTH || (selectedPhotos.size() > 0 && wordNum <= MAX_CONTENT_LENGTH)) {
                    textViewPublish.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F32735));
                    textViewPublish.setClickable(true);
                } else {
                    textViewPublish.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_30_F32735));
                    textViewPublish.setClickable(false);
                }
                // The "#" pattern formats the limit without grouping separators, giving "15/2000"
                // rather than "15/2,000".
                textViewWordNum.setText(MessageFormat.format("{0}/{1,number,#}", wordNum, MAX_CONTENT_LENGTH));

                // Over the limit only the part before "/" is coloured with a span; for "2003/2000"
                // the span covers "2003".
                if (wordNum > MAX_CONTENT_LENGTH) {
                    String wordNumString = textViewWordNum.getText().toString();
                    int index = wordNumString.indexOf("/");
                    SpannableString spannableString = new SpannableString(textViewWordNum.getText().toString());
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F32735)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textViewWordNum.setText(spannableString);
                } else {
                    // Within the limit the counter text is plain from the setText above, and its
                    // colour goes back to grey.
                    textViewWordNum.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                }
            }
        }
    }

    /**
     * Leaves after a successful post. Video posts and posts opened from the hour rank, course
     * table or teaching record share go back with back2Pre; other posts open FrameActivity with
     * JUST_FINISH.
     */
    private void initSwipeFinishLayout() {
        if (this.isVideoPost() || this.fromHourRank || this.fromCourseTable || this.fromTeachRecordShare) {
            back2Pre();
        } else {
            launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
        }
    }

    /**
     * Recomputes the publish button with the same rule as afterTextChanged. Needed after photo or
     * draft changes, which change the photo count without firing the text watcher.
     */
    private void isFastClick() {
        if (editTextContent != null && editTextContent.getText() != null) {
            String s = editTextContent.getText().toString();
            int wordNum = editTextContent.removeTag(s).length();
            if ((wordNum > 0 && wordNum <= MAX_CONTENT_LENGTH) || (selectedPhotos.size() > 0 && wordNum <= MAX_CONTENT_LENGTH)) {
                textViewPublish.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_F32735));
                textViewPublish.setClickable(true);
            } else {
                textViewPublish.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_30_F32735));
                textViewPublish.setClickable(false);
            }
        }
    }

    /**
     * videoType is an Integer that stays null for text and photo posts, so the null check comes
     * before the comparison.
     */
    private boolean isVideoPost() {
        return videoType != null && videoType == 1;
    }

    /**
     * Runs for the back key and the back icon. With any raw text, tag text included, or any photo
     * it offers to keep or drop a draft stored under userId; with neither it leaves at once.
     */
    private void showExitDialog() {
        if (editTextContent != null && editTextContent.getText() != null) {
            content = editTextContent.getText().toString();
        } else {
            content = "";
        }

        if (content.length() > 0 || selectedPhotos.size() > 0) {
            // The dialog is created once and reused; its listeners are set again on each call so
            // they capture the current fields.
            if (exitDialog == null) {
                exitDialog = new CustomDialog(this);
            }
            exitDialog.setContentText("将此次编辑保留");
            exitDialog.setContentColor(getResources().getColor(R.color.title_text_color));
            exitDialog.setContentSize(16);
            exitDialog.setCancelText("不保留");
            exitDialog.setPositiveText("保留");
            exitDialog.setCancelListener(view -> {
                // Dropping deletes the stored draft so the next opening with need_load_draft finds
                // nothing.
                SpHelper.remove(PublishTopicActivity.this, SaveTopicEditInfo.class, userId);
                back2Pre();
            });
            exitDialog.setPositiveListener(view -> {
                // The draft keeps the raw text with its "#name#" part, the tag, photos, video
                // fields and circle; initData restores the tag, text, photos and video fields.
                SaveTopicEditInfo saveTopicEditInfo = new SaveTopicEditInfo();
                saveTopicEditInfo.setTagId(tagId);
                saveTopicEditInfo.setTagName(tagName);
                saveTopicEditInfo.setTopic(content);
                saveTopicEditInfo.setSelectedPhotos(selectedPhotos);
                saveTopicEditInfo.setVideoAddress(videoAddress);
                saveTopicEditInfo.setVideoCover(videoCover);
                saveTopicEditInfo.setVideoType(videoType);
                saveTopicEditInfo.setCircleId(circleId);
                SpHelper.save(PublishTopicActivity.this, saveTopicEditInfo, userId);
                back2Pre();
            });
            exitDialog.show();
        } else {
            back2Pre();
        }
    }

    /**
     * Appends one tile per photo to pictureItems, so callers clear pictureItems first, as
     * onActivityResult does. Example: 3 photos give 3 photo tiles plus the add tile, 4 items; 9
     * photos give 9 tiles and no add tile.
     */
    private void refreshPictures() {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            PostPictureItem photoItem = new PostPictureItem(selectedPhotos.get(i), PostPictureItem.TYPE_PHOTO);
            pictureItems.add(photoItem);
        }

        if (pictureItems.size() < 9) {
            PostPictureItem addItem = new PostPictureItem("", PostPictureItem.TYPE_ADD);
            pictureItems.add(addItem);
        }

        // With photos shown the editor is limited to 6 lines; onDeleteClick sets 12 again when the
        // last photo is removed.
        if (selectedPhotos.size() > 0) {
            editTextContent.setMaxLines(6);
        }
        pictureAdapter.setNewData(pictureItems);

        if (selectedPhotos.size() <= 0) {
            linearLayoutPicture.setVisibility(View.GONE);
        } else {
            linearLayoutPicture.setVisibility(View.VISIBLE);
        }

        // Scrolls toward the end of the grid so the newest tile comes into view.
        recyclerView.smoothScrollToPosition(pictureAdapter.getData().size());

        isFastClick();
    }

    /**
     * Fills the form in this order: user id, share-source text and image, saved draft, emoji
     * pager, shared or drafted video, then circle and group requests. Later steps overwrite
     * earlier ones, so a loaded draft replaces a shared image, and when a video address is present
     * the editor text is set from documents.
     */
    @Override
    public void initData() {
        if (UserSession.getCurrentUser() != null) {
            // Without a logged-in user userId stays null, and the SpHelper draft calls then
            // receive a null key.
            userId = String.valueOf(UserSession.getCurrentUser().getUserId());
        }
        shareFilePath = getIntent().getStringExtra("shareFilePath");
        isBirthday = getIntent().getBooleanExtra(KEY_IS_BIRTHDAY, false);
        boolean needLoadDraft = getIntent().getBooleanExtra("need_load_draft", false);
        // Share entry points pass shareFilePath; inside this branch the extras pick the prefilled
        // text, and a teaching-record share label sets fromTeachRecordShare.
        if (shareFilePath != null) {
            shareLabel = getIntent().getStringExtra("teachRecordShareLabel");
            if (shareLabel != null) {
                fromTeachRecordShare = true;
                editTextContent.setText("这是我一步步打拼来的战绩。晒出你的战绩, 一起比一比～");
            }
            fromHourRank = getIntent().getBooleanExtra("fromHourRank", false);
            fromCourseTable = getIntent().getBooleanExtra("course_table", false);
            if (fromHourRank) {
                editTextContent.setText("这是我打下的课时榜江山, 快晒出你的课时榜成绩, 和我比一比");
            }
            // These three sources never load the draft, even when need_load_draft was passed as
            // true.
            if (fromHourRank || fromCourseTable || fromTeachRecordShare) {
                needLoadDraft = false;
            }
        }
        // The shared image becomes the only photo, followed by the add tile, giving 2 grid items,
        // and the grid is shown.
        if (!StringUtils.isEmpty(shareFilePath)) {
            pictureItems.clear();
            selectedPhotos.clear();
            pictureItems.add(0, new PostPictureItem(shareFilePath, PostPictureItem.TYPE_PHOTO));
            selectedPhotos.add(shareFilePath);
            if (pictureItems.size() < 9) {
                PostPictureItem addItem = new PostPictureItem("", PostPictureItem.TYPE_ADD);
                pictureItems.add(addItem);
            }
            linearLayoutPicture.setVisibility(View.VISIBLE);
        }

        SaveTopicEditInfo saveTopicEditInfo = SpHelper.load(this, SaveTopicEditInfo.class, userId);
        // Restoring needs both a stored draft and need_load_draft. The tag name goes to the editor
        // before setText, so the watcher's onTextChanged fired by setText already sees it.
        if (saveTopicEditInfo != null && needLoadDraft) {
            tagId = saveTopicEditInfo.getTagId();
            tagName = saveTopicEditInfo.getTagName();
            editTextContent.setTagName(tagName);

            videoType = saveTopicEditInfo.getVideoType();
            videoCover = saveTopicEditInfo.getVideoCover();
            videoAddress = saveTopicEditInfo.getVideoAddress();
            if (!StringUtils.isEmpty(saveTopicEditInfo.getTopic())) {
                // The stored text is turned back into emoji spans at the editor's current text
                // size before display.
                Spannable spannable = EmojiUtils.toSpannable(getResources(), saveTopicEditInfo.getTopic(), (int) editTextContent.getTextSize());
                editTextContent.setText(spannable);
                editTextContent.requestFocus();
                editTextContent.setFocusable(true);
                editTextContent.setSelection(spannable.length());
                // documents keeps the draft text as a plain string; the video branch below writes
                // it into the editor when a video address is set.
                documents = spannable.toString();
            }

            // Draft photos replace whatever the share step put in both lists.
            pictureItems.clear();
            selectedPhotos.clear();
            if (saveTopicEditInfo.getSelectedPhotos() != null && saveTopicEditInfo.getSelectedPhotos().size() > 0) {
                for (String selectedPhoto : saveTopicEditInfo.getSelectedPhotos()) {
                    // Appending keeps the saved order. Saved [a, b, c] yields tiles a, b, c and
                    // then the add tile, matching selectedPhotos.
                    pictureItems.add(new PostPictureItem(selectedPhoto, PostPictureItem.TYPE_PHOTO));
                }
                selectedPhotos.addAll(saveTopicEditInfo.getSelectedPhotos());
                if (pictureItems.size() < 9) {
                    PostPictureItem addItem = new PostPictureItem("", PostPictureItem.TYPE_ADD);
                    pictureItems.add(addItem);
                }
                linearLayoutPicture.setVisibility(View.VISIBLE);
            }
        }

        // Sets the initial publish button state from the text and photos now in place.
        isFastClick();
        // The open event goes to the regular channel for users outside the children business unit;
        // with no logged-in user it goes to the children channel.
        setPageName("发帖");
        if (UserSession.getCurrentUser() != null && !UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onEvent(this, "掌门圈-发帖页-打开");
        } else {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-掌门圈-发帖页-打开", null);
        }

        indicatorViews1.clear();
        indicatorViews2.clear();
        // Six emoji pages in pager order; pager page i shows the fragment created with i + 1.
        List<Fragment> fragments = new ArrayList<>();
        FacePanelFragment fragment1 = FacePanelFragment.newInstance(1);
        fragments.add(fragment1);
        FacePanelFragment fragment2 = FacePanelFragment.newInstance(2);
        fragments.add(fragment2);
        FacePanelFragment fragment3 = FacePanelFragment.newInstance(3);
        fragments.add(fragment3);
        FacePanelFragment fragment4 = FacePanelFragment.newInstance(4);
        fragments.add(fragment4);
        FacePanelFragment fragment5 = FacePanelFragment.newInstance(5);
        fragments.add(fragment5);
        FacePanelFragment fragment6 = FacePanelFragment.newInstance(6);
        fragments.add(fragment6);

        // Two dots for pages 0 and 1 and four for pages 2 to 5, matching the split in
        // onPageSelected.
        buildIndicators(indicator1, indicatorViews1, 2);
        buildIndicators(indicator2, indicatorViews2, 4);
        fragment1.setFaceSelectListener(this);
        fragment2.setFaceSelectListener(this);
        fragment3.setFaceSelectListener(this);
        fragment4.setFaceSelectListener(this);
        fragment5.setFaceSelectListener(this);
        fragment6.setFaceSelectListener(this);
        FacePanelPageAdapter facePanelPageAdapter = new FacePanelPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(facePanelPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0 and 1 form the first group, which customEmojiButton opens; pages 2 to 5
                // are shifted down by 2 into the second group. Example: page 3 becomes i = 1 and
                // highlights the second of four dots, with the system button highlighted.
                if (i < 2) {
                    for (ImageView indicatorView : indicatorViews1) indicatorView.setImageResource(unselectedIndicatorRes);
                    // (i + 2) % 2 equals i for the values 0 and 1 this branch receives.
                    indicatorViews1.get((i + 2) % 2).setImageResource(selectedIndicatorRes);
                    currentPage = i;
                    indicator1.setVisibility(View.VISIBLE);
                    indicator2.setVisibility(View.GONE);
                    customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                    systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    i -= 2;
                    for (ImageView indicatorView : indicatorViews2) indicatorView.setImageResource(unselectedIndicatorRes);
                    indicatorViews2.get((i + 4) % 4).setImageResource(selectedIndicatorRes);
                    currentPage = i;
                    indicator2.setVisibility(View.VISIBLE);
                    indicator1.setVisibility(View.GONE);
                    customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                    systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // For a shared video the text, address and cover come from the intent; otherwise
        // videoAddress may still hold a value loaded from the draft.
        isShareVideo = getIntent().getBooleanExtra("isShareVideo", false);
        if (isShareVideo) {
            documents = getIntent().getStringExtra("documents");
            videoAddress = getIntent().getStringExtra("videoAddress");
            videoCover = getIntent().getStringExtra("videoCover");
        }
        // Any video address makes this a video post: the preview shows, videoType becomes 1 and
        // the photo icon is disabled, so photos cannot be added beside the video from this screen.
        if (!TextUtils.isEmpty(videoAddress)) {
            rlVideoContainer.setVisibility(View.VISIBLE);
            videoType = 1;
            // Only covers starting with http are loaded through Glide; any other value shows the
            // placeholder image.
            if (!TextUtils.isEmpty(videoCover) && (videoCover.startsWith("http") || videoCover.startsWith("https"))) {
                GlideImageLoader.loadCropped(this, videoCover, imageViewVideo);
            } else {
                imageViewVideo.setImageResource(R.mipmap.icon_picker_photo_placeholder);
            }
            editTextContent.setText(documents);
            imageViewSelectPicture.setImageResource(R.mipmap.publish_topic_icon_picture_unclick);
            imageViewSelectPicture.setEnabled(false);
        } else {
            rlVideoContainer.setVisibility(View.GONE);
            imageViewSelectPicture.setImageResource(R.mipmap.publish_topic_icon_picture);
            imageViewSelectPicture.setEnabled(true);
        }

        // A missing extra yields 0, which showCircles turns into circle 3. The circle list, and
        // for the two roles the teacher groups, are requested; the answers arrive in showCircles
        // and showClassifies.
        circleId = getIntent().getIntExtra("circle_id", 0);
        presenter.loadSelectCircles();

        if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
            presenter.loadTeacherGroups(true);
        }
    }

    /**
     * Registers the click targets that processClick switches on, the word-count watcher, picture
     * callbacks, keyboard watching, editor touch and delete handling, the emoji toggle and circle
     * selection. The publish button starts unclickable until the watcher or isFastClick enables
     * it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        imageViewBack.setOnClickListener(this);
        imageViewVideoDelete.setOnClickListener(this);
        textViewPublish.setOnClickListener(this);
        textViewPublish.setClickable(false);
        editTextContent.addTextChangedListener(new PublishWordCountWatcher());
        imageViewSelectPicture.setOnClickListener(this);
        imageViewLabel.setOnClickListener(this);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setListener(this);
        KeyboardChangeHelper keyboardHelper = new KeyboardChangeHelper(this);
        // When the keyboard opens while the emoji panel or picture grid is visible, it is hidden
        // again.
        keyboardHelper.setKeyboardChangeListener((isOpen, heightDiff) -> {
            if (isOpen && (llViewPager.getVisibility() == View.VISIBLE || linearLayoutPicture.getVisibility() == View.VISIBLE)) {
                InputUtils.hideKeyboard(PublishTopicActivity.this);
            }
        });
        /**
         * 触屏事件
         */
        editTextContent.setOnTouchListener((v, event) -> {
            // The listener returns false below, so the editor still handles the touch and places
            // the caret.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //编辑框获得焦点，隐藏表情选择框
                if (llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                }
            }
            return false;
        });

        /**
         * 按键事件
         */
        editTextContent.setOnKeyListener((v, keyCode, event) -> {
            // Delete with the caret inside or just after "#name#" removes the whole tag in one
            // keystroke and consumes the event. Example: tag "math", text "#math#hi", tag at 0: a
            // caret from 1 to 6 removes characters 0 to 6 leaving "hi", while a caret at 0 falls
            // through to normal handling.
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                //监听删除按键
                int index = editTextContent.getSelectionStart();//开始位置
                if (!StringUtils.isBlank(tagName)) {
                    if (editTextContent != null && editTextContent.getText() != null) {
                        String string = editTextContent.getText().toString();
                        int position = string.indexOf("#" + tagName + "#", 0);
                        //判断开始位置
                        if (position != -1 && index != 0 && index >= position && index <= (position + tagName.length() + 2)) {
                            // The removal starts at 0 because onActivityResult places the tag at
                            // the start of the text.
                            editTextContent.getText().delete(0, tagName.length() + 2);
                            editTextContent.setSelection(position);
                            tagName = null;
                            tagId = null;
                            return true;
                        }
                    }
                }
            }
            return false;
        });

        customEmojiButton.setOnClickListener(this);
        systemEmojiButton.setOnClickListener(this);
        // Toggles the emoji panel on finger down: an open panel closes and the keyboard shows; a
        // closed panel slides up and the keyboard hides. Either way the first group's button is
        // highlighted, even if the pager shows a later page. Returning false lets normal touch
        // handling continue.
        imageViewExpression.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (llViewPager.getVisibility() == View.VISIBLE) {
                    llViewPager.setVisibility(View.GONE);
                    InputUtils.showKeyboard(editTextContent, this);
                } else {
                    // Y moves from 1 to 0 of the view's own height, so the bar slides up from
                    // below its resting place over 400 ms.
                    selectionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0f);
                    selectionAnimation.setDuration(400);
                    llViewPager.setVisibility(View.VISIBLE);
                    llSelectionAction.startAnimation(selectionAnimation);
                    InputUtils.hideKeyboardFromView(editTextContent, this);
                }
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            }
            return false;
        });

        // Single-choice circle list: the tapped item is selected, the others are deselected, and
        // circleId follows the tap. Positions outside the data are ignored.
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position >= adapter.getData().size())
                    return;
                SelectCircleInfo item = circleAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                circleId = item.getCircleId();
                for (int i = 0; i < circleAdapter.getItemCount(); i++) {
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        SelectCircleInfo otherItem = circleAdapter.getItem(i);
                        if (otherItem == null) {
                            return;
                        }
                        otherItem.setSelected(false);
                    }
                }
                circleAdapter.notifyDataSetChanged();
            }
        });

        textViewSelect.setOnClickListener(this);
    }

    /**
     * Builds the 3-column picture grid over the shared pictureItems list, the "#" input filter,
     * the horizontal circle list and, for the two roles, the group id list. Swipe-back is turned
     * off.
     */
    @Override
    public void initView() {
        setGestureEnabled(false);
        pictureAdapter = new PostSelectPictureAdapter(this, pictureItems, true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(pictureAdapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // In a 3-column grid positions above 2 are in the second row or later and get 5 dp
                // of top spacing; every tile gets 5 dp on the right.
                if (parent.getChildLayoutPosition(view) > 2) {
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(PublishTopicActivity.this, 5);
                }

                outRect.right = (int) ScreenUtils2.dpToPxFloat(PublishTopicActivity.this, 5);
            }
        });

        // Typing "#" alone opens the label picker with the current tag as originalTag; returning
        // "" drops that character, and null keeps any other input unchanged. The tag text is then
        // inserted by onActivityResult.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            if ("#".contentEquals(source)) {
                //如果是#号，跳到标签选择界面
                Bundle bundle = new Bundle();
                bundle.putString("originalTag", tagName);
                launchActivity(LabelSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_LABEL));
                return "";
            }
            return null;
        };
        // setFilters replaces the editor's filter array, so this filter is the only one installed
        // here.
        editTextContent.setFilters(new InputFilter[]{inputFilter});

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        circleAdapter = new PublishTopicSelectCircleAdapter(R.layout.item_publish_select_circle, null);
        recyclerViewCircle.setLayoutManager(manager);
        recyclerViewCircle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first circle gets 20 dp on the left and the others 10 dp, each with 10 dp
                // below.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(PublishTopicActivity.this, 20);
                } else {
                    outRect.left = (int) ScreenUtils2.dpToPxFloat(PublishTopicActivity.this, 10);
                }
                outRect.bottom = (int) ScreenUtils2.dpToPxFloat(PublishTopicActivity.this, 10);
            }
        });
        recyclerViewCircle.setAdapter(circleAdapter);

        // Same role check as at publish; for other roles selectedGroupIds stays null.
        if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
            selectedGroupIds = new ArrayList<>();
        }
    }

    /**
     * Acts only on RESULT_OK. Picker and preview both hand back the full list through
     * PhotoPicker.pickedPhotos, which replaces the selection; label results set the tag; any other
     * request code ends this screen with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //图片选择或预览返回
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                // Both lists are cleared before refreshPictures because it appends; a null list
                // leaves no photos and hides the grid.
                List<String> photos = PhotoPicker.pickedPhotos;
                selectedPhotos.clear();
                pictureItems.clear();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                refreshPictures();
                EventStatisticUtils.onEventWithLabel(this, "掌门圈-上传图片", "确定选择图片+1");
            } else if (requestCode == REQUEST_CODE_LABEL) {
                if (data != null && editTextContent != null && editTextContent.getText() != null) {
                    // A missing tagId reads as 0, which the later publish calls send as null.
                    tagId = data.getIntExtra("tagId", 0);
                    tagName = data.getStringExtra("tagName");
                    // The editor receives the tag name before the text change, so the watcher's
                    // onTextChanged runs against the new name.
                    editTextContent.setTagName(tagName);
                    String tag = "#" + tagName + "#";
                    String originalTag = data.getStringExtra("originalTag");
                    // Replaces the old "#name#" at the start when there was one and the text is
                    // long enough. Example: originalTag "math", text "#math#hi", new tag "art":
                    // characters 0 to 6 become "#art#", giving "#art#hi". Otherwise the tag is
                    // inserted at the start.
                    if (!TextUtils.isEmpty(originalTag) && editTextContent.length() >= originalTag.length() + 2) {
                        editTextContent.getText().replace(0, originalTag.length() + 2, tag);
                    } else {
                        editTextContent.getText().insert(0, tag);
                    }
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Dismisses open dialogs, drops the presenter's pending work through clearDisposables, and
     * stops the panel animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // medalDialog refers to the last dialog created in showMedals.
        if (medalDialog != null) {
            medalDialog.dismiss();
            medalDialog = null;
        }

        if (presenter != null) {
            presenter.clearDisposables();
        }

        if (selectionAnimation != null) {
            selectionAnimation.cancel();
        }
    }

    /**
     * A photo tile opens the preview at its position, which equals the photo's index in
     * selectedPhotos because photo tiles come first. The add tile asks for storage read
     * permission, then opens the picker with up to 9 photos and the current selection passed in;
     * both return through onActivityResult.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostPictureItem pictureItem = pictureAdapter.getItem(position);
        if (pictureItem == null)
            return;
        if (pictureItem.getItemType() == PostPictureItem.TYPE_PHOTO) {
            PhotoPreview.builder()
                    .setPhotos(selectedPhotos)
                    .setCurrentItem(position)
                    .setShowDeleteButton(true)
                    .start(this);
        } else if (pictureItem.getItemType() == PostPictureItem.TYPE_ADD) {
            new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            PhotoPicker.builder()
                                    .setPhotoCount(9)
                                    .setGridColumnCount(4)
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled))
                                    .setSelected(selectedPhotos)
                                    .start(this);
                            EventStatisticUtils.onEvent(PublishTopicActivity.this, "zhangmenquan_fabuhauti_tianjiatupian");
                        }
                    });
        }
    }

    /**
     * The back key is consumed and routed to the exit dialog, so the draft prompt comes before
     * leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.textViewPublish:
                // For the two roles -1 entries are dropped from the chosen groups; when the group
                // row is visible at least one other id must remain, or a toast stops the publish.
                // Example: chosen [-1, 5, 7] gives [5, 7].
                if ((UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne())) {
                    visibleGroupIds = new ArrayList<>();
                    for (Integer integer : selectedGroupIds) {
                        if (integer != -1) {
                            visibleGroupIds.add(integer);
                        }
                    }
                    if (teacherClassifyView.getVisibility() == View.VISIBLE) {
                        if (visibleGroupIds.size() == 0) {
                            showToast("请选择可见老师分类");
                            return;
                        }
                    }
                }

                if (editTextContent != null && editTextContent.getText() != null) {
                    content = editTextContent.getText().toString();
                } else {
                    content = "";
                }

                // Both ends are trimmed only when the text begins with a space; text with only
                // trailing spaces is sent as typed.
                if (content.startsWith(" ")) {
                    content = content.trim();
                }

                // With a tracked tag whose "#name#" is still in the text, that text is removed
                // from content and the tag is checked first; showExistTags continues the publish.
                if (tagId != null && !TextUtils.isEmpty(tagName) && content.contains("#" + tagName + "#")) {
                    content = content.replace("#" + tagName + "#", "");
                    presenter.checkTag(tagId);
                } else {
                    // Without a tag, photos go through prepareTopicImages and the post is finished
                    // in showUploadedPicture; otherwise the post is sent directly, to groups for
                    // the two roles or as a topic for others.
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        presenter.prepareTopicImages(this, selectedPhotos, shareFilePath, content, null, videoType, videoAddress, circleId, visibleGroupIds);
                    } else {
                        if ((UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne())) {
                            presenter.postToGroups(content, null, circleId, videoAddress, videoType, null, visibleGroupIds);
                        } else {
                            presenter.postTopic(null, 0, content, TextUtils.isEmpty(videoCover) ? null : videoCover, null, videoType, videoAddress, circleId);
                        }
                    }
                }

                // The statistics below are logged on each publish tap that passes validation,
                // before the server answers.
                HashMap<String, String> eventMap = new HashMap<>();
                String event = UserRoleUtils.isTeacherNotChildren() ? "zmq_post" : "sezmq_post";
                // A null or 0 circle id is written back into the field as 3, which this event and
                // later reads of circleId see.
                if (circleId == null || circleId == 0) {
                    circleId = 3;
                }
                // 1 maps to life, 2 to praise, 4 to advice and 9 to other; 3 and any other id
                // count as teaching.
                switch (circleId) {
                    case 1:
                        eventMap.put("post", "life");
                        break;
                    case 9:
                        eventMap.put("post", "other");
                        break;
                    case 2:
                        eventMap.put("post", "praise");
                        break;
                    case 4:
                        eventMap.put("post", "advice");
                        break;
                    default:
                        eventMap.put("post", "teaching");
                        break;
                }
                eventMap.put("page_id", PublishTopicActivity.class.getName());
                EventStatisticUtils.onEventWithMap(this, event, eventMap);
                // The same event name and map are sent to both the regular and the children
                // channels.
                EventStatisticUtils.onChildrenBUEventWithMap(this, event, eventMap);
                break;
            case R.id.imageViewBack:
                //返回按钮
                showExitDialog();
                break;
            case R.id.imageViewSelectPicture:
                //选择图片
                llViewPager.setVisibility(View.GONE);
                // The emoji panel is hidden first; the permission and picker flow matches the add
                // tile in onItemClick.
                new com.tbruyelle.rxpermissions2.RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoPicker.builder()
                                        .setPhotoCount(9)
                                        .setGridColumnCount(4)
                                        .setShowCamera(true)
                                        .setShowGif(true)
                                        .setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled))
                                        .setSelected(selectedPhotos)
                                        .start(this);
                                EventStatisticUtils.onEvent(PublishTopicActivity.this, "zhangmenquan_fabuhauti_tianjiatupian");
                            }
                        });
                break;
            case R.id.customEmojiButton:
                // Page 0 starts the first emoji group and page 2 the second; onPageSelected then
                // updates the matching dots.
                viewPager.setCurrentItem(0);
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.systemEmojiButton:
                viewPager.setCurrentItem(2);
                customEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                systemEmojiButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_EAEAEC));
                break;
            case R.id.imageViewLabel: {
                //选择标签
                llViewPager.setVisibility(View.GONE);
                // The current tag is passed as originalTag so the result can replace the old
                // "#name#" at the start of the text.
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(tagName))
                    bundle.putString("originalTag", tagName);
                launchActivity(LabelSelectActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE_LABEL));
                break;
            }
            // Removing the video enables the photo icon again and clears the address and type;
            // videoCover keeps its value.
            case R.id.imageViewVideoDelete:
                rlVideoContainer.setVisibility(View.GONE);
                imageViewSelectPicture.setImageResource(R.mipmap.publish_topic_icon_picture);
                imageViewSelectPicture.setEnabled(true);
                videoType = null;
                videoAddress = null;
                break;
            case R.id.textViewSelect: {
                // The dialog is created once and reused; each opening passes from_where 2 and the
                // current selectedGroupIds as arguments.
                if (classifyDialog == null) {
                    classifyDialog = new ZmCircleTeacherClassifyDialog(this);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("from_where", 2);
                bundle.putIntegerArrayList("group_id_list", selectedGroupIds);
                classifyDialog.setArguments(bundle);
                // The callback replaces selectedGroupIds with the dialog's keys in ascending
                // order. The label appends each group name followed by "、" until key -1 is met,
                // which appends "全部" and stops.
                classifyDialog.setDialogCallBack(groupIdWithNames -> {
                    if (selectedGroupIds != null) {
                        selectedGroupIds.clear();
                        selectedGroupIds.addAll(groupIdWithNames.keySet());
                        Collections.sort(selectedGroupIds, Integer::compareTo);
                    }
                    if (groupIdWithNames.size() == 0) {
                        textViewSelect.setText("请选择");
                        textViewSelect.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                    } else {
                        StringBuilder textViewText = new StringBuilder();
                        for (Integer key : groupIdWithNames.keySet()) {
                            if (key == -1) {
                                textViewText.append("全部");
                                break;
                            }
                            textViewText.append(groupIdWithNames.get(key));
                            textViewText.append("、");
                        }
                        textViewSelect.setText(textViewText);
                        textViewSelect.setTextColor(getResources().getColor(R.color.color_F6503E));
                    }
                });
                // isAdded stops a second show while the dialog is already attached.
                if (!classifyDialog.isAdded()) {
                    classifyDialog.show(getSupportFragmentManager(), "");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Only switches visibility when the overlay is gone, so repeated calls change nothing.
     */
    @Override
    public void showBusy() {
        if (loadingActionView.getVisibility() == View.GONE) {
            loadingActionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBusy() {
        if (loadingActionView.getVisibility() == View.VISIBLE) {
            loadingActionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClassifyError(Throwable e, boolean isNetError) {
        showToast(isNetError ? getString(R.string.net_exception) : e.getMessage());
    }

    /**
     * A null or empty list leaves the row's visibility as is; otherwise the group row shows only
     * for the two roles and only when more than one classify exists.
     */
    @Override
    public void showClassifies(List<TeacherClassifyInfo> classifies) {
        if (classifies == null || classifies.size() == 0) {
            return;
        }
        teacherClassifyView.setVisibility((UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) && classifies.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Deletes the draft and calls loadMedals with 2; showMedals or showMedalError then leaves the
     * screen. The posted event carries type 1 for video and share-sourced posts, the same cases in
     * which initSwipeFinishLayout goes back instead of opening FrameActivity.
     */
    @Override
    public void onPublishSuccess() {
        showToast("发送成功");
        SpHelper.remove(PublishTopicActivity.this, SaveTopicEditInfo.class, userId);
        presenter.loadMedals(2);
        if (isBirthday) {
            EventStatisticUtils.onEvent(this, "生日当天发帖成功");
        }
        if (UserSession.getCurrentUser() != null && !UserSession.getCurrentUser().isChildrenBUInTeachersCircle(this)) {
            EventStatisticUtils.onEvent(this, "掌门圈-发帖成功");
        } else {
            EventStatisticUtils.onChildrenBUEventWithLabel(this, "少儿-掌门圈-发帖成功", null);
        }

        if (shareLabel != null) {
            EventStatisticUtils.onEventWithLabel(this, "教学战绩-分享成功+1", shareLabel);
        }

        PostTopicMessageEvent message = new PostTopicMessageEvent("postTopicSuccess");
        if (isVideoPost() || fromHourRank || fromCourseTable || fromTeachRecordShare) {
            message.setType(1);
        }
        EventBus.getDefault().post(message);
    }

    @Override
    public void showPublishDone() {

    }

    @Override
    public void showUploadError(Throwable e, boolean isNetError) {
        showToast(isNetError ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void showCircleError(Throwable e, boolean isNetError) {
        showToast(isNetError ? getString(R.string.net_exception) : e.getMessage());
    }

    @Override
    public void showTagError(Throwable e, boolean isNetError) {

    }

    /**
     * A failed medal lookup still leaves the screen.
     */
    @Override
    public void showMedalError(Throwable e, boolean isNetError) {
        initSwipeFinishLayout();
    }

    /**
     * Creates one dialog per medal; each dismissal increments dismissedMedalCount and the screen
     * leaves when it reaches the medal count. Example: with 2 medals it leaves after the second
     * dismissal. A null or empty list leaves at once.
     */
    @Override
    public void showMedals(List<MedalByTypeModel> medalByTypeModels) {
        if (medalByTypeModels != null && medalByTypeModels.size() > 0) {
            int medalCount = medalByTypeModels.size();
            for (int i = 0; i < medalByTypeModels.size(); i++) {
                medalDialog = new MedalDialog(this, R.style.customDialog);
                medalDialog.setMedalName(medalByTypeModels.get(i).getMedalName());
                medalDialog.setMedalUrl(medalByTypeModels.get(i).getMedalUrl());
                medalDialog.setOnDismissListener(dialog -> {
                    dismissedMedalCount++;
                    if (dismissedMedalCount == medalCount) {
                        initSwipeFinishLayout();
                    }
                });
                // While the activity is finishing the dialog is not shown, so no dismissal is
                // counted for it.
                if (!this.isFinishing()) {
                    if (medalDialog != null) {
                        medalDialog.show();
                    }
                }
            }
        } else {
            initSwipeFinishLayout();
        }
    }

    @NonNull
    @Override
    public PublishTopicPresenter createPresenter() {
        return new PublishTopicPresenter();
    }

    /**
     * 添加小圆点指示
     *
     * @param indicatorsLayout
     * @param indicatorViews
     * @param size             添加的小圆点个数
     */
    private void buildIndicators(LinearLayout indicatorsLayout, ArrayList<ImageView> indicatorViews, int size) {
        // Appends dots to the given list, so callers clear it first as initData does. The first
        // dot starts selected, matching the first page of each group, with 3 dp on each side.
        if (indicatorsLayout == null || indicatorViews == null)
            return;

        indicatorsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = (int) ScreenUtils2.dpToPxFloat(this, 3);
            linearParams.rightMargin = (int) ScreenUtils2.dpToPxFloat(this, 3);
            if (i == 0) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
            indicatorViews.add(imageView);
            indicatorsLayout.addView(imageView, linearParams);
        }
    }

    /**
     * Second step of a photo post: uploaded URLs replace the local paths, content is the value
     * prepared in processClick, and a null or 0 tagId is sent as no tag.
     */
    @Override
    public void showUploadedPicture(UploadPictureModel uploadPictureModel) {
        if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
            presenter.postToGroups(content, (tagId == null || tagId == 0) ? null : tagId, circleId, videoAddress, videoType, uploadPictureModel.getPicUrlList(), visibleGroupIds);
        } else {
            presenter.postTopic(null, 0, content, uploadPictureModel.getPicUrlList(), (tagId == null || tagId == 0) ? null : tagId, videoType, videoAddress, circleId);
        }
    }

    /**
     * Removes the tile and the photo at the same index, relying on photo tiles leading
     * pictureItems in selectedPhotos order. Example: photos [a, b, c], tiles [a, b, c, +];
     * deleting b removes index 1 from both. If nine photos left no add tile, one is appended after
     * the delete.
     */
    @Override
    public void onDeleteClick(View view, PostPictureItem item) {
        List<PostPictureItem> addPictureItemList = new ArrayList<>();
        int removeIndex = pictureItems.indexOf(item);
        pictureItems.remove(removeIndex);
        selectedPhotos.remove(removeIndex);

        for (PostPictureItem pictureItem : pictureItems) {
            if (pictureItem.getItemType() == PostPictureItem.TYPE_ADD) {
                addPictureItemList.add(pictureItem);
                break;
            }
        }

        if (addPictureItemList.size() == 0) {
            pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
        }

        // With no photos left even the add tile is cleared, the grid is hidden, and the editor
        // gets 12 lines again.
        if (selectedPhotos.size() == 0) {
            pictureItems.clear();
            linearLayoutPicture.setVisibility(View.GONE);
            editTextContent.setMaxLines(12);
        } else {
            editTextContent.setMaxLines(6);
        }
        pictureAdapter.setNewData(pictureItems);

        isFastClick();
    }

    /**
     * Continues a tagged publish after checkTag. A null result or an existTag other than 1 shows a
     * toast and stops; otherwise the untagged branches run with tagId, a tagId of 0 sent as null,
     * and content already lacks "#name#".
     */
    @Override
    public void showExistTags(ExistTagModel existTagModel) {
        if (existTagModel == null || existTagModel.getExistTag() != 1) {
            showToast("该标签已下架, 请重新选择标签");
        } else {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                presenter.prepareTopicImages(this, selectedPhotos, shareFilePath, content, tagId != 0 ? tagId : null, videoType, videoAddress, circleId, visibleGroupIds);
            } else {
                if (UserRoleUtils.isGlobalOptionOne()||UserRoleUtils.isGlobalFlagOne()) {
                    presenter.postToGroups(content, tagId != 0 ? tagId : null,circleId,videoAddress,videoType,null,visibleGroupIds);
                } else {
                    presenter.postTopic(null, 0, content, null, tagId != 0 ? tagId : null, videoType, videoAddress, circleId);
                }
            }
        }
    }

    /**
     * Rebuilds the circle list, marking the entry whose id equals circleId; a circleId of 0 first
     * becomes 3, so circle 3 is preselected by default. A null or empty response gives an empty
     * list.
     */
    @Override
    public void showCircles(BaseResponse<List<SelectCircleInfo>> listBaseResponse) {
        if (circleId == 0) {
            circleId = 3;
        }
        List<SelectCircleInfo> selectCircleInfoList = new ArrayList<>();
        if (listBaseResponse != null && listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
            for (SelectCircleInfo selectCircleInfo : listBaseResponse.getData()) {
                boolean isSelected = circleId.equals((selectCircleInfo.getCircleId()));
                selectCircleInfoList.add(new SelectCircleInfo(selectCircleInfo.getCircleId(), selectCircleInfo.getCircleName(), selectCircleInfo.getRemark(), selectCircleInfo.getIcon(), isSelected));
            }
        }
        circleAdapter.setNewData(selectCircleInfoList);
    }

    /**
     * The two face callbacks insert into the editor and log which kind of face was tapped, "掌门表情"
     * for custom and "emoji" for standard.
     */
    @Override
    public void onCustomFaceSelected(FaceInfo faceInfo) {
        EmojiUtils.insertEmoji(editTextContent, faceInfo);
        EventStatisticUtils.onEventWithLabel(this, "掌门圈-点击表情", "掌门表情");
    }

    @Override
    public void onFaceSelected(Face face) {
        FaceUtils.insertFace(editTextContent, face);
        EventStatisticUtils.onEventWithLabel(this, "掌门圈-点击表情", "emoji");
    }

    @Override
    public void onDeleteSelected() {
        FaceUtils.deleteBackward(editTextContent);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
