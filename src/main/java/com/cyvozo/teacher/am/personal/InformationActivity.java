/*
 * Shows a teacher's profile and lets the user change the avatar, nickname and address. The
 * presenter loads user info and calls back into setData, which fills the rows and caches the
 * address parts for the address editor. For the avatar, the user takes a camera photo or picks one
 * from the album after a permission request. onActivityResult sends that image to the system crop
 * screen, then decodes the cropped file, saves it under a timestamp name and asks the presenter to
 * upload it, and the upload result is then saved as the new head image. initView must run before
 * initListener, because the photo dialog's text views exist only after initView has built the
 * dialog.
 */
package com.cyvozo.teacher.am.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.extension.TextExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.personal.model.EntryInformationEvent;
import com.cyvozo.teacher.am.personal.model.InformationModel;
import com.cyvozo.teacher.am.personal.view.InformationLceView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.user.account.UserInfoPresenter;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.SettingsItem;

import de.hdodenhof.circleimageview.CircleImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the LCE view for UserInfoPresenter, which reports load, upload and save results
 * through the overridden view methods below.
 */
public class InformationActivity extends BaseMvpLceActivity<ScrollView, InformationModel, InformationLceView, UserInfoPresenter> implements InformationLceView {

    private static final String IMAGE_TYPE = "image/*";
    /**
     * Request code used both by the nickname screen and by the address result branch; an OK result
     * with this code reloads the profile.
     */
    public static final int REQUEST_ADDRESS = 32764;
    /**
     * Request code passed to the address editor; an OK result with this code reloads the profile
     * in onActivityResult.
     */
    public static final int REQUEST_REFRESH = 32763;

    /**
     * Filled by setData from the last loaded profile and handed to the address editor, so they
     * stay null until the first load completes.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Request code for camera
     */
    private static final int REQUEST_CAMERA = 0x7FFF;
    /**
     * Request code for album
     */
    private static final int REQUEST_ALBUM = 0x7FFE;
    /**
     * Request code for cropping photo
     */
    private static final int REQUEST_CROP = 0x7FFD;

    @BindView(R.id.ss_address)
    SettingsItem ssAddress;
    @BindView(R.id.ss_address_detail)
    SettingsItem ssAddressDetail;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageViewHead)
    CircleImageView imageViewHead;
    @BindView(R.id.linearLayoutHead)
    LinearLayout linearLayoutHead;
    @BindView(R.id.textViewNickName)
    TextView textViewNickName;
    @BindView(R.id.linearLayoutRealName)
    LinearLayout linearLayoutRealName;
    @BindView(R.id.textViewRealName)
    TextView textViewrealName;
    @BindView(R.id.linearLayoutGender)
    LinearLayout linearLayoutGender;
    @BindView(R.id.textViewGender)
    TextView textViewGender;
    @BindView(R.id.textViewMobile)
    TextView textViewMobile;
    @BindView(R.id.linearLayoutSubject)
    LinearLayout linearLayoutSubject;
    @BindView(R.id.textViewSubject)
    TextView textViewSubject;
    @BindView(R.id.linearLayoutGrade)
    LinearLayout linearLayoutGrade;
    @BindView(R.id.textViewGrade)
    TextView textViewGrade;
    @BindView(R.id.linearLayoutNickName)
    LinearLayout linearLayoutNickName;
    @BindView(R.id.linearLayoutEntryState)
    LinearLayout linearLayoutEntryState;
    @BindView(R.id.textViewRight)
    TextView textViewRight;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    @BindView(R.id.textViewEntryState)
    TextView textViewEntryState;
    @BindView(R.id.view_divider_line)
    View viewDividerLine;
    /**
     * Built once by isFastClick and then shown or dismissed many times; processClick shows it when
     * the avatar row is tapped.
     */
    private Dialog photoDialog;
    private TextView takePhotoView, pickPhotoView, cancelPhotoView;
    /**
     * Set by saveBitmap and read back in onActivityResult to rebuild the saved file's path, so
     * both must use the same naming.
     */
    private long timestamp;
    /**
     * Set only by cropImage; when the crop returns, a null value means no crop was started, and
     * the result is then ignored.
     */
    private Uri cropUri;
    /**
     * Keeps the decoded crop result until showUpdateSuccess puts it in the head image after the
     * server accepts the new avatar.
     */
    private Bitmap headBitmap;
    private RxPermissions rxPermissions;

    /**
     * Builds the bottom photo dialog without showing it, and keeps its three option views for
     * initListener. The width is 96% of the display width, truncated: a 1080 px display gives
     * (int) 1036.8 = 1036.
     */
    private void isFastClick() {
        photoDialog = new Dialog(this, R.style.select_dialog_photo);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_select_photo, null);
        takePhotoView = (TextView) view.findViewById(R.id.textViewTakePhoto);
        pickPhotoView = (TextView) view.findViewById(R.id.textViewPickPhoto);
        cancelPhotoView = (TextView) view.findViewById(R.id.textViewCacelPhoto);
        view.setBackgroundColor(Color.TRANSPARENT);
        photoDialog.setContentView(view);
        Window window = photoDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.96); // 宽度设置为屏幕的0.96
        window.setAttributes(p);  //设置生效
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.select_photo_dialog_animation);
    }

    protected void initSwipeLayout() {
        // RxPermissions emits a single true only when all three permissions are granted; any
        // denial leads to the settings toast.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The camera writes to a file in external storage, so the capture is only
                    // started when that storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intentTake = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        /** 下面这句指定调用相机拍照后的照片存储的路径 */
                        intentTake.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(InformationActivity.this, "com.cyvozo.teacher.am.provider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")) :
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                        startActivityForResult(intentTake, REQUEST_CAMERA);
                    } else {
                        showToast("sd异常，请检查sd卡"); // 没有 sd卡
                    }

                } else {
                    showToast("请到设置中添加相关权限");
                }
            }
        });

    }

    @Override
    public void showUploadError(Throwable e, boolean pullToRefresh) {
        showToast("上传失败");
    }

    @Override
    public void showUploadPicture(UploadPictureModel model) {
        // Hands the uploaded URL list to the presenter. The outcome comes back through
        // showUpdateSuccess or showUpdateError.
        presenter.saveUserHead(model.getPicUrlList());
    }

    /*
     * 依据URI 解析出Bitmap
     */
    public Bitmap decodeUri(Uri uri) {
        // Returns null if the URI cannot be opened, and BitmapFactory also returns null for data
        // it cannot decode.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void cropImage(Uri uri) {
        // The crop output is always crop.jpg, overwritten on each crop, and onActivityResult
        // decodes it through this field.
        cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), File.separator + "crop.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_TYPE);
        intent.putExtra("crop", "true");
        /*
         * 宽高的比例
         */
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", false);
        // A 1:1 aspect with 1080 x 1080 output yields a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        /*
         * 裁剪图片宽高
         */
        intent.putExtra("outputX", 1080);
        intent.putExtra("outputY", 1080);
        // With return-data false the crop screen writes to EXTRA_OUTPUT instead of returning the
        // bitmap in the intent, which is why the REQUEST_CROP branch reads cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // On N and later the source may be a FileProvider content URI, so the crop app needs
            // read permission on it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, IMAGE_TYPE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, REQUEST_CROP);
        overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter drives showLoading, setData and hideLoading; pullToRefresh is passed
        // through unchanged.
        presenter.loadUserInfo(pullToRefresh);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Must exist before any click handler calls rxPermissions.request, which is why it is
        // created in initData.
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        loadData(true);
        setPageName("个人信息页");
    }

    @Override
    public void initListener() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(InformationActivity.this)) {
            /*注册EventBus*/
            EventBus.getDefault().register(InformationActivity.this);
        }
        linearLayoutHead.setOnClickListener(this);
        linearLayoutNickName.setOnClickListener(this);
        // These views come from isFastClick via initView; without that call they are null here.
        takePhotoView.setOnClickListener(this);
        pickPhotoView.setOnClickListener(this);
        cancelPhotoView.setOnClickListener(this);
        loadingView.setOnClickListener(null);
        linearLayoutEntryState.setOnClickListener(this);
        ssAddress.setOnClickListener(this);
        ssAddressDetail.setOnClickListener(this);

    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        textViewTitle.setText("个人信息");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isFastClick();
        // Entry state 1 hides the real name, gender, subject and grade rows and shows the divider,
        // and every other value shows those rows and hides the divider.
        final int teacherEntryState = UserSession.getInstance().getTeacherEntryState();
        if (teacherEntryState == 1) {
            linearLayoutRealName.setVisibility(View.GONE);
            linearLayoutGender.setVisibility(View.GONE);
            linearLayoutSubject.setVisibility(View.GONE);
            linearLayoutGrade.setVisibility(View.GONE);


            viewDividerLine.setVisibility(View.VISIBLE);
        } else {

            linearLayoutRealName.setVisibility(View.VISIBLE);
            linearLayoutGender.setVisibility(View.VISIBLE);
            linearLayoutSubject.setVisibility(View.VISIBLE);
            linearLayoutGrade.setVisibility(View.VISIBLE);

            viewDividerLine.setVisibility(View.GONE);
        }

        // Both address rows are shown only for the entry state checked by isEntryStateThree;
        // setData can hide the detail row again when it is empty.
        final int visibility = UserRoleUtils.isEntryStateThree() ? View.VISIBLE : View.GONE;
        ssAddress.setVisibility(visibility);
        ssAddressDetail.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Zero is RESULT_CANCELED, so a cancelled camera, album, crop or editor screen changes
        // nothing.
        if (resultCode == 0) {
            return;
        }
        // A REQUEST_REFRESH result still continues into the else branch below, matches no case
        // there and reaches super unless data is null.
        if (requestCode == REQUEST_REFRESH) {
            loadData(true);
        }
        // The camera result ignores the intent data, since the photo was written to temp.jpg.
        if (requestCode == REQUEST_CAMERA) {// 直接调用相机的返回
            File imgFile = new File(Environment.getExternalStorageDirectory(), "/temp.jpg");
            if (imgFile.exists()) {
                Uri fromFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.cyvozo.teacher.am.provider", imgFile) :
                        Uri.fromFile(imgFile);
                // 将File 对象转换为Uri 并启动 裁剪操作
                cropImage(fromFile);
            }
            return;
        } else {
            if (data == null) {
                return;
            }
            // The album returns the picked image's URI in the data, and that URI is passed
            // straight to the crop step.
            if (requestCode == REQUEST_ALBUM) { // 从相册中获取数据返回
                try {
                    cropImage(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (requestCode == REQUEST_CROP) { // 从crop 方法进行裁剪返回
                // Null when no crop was started by this activity instance; the result is then
                // dropped.
                if (cropUri != null) {
                    headBitmap = decodeUri(cropUri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int options = 100;
                    // 大于100k时逐步降低质量重新压缩
                    while ((baos.toByteArray().length / 1024) > 100) {
                        baos.reset();
                        options -= 10;
                        headBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    }
                    // saveBitmap sets timestamp, so imagePath must be built after this call to
                    // point at the file just written.
                    saveBitmap(headBitmap);

                    // Rebuilds the saveBitmap file name from timestamp; for example, a timestamp
                    // of 123456 gives <external storage>/123456.jpg.
                    String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + timestamp + ".jpg";
                    ArrayList<String> imgUrs = new ArrayList<>();
                    imgUrs.add(imagePath);
                    // 提交缓存到 服务器
                    presenter.uploadPictures(imgUrs);
                }
                return;
            } else if (requestCode == REQUEST_ADDRESS) {
                loadData(true);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests so their callbacks don't touch views after
        // destroy.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void processClick(View v) {
        // Dispatches taps by view id for the views registered in initListener and for the dialog
        // options.
        switch (v.getId()) {
            case R.id.linearLayoutHead:// 头像
                photoDialog.show();
                break;
            case R.id.linearLayoutNickName:// 昵称
                // The nickname screen reuses REQUEST_ADDRESS, so returning from it reloads the
                // profile through onActivityResult.
                launchActivity(ModifyNickNameActivity.class, TransitionType.FOR_RESULT.setRequestCode(REQUEST_ADDRESS));
                break;
            case R.id.textViewTakePhoto:// 拍照
                // The dialog closes at once, while the permission request and camera launch
                // continue asynchronously.
                initSwipeLayout();
                photoDialog.dismiss();
                break;
            case R.id.textViewPickPhoto:// 相册
                // Only storage permissions are requested for the album, and the dialog is
                // dismissed whether or not they are granted.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intentPick = new Intent(Intent.ACTION_PICK, null);
                            intentPick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
                            startActivityForResult(intentPick, REQUEST_ALBUM);
                            overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
                            photoDialog.dismiss();
                        } else {
                            photoDialog.dismiss();
                            showToast("请到设置中添加相关权限");
                        }
                    }
                });

                break;
            case R.id.textViewCacelPhoto: // 取消拍照
                photoDialog.dismiss();
                break;
            case R.id.linearLayoutEntryState:
                Bundle bundle = new Bundle();
                // An empty entry information URL makes the tap do nothing.
                if (TextUtils.isEmpty(WebPageUrlService.entryInformationUrl())) {
                    return;
                }
                bundle.putString("url", WebPageUrlService.entryInformationUrl());
                bundle.putString("pageName", "入职资料页");
                launchActivity(EntryInformationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                break;
            case R.id.ss_address:// 所在地区
            case R.id.ss_address_detail:// 详细地址
                // Opens the editor with the values cached by setData; an OK result with
                // REQUEST_REFRESH triggers a reload.
                AppNavigator.openEditAddress(this, province, city, area, address, REQUEST_REFRESH);
                EventStatisticUtils.onEvent(App.getInstance(), "zmq_residence");
                break;
            default:
                break;

        }
    }

    @Override
    public void showUpdateError(Throwable e, boolean pullToRefresh) {
        showToast("保存头像失败");
    }

    @Override
    public void showUpdateSuccess() {
        // Shows the locally decoded bitmap instead of fetching the uploaded image again.
        imageViewHead.setImageBitmap(headBitmap);
        showToast("保存头像成功");
    }

    /**
     * 入职状态变化时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEntryState(EntryInformationEvent event) {
        // Runs on the main thread whenever an EntryInformationEvent is posted, and reloads so the
        // entry state row matches the new state.
        loadData(true);
    }

    @NonNull
    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setData(InformationModel data) {
        // A null or empty avatar shows the bundled default; otherwise Glide loads the URL with a
        // placeholder for loading and for errors.
        if (data.getAvatar() == null || data.getAvatar().length() == 0) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(this, data.getAvatar(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        textViewrealName.setText(data.getRealName());
        textViewGender.setText(data.getTeacherGender());
        // Only grade and nickname map null to an empty string; the other fields are passed to
        // setText as they are.
        textViewGrade.setText(data.getTeaTaughtStuGrade() != null ? data.getTeaTaughtStuGrade() : "");
        textViewSubject.setText(data.getTeachingSubject());
        textViewMobile.setText(data.getMobile());
        textViewNickName.setText(data.getNickName() != null ? data.getNickName() : "");
        // The row is first shown or hidden by the pool flag, and then hidden again below when
        // entryState is null.
        linearLayoutEntryState.setVisibility(data.isEntryPoolState() ? View.VISIBLE : View.GONE);
        Integer entryState = data.getEntryState();
        if (entryState != null) {
            // States 0 to 3 each set a label, and state 3 uses the highlight color; any other
            // value leaves the previous text and color.
            switch (entryState) {
                case 0: {
                    textViewEntryState.setText("待提交");
                    textViewEntryState.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                    break;
                }
                case 1: {
                    textViewEntryState.setText("待审核");
                    textViewEntryState.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                    break;
                }
                case 2: {
                    textViewEntryState.setText("审核通过");
                    textViewEntryState.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                    break;
                }
                case 3: {
                    textViewEntryState.setText("审核不通过");
                    textViewEntryState.setTextColor(getResources().getColor(R.color.common_color));
                    break;
                }
            }
        } else {
            linearLayoutEntryState.setVisibility(View.GONE);
        }

        province = data.getLocationProvince();
        city = data.getLocationCity();
        area = data.getTeaArea();

        List<String> locations = new ArrayList<>();
        locations.add(province);
        locations.add(city);
        locations.add(area);
        // This local shadows the address field; the field itself is set below from the detail
        // address.
        String address = TextExtensionsKt.joinNotEmpty(locations, " ", "", "");
        ssAddress.setContent(address);

        this.address = data.getAddress();
        ssAddressDetail.setContent(this.address);
        // 详细地址为空时隐藏
        if (UserRoleUtils.isEntryStateThree()) {
            ssAddressDetail.setVisibility(TextUtils.isEmpty(this.address) ? View.GONE : View.VISIBLE);
        }

    }


    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The timestamp is kept in a field so onActivityResult can rebuild the same path for the
        // upload.
        timestamp = SystemClock.uptimeMillis();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), timestamp + ".jpg");
        // Removes any file left with the same name before writing the new one.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closed in finally so the stream is released even if compress or flush throws;
                // exceptions are only printed.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
