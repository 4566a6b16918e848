/*
 * Collects the details of one test paper for a student (subject, exam type, date, full score,
 * textbook version and type, scores, ranks, knowledge points and up to nine photos) and submits
 * them through TeachingResourcePresenter. The selectors share one options picker fed from the
 * pickerItems list, which each source clears and refills before the picker is shown. Selectors
 * mark a field as filled by switching its text to common_text_color, and updateConfirmButton reads
 * that color to enable or disable the confirm button. On confirm, a paper without photos is sent
 * at once; otherwise UploadImagesTask compresses the photos, submitPaper asks the presenter to
 * upload them, and showUploadResult sends the paper with the returned URLs.
 */
package com.cyvozo.teacher.am.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.adapter.PostSelectPictureAdapter;
import com.cyvozo.teacher.am.adapter.itemdecoration.SpaceItemDecoration;
import com.cyvozo.teacher.am.homepage.model.BookTypeModel;
import com.cyvozo.teacher.am.homepage.model.BookVersionModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.am.homepage.model.StudentSubjectModel;
import com.cyvozo.teacher.am.homepage.model.TestFullScoreModel;
import com.cyvozo.teacher.am.homepage.model.TestTypeModel;
import com.cyvozo.teacher.am.homepage.presenter.TeachingResourcePresenter;
import com.cyvozo.teacher.am.homepage.view.HomeActionView;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.photopicker.PhotoPreview;
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.ImageUtils;
import com.cyvozo.teacher.common.util.TouchUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CustomDialog;
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddTextPaperActivity extends BaseMvpActivity<HomeActionView, TeachingResourcePresenter>
        implements HomeActionView {

    /**
     * Request code used when starting CourseSystemActivity for knowledge points; onActivityResult
     * matches on it to tell that result apart from the photo picker and preview results.
     */
    public static final int REQUEST_CODE = 666;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(com.cyvozo.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.rl_test_subject)
    RelativeLayout rlTestSubject;//选择科目
    @BindView(R.id.rl_test_type)
    RelativeLayout rlTestType;//选择试卷类型
    @BindView(R.id.rl_test_date)
    RelativeLayout rlTestDate;//选择试卷日期
    @BindView(R.id.rl_test_full_score)
    RelativeLayout rlTestFullScore;//选择试卷满分
    @BindView(R.id.rl_book_version)
    RelativeLayout rlBookVersion;
    @BindView(R.id.rl_book_type)
    RelativeLayout rlBookType;
    @BindView(R.id.et_class_rank)
    EditText etClassRank;//班级排名
    @BindView(R.id.et_school_rank)
    EditText etSchoolRank;//学校排名
    @BindView(R.id.rv_add_test)
    RecyclerView rvAddTest;
    @BindView(R.id.et_additional_info)
    EditText etAdditionalInfo;
    @BindView(R.id.textViewConfirm)
    Button textViewConfirm;

    @BindView(R.id.ll_knowledge_points)
    LinearLayout llKnowledgePoints;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.tv_test_subject)
    TextView tvTestSubject;
    @BindView(R.id.tv_test_type)
    TextView tvTestType;
    @BindView(R.id.tv_test_date)
    TextView tvTestDate;
    @BindView(R.id.tv_test_full_score)
    TextView tvTestFullScore;
    @BindView(R.id.tv_book_version)
    TextView tvBookVersion;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;

    @BindView(R.id.tv_points)
    TextView tvPoints;

    @BindView(R.id.et_current_score)
    EditText etCurrentScore;
    /**
     * Built once, on the first call to initSwipeFinishLayout, then reused for every list selector
     * with fresh items each time.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Built on the first date click; later clicks reuse it, so its date range stays fixed at the
     * moment it was first built.
     */
    private TimePickerView datePicker;
    private CustomDialog confirmDialog;
    /**
     * Read from the "studentInfo" intent extra; processClick dereferences it for subject, grade
     * and id lookups.
     */
    private StudentInfoModel studentInfo;
    private TagAdapter<CourseSystemLevelTwo> knowledgeTagAdapter;
    /**
     * Stays null until a date is picked; the confirm button only becomes enabled after a pick,
     * which is what lets the submit paths call getTimeInMillis on it.
     */
    private Calendar dateCalendar;
    /**
     * Set only when a BookVersionModel is picked; the book type selector refuses to load until it
     * holds text.
     */
    private String selectedBookVersion;
    /**
     * Backing list of knowledgeTagAdapter; it is mutated in place so the adapter keeps seeing the
     * same list object.
     */
    private ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints = new ArrayList<>();
    /**
     * Photo paths in display order; index i here matches the photo item at index i of
     * pictureItems.
     */
    private ArrayList<String> selectedPicturePaths = new ArrayList<>();
    /**
     * Compressed copies handed to uploadPictures, kept so showUploadResult can delete them after
     * the upload.
     */
    private ArrayList<String> compressedPaths;
    private PostSelectPictureAdapter pictureAdapter;
    /**
     * Adapter data: one TYPE_PHOTO item per selected path, followed by a single TYPE_ADD slot
     * while fewer than nine items exist.
     */
    private ArrayList<PostPictureItem> pictureItems = new ArrayList<>();
    /**
     * Shared item source for the options picker; whichever selector fills it last decides what the
     * picker shows and how a selection is routed.
     */
    private List<IPickerViewData> pickerItems = new ArrayList<>();

    /**
     * Shows the options picker for the current pickerItems, doing nothing when the list is empty,
     * and hides the soft keyboard.
     */
    private void initSwipeFinishLayout() {
        if (pickerItems == null || pickerItems.size() == 0) {
            return;
        }
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The selected item's runtime type decides which field it fills; any type not
                    // matched here, such as BookTypeModel, falls through to the book type field.
                    IPickerViewData item = pickerItems.get(options1);
                    if (item instanceof StudentSubjectModel) {
                        setPickerValue(tvTestSubject, item);
                    } else if (item instanceof TestTypeModel) {
                        setPickerValue(tvTestType, item);
                    } else if (item instanceof TestFullScoreModel) {
                        setPickerValue(tvTestFullScore, item);
                    } else if (item instanceof BookVersionModel) {
                        setPickerValue(tvBookVersion, item);
                        // Remembered separately because the book type request needs the version
                        // even after the picker items are replaced.
                        selectedBookVersion = item.getPickerViewText();
                    } else {
                        setPickerValue(tvBookType, item);
                    }
                    // Every selection may complete the required fields, so the confirm button
                    // state is recomputed here.
                    updateConfirmButton();
                }
            })
                    .setLayoutRes(R.layout.item_add_paper, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout supplies its own finish and cancel views, so both
                            // dismiss paths are wired here.
                            TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                            TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                            tv_finish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData fires onOptionsSelect with the current wheel
                                    // position before the picker is dismissed.
                                    optionsPicker.returnData();
                                    optionsPicker.dismiss();
                                }
                            });

                            iv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPicker.dismiss();
                                }
                            });
                        }
                    })
                    .isDialog(false)
                    .build();
        }

        // Items are set on each show, so a reused picker always reflects the latest pickerItems
        // contents.
        optionsPicker.setPicker(pickerItems);
        optionsPicker.show();
        InputUtils.hideKeyboard(this);
    }

    /**
     * Receives textbook versions and wraps each one as a BookVersionModel, so the picker routes
     * the choice to the version field.
     */
    @Override
    public void showTags(List<String> tags) {
        pickerItems.clear();
        for (String tag : tags) {
            pickerItems.add(new BookVersionModel(tag));
        }
        initSwipeFinishLayout();
    }

    @Override
    public void showSubmitError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "获取课本失败");
    }

    /**
     * An empty or null subject list shows a toast and leaves the picker closed; otherwise the
     * subjects become the picker items.
     */
    @Override
    public void showStudentSubjects(List<StudentSubjectModel> subjectModels) {
        if (subjectModels == null || subjectModels.size() == 0) {
            showToast("没有对应学科");
        } else {
            pickerItems.clear();
            pickerItems.addAll(subjectModels);
            initSwipeFinishLayout();
        }
    }

    /**
     * Wraps each name as a BookTypeModel, which the picker listener sends to the book type field
     * through its fallback branch.
     */
    @Override
    public void showSubjectNames(List<String> subjectNames) {
        pickerItems.clear();
        for (String subjectName : subjectNames) {
            pickerItems.add(new BookTypeModel(subjectName));
        }
        initSwipeFinishLayout();
    }

    @Override
    public void showUploadError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "获取科目类型失败");
    }

    /**
     * Turns gesture handling off while a touch falls inside the photo strip and back on for
     * touches anywhere else, then lets normal dispatch proceed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (TouchUtils.isTouchInsideView(rvAddTest, ev)) {
            setGestureEnabled(false);
        } else {
            setGestureEnabled(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_text_paper;
    }

    @Override
    public void initData() {
        // When the extra is present, its subject is shown in common_text_color, which counts as a
        // filled subject for updateConfirmButton.
        studentInfo = (StudentInfoModel) getIntent().getSerializableExtra("studentInfo");
        if (studentInfo != null) {
            tvTestSubject.setText(studentInfo.getStudentSubject());
            tvTestSubject.setTextColor(getResources().getColor(R.color.common_text_color));
        }

        setPageName("添加试卷页面");
    }

    /**
     * Uses pictureAdapter, so initView must already have created it.
     */
    @Override
    public void initListener() {
        rlTestSubject.setOnClickListener(this);
        rlTestType.setOnClickListener(this);
        rlTestDate.setOnClickListener(this);
        rlTestFullScore.setOnClickListener(this);
        rlBookVersion.setOnClickListener(this);
        rlBookType.setOnClickListener(this);
        llKnowledgePoints.setOnClickListener(this);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, in which case the click
                // is ignored.
                PostPictureItem item = pictureAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // type 2: a selected picture, type 1: the "add picture" slot
                if (item.getItemType() == PostPictureItem.TYPE_PHOTO) {
                    // The adapter position is used as the preview index, which works because photo
                    // items come first, in the same order as selectedPicturePaths.
                    PhotoPreview.builder().setPhotos(selectedPicturePaths)
                            .setCurrentItem(position)
                            .setShowDeleteButton(true)
                            .start(AddTextPaperActivity.this);
                } else if (item.getItemType() == PostPictureItem.TYPE_ADD) {
                    // The current selection is passed in so the picker opens with those photos
                    // already checked, capped at nine to match refreshPictures.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setGridColumnCount(4)
                            .setShowCamera(true)
                            .setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled))
                            .setSelected(selectedPicturePaths)
                            .start(AddTextPaperActivity.this);
                }
            }
        });
        // Deletes one photo and keeps exactly one add slot: after removal, if no TYPE_ADD item
        // remains (the strip was full at nine), a new slot is appended.
        pictureAdapter.setListener(new PostSelectPictureAdapter.PictureDeleteListener() {
            @Override
            public void onDeleteClick(View view, PostPictureItem item) {
                List<PostPictureItem> removeItems = new ArrayList<>();
                // Photos precede the add slot in both lists, so this index is also the path's
                // index in selectedPicturePaths.
                int itemIndex = pictureItems.indexOf(item);//要删除的item的索引值
                pictureItems.remove(itemIndex);
                selectedPicturePaths.remove(itemIndex);
                resetPictureState();
                // Searches for an existing add slot and stops at the first one found.
                for (PostPictureItem pictureItem : pictureItems) {
                    if (pictureItem.getItemType() == PostPictureItem.TYPE_ADD) {
                        removeItems.add(pictureItem);
                        break;
                    }
                }
                if (removeItems.size() == 0) {
                    pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
                }
                // Pushes the edited list back to the adapter so the removal shows up on screen.
                pictureAdapter.setNewData(pictureItems);
            }
        });
        textViewConfirm.setOnClickListener(this);
    }

    /**
     * Creates the knowledge-point tag adapter and the photo adapter; the initial strip holds only
     * the add slot.
     */
    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("添加试卷");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter wraps selectedKnowledgePoints itself, so clearing or adding to that list and
        // calling notifyDataChanged refreshes the tags.
        knowledgeTagAdapter = new TagAdapter<CourseSystemLevelTwo>(selectedKnowledgePoints) {
            @Override
            public View getView(FlowLayout parent, final int position, CourseSystemLevelTwo course) {
                View view = LayoutInflater.from(AddTextPaperActivity.this).inflate(R.layout.item_knowledge_point_tag_flow_layout, null, false);
                TextView textTag = (TextView) view.findViewById(R.id.textViewKnowledgePoint);
                ImageView deleteImg = (ImageView) view.findViewById(R.id.imageViewDelete);
                textTag.setText(course.getKnowledgePointName());
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this tag view was built;
                        // notifyDataChanged rebuilds the views, so the captured positions match
                        // the list again.
                        selectedKnowledgePoints.remove(position);
                        knowledgeTagAdapter.notifyDataChanged();
                        updateConfirmButton();
                        // tvPoints is visible only while no knowledge points are selected.
                        if (selectedKnowledgePoints.size() == 0) {
                            tvPoints.setVisibility(View.VISIBLE);
                        } else {
                            tvPoints.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                return view;
            }
        };
        tagFlowLayout.setAdapter(knowledgeTagAdapter);
        // One row laid out horizontally, so photos scroll sideways in a single strip.
        rvAddTest.setLayoutManager(
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvAddTest.addItemDecoration(new SpaceItemDecoration(this));
        pictureItems.clear();
        pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
        pictureAdapter = new PostSelectPictureAdapter(this, pictureItems, true);
        rvAddTest.setAdapter(pictureAdapter);
    }

    /**
     * Reads the "inputKnowledgePoints" extra of the current intent and applies it only when it
     * holds at least one point.
     */
    private void isFastClick() {
        ArrayList<CourseSystemLevelTwo> inputData = (ArrayList<CourseSystemLevelTwo>) getIntent().getSerializableExtra("inputKnowledgePoints");
        if (inputData != null && inputData.size() > 0) {
            setKnowledgePoints(inputData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Knowledge points come back under "resultData"; a null list there is ignored by
        // setKnowledgePoints.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<CourseSystemLevelTwo> resultData =
                    (ArrayList<CourseSystemLevelTwo>) data.getSerializableExtra("resultData");
            setKnowledgePoints(resultData);
        } else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> paths = PhotoPicker.selectedPhotos;
            selectedPicturePaths.clear();
            pictureItems.clear();
            if (paths != null) {
                selectedPicturePaths.addAll(paths);
            }
            refreshPictures();
        }
    }

    /**
     * Rebuilds pictureItems from the paths and adds an add slot only below nine items, e.g. 3
     * paths give 4 items and 9 paths give 9 items with no slot.
     */
    private void refreshPictures() {
        for (int i = 0; i < selectedPicturePaths.size(); i++) {
            pictureItems.add(new PostPictureItem(selectedPicturePaths.get(i), PostPictureItem.TYPE_PHOTO));
        }
        if (pictureItems.size() < 9) {
            pictureItems.add(new PostPictureItem("", PostPictureItem.TYPE_ADD));
        }
        resetPictureState();
        pictureAdapter.setNewData(pictureItems);
        // Scrolls to the item count, one past the last index, so the end of the strip comes into
        // view.
        rvAddTest.smoothScrollToPosition(pictureAdapter.getData().size());
    }

    private void resetPictureState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed after the base teardown, only when one was created.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that isFastClick reads the extras of the new intent, not the
        // old one.
        setIntent(intent);
        isFastClick();
    }

    /**
     * Routes clicks from the rows registered in initListener; list rows fill pickerItems and open
     * the shared picker, while subject, version and type rows ask the presenter, whose view
     * callbacks open it.
     */
    @Override
    public void processClick(View view) {
        Bundle bundle = null;
        String format;
        String grade = "";
        switch (view.getId()) {
            // Passes the current subject, grade and selection so CourseSystemActivity can start
            // from the points already chosen; its answer arrives in onActivityResult.
            case R.id.ll_knowledge_points:
                bundle = new Bundle();
                bundle.putInt("flag", 3);
                bundle.putString("subject", readText(tvTestSubject));
                bundle.putString("grade", studentInfo.getGrade());
                bundle.putSerializable("selectKnowledgePoints", selectedKnowledgePoints);
                launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(REQUEST_CODE));
                break;
            // The subject list arrives in showStudentSubjects, or a toast when it is empty.
            case R.id.rl_test_subject:
                presenter.loadStudentSubjects(studentInfo.getId());
                break;
            case R.id.rl_test_type:
                pickerItems.clear();
                pickerItems.add(new TestTypeModel("月考"));
                pickerItems.add(new TestTypeModel("期中考"));
                pickerItems.add(new TestTypeModel("期末考"));
                pickerItems.add(new TestTypeModel("一模"));
                pickerItems.add(new TestTypeModel("二模"));
                pickerItems.add(new TestTypeModel("三模"));
                initSwipeFinishLayout();
                break;
            // A new Calendar is made on each click, but only the first picker build uses it as the
            // default date and upper limit.
            case R.id.rl_test_date:
                Calendar selected = Calendar.getInstance();
                if (datePicker == null) {
                    TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            tvTestDate.setTextColor(getResources().getColor(R.color.common_text_color));
                            // A fresh Calendar keeps the chosen date for the submit paths, which
                            // format it as yyyy-MM-dd.
                            dateCalendar = Calendar.getInstance();
                            dateCalendar.setTime(date);
                            // Calendar months start at zero, so one is added: a MONTH of 2 is
                            // shown as 3.
                            tvTestDate.setText(dateCalendar.get(Calendar.YEAR) + "年" +
                                    (dateCalendar.get(Calendar.MONTH) + 1) + "月" +
                                    dateCalendar.get(Calendar.DAY_OF_MONTH) + "日");
                            updateConfirmButton();
                            // Closing happens here because the custom submit button only calls
                            // returnData.
                            datePicker.dismiss();
                        }
                    }).setDate(selected)
                            .setRangDate(null, selected)
                            .setLayoutRes(R.layout.layout_add_paper_date, new CustomListener() {
                                @Override
                                public void customLayout(View v) {
                                    // A null click listener on the root replaces any listener it
                                    // had.
                                    TextView tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
                                    LinearLayout llRoot = (LinearLayout) v.findViewById(R.id.ll_root);
                                    llRoot.setOnClickListener(null);
                                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // returnData reports the wheel date to onTimeSelect,
                                            // which also dismisses the picker.
                                            datePicker.returnData();
                                        }
                                    });
                                }
                            })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isCenterLabel(true)
                            .setLabel("年", "月", "日", "", "", "")
                            .setDividerColor(-12303292)
                            .setContentSize(16)
                            .setTextColorCenter(Color.parseColor("#ee4c4f"))
                            .setDecorView(null);
                    // The builder limits the range from no lower bound up to the date of the first
                    // click, and shows only year, month and day wheels.
                    datePicker = builder.build();
                }
                datePicker.show();
                break;
            // Each label is a two-character prefix followed by the score, which parseFullScore
            // strips off.
            case R.id.rl_test_full_score:
                pickerItems.clear();
                pickerItems.add(new TestFullScoreModel("满分150"));
                pickerItems.add(new TestFullScoreModel("满分120"));
                pickerItems.add(new TestFullScoreModel("满分110"));
                pickerItems.add(new TestFullScoreModel("满分100"));
                pickerItems.add(new TestFullScoreModel("满分90"));
                initSwipeFinishLayout();
                break;
            case R.id.rl_book_type:
                // Book types depend on the version, so the request is blocked with a toast until a
                // version has been picked.
                if (TextUtils.isEmpty(selectedBookVersion)) {
                    showToast("请先选择教材版本");
                    break;
                }

                // Grade text containing 小 maps to "1", text containing 初 to "2", and anything else
                // to "3"; the version branch below uses the same mapping.
                if (studentInfo.getGrade().contains("小")) {
                    format = "1";
                } else if (studentInfo.getGrade().contains("初")) {
                    format = "2";
                } else {
                    format = "3";
                }

                // The resulting names arrive in showSubjectNames and become BookTypeModel picker
                // items.
                presenter.loadBookTypes(readText(tvTestSubject), format, selectedBookVersion);
                break;
            // Versions arrive in showTags and become BookVersionModel picker items.
            case R.id.rl_book_version:
                if (studentInfo.getGrade().contains("小")) {
                    grade = "1";
                } else if (studentInfo.getGrade().contains("初")) {
                    grade = "2";
                } else {
                    grade = "3";
                }

                presenter.loadBookVersions(readText(tvTestSubject), grade);
                break;
            case R.id.textViewConfirm:
                // A new dialog is built on every confirm click, and the submission runs only from
                // its positive button.
                confirmDialog = new CustomDialog(this);
                confirmDialog.setContentText("请填写真实数据，否则会取消该学生今后的进步奖申请资格");
                confirmDialog.show();
                confirmDialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The score cannot exceed the parsed full score, e.g. 130 against a full
                        // score of 120 is rejected.
                        if (readInt(etCurrentScore) > parseFullScore(tvTestFullScore)) {
                            showToast("实际成绩不能大于满分");
                            return;
                        }

                        // The rank check runs only when both ranks are filled; a class rank of 12
                        // with a school rank of 5 is rejected.
                        if (!TextUtils.isEmpty(etClassRank.getText().toString()) && !TextUtils.isEmpty(etSchoolRank.getText().toString())) {
                            if (readInt(etClassRank) > readInt(etSchoolRank)) {
                                showToast("学校排名不能小于班级排名");
                                return;
                            }
                        }

                        // Without photos the paper is sent straight away with a null picture list;
                        // with photos the background task compresses them first.
                        if (selectedPicturePaths == null || selectedPicturePaths.size() <= 0) {
                            String formatDate = DateUtils.formatMillis(dateCalendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
                            // A blank rank, or one entered as 0, reads as 0 and is sent as null.
                            presenter.addTestPaper(readInt(etClassRank) == 0 ? null : readInt(etClassRank),
                                    readText(tvTestSubject),
                                    readText(tvTestType),
                                    formatDate,
                                    parseFullScore(tvTestFullScore),
                                    null,
                                    readInt(etSchoolRank) == 0 ? null : readInt(etSchoolRank),
                                    studentInfo.getId(),
                                    studentInfo.getGrade(),
                                    readInt(etCurrentScore),
                                    readText(tvBookType),
                                    readText(tvBookVersion),
                                    UserSession.getInstance().getUserId(),
                                    2);
                        } else {
                            new UploadImagesTask(AddTextPaperActivity.this).execute();
                        }
                        // The dialog is dismissed only after a check passes; a failed check
                        // returns early and leaves it open.
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Returns 0 for empty text; otherwise drops the first two characters, so a label like the 150
     * option yields 150.
     */
    private int parseFullScore(TextView tvTestFullScore) {
        String fullScore = tvTestFullScore.getText().toString();
        if (TextUtils.isEmpty(fullScore)) {
            return 0;
        } else {
            return Integer.parseInt(fullScore.substring(2));
        }
    }

    /**
     * Called once the paper is added: sets result code 1 for the caller, closes the page and shows
     * a toast.
     */
    @Override
    public void refreshData() {
        setResult(1);
        finish();
        showToast("试卷添加成功");
    }


    @Override
    public void showRefreshError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "上传试卷失败");
    }

    @NonNull
    @Override
    public TeachingResourcePresenter createPresenter() {
        return new TeachingResourcePresenter();
    }

    @Override
    public void hideProgress() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "上传图片失败");
    }

    /**
     * Reads the current text; for selector fields this may still be the layout's initial text if
     * nothing was picked.
     */
    private String readText(TextView view) {
        return view.getText().toString();
    }

    /**
     * Empty text reads as 0; any other text goes to Integer.parseInt.
     */
    private int readInt(TextView view) {
        String content = view.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return 0;
        } else {
            return Integer.parseInt(content);
        }
    }

    /**
     * The parameter shadows the field, so this-qualified calls change the adapter's list while the
     * bare name refers to the incoming one.
     */
    private void setKnowledgePoints(ArrayList<CourseSystemLevelTwo> selectedKnowledgePoints) {
        if (selectedKnowledgePoints == null) {
            return;
        }

        // Copies into the existing list instead of swapping the reference, because
        // knowledgeTagAdapter holds that list.
        this.selectedKnowledgePoints.clear();
        this.selectedKnowledgePoints.addAll(selectedKnowledgePoints);
        if (selectedKnowledgePoints.size() == 0) {
            tvPoints.setVisibility(View.VISIBLE);
        } else {
            tvPoints.setVisibility(View.INVISIBLE);
        }
        if (knowledgeTagAdapter != null) {
            knowledgeTagAdapter.notifyDataChanged();
        }

        // Scrolls to the bottom after a 100 ms delay instead of right away, once the tag changes
        // have been posted.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);

        updateConfirmButton();
    }

    @Override
    public void showLoadError(Throwable e, boolean isNetworkError) {
        showToast(isNetworkError ? getString(R.string.net_exception) : "获取教材版本失败");
    }

    /**
     * The button is red and enabled only when subject, type, date and full score show
     * common_text_color, a current score is typed, and at least one knowledge point is chosen;
     * otherwise it is gray and disabled.
     */
    private void updateConfirmButton() {
        if (isTextSet(tvTestSubject) && isTextSet(tvTestType) && isTextSet(tvTestDate)
                && isTextSet(tvTestFullScore) && !TextUtils.isEmpty(etCurrentScore.getText().toString())
                && knowledgeTagAdapter.getCount() > 0) {
            textViewConfirm.setBackgroundResource(R.drawable.common_red_button_bg);
            textViewConfirm.setEnabled(true);
        } else {
            textViewConfirm.setBackgroundResource(R.drawable.common_gray_button_bg);
            textViewConfirm.setEnabled(false);
        }
    }

    private boolean isTextSet(TextView textView) {
        // A field counts as set only when its text color matches common_text_color, which
        // setPickerValue, initData and the date listener apply.
        return textView.getCurrentTextColor() == getResources().getColor(R.color.common_text_color);
    }

    /**
     * Sets both the text and the color, since the color is what marks the field as filled.
     */
    private void setPickerValue(TextView textView, IPickerViewData item) {
        textView.setText(item.getPickerViewText());
        textView.setTextColor(getResources().getColor(R.color.common_text_color));
    }


    /**
     * Receives the compressed paths from UploadImagesTask; an empty or null list sends the paper
     * without pictures, otherwise the pictures are uploaded first.
     */
    private void submitPaper(ArrayList<String> paths) {
        // Progress shown by the task's onPreExecute is hidden before the presenter takes over.
        hideProgress();
        if (paths == null || paths.size() == 0) {
            String formatDate = DateUtils.formatMillis(dateCalendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            presenter.addTestPaper(readInt(etClassRank) == 0 ? null : readInt(etClassRank),
                    readText(tvTestSubject),
                    readText(tvTestType),
                    formatDate,
                    parseFullScore(tvTestFullScore),
                    null,
                    readInt(etSchoolRank) == 0 ? null : readInt(etSchoolRank),
                    studentInfo.getId(),
                    studentInfo.getGrade(),
                    readInt(etCurrentScore),
                    readText(tvBookType),
                    readText(tvBookVersion),
                    UserSession.getInstance().getUserId(),
                    2);
        } else {
            presenter.uploadPictures(paths);
            // Kept so the compressed copies can be removed in showUploadResult.
            compressedPaths = paths;
        }


    }

    /**
     * Sends the paper with the uploaded picture URLs, using the same fields as the picture-free
     * path, then deletes the compressed files.
     */
    @Override
    public void showUploadResult(UploadPictureModel data) {
        String formatDate = DateUtils.formatMillis(dateCalendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        presenter.addTestPaper(readInt(etClassRank) == 0 ? null : readInt(etClassRank),
                readText(tvTestSubject),
                readText(tvTestType),
                formatDate,
                parseFullScore(tvTestFullScore),
                data.getPicUrlList(),
                readInt(etSchoolRank) == 0 ? null : readInt(etSchoolRank),
                studentInfo.getId(),
                studentInfo.getGrade(),
                readInt(etCurrentScore),
                readText(tvBookType),
                readText(tvBookVersion),
                UserSession.getInstance().getUserId(),
                2);
        ImageUtils.deleteFiles(compressedPaths);
    }

    /**
     * Compresses every selected photo off the main thread and hands the resulting paths to
     * submitPaper.
     */
    private static class UploadImagesTask extends AsyncTask<Integer, Integer, ArrayList<String>> {

        /**
         * Holds the activity weakly so the task does not keep it alive; a cleared reference makes
         * the task give up.
         */
        private final WeakReference<AddTextPaperActivity> activityRef;

        UploadImagesTask(AddTextPaperActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Returns null when the activity is gone, which submitPaper would treat as "no pictures"
         * if it were still reached.
         */
        @Override
        protected ArrayList<String> doInBackground(Integer... params) {
            if (activityRef.get() == null) {
                return null;
            }
            ArrayList<String> compressedPaths = new ArrayList<>();
            // Compressed paths keep the order of selectedPicturePaths.
            for (String path : activityRef.get().selectedPicturePaths) {
                String compressedPath =
                        ImageUtils.compressImage(ZmTeacherApplication.getAppContext(), path, 200, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                compressedPaths.add(compressedPath);
            }
            return compressedPaths;
        }

        /**
         * Shows the loading overlay before compression starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {
            super.onPostExecute(paths);
            // A cleared reference means the page was destroyed, so the result is dropped.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().submitPaper(paths);
        }
    }
}
