/*
 * Runs the second step of posting a topic: the user picks a section, and the text is then
 * published either with its pictures or as text only. initData asks the presenter for sections,
 * and onSectionsLoaded fills the list. A tap on the publish button goes through checkAndPublish.
 * From there, PictureScanTask and submitTopic either publish the text directly or upload the
 * pictures, and onUploadPictureSuccess then publishes. On success, onPublishSuccess loads medals.
 * onMedalsLoaded, the medal dialog's dismiss listener or onMedalsLoadFailed then picks one of
 * three exits: back to the draft list, a RESULT_OK finish, or FrameActivity.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.ALog;
import com.blankj.utilcode.util.ScreenUtils;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.TopicSectionAdapter;
import com.cyvozo.teacher.app.dao.DbUtils;
import com.cyvozo.teacher.app.dao.ImageRecord;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.model.PlateModel;
import com.cyvozo.teacher.am.homepage.model.SectionModels;
import com.cyvozo.teacher.am.model.PostTopicDraftMessageEvent;
import com.cyvozo.teacher.am.model.PostTopicMessageEvent;
import com.cyvozo.teacher.am.model.SingleDialogModel;
import com.cyvozo.teacher.am.personal.TopicDraftActivity;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.presenter.TopicSelectPresenter;
import com.cyvozo.teacher.am.teacherscircle.view.TopicSelectView;
import com.cyvozo.teacher.am.util.EventTracker;
import com.cyvozo.teacher.am.util.ImageUtils;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.am.widget.MedalDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择话题版块
 */
public class TopicSelectActivity extends BaseMvpActivity<TopicSelectView, TopicSelectPresenter> implements TopicSelectView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.common_recycler)
    RecyclerView sectionRecyclerView;
    @BindView(R.id.textViewPublish)
    TextView textViewPublish;
    @BindView(R.id.loading)
    RelativeLayout loading;

    private TopicSectionAdapter sectionAdapter;
    /**
     * Holds the rows shown in the section list. The adapter is given this same list, so
     * selectedIndex (an adapter position) indexes it directly when the success event reads the
     * section's content.
     */
    private List<SingleDialogModel> dialogModels = new ArrayList<>();
    /**
     * Read once in initView; sections with getIsWiki() == 1 are listed only when this equals 1.
     */
    private int wikiMode;
    /**
     * Static so the static PictureScanTask can read it without going through the activity. An
     * image whose path equals it is never scanned for QR codes.
     */
    private static String shareFilePath;
    /**
     * Non-null when the post comes from a saved draft. Every branch then compares the draft's
     * pictures with selectedPhotos, and success deletes the draft's record.
     */
    private DraftInfo draftInfo;
    private MedalDialog medalDialog;
    /**
     * Set only by onPublishSuccess, so a medal-load failure leads on to navigation only after the
     * topic itself was posted.
     */
    private boolean shareSucceeded;
    /**
     * True from the start of a publish until a request or upload fails.
     */
    private boolean publishing;
    private String tagName;
    private String topicContent;
    private int plateId;
    /**
     * Overwritten by the intent extra in initView; null there means no photos were picked on the
     * previous screen.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Stays 0 until a row is tapped, so a preselected section without any tap still reads row 0 on
     * the FrameActivity exit.
     */
    private int selectedIndex;
    /**
     * Non-null when the post is shared from a teaching record. It preselects the section with that
     * name, and success then ends with setResult(RESULT_OK) instead of opening another screen.
     */
    private String teachRecordLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_select;
    }

    @NonNull
    @Override
    public TopicSelectPresenter createPresenter() {
        return new TopicSelectPresenter();
    }

    @Override
    public void initBar() {

    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("选择话题");
        viewDivider.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        sectionRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false));
        sectionAdapter = new TopicSectionAdapter(R.layout.item_topic_section, null);
        sectionRecyclerView.setAdapter(sectionAdapter);
        wikiMode = UserManager.getInstance().getWikiPermission();
        //默认不可点击
        textViewPublish.setEnabled(false);
        draftInfo = (DraftInfo) getIntent().getSerializableExtra("draftInfo");
        tagName = getIntent().getStringExtra("tagName");
        topicContent = getIntent().getStringExtra("topicContent");
        selectedPhotos = (ArrayList<String>) getIntent().getSerializableExtra("selectedPhotos");
        medalDialog = new MedalDialog(this, R.style.customDialog);
    }

    @Override
    public void initListener() {
        textViewPublish.setOnClickListener(this);
        // Runs after a medal dialog closes and performs the same navigation as onMedalsLoadFailed,
        // so the page leaves only once the user has seen the medal.
        medalDialog.setOnDismissListener(dialog -> {
            if (draftInfo != null) {
                deleteDraft();
                launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(new Bundle()));
                EventBus.getDefault().post(new PostTopicDraftMessageEvent());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("zmCircle", 1);
                if(teachRecordLabel != null){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    launchActivity(FrameActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                    EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess", dialogModels.get(selectedIndex).getContent()));
                }
            }
        });
        // Makes the list single-choice: the tapped row is marked, every other row is cleared,
        // plateId takes the tapped section's id, and the publish button turns red and enabled.
        sectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < adapter.getData().size()) {
                selectedIndex = position;
                SingleDialogModel item = sectionAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                plateId = item.getId();
                if (!item.isSelected()) {
                    item.setSelected(true);

                }
                if (item.isSelected()) {
                    textViewPublish.setBackgroundResource(R.drawable.bg_btn_red);
                    textViewPublish.setEnabled(true);
                }
                for (int i = 0; i < sectionAdapter.getData().size(); i++) {
                    if (i != position) {
                        SingleDialogModel unselectedItem = sectionAdapter.getItem(i);
                        if(unselectedItem == null){
                            return;
                        }
                        unselectedItem.setSelected(false);

                    }
                }
                sectionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        shareFilePath = getIntent().getStringExtra("shareFilePath");
        //教学相长话题
        teachRecordLabel = getIntent().getStringExtra("teachRecordShareLabel");
        getPresenter().loadSections();
        setPageName("发帖第二页");
    }

    @Override
    public void processClick(View view) {
        int id = view.getId();
        // publishing is raised in checkAndPublish and lowered only by the two failure callbacks,
        // so taps are ignored while a publish is in flight and after it succeeds.
        if (id == R.id.textViewPublish && !publishing) {
            checkAndPublish();
        }
    }

    /**
     * Removes the "#tag#" marker, checks the length, then chooses between a direct text-only
     * publish and the background picture pass.
     */
    private void checkAndPublish() {
        int intExtra = getIntent().getIntExtra("tagId", 0);
        // For example, tagName "math" and content "#math#" followed by 12 characters gives an
        // 18-character text that shrinks to 12 after removal, so it is refused by the 15-character
        // check below.
        if (topicContent.contains("#" + tagName + "#")) {
            topicContent = topicContent.replace("#" + tagName + "#", "");
        }
        if (topicContent.length() >= 15) {
            publishing = true;
            // Whenever the draft or the new selection has pictures, PictureScanTask runs, and it
            // decides which set to use. Only when both are null is the text published at once.
            if (draftInfo != null) {
                if (draftInfo.getPictures() != null && selectedPhotos == null) {
                    //草稿箱第一次上传
                    new PictureScanTask(this).execute();
                } else if (selectedPhotos != null && draftInfo.getPictures() == null) {
                    //草稿箱增加图片
                    new PictureScanTask(this).execute();
                } else if (selectedPhotos != null && draftInfo.getPictures() != null) {
                    //草稿箱替换图片
                    new PictureScanTask(this).execute();
                } else {
                    //草稿箱不修改图片
                    getPresenter().publishTopic("", plateId, topicContent, "", intExtra);
                }
            } else {
                if (selectedPhotos != null) {
                    new PictureScanTask(this).execute();
                } else {
                    getPresenter().publishTopic("", plateId, topicContent, "", intExtra);
                }
            }
        } else {
            showToast("话题内容少于15字");
        }
        // The tracking event fires on every attempt, including ones refused as too short.
        EventTracker.onEvent(this, "2_fty_fb");
    }

    /**
     * Receives the scanned paths from PictureScanTask. A null or empty list, which also happens
     * when every image was dropped for containing a QR code, publishes text only.
     */
    private void submitTopic(ArrayList<String> data) {
        int intExtra = getIntent().getIntExtra("tagId", 0);
        if (data == null || data.size() == 0) {
            //纯文字没有图片
            presenter.publishTopic("", plateId, topicContent, "", intExtra);
        } else {
            //图上传 地址保存，待删除
            presenter.uploadPictures(data);
            // Keeps the list just passed to uploadPictures, so onUploadPictureSuccess can hand the
            // compressed paths among them to ImageUtils.deleteFiles.
            uploadPaths = data;
        }
    }

    /**
     * Removes the stored ImageRecord whose record id is the draft's id, which is how a published
     * draft leaves the draft list.
     */
    public void deleteDraft() {
        ImageRecord request = new ImageRecord();
        request.setRecordId((long) draftInfo.getId());
        DbUtils.deleteObject(request, ImageRecord.class);
    }

    /**
     * Builds the section rows from the server list; a null model or an empty list leaves the list
     * untouched.
     */
    @Override
    public void onSectionsLoaded(SectionModels models) {
        if (models != null && models.getSectionVoList().size() != 0) {
            ArrayList<PlateModel> sectionVoList = models.getSectionVoList();
            Iterator<PlateModel> iterator = sectionVoList.iterator();
            while (iterator.hasNext()) {
                PlateModel plateModel = iterator.next();
                // Sections with plate type 2 are removed before any row is built.
                if (plateModel.getPlateType() == 2) {
                    iterator.remove();
                }
            }
            for (int i = 0; i < sectionVoList.size(); i++) {
                boolean isDefaultSend = false;
                PlateModel plateModel = sectionVoList.get(i);
                // In teaching-record mode the section with this exact name becomes the default.
                // plateId is set even if the wiki filter below keeps that section out of the list.
                if (teachRecordLabel != null && "教学相长".equals(plateModel.getPlateName())) {
                    plateId = plateModel.getPlateId();
                    isDefaultSend = true;
                }
                if (wikiMode == 1 || plateModel.getIsWiki() != 1) {
                    dialogModels.add(new SingleDialogModel(plateModel.getPlateId(), plateModel.getPlateName(), isDefaultSend));
                }
                if (isDefaultSend) {
                    // Enables the button for a preselected section, so a teaching-record share can
                    // publish without a tap.
                    if (!textViewPublish.isEnabled()) {
                        textViewPublish.setBackgroundResource(R.drawable.bg_btn_red);
                        textViewPublish.setEnabled(true);
                    }
                }
            }
            sectionAdapter.setNewData(dialogModels);
        }
    }

    /**
     * Lowering publishing lets the user tap publish again after a failed request.
     */
    @Override
    public void onRequestFailed(Throwable throwable, boolean isNetworkException) {
        publishing = false;
        showToast(isNetworkException ? getString(R.string.net_exception) : throwable.getMessage());
    }

    /**
     * Without medals to show, a successful post still has to leave the page. The exits match the
     * medal dialog's dismiss listener, and nothing happens if the publish itself had not
     * succeeded.
     */
    @Override
    public void onMedalsLoadFailed(Throwable throwable, boolean isNetworkException) {
        if (shareSucceeded) {
            if (draftInfo != null) {
                deleteDraft();
                launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(new Bundle()));
                EventBus.getDefault().post(new PostTopicDraftMessageEvent());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("zmCircle", 1);
                if(teachRecordLabel != null){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    launchActivity(FrameActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
                    EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess", dialogModels.get(selectedIndex).getContent()));
                }
            }
        }
    }

    /**
     * Starts the post-publish chain: the medal lookup decides whether a dialog is shown before the
     * page closes.
     */
    @Override
    public void onPublishSuccess() {
        shareSucceeded = true;
        presenter.loadMedalsByType(2);
        EventTracker.onEvent(this, "2_fty_cg");
        if(teachRecordLabel != null){
            EventTracker.onEventWithValue(this, "教学战绩-分享成功+1", teachRecordLabel);
        }
    }

    /**
     * A non-empty list shows the medal dialog and leaves navigation to its dismiss listener. An
     * empty or null list navigates at once.
     */
    @Override
    public void onMedalsLoaded(List<MedalByTypeModel> list) {
        if (list != null && list.size() > 0) {
            // The same dialog instance is reused for every entry in the list.
            for (int i = 0; i < list.size(); i++) {
                // The dialog field is nulled in onDestroy, so it is rebuilt here if a late
                // callback arrives.
                if (medalDialog == null) {
                    medalDialog = new MedalDialog(this, R.style.customDialog);
                }
                medalDialog.setMedalName(list.get(i).getMedalName());
                medalDialog.setMedalUrl(list.get(i).getMedalUrl());
                if (!isFinishing() && medalDialog != null) {
                    medalDialog.show();
                }
            }
        } else {
            // This exit differs from the dismiss-listener path: the draft screen gets a "success"
            // extra, and FrameActivity gets no bundle.
            if (draftInfo != null) {
                deleteDraft();
                Bundle bundle = new Bundle();
                bundle.putString("success", "postTopicSuccess");
                launchActivity(TopicDraftActivity.class, TransitionType.JUST_FINISH.setExtras(bundle));
            } else {
                if(teachRecordLabel != null){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    launchActivity(FrameActivity.class, TransitionType.JUST_FINISH);
                    EventBus.getDefault().post(new PostTopicMessageEvent("postTopicSuccess", dialogModels.get(selectedIndex).getContent()));
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The visibility checks make repeated show or hide calls harmless.
        if (loading.getVisibility() == View.GONE) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (medalDialog != null) {
            medalDialog.dismiss();
            medalDialog = null;
        }
    }

    /**
     * Starts empty, so a success callback without an earlier submitTopic deletes nothing.
     */
    ArrayList<String> uploadPaths = new ArrayList<>();

    @Override
    public void onUploadPictureSuccess(UploadPictureModel model) {
        int intExtra = getIntent().getIntExtra("tagId", 0);
        if (topicContent.contains("#" + tagName + "#")) {
            topicContent = topicContent.replace("#" + tagName + "#", "");
        }
        presenter.publishTopic("", plateId, topicContent, model.getPicUrlList(), intExtra);
        // Called right after the publish request is issued, with the compressed paths stored in
        // submitTopic. GIFs are the user's original files and are kept.
        ArrayList<String> compressedPaths = new ArrayList<>();
        for (String path : uploadPaths) {
            // For example, paths "a_c.jpg", "b.gif" and "c_c.png" delete "a_c.jpg" and "c_c.png"
            // and keep "b.gif". Empty paths are passed on as well.
            if (StringUtils.isEmpty(path) || !path.endsWith(".gif")) {
                compressedPaths.add(path);
            }
        }
        ImageUtils.deleteFiles(compressedPaths);
    }

    @Override
    public void onUploadPictureFailed(Throwable throwable, boolean isNetworkException) {
        // Lowers publishing so the upload can be retried with another tap.
        publishing = false;
        showToast(isNetworkException ? getString(R.string.net_exception) : "图片上传失败");
    }

    /**
     * Turns picture paths into the list to upload, off the UI thread: it scans images for QR
     * codes, compresses non-GIFs and returns the paths to submitTopic.
     */
    private static class PictureScanTask extends AsyncTask<Integer, Integer, ArrayList<String>> {

        /**
         * A weak reference lets the activity be collected while the task is still running.
         */
        private final WeakReference<TopicSelectActivity> activityRef;

        PictureScanTask(TopicSelectActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<String> doInBackground(Integer... integers) {
            TopicSelectActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            DraftInfo draftInfo = activity.draftInfo;
            ArrayList<String> selectedPhotos = activity.selectedPhotos;
            ArrayList<String> selectedPaths = new ArrayList<>();
            // For a draft, exactly one loop below runs: draft pictures when nothing new was
            // picked, new photos when the draft had none, and new photos replacing the draft's
            // when both exist.
            if (draftInfo != null) {
                if (draftInfo.getPictures() != null && selectedPhotos == null) {
                    for (String str : draftInfo.getPictures()) {
                        String result = null;
                        String image = str;
                        String resultImage = image;
                        // Scanning is skipped for the shared file's own image and for users whose
                        // getHasQRCodeSendFunction() is not 0. A failed decode is caught, so that
                        // image counts as having no code.
                        if ((StringUtils.isEmpty(shareFilePath) || !shareFilePath.equals(image)) && UserManager.getUserInfo().getHasQRCodeSendFunction() == 0) {
                            try {
                                result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.getBitmap(image));
                                // The second decoder is tried only when the first one finds
                                // nothing.
                                if (TextUtils.isEmpty(result)) {
                                    result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.getBitmap(image));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A blank result keeps the image. Any decoded text drops it, and only the
                        // log line records it.
                        if (StringUtils.isBlank(result)) {
                            // GIFs are uploaded as the original file. Other images are replaced by
                            // the path that compressImage returns, and those paths are the ones
                            // onUploadPictureSuccess later deletes.
                            if (StringUtils.isEmpty(image) || !image.endsWith(".gif")) {
                                resultImage = ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), image, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                selectedPaths.add(resultImage);
                            } else {
                                selectedPaths.add(image);
                            }
                        } else {
                            ALog.c("上传的图片中发现二维码，" + resultImage);
                        }
                    }
                }
                // Runs when a draft without pictures gains newly picked photos.
                if (selectedPhotos != null && draftInfo != null && draftInfo.getPictures() == null) {
                    for (String str : selectedPhotos) {
                        String result = null;
                        String image = str;
                        String resultImage = image;
                        if ((StringUtils.isEmpty(shareFilePath) || !shareFilePath.equals(image)) && UserManager.getUserInfo().getHasQRCodeSendFunction() == 0) {
                            try {
                                result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.getBitmap(image));
                                if (TextUtils.isEmpty(result)) {
                                    result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.getBitmap(image));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (StringUtils.isBlank(result)) {
                            if (StringUtils.isEmpty(image) || !image.endsWith(".gif")) {
                                resultImage = ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), image, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                selectedPaths.add(resultImage);
                            } else {
                                selectedPaths.add(image);
                            }
                        } else {
                            ALog.c("上传的图片中发现二维码，" + resultImage);
                        }
                    }
                }
                // Both sets exist, so the new photos are used and the draft's pictures are
                // ignored.
                if (selectedPhotos != null && draftInfo.getPictures() != null) {
                    for (String str : selectedPhotos) {
                        String result = null;
                        String image = str;
                        String resultImage = image;
                        if ((StringUtils.isEmpty(shareFilePath) || !shareFilePath.equals(image)) && UserManager.getUserInfo().getHasQRCodeSendFunction() == 0) {
                            try {
                                result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.getBitmap(image));
                                if (TextUtils.isEmpty(result)) {
                                    result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.getBitmap(image));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (StringUtils.isBlank(result)) {
                            if (StringUtils.isEmpty(image) || !image.endsWith(".gif")) {
                                resultImage = ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), image, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                selectedPaths.add(resultImage);
                            } else {
                                selectedPaths.add(image);
                            }
                        } else {
                            ALog.c("上传的图片中发现二维码，" + resultImage);
                        }
                    }
                }
            } else {
                // A new post with no selected photos returns an empty list, which submitTopic
                // publishes as text only.
                if (selectedPhotos != null) {
                    for (String str : selectedPhotos) {
                        String result = null;
                        String image = str;
                        String resultImage = image;
                        if ((StringUtils.isEmpty(shareFilePath) || !shareFilePath.equals(image)) && UserManager.getUserInfo().getHasQRCodeSendFunction() == 0) {
                            try {
                                result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.getBitmap(image));
                                if (TextUtils.isEmpty(result)) {
                                    result = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.getBitmap(image));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (StringUtils.isBlank(result)) {
                            if (StringUtils.isEmpty(image) || !image.endsWith(".gif")) {
                                resultImage = ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), image, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                selectedPaths.add(resultImage);
                            } else {
                                selectedPaths.add(image);
                            }
                        } else {
                            ALog.c("上传的图片中发现二维码，" + resultImage);
                        }
                    }
                }
            }
            return selectedPaths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
            ALog.c(result);
            if (activityRef.get() != null) {
                activityRef.get().submitTopic(result);
            }
        }
    }
}
