/*
 * Builds a full-screen share card that shows a teacher's monthly course-hour rank, and shares a
 * snapshot of it. Callers fill the card through the setters and load methods. setMonth,
 * setGroupType, setLikeCount and setCourseHours must run before setRank, because setRank reads
 * those fields to pick the background, decoration, avatar overlay and slogan. A share tap in
 * onClick draws rlContainer into a bitmap. It then either sends the bitmap through a Umeng
 * ShareAction, or saves it as a PNG and opens PublishTopicActivity with the file's path. Last, it
 * logs a statistics event tagged with the channel and dismisses the popup.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.ALog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.TopicHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.HashMap;

public class CourseHourRankPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Root of the card. captureView draws this view for sharing, and setRank puts the rank
     * background on it, so anything outside it is left out of the shared image.
     */
    private RelativeLayout rlContainer;
    private TextView tvCurrentCourseHour;

    private RelativeLayout rlTopRanking;
    private TextView textViewTopRanking;

    private TextView tvName;

    private RelativeLayout rlCourseHourRank;
    private RelativeLayout rlLikeCount;
    private TextView tvCourseHourRank;
    private TextView tvLikeCount;
    private TextView tvHourValue;
    private TextView tvHourTitle;
    private ImageView ivLevel;
    private TextView tvCurHourDesc;
    private TextView tvCourseHourRankDesc;
    private TextView tvRankSlogan;
    private ImageView ivDecoration;
    private Context context;
    private CircleImageView civAvatar;
    /**
     * Month number put in place of {0} in the slogan by setRank. Only setRank reads it, so it must
     * be set before that call.
     */
    private int month;
    private int likeCount;
    /**
     * Group type. The value 13 makes setRank put a group decoration image into the avatar view,
     * and makes setHourDesc use its other label.
     */
    private int groupType;
    /**
     * Hours shown on the not-ranked card. Null makes that row INVISIBLE, which still keeps its
     * space in the layout.
     */
    private Double courseHours;

    public CourseHourRankPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with a null parent, so its root layout parameters are dropped and the
     * popup's own MATCH_PARENT width and height decide the size.
     */
    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_course_hour_rank, null);

        rlContainer = contentView.findViewById(R.id.container);
        tvHourValue = contentView.findViewById(R.id.tvHourValue);
        tvHourTitle = contentView.findViewById(R.id.tvHourTitle);

        rlTopRanking = contentView.findViewById(R.id.rlTopRanking);
        textViewTopRanking = contentView.findViewById(R.id.textViewTopRanking);

        ivDecoration = contentView.findViewById(R.id.imageViewDecoration);

        civAvatar = contentView.findViewById(R.id.civAvatar);
        ivLevel = contentView.findViewById(R.id.imageViewLevel);

        tvName = contentView.findViewById(R.id.textViewName);

        rlCourseHourRank = contentView.findViewById(R.id.courseHourRankRl);
        rlLikeCount = contentView.findViewById(R.id.likeCountRl);
        tvCurHourDesc = contentView.findViewById(R.id.textViewCurHourDesc);
        tvCourseHourRankDesc = contentView.findViewById(R.id.textViewCourseHourRankDesc);

        tvCurrentCourseHour = contentView.findViewById(R.id.textViewCurrentCourseHour);
        tvCourseHourRank = contentView.findViewById(R.id.textViewCourseHourRank);
        tvLikeCount = contentView.findViewById(R.id.textViewLikeCount);

        tvRankSlogan = contentView.findViewById(R.id.tvRankSlogan);

        TextView textViewCancel = contentView.findViewById(R.id.textViewCancel);
        TextView textViewShareWx = contentView.findViewById(R.id.textViewShareWx);
        TextView textViewSharePyq = contentView.findViewById(R.id.textViewSharePyq);
        TextView textViewShareQQ = contentView.findViewById(R.id.textViewShareQQ);
        TextView textViewShareDk = contentView.findViewById(R.id.textViewShareDk);

        textViewCancel.setOnClickListener(this);
        textViewShareWx.setOnClickListener(this);
        textViewSharePyq.setOnClickListener(this);
        textViewShareQQ.setOnClickListener(this);
        textViewShareDk.setOnClickListener(this);

        // A transparent drawable keeps the popup window itself see-through, so only the card's own
        // backgrounds show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
    }

    public void loadAvatar(String avatar) {
        // Only values starting with "http" (which includes "https") go to Glide. Null, empty or
        // other strings fall back to the default photo, and the view is made visible either way.
        if (!TextUtils.isEmpty(avatar) && avatar.startsWith("http")) {
            GlideImageLoader.loadCropped(context, avatar, civAvatar);
            civAvatar.setVisibility(View.VISIBLE);
        } else {
            civAvatar.setImageResource(R.mipmap.img_default_photo);
            civAvatar.setVisibility(View.VISIBLE);
        }
    }

    public void loadLevelIcon(String levelIconUrl) {
        if (!TextUtils.isEmpty(levelIconUrl)) {
            TopicHelper.setRatingIcon(levelIconUrl, ivLevel, false);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivLevel.setVisibility(View.INVISIBLE);
        }
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setHourValue(String hourValue) {
        tvHourValue.setText(hourValue);
    }

    public void setHourTitle(String title) {
        tvHourTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Every share branch captures the card before dismiss(), while its views are still laid
        // out. It logs the event even when no image was sent.
        switch (v.getId()) {
            case R.id.textViewCancel:
                dismiss();
                break;

            case R.id.textViewShareWx:
                // captureView needs rlContainer to have a non-zero size, because
                // Bitmap.createBitmap throws for a zero width or height. The popup must therefore
                // be showing and laid out when a share button is tapped.
                Bitmap shareWxBitmap = captureView(this.rlContainer);
                HashMap<String, String> wxMap = new HashMap<>();
                if (shareWxBitmap != null) {
                    UMImage image = new UMImage(context, shareWxBitmap);
                    share(SHARE_MEDIA.WEIXIN, image);
                }
                wxMap.put("channel", "wechat");
                EventStatisticUtils.onEventWithMap(context, "classhourlist_showofflist_share", wxMap);
                dismiss();
                break;
            case R.id.textViewSharePyq:
                Bitmap sharePyqBitmap = captureView(this.rlContainer);
                HashMap<String, String> pyqMap = new HashMap<>();
                if (sharePyqBitmap != null) {
                    UMImage image = new UMImage(context, sharePyqBitmap);
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, image);
                }
                pyqMap.put("channel", "pyq");
                EventStatisticUtils.onEventWithMap(context, "classhourlist_showofflist_share", pyqMap);
                dismiss();
                break;
            case R.id.textViewShareQQ:
                Bitmap shareQQBitmap = captureView(this.rlContainer);
                HashMap<String, String> qqMap = new HashMap<>();
                if (shareQQBitmap != null) {
                    UMImage image = new UMImage(context, shareQQBitmap);
                    share(SHARE_MEDIA.QQ, image);
                }
                qqMap.put("channel", "qq");
                EventStatisticUtils.onEventWithMap(context, "classhourlist_showofflist_share", qqMap);
                dismiss();
                break;
            // The publish option saves the snapshot to storage instead of sharing it directly.
            // When saving fails, path is null and no activity starts, but the event is still
            // logged.
            case R.id.textViewShareDk:
                Bitmap shareDkBitmap = captureView(this.rlContainer);
                HashMap<String, String> zmqMap = new HashMap<>();
                String path = shareDkBitmap != null ? saveBitmap(context, shareDkBitmap) : null;
                if (path != null) {
                    Intent intent = new Intent();
                    // Passes the saved file's absolute path and a true fromHourRank flag to
                    // PublishTopicActivity.
                    intent.putExtra("shareFilePath", path);
                    intent.putExtra("fromHourRank", true);
                    intent.setClass(context, PublishTopicActivity.class);
                    context.startActivity(intent);
                }
                zmqMap.put("channel", "zmq");
                EventStatisticUtils.onEventWithMap(context, "classhourlist_showofflist_share", zmqMap);
                dismiss();
                break;
        }
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Chooses one of five looks from rank. Below 0 gives the not-ranked card, and 1 to 3 each get
     * their own background and decoration. Any other value, 0 included, uses the generic card with
     * the number shown in rlTopRanking. For example, rank 7 gives course_hour_rank_share_bg_other,
     * shows rlTopRanking with "7", and puts "7" in the rank row as well. Each branch changes only
     * the views it touches, so ranks 1 to 3 keep whatever rlTopRanking and rlCourseHourRank
     * visibility the layout or an earlier call left.
     */
    public void setRank(int rank) {
        if (rank < 0) {
            // 未上榜
            setBackgroundRes(0);
            rlContainer.setBackgroundColor(context.getResources().getColor(R.color.common_color)); // 绘制用的容器背景

            rlTopRanking.setVisibility(View.GONE);

            ivDecoration.setImageResource(0);

            // For group type 13 the avatar view shows a group decoration image, replacing any
            // photo from loadAvatar. A loadAvatar call made after setRank would overwrite it in
            // turn.
            if (groupType == 13) {
                civAvatar.setImageResource(R.mipmap.decoration_course_hour_group_four);
                civAvatar.setVisibility(View.VISIBLE);
            }
            rlCourseHourRank.setVisibility(courseHours != null ? View.VISIBLE : View.INVISIBLE);
            tvCourseHourRankDesc.setText("距离上榜课时");
            // When courseHours is null this text becomes "nullh", but in that case the row is
            // INVISIBLE.
            tvCourseHourRank.setText(courseHours + "h");

            rlLikeCount.setVisibility(View.INVISIBLE);
            // The like count is filled even though its row is hidden on this card.
            tvLikeCount.setText(likeCount + "");

            // MessageFormat puts month in place of {0}, so month 3 gives "3月" in the slogan.
            tvRankSlogan.setText(MessageFormat.format("冲进百名榜, {0}月, 一起加油鸭~", month));

        } else if (rank == 1) {
            setBackgroundRes(R.mipmap.course_hour_rank_share_bg_one);
            ivDecoration.setImageResource(R.mipmap.decorate_share_course_hour_rank_one);

            // Group type 13 moves the decoration from ivDecoration into the avatar view, clearing
            // the image set on ivDecoration just above.
            if (groupType == 13) {
                ivDecoration.setImageResource(0);
                civAvatar.setImageResource(R.mipmap.decoration_course_hour_group_one);
                civAvatar.setVisibility(View.VISIBLE);
            }

            tvCourseHourRankDesc.setText("课时排名");
            tvCourseHourRank.setText(rank + "");

            rlLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(likeCount + "");

            tvRankSlogan.setText(MessageFormat.format("冲刺登顶, {0}月, 一起加油鸭～", month));
        } else if (rank == 2) {
            setBackgroundRes(R.mipmap.course_hour_rank_share_bg_two);
            ivDecoration.setImageResource(R.mipmap.decorate_share_course_hour_rank_two);

            if (groupType == 13) {
                ivDecoration.setImageResource(0);
                civAvatar.setImageResource(R.mipmap.decoration_course_hour_group_two);
                civAvatar.setVisibility(View.VISIBLE);
            }
            tvCourseHourRankDesc.setText("课时排名");
            tvCourseHourRank.setText(rank + "");

            rlLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(likeCount + "");

            tvRankSlogan.setText(MessageFormat.format("冲刺登顶, {0}月, 一起加油鸭～", month));
        } else if (rank == 3) {
            setBackgroundRes(R.mipmap.course_hour_rank_share_bg_three);
            ivDecoration.setImageResource(R.mipmap.decorate_share_course_hour_rank_three);

            if (groupType == 13) {
                ivDecoration.setImageResource(0);
                civAvatar.setImageResource(R.mipmap.decoration_course_hour_group_three);
                civAvatar.setVisibility(View.VISIBLE);
            }
            tvCourseHourRankDesc.setText("课时排名");
            tvCourseHourRank.setText(rank + "");

            rlLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(likeCount + "");

            tvRankSlogan.setText(MessageFormat.format("冲刺登顶, {0}月, 一起加油鸭～", month));
        } else {
            setBackgroundRes(R.mipmap.course_hour_rank_share_bg_other);

            rlTopRanking.setVisibility(View.VISIBLE);
            textViewTopRanking.setText(rank + "");

            ivDecoration.setImageResource(0);

            if (groupType == 13) {
                civAvatar.setImageResource(R.mipmap.decoration_course_hour_group_four);
                civAvatar.setVisibility(View.VISIBLE);
            }

            rlTopRanking.setVisibility(View.VISIBLE);

            tvCourseHourRankDesc.setText("课时排名");
            tvCourseHourRank.setText(rank + "");

            rlLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(likeCount + "");

            tvRankSlogan.setText(MessageFormat.format("冲刺登顶, {0}月, 一起加油鸭～", month));
        }
    }

    /**
     * Resource id 0 removes the container's background.
     */
    public void setBackgroundRes(int resId) {
        rlContainer.setBackgroundResource(resId);
    }

    /**
     * Reads groupType, so setGroupType must be called first. Group type 13 picks the first label
     * and any other value the second.
     */
    public void setHourDesc(String hourDesc) {
        boolean isNewGroupUser = groupType == 13;
        tvCurHourDesc.setText(isNewGroupUser ? "人均课时" : "当前课时");
        tvCurrentCourseHour.setText(hourDesc);
    }

    public void setCourseHours(Double courseHours) {
        this.courseHours = courseHours;
    }

    /**
     * Adapts Umeng share events to ShareHelper.ShareCallback. Each event is forwarded only when a
     * callback is present, the platform is logged on success, and the error message on failure.
     */
    private static class ShareListener implements UMShareListener {

        private ShareHelper.ShareCallback callback;

        ShareListener(ShareHelper.ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onShareStart(share_media);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ALog.c("plat", "platform" + platform);
            if (callback != null) {
                callback.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (callback != null) {
                callback.onShareError();
            }
            if (t != null) {
                ALog.c("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (callback != null) {
                callback.onShareCancel();
            }
        }
    }

    /**
     * Casts the constructor's context to Activity, so sharing throws ClassCastException if the
     * popup was built with any other context. The image serves as its own thumbnail, and the
     * outcome goes to a ShareHelper.DefaultShareCallback.
     */
    private void share(SHARE_MEDIA media, UMImage image) {
        image.setThumb(image);
        new ShareAction((Activity) context).setPlatform(media)
                .setCallback(new ShareListener(new ShareHelper.DefaultShareCallback()))
                .withMedia(image)
                .share();
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the same pixel size, at 4 bytes per pixel. A
     * 1080×1920 card takes 1080 × 1920 × 4 = 8,294,400 bytes. The view's background is drawn too,
     * so the rank background set by setRank is part of the image.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);
        return bmp;
    }

    /**
     * Writes the bitmap as a PNG into a folder at the root of external storage, named by the
     * app_name string. It then adds the file to the MediaStore image collection and asks the media
     * scanner to index it. Returns the absolute path, or null when any step throws, including a
     * MediaStore insert that fails after the file was written.
     */
    private String saveBitmap(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name));
        if (!appDir.exists()) {
            // mkdir makes only this one directory level. If it fails, opening the stream below
            // throws and the method returns null.
            appDir.mkdir();
        }
        // Names the file after the current time in milliseconds, with a .png suffix.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The inner try/finally closes the stream even when compress or flush throws. The
            // exception still reaches the outer catch.
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

}
