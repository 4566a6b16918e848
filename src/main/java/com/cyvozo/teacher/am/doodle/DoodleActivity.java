/*
 * Downloads the image named by the "imgUrl" extra and lets the user mark it up with brush strokes
 * and text stickers, rotate it, undo, and temporarily show the unmarked image. On commit it saves
 * the result as a JPEG and hands the path to the presenter, and onFileLoaded returns the final
 * "imgUrl" to the caller. initView creates the two adapters, and initData and initListener use
 * them, so initView must run first. doodleView stays null until onDownloadComplete builds the
 * EditableDoodleView and the DoodleEventHandler, so every click handler checks it first. The
 * fields brushColor, brushSize, textColor and editingSticker are shared between the toolbar
 * handlers, the event-handler callbacks and the view subclass, and a non-null guideView blocks
 * most input.
 */
package com.cyvozo.teacher.am.doodle;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.forward.androids.utils.ImageUtils;
import cn.forward.androids.utils.Util;
import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleItemListener;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.util.BlurUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 涂鸦界面
 */
public class DoodleActivity extends BaseMvpActivity<DoodleView, DoodlePresenter> implements DoodleView {

    /**
     * onSaveInstanceState writes doodleParams under this key and onRestoreInstanceState reads it
     * back.
     */
    public static final String DOODLE_PARAMS_KEY = "key_doodle_params";
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.rtvCommit)
    RadiusTextView rtvCommit;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvHide)
    TextView tvHide;
    @BindView(R.id.rvColor)
    RecyclerView rvColor;
    @BindView(R.id.rvSize)
    RecyclerView rvSize;
    @BindView(R.id.tvBrush)
    TextView tvBrush;
    @BindView(R.id.tvFont)
    TextView tvFont;
    @BindView(R.id.tvRotate)
    TextView tvRotate;
    @BindView(R.id.tvRecall)
    TextView tvRecall;
    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.clParent)
    ConstraintLayout clParent;
    @BindView(R.id.llAttributeSets)
    LinearLayout llAttributeSets;
    @BindView(R.id.rlOperatingSpace)
    RelativeLayout rlOperatingSpace;
    /**
     * Shown while the image downloads; hidden by onDownloadComplete or onDownloadFailed.
     */
    @BindView(com.cyvozo.lib.thirdparty.R.id.loadingView)
    View loadingView;
    //新用户引导相关
    View guideView;
    /**
     * guideImage and guideText belong to the first-run overlay held in guideView, which is
     * non-null only while that overlay is attached. While it is set, the colour and size lists,
     * processClick, onTouchStart and onTouchEnd all return early.
     */
    ImageView guideImage;
    TextView guideText;
    /**
     * Set to 1 when the overlay is added; onTap moves it from 1 to 2, and the next tap removes the
     * overlay.
     */
    private int guideStep;

    /**
     * After onDownloadComplete this field and myDoodleView point to the same EditableDoodleView.
     * It is null before that, so handlers that run earlier have to return.
     */
    private IDoodle doodleView; // 涂鸦View
    private DoodleParams doodleParams;

    private MyDoodleView myDoodleView;
    /**
     * Holds the text sticker being edited. While it is set, applyText changes this sticker instead
     * of adding a new one, and then clears the field.
     */
    private TextSticker editingSticker;
    /**
     * Created on the first rotate click and reused for later rotations.
     */
    private ValueAnimator rotateAnimator;
    private ColorAdapter colorAdapter;
    private BrushSizeAdapter brushSizeAdapter;
    /**
     * Raw width of the selected PenSizeOption size; EditableDoodleView.setSize rescales it before
     * passing it to the view.
     */
    private float brushSize;
    /**
     * Colour that is put back whenever the pen returns to BRUSH, both in the setPen override and
     * when an item is deselected.
     */
    private int brushColor;
    /**
     * Colour used for new and edited text stickers, updated from InputTextActivity's result.
     */
    private int textColor;
    /**
     * DoodleView的触摸事件处理
     */
    private DoodleEventHandler doodleEventHandler;


    @Override
    public void initData() {
        // A missing "imgUrl" extra closes the screen at once, because there is nothing to draw on.
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (null == imgUrl) {
            finish();
            return;
        }

        // Default params are built only when none exist. The image is stored at doodleDir followed
        // by the current millisecond count, and saves go into doodleDir.
        if (doodleParams == null) {
            doodleParams = new DoodleParams();
            doodleParams.mImagePath = PreferenceKeys.doodleDir + System.currentTimeMillis();
            doodleParams.mSavePath = PreferenceKeys.doodleDir;
            // true makes the save callback treat mSavePath as a directory and write a new
            // "<millis>.jpg" inside it.
            doodleParams.mSavePathIsDir = true;
        }

        setPageName("涂鸦板");

        // Needs the adapters created in initView.
        setupAdapters();
        showLoading();
        // onDownloadComplete later decodes the bitmap from this same mImagePath.
        presenter.downloadFile(doodleParams.mImagePath, imgUrl);
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        rtvCommit.setOnClickListener(this);
        tvHide.setOnClickListener(this);
        tvBrush.setOnClickListener(this);
        tvFont.setOnClickListener(this);
        tvRotate.setOnClickListener(this);
        tvRecall.setOnClickListener(this);
        // Ignored during the guide or before the image is loaded. Any selected item is cleared
        // before the brush colour changes.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (guideView != null) {
                return;
            }
            if (doodleView == null) {
                return;
            }
            doodleEventHandler.setSelectedItem(null);
            ColorOption data = colorAdapter.getItem(position);
            if (data != null && !data.isSelected()) {
                brushColor = data.getColor();
                doodleView.setColor(new DoodleColor(data.getColor()));
                // Moves the selected flag. For example, if option 0 is selected and option 2 is
                // tapped, option 0 is cleared and option 2 is set, and only those two rows are
                // notified.
                for (int i = 0; i < colorAdapter.getData().size(); i++) {
                    ColorOption colorOption = colorAdapter.getItem(i);
                    if (colorOption != null) {
                        if (colorOption.isSelected()) {
                            colorOption.setSelected(false);
                            colorAdapter.notifyItemChanged(i);
                        } else if (colorOption.getColor() == data.getColor()) {
                            colorOption.setSelected(true);
                            colorAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
        // Same flow as the colour list, but for the stroke width.
        brushSizeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (guideView != null) {
                return;
            }
            if (doodleView == null) {
                return;
            }
            doodleEventHandler.setSelectedItem(null);
            PenSizeOption data = brushSizeAdapter.getItem(position);
            if (data != null && !data.isSelected()) {
                brushSize = data.getSize().width;
                doodleView.setSize(brushSize);
                for (int i = 0; i < brushSizeAdapter.getData().size(); i++) {
                    PenSizeOption option = brushSizeAdapter.getItem(i);
                    if (option != null) {
                        if (option.isSelected()) {
                            option.setSelected(false);
                            brushSizeAdapter.notifyItemChanged(i);
                        } else if (option.getSize() == data.getSize()) {
                            option.setSelected(true);
                            brushSizeAdapter.notifyItemChanged(i);
                        }
                    }
                }

            }
        });
    }

    /**
     * Turns off the base activity's gestures, then sets up both lists as horizontal rows. Each
     * item gets a 25dp left gap.
     */
    @Override
    public void initView() {

        // 关闭所有手势
        setGestureEnabled(false);

        //init color rv
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvColor.setLayoutManager(colorLayoutManager);
        rvColor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,  View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Applies to every item, the first one included.
                outRect.left = ScreenUtils2.dpToPx(DoodleActivity.this, 25);
            }
        });
        colorAdapter = new ColorAdapter(this, R.layout.item_brush_color);
        rvColor.setAdapter(colorAdapter);


        //init size rv
        LinearLayoutManager brushSizeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSize.setLayoutManager(brushSizeLayoutManager);
        rvSize.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtils2.dpToPx(DoodleActivity.this, 25);
            }
        });
        brushSizeAdapter = new BrushSizeAdapter(R.layout.item_brush_size);
        rvSize.setAdapter(brushSizeAdapter);
    }

    /**
     * The order matters: onDownloadComplete reads entry 0 of each list as the starting brush
     * colour and size, so "small" is both preselected and first.
     */
    private void setupAdapters() {
        colorAdapter.setNewData(DoodleColors.getColors());

        PenSizeOption sizeOptionSmall = new PenSizeOption(PenSizeOption.Size.small, true);
        PenSizeOption sizeOptionNormal = new PenSizeOption(PenSizeOption.Size.normal, false);
        PenSizeOption sizeOptionBig = new PenSizeOption(PenSizeOption.Size.big, false);

        List<PenSizeOption> sizeOptions = new ArrayList<>();
        sizeOptions.add(sizeOptionSmall);
        sizeOptions.add(sizeOptionNormal);
        sizeOptions.add(sizeOptionBig);
        brushSizeAdapter.setNewData(sizeOptions);
    }

    /**
     * Takes a snapshot of clParent through the drawing cache, blurs it with the arguments 0.25f
     * and 5, and uses the result as ivBlur's background. This fills the view behind the text-input
     * screen, and onResume hides it again.
     */
    private void initSwipeFinishLayout() {
        // 创建界面的缓存
        clParent.setDrawingCacheEnabled(true);
        // The cache is copied before caching is switched off, because disabling the drawing cache
        // destroys the cached bitmap.
        Bitmap cache = Bitmap.createBitmap(clParent.getDrawingCache());
        clParent.setDrawingCacheEnabled(false);
        // 缓存转化成带模糊效果的Bitmap
        Bitmap blur = BlurUtils.blur(cache, 0.25f, 5);
        ivBlur.setBackground(new BitmapDrawable(getResources(), blur));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    public void showError() {
        // A presenter error leaves the screen through back2Pre.
        back2Pre();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 is the one openTextInput uses. If the result has no colour, the current
        // textColor is kept.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            String text = data.getStringExtra("text");
           textColor = data.getIntExtra("color", textColor);
            colorAdapter.notifyDataSetChanged();
            // Edits editingSticker if one is set; otherwise a new sticker is added.
            applyText(text);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pauses every task in the FileDownloader singleton, so a download still running does not
        // continue after the screen is gone.
        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of finishing; only the dialog's positive button
        // leaves through back2Pre.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        doodleParams = savedInstanceState.getParcelable(DOODLE_PARAMS_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the blurred snapshot shown by openTextInput when the user returns from the
        // text-input screen.
        ivBlur.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DOODLE_PARAMS_KEY, doodleParams);
    }

    /**
     * 点击退出之后的确认弹框
     */
    private void showCancelDialog() {

        // The positive button leaves the screen without saving; the cancel button only closes the
        // dialog.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setContentText("确定取消批改吗");
        customDialog.setCancelText("取消");
        customDialog.setPositiveText("确认");
        customDialog.setPositiveListener(v -> {
            back2Pre();
        });
        customDialog.show();

    }

    /**
     * 隐藏无关紧要的元素
     */
    private void isFastClick() {
        // 隐藏掉界面的无关紧要的东西
        llAttributeSets.setVisibility(View.GONE);
        // Together with the line above, hides both toolbars when a touch starts (onTouchStart);
        // showAttributeViews shows them again in onTouchEnd.
        rlOperatingSpace.setVisibility(View.GONE);
    }

    /**
     * Handles clicks on the views of the activity
     *
     * @param v the view that clicked by the user
     */
    @Override
    public void processClick(View v) {
        // The guide blocks every button. Cancel works even before the image has loaded, while the
        // other buttons need doodleView.
        if (guideView != null) {
            return;
        }
        if (v.getId() == R.id.tvCancel) {
            // The click cancel listener
            showCancelDialog();
            return;
        }
        if (doodleView == null) {
            return;
        }
        switch (v.getId()) {

            // Toggles the original-image view. If it is on, setBrushMode(true) turns it off
            // through resetHideState. Otherwise the button turns red, the attribute bar is hidden,
            // undo is dimmed and the brush button is un-highlighted.
            case R.id.tvHide:

                if (editingSticker != null) {
                    doodleEventHandler.setSelectedItem(null);
                }

                if (doodleView.isShowOriginal()) {
                    setBrushMode(true);
                } else {
                    tvHide.setTextColor(Color.parseColor("#F32735"));
                    tvHide.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_doodle_hide_check, 0, 0);
                    tvHide.setText("显示");
                    llAttributeSets.setVisibility(View.GONE);
                    // An alpha of 0.4 marks undo as inactive; the tvRecall case also ignores
                    // clicks while the original is shown.
                    tvRecall.setAlpha(0.4f);
                    setBrushMode(false);
                    doodleView.setShowOriginal(true);
                }

                break;
            case R.id.tvBrush:
                setBrushMode(true);
                break;
            case R.id.tvCancel:
                showCancelDialog();
                break;
            // Ends any sticker selection and leaves hide mode, then opens the text input with no
            // starting text and the current textColor.
            case R.id.tvFont:
                if (editingSticker != null) {
                    doodleEventHandler.setSelectedItem(null);
                }
                setBrushMode(true);
                openTextInput(null, textColor);
                break;
            // Each click animates the rotation 90 degrees counter-clockwise over 250ms, and every
            // frame passes the current int angle to setDoodleRotation.
            case R.id.tvRotate:
                doodleEventHandler.setSelectedItem(null);
                // 启动一个旋转动画,修改当前的角度
                if (rotateAnimator == null) {
                    rotateAnimator = new ValueAnimator();
                    rotateAnimator.addUpdateListener(animation -> {
                        int rotation = (int) animation.getAnimatedValue();
                        doodleView.setDoodleRotation(rotation);
                    });
                    rotateAnimator.setDuration(250);
                }
                // Taps during an animation are dropped, so each target is taken from a settled
                // angle. For example, 0 animates to -90, and the next tap animates -90 to -180.
                if (rotateAnimator.isRunning()) return;
                rotateAnimator.setIntValues(doodleView.getDoodleRotation(), doodleView.getDoodleRotation() - 90);
                rotateAnimator.start();
                EventStatisticUtils.onEvent(this, "click_rotate");
                break;
            // Undo runs only while the marked-up image is shown. Undo is dimmed once no items are
            // left.
            case R.id.tvRecall:
                // The click undo listener
                if (!doodleView.isShowOriginal()) {
                    doodleView.undo();
                    EventStatisticUtils.onEvent(this, "click_cancel");
                    if (doodleView.getItemCount() == 0) {
                        tvRecall.setAlpha(0.4f);
                    }
                }
                break;
            // save() renders the drawing; the bitmap then reaches the onSaved callback given in
            // onDownloadComplete.
            case R.id.rtvCommit:
                // The click commit listener
                doodleView.save();

                break;
            default:
                break;
        }
    }

    /**
     * true selects the brush pen (the setPen override then puts back brushColor) and the stored
     * size, leaves edit mode, highlights the brush button and ends hide mode. false only resets
     * the button's look.
     */
    private void setBrushMode(boolean isEnable) {
        if (isEnable) {

            doodleView.setPen(DoodlePen.BRUSH);
            doodleView.setSize(brushSize);

            myDoodleView.setEditMode(false);
            tvBrush.setTextColor(Color.parseColor("#F32735"));
            tvBrush.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_doodle_brush_checked, 0, 0);

            resetHideState();
        } else {
            tvBrush.setTextColor(Color.parseColor("#666666"));
            tvBrush.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_doodle_brush, 0, 0);
        }
    }

    /**
     * Does nothing unless the original image is currently shown; otherwise it turns hide mode off
     * and restores the button, the attribute bar and undo.
     */
    private void resetHideState() {
        if (doodleView.isShowOriginal()) {
            doodleView.setShowOriginal(false);
            tvHide.setTextColor(Color.parseColor("#666666"));
            tvHide.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_doodle_hide, 0, 0);
            tvHide.setText("隐藏");

            llAttributeSets.setVisibility(View.VISIBLE);
            tvRecall.setAlpha(1f);
        }
    }

    @NonNull
    @Override
    public DoodlePresenter createPresenter() {
        return new DoodlePresenter();
    }

    @Override
    public void hideLoading() {
        // Checking first avoids setting a visibility that is already in place.
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the presenter's result to the caller as the "imgUrl" extra with RESULT_OK, then
     * leaves the screen.
     */
    @Override
    public void onFileLoaded(String result) {
        Intent intent = new Intent();
        intent.putExtra("imgUrl", result);
        setResult(RESULT_OK, intent);
        back2Pre();
    }

    @Override
    public void onDownloadFailed() {
        loadingView.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onDownloadComplete() {

        // Reads the downloaded file from the path initData passed to downloadFile.
        Bitmap bitmap = ImageUtils.createBitmapFromPath(doodleParams.mImagePath, this);

        myDoodleView = new EditableDoodleView(this, bitmap, doodleParams.mOptimizeDrawing, new IDoodleListener() {
            // 涂鸦保存入口
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, final Runnable r) {
                // Saves that arrive after the screen started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                final String path = doodleParams.mSavePath;
                final boolean isDir = doodleParams.mSavePathIsDir;

                File fileDir = null;
                File fileTmp = null;
                // Picks the output file. An empty path gives DCIM/Doodle/<millis>.jpg on external
                // storage. A directory path gives <path>/<millis>.jpg. Any other path is used as
                // the file itself, inside its parent folder. With initData's defaults the result
                // is doodleDir/<millis>.jpg.
                if (TextUtils.isEmpty(path)) {
                    File dcimDir = new File(Environment.getExternalStorageDirectory(), "DCIM");
                    fileDir = new File(dcimDir, "Doodle");
                    fileTmp = new File(fileDir, System.currentTimeMillis() + ".jpg");
                } else {
                    if (isDir) {
                        fileDir = new File(path);
                        fileTmp = new File(fileDir, System.currentTimeMillis() + ".jpg");
                    } else {
                        fileTmp = new File(path);
                        fileDir = fileTmp.getParentFile();
                    }
                }
                // Creates any missing folders; it does nothing if they already exist.
                fileDir.mkdirs();

                final File fileSave = fileTmp;
                // 保存图片
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileSave);
                    // Writes the bitmap as a JPEG at quality 95.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                    ImageUtils.addImage(getContentResolver(), fileSave.getAbsolutePath());

                    String filePath = fileSave.getAbsolutePath();
                    presenter.loadFile(filePath);

                    // Sorts the items into two groups: any TextSticker sets the text flag, and any
                    // other item sets the handwriting flag. The loop stops once both are set, so
                    // strokes plus a sticker report "1" and "1".
                    boolean userText = false;
                    boolean useBrush = false;
                    for (IDoodleItem item : doodleView.getAllItem()) {
                        if (item instanceof TextSticker) {
                            userText = true;
                        } else {
                            useBrush = true;
                        }
                        if (userText && useBrush) {
                            break;
                        }
                    }
                    HashMap<String, String> eventMap = new HashMap<>();
                    String word = userText ? "1" : "0";
                    String handwriting = useBrush ? "1" : "0";

                    eventMap.put("word", word);
                    eventMap.put("handwriting", handwriting);
                    EventStatisticUtils.onEventWithMap(App.getInstance(), "save_correct", eventMap);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(-2, e.getMessage());
                } finally {
                    // Runs even when compress or the stream constructor fails, so the stream is
                    // closed.
                    Util.closeQuietly(fos);
                }
            }

            public void onError(int error, String msg) {

            }

            @Override
            public void onReady(IDoodle doodle) {
                // Once the view is ready, sets the brush pen, freehand shape, colour and zoom
                // settings from doodleParams.
                if (isFinishing()) {
                    return;
                }
                doodleView.setSize(brushSize);
                doodleView.setPen(DoodlePen.BRUSH);
                doodleView.setShape(DoodleShape.HAND_WRITE);
                doodleView.setColor(new DoodleColor(doodleParams.mPaintColor));
                // A zoom scale of zero or less hides the zoom button.
                if (doodleParams.mZoomerScale <= 0) {
                    findViewById(R.id.btn_zoomer).setVisibility(View.GONE);
                }
                doodleView.setZoomerScale(doodleParams.mZoomerScale);
                doodleEventHandler.setItemScalable(doodleParams.mSupportScaleItem);

                // 引导只在首次进入时显示
                if (!SpHelper.getBoolean(DoodleActivity.this, "is_show_doodle_guide")) {
                    // The flag is written before the overlay appears, so the guide is shown at
                    // most once, even if the user leaves halfway through.
                    SpHelper.putBoolean(DoodleActivity.this, "is_show_doodle_guide", true);
                    guideView = LayoutInflater.from(DoodleActivity.this).inflate(R.layout.view_doodle_guide, null, true);
                    guideImage = guideView.findViewById(R.id.ivBg);
                    guideImage.setBackgroundResource(R.mipmap.bg_doodle_guide0);
                    guideText = guideView.findViewById(R.id.tvHideDesc);
                    flContainer.addView(guideView);
                    guideStep = 1;
                    doodleEventHandler.setGuideMode(true);
                    // The overlay takes the container's current pixel size.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(flContainer.getWidth(), flContainer.getHeight());
                    guideView.setLayoutParams(params);
                }
            }
        });
        // From here on, the IDoodle field and myDoodleView are the same object.
        doodleView = myDoodleView;

        // Bridges touch events to the screen. Touch start and end hide and show the toolbars, taps
        // drive the guide, and selection callbacks switch between drawing and editing an item.
        doodleEventHandler = new com.cyvozo.teacher.am.doodle.DoodleEventHandler(myDoodleView, new DoodleEventHandler.DoodleEventListener() {
            @Override
            public void onTouchEnd() {
                // Brings the toolbars back after a stroke and enables undo once any item exists.
                if (guideView != null) {
                    return;
                }
                showAttributeViews();

                if (doodleView.getItemCount() != 0) {
                    tvRecall.setAlpha(1f);
                }


            }

            @Override
            public void onEditText() {
                // Reopens the text input with the sticker's text and colour; the cast expects the
                // sticker to hold a DoodleColor.
                if (editingSticker != null) {
                    openTextInput(editingSticker.getText(), ((DoodleColor) editingSticker.getColor()).getColor());
                }
            }

            @Override
            public void onTap() {
                // Outside the guide, a tap only makes sure guide mode is off. Inside it, the first
                // tap shows the second page and the second tap removes the overlay.
                if (guideView == null) {
                    doodleEventHandler.setGuideMode(false);
                    return;
                }
                if (guideStep == 1) {
                    guideImage.setBackgroundResource(R.mipmap.bg_doodle_guide1);
                    guideText.setText("双指滑动可移动图片");
                    guideStep = 2;
                } else {
                    flContainer.removeView(guideView);
                    guideView = null;
                    doodleEventHandler.setGuideMode(false);
                }
            }

            @Override
            public void onTouchStart() {
                if (guideView != null) {
                    return;
                }
                isFastClick();
            }


            // The same listener instance is passed to addItemListener() when an item is selected and to
            // removeItemListener() when it is deselected.
            IDoodleItemListener noOpListener = v -> {
            };

            // The doodleView parameter hides the field of the same name, so the field is reached
            // through DoodleActivity.this. A non-text item copies its pen, colour and size into
            // the view. Deselecting puts back the brush pen, brushSize and brushColor and leaves
            // edit mode.
            @Override
            public void onItemSelected(IDoodle doodleView, IDoodleSelectableItem selectedItem, boolean selected) {
                if (selected) {
                    myDoodleView.setEditMode(true);
                    selectedItem.addItemListener(noOpListener);
                    if (selectedItem instanceof TextSticker) {
                        editingSticker = (TextSticker) selectedItem;
                    } else {
                        com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setPen(selectedItem.getPen());
                        com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setColor(selectedItem.getColor());
                        com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setSize(selectedItem.getSize());
                    }
                } else {
                    editingSticker = null;
                    selectedItem.removeItemListener(noOpListener);
                    com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setPen(DoodlePen.BRUSH);
                    com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setSize(brushSize);
                    myDoodleView.setEditMode(false);
                    com.cyvozo.teacher.am.doodle.DoodleActivity.this.doodleView.setColor(new DoodleColor(brushColor));
                }
            }

            @Override
            public void onTextSelected(IDoodle doodle, TextSticker textSticker) {
                if (editingSticker != null) {
                    editingSticker.removeItemListener(noOpListener);
                }
                myDoodleView.setEditMode(true);
                editingSticker = textSticker;
                editingSticker.addItemListener(noOpListener);
            }

            @Override
            public void onCreateItem(IDoodle doodle, float x, float y) {
            }
        }) {
            // This override only delegates to the base class.
            @Override
            public void setItemScalable(boolean enable) {
                super.setItemScalable(enable);
            }
        };
        // The starting brush and text colours come from the first colour option, and the starting
        // size from the first size option ("small").
        brushColor = colorAdapter.getData().get(0).getColor();
        textColor = colorAdapter.getData().get(0).getColor();
        doodleView.setColor(new DoodleColor(brushColor));
        brushSize = brushSizeAdapter.getData().get(0).getSize().width;
        doodleView.setSize(brushSize);
        // Routes the view's gestures through doodleEventHandler, which is why it is created first.
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(getApplicationContext(), doodleEventHandler);
        myDoodleView.setDefaultTouchDetector(touchDetector);
        doodleView.setIsDrawableOutside(doodleParams.mIsDrawableOutside);

        flContainer.addView(myDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The image cannot be zoomed out below its fitted size; the maximum zoom comes from the
        // params.
        doodleView.setDoodleMinScale(1);
        doodleView.setDoodleMaxScale(doodleParams.mMaxScale);

        hideLoading();
        //hide loading
    }

    /**
     * 涂鸦View,切换编辑状态时同步画笔设置和选中状态
     */
    private class EditableDoodleView extends MyDoodleView {
        /**
         * Stays null until edit mode is first entered; it holds the drawable-outside setting that
         * was active before edit mode forced it to true.
         */
        Boolean savedDrawableOutside = null;

        public EditableDoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener callback) {
            super(context, bitmap, optimizeDrawing, callback);
        }


        @Override
        public void b(boolean enable) {
            super.b(enable);
        }

        @Override
        public void clear() {
            // Clears the selection after the items are removed.
            super.clear();
            doodleEventHandler.setSelectedItem(null);
        }

        @Override
        public boolean undo() {
            // The selection is cleared before super.undo(), not after.
            doodleEventHandler.setSelectedItem(null);
            return super.undo();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        @Override
        public void setColor(IDoodleColor color) {
            super.setColor(color);
        }

        @Override
        public void setEditMode(boolean edit) {
            // Returns early when edit equals isEditMode(), so a repeated enable call cannot overwrite
            // savedDrawableOutside with the forced true set below.
            if (edit == isEditMode()) {
                // When leaving edit mode, the saved drawable-outside flag is restored, the handler
                // state is reset, and the current pen is set again when nothing is selected. Only
                // then is the selection cleared.
                return;
            }
            super.setEditMode(edit);
            if (edit) {
                savedDrawableOutside = doodleView.isDrawableOutside();
                doodleView.setIsDrawableOutside(true);
            } else {
                if (savedDrawableOutside != null) {
                    doodleView.setIsDrawableOutside(savedDrawableOutside);
                }
                doodleEventHandler.resetState();
                if (doodleEventHandler.getSelectedItem() == null) {
                    // Calling the override again puts back brushColor when the pen is BRUSH.
                    setPen(getPen());
                }
                doodleEventHandler.setSelectedItem(null);
            }
        }

        @Override
        public void setPen(IDoodlePen pen) {

            super.setPen(pen);
            // Any switch to the brush puts back brushColor, so a colour copied from a selected
            // item does not stay on the brush.
            if (pen == DoodlePen.BRUSH) {
                doodleView.setColor(new DoodleColor(brushColor));
            }

        }

        @Override
        public void setShape(IDoodleShape shap) {
            super.setShape(shap);
        }

        @Override
        public void setSize(float size) {
            // Scales the size by unit size per dp. For example, size 6 with a unit size of 2 at 3
            // px per dp gives 6 * 2 / 3 = 4.
            super.setSize(size * doodleView.getUnitSize() / Util.dp2px(getContext(), 1));
        }

        @Override
        public void addItem(IDoodleItem item) {

            super.addItem(item);
        }
    }

    /**
     * 显示涂鸦操作的view
     */
    private void showAttributeViews() {
        // Undoes the hiding done at the start of each touch.
        llAttributeSets.setVisibility(View.VISIBLE);
        rlOperatingSpace.setVisibility(View.VISIBLE);
    }


    private void applyText(String text) {

        // Results that arrive while the screen is finishing are ignored.
        if (isFinishing()) return;

        if (editingSticker != null) {
            editingSticker.setText(text);
            editingSticker.setColor(new DoodleColor(textColor));
        } else {
            // A new sticker uses 26sp text and the current textColor.
            TextSticker textSticker = new TextSticker(this, doodleView, text, ScreenUtils2.spToPx(this, 26), doodleView.getColor().copy(), 0, 0);
            textSticker.setColor(new DoodleColor(textColor));
            int w = ScreenUtils2.getDisplayMetrics(this).widthPixels;
            int h = ScreenUtils2.getDisplayMetrics(this).heightPixels;
            // The shift binds after the subtraction, so x = (width - right) / 2. For example, 1080
            // and 200 give 440, which centres the sticker on the screen before it is mapped into
            // doodle coordinates.
            float x = w - textSticker.getBounds().right >> 1;
            float y = h - textSticker.getBounds().bottom >> 1;
            textSticker.setLocation(myDoodleView.toX(x), myDoodleView.toY(y));

            textSticker.d((float) ScreenUtils2.spToPx(this, 40) / ScreenUtils2.spToPx(this, 26));
            textSticker.e((float) ScreenUtils2.spToPx(this, 10) / ScreenUtils2.spToPx(this, 26));
            doodleView.addItem(textSticker);
            EventStatisticUtils.onEvent(this, "添加文字成功");
        }
        // Redraws, clears editingSticker so the next text input creates a new sticker, and enables
        // undo when any item exists.
        doodleView.refresh();
        editingSticker = null;

        if (doodleView.getItemCount() != 0) {
            tvRecall.setAlpha(1f);
        }
    }

    /**
     * @param initText text to init the text input view,can be null
     */
    private void openTextInput(String initText, int defaultColor) {

        // The blurred snapshot is taken before the text screen starts, so it captures the current
        // layout. Request code 200 is matched in onActivityResult, and the text extra is added
        // only when initText is non-null.
        initSwipeFinishLayout();

        Intent intent = new Intent(this, InputTextActivity.class);
        if (initText != null) {
            intent.putExtra("text", initText);
        }
        intent.putExtra("color", defaultColor);
        startActivityForResult(intent, 200);

        overridePendingTransition(R.anim.bottom_slide_in, R.anim.bottom_slide_out);
        ivBlur.setVisibility(View.VISIBLE);

    }

}
