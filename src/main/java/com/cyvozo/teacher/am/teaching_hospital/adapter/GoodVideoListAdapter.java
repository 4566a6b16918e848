/*
 * Fills each row of a lesson video list from a VideoDetailModel: title, duration, play and like
 * counts, a progress bar or finished mark, a watch tip, and an embedded VideoPlayer with its cover
 * image. The list library calls convert for each row it shows, and convert hands off to bindModel.
 * Rows are reused, so most view states are set explicitly in each case rather than left to
 * defaults. Like taps on ivLike are forwarded to whatever child-click listener the list owner
 * registers.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.VideoPlayer;
import com.cyvozo.lib.common.glide.GlideRoundTransform;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;

/**
 * 精品课视频列表
 */

public class GoodVideoListAdapter extends BaseQuickAdapter<VideoDetailModel, BaseViewHolder> {

    public GoodVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailModel item) {
        bindModel(helper, item);
    }

    /**
     * Called from convert with the row's holder and item; it is protected, so a subclass can reuse
     * or extend the row binding.
     */
    protected void bindModel(BaseViewHolder holder, VideoDetailModel model) {
        // Hides the lesson type label when lessonType is 2 and shows it for any other value.
        holder.setGone(R.id.rtvLessonType, model.getLessonType() == 2);
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        // 进度为已完成项（观看、中途任务、任务）的数量
        if (model.getHasMidTask() == 1 && model.getHasTask() == 1){
            progressBar.setMax(3);
            if (model.getIsFinished() == 1
                    && model.getIsMidTaskSuc() == 1 && model.getIsTaskSuc() == 1){
                holder.setVisible(R.id.tv_finish,true);
                holder.setGone(R.id.tvWatchTip,false);
                holder.setGone(R.id.progressBar,false);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 0
                    && model.getIsTaskSuc() == 0){
                progressBar.setProgress(0);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 1 && model.getIsMidTaskSuc() == 0
                    && model.getIsTaskSuc() == 0){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 1
                    && model.getIsTaskSuc() == 0){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 0
                    && model.getIsTaskSuc() == 1){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 1 && model.getIsMidTaskSuc() == 1
                    && model.getIsTaskSuc() == 0){
                progressBar.setProgress(2);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 1 && model.getIsMidTaskSuc() == 0
                    && model.getIsTaskSuc() == 1){
                progressBar.setProgress(2);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 1
                    && model.getIsTaskSuc() == 1){
                progressBar.setProgress(2);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }
        }else if (model.getHasMidTask() == 1 && model.getHasTask() == 0){
            // With only the mid-lesson task, the maximum is 2 and isTaskSuc is ignored; watched
            // but mid-task not passed gives 1 of 2.
            progressBar.setMax(2);
            if (model.getIsFinished() == 1
                    && model.getIsMidTaskSuc() == 1 ){
                holder.setVisible(R.id.tv_finish,true);
                holder.setGone(R.id.tvWatchTip,false);
                holder.setGone(R.id.progressBar,false);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 0){
                progressBar.setProgress(0);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 1 && model.getIsMidTaskSuc() == 0){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 0 && model.getIsMidTaskSuc() == 1){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }
        }else if (model.getHasMidTask() == 0 && model.getHasTask() == 1){
            // With only the final task, isMidTaskSuc is ignored; watched and task passed shows the
            // finish mark, otherwise the bar counts 0 or 1 of 2.
            progressBar.setMax(2);
            if (model.getIsFinished() == 1
                    && model.getIsTaskSuc() == 1 ){
                holder.setVisible(R.id.tv_finish,true);
                holder.setGone(R.id.tvWatchTip,false);
                holder.setGone(R.id.progressBar,false);
            }else if (model.getIsFinished() == 0 && model.getIsTaskSuc() == 0){
                progressBar.setProgress(0);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 1 && model.getIsTaskSuc() == 0){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }else if (model.getIsFinished() == 0 && model.getIsTaskSuc() == 1){
                progressBar.setProgress(1);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }
        }else if (model.getHasMidTask() == 0 && model.getHasTask() == 0){
            // Without any task, watching alone decides: finished shows the finish mark, and any
            // other value shows an empty bar of one step.
            progressBar.setMax(1);
            if (model.getIsFinished() == 1){
                holder.setVisible(R.id.tv_finish,true);
                holder.setGone(R.id.tvWatchTip,false);
                holder.setGone(R.id.progressBar,false);
            }else {
                progressBar.setProgress(0);
                holder.setGone(R.id.tv_finish,false);
                holder.setVisible(R.id.tvWatchTip,true);
                holder.setVisible(R.id.progressBar,true);
            }
        }
        // The tip is decided by setWatchTip, independently of the progress branches above.
        setWatchTip(model, holder.getView(R.id.rtvWatchTip));
        // formatDuration treats videoDuration as seconds, so 125 shows as 02:05; the play and like
        // counts are inserted into formatted string resources.
        holder.setText(R.id.tvTitle, model.getName());
        ((TextView) holder.getView(R.id.rtvDuration))
                .setText(formatDuration(model.getVideoDuration()));
        ((TextView) holder.getView(R.id.tvPlayCount))
                .setText(mContext.getString(R.string.teaching_hospital_play_count, model.getTotalViewNum()));
        // Any isLike other than 1 shows the unliked icon.
        if (model.getIsLike() == 1){
            holder.setImageResource(R.id.ivLike,R.mipmap.video_icon_zan_s);
        }else {
            holder.setImageResource(R.id.ivLike,R.mipmap.video_icon_zan_n);
        }
        ((TextView) holder.getView(R.id.tvLikeValue))
                .setText(mContext.getString(R.string.teaching_hospital_like_count, model.getTotalLikeNum()));

        VideoPlayer videoPlayer = holder.getView(R.id.jzVideo);
        // The row's player is set up again on every bind with the video URL and the lesson name as
        // its title.
        videoPlayer.setUp(
                model.getOssUrl(),
                model.getName(),
                1);
        // indexOf walks the adapter data comparing with equals, so this is a linear search on each
        // bind, and if two items are equal the first one's index is used.
        videoPlayer.positionInList = getData().indexOf(model);
        // The battery and time area is made invisible but keeps its space, and the thumbnail gets
        // a white background behind the cover.
        videoPlayer.batteryTimeLayout.setVisibility(View.INVISIBLE);
        videoPlayer.thumbImageView.setBackgroundColor(Color.parseColor("#ffffffff"));
        // layout_top is looked up through the player's getRootView() rather than through the
        // holder, and is given a transparent background.
        RelativeLayout layout=videoPlayer.getRootView().findViewById(R.id.layout_top);
        layout.setBackgroundColor(Color.TRANSPARENT);
        // TextUtils.isEmpty is true for both a null and an empty cover; either falls back to the
        // bundled default icon with no network load.
        if (TextUtils.isEmpty(model.getCover())){
            videoPlayer.thumbImageView.setImageResource(R.mipmap.moren_icon);
        }else {
            // The cover is center-cropped to the thumbnail and then rounded with a radius of 4 by
            // GlideRoundTransform; the same default cover image shows while loading and if loading
            // fails.
            Glide.with(mContext)
                    .load(model.getCover())
                    .transform(
                            new CenterCrop(),
                            new GlideRoundTransform(mContext, 4))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.bg_default_video_cover)
                    .error(R.mipmap.bg_default_video_cover)
                    .dontAnimate()
                    .into(videoPlayer.thumbImageView);
        }
        // Registers ivLike with the library's child-click dispatch, so the screen that owns the
        // adapter handles the like tap for this row's position.
        holder.addOnClickListener(R.id.ivLike);

        // The player's like state mirrors isLike; a value other than 0 or 1 leaves whatever like
        // state a reused player already had.
        if (model.getIsLike() == 1){
            videoPlayer.setIsDoLike(1);
        }else if (model.getIsLike() == 0){
            videoPlayer.setIsDoLike(0);
        }

        // Starts the player's timer for hiding its controls once the row is bound.
        videoPlayer.startDismissControlViewTimer();
    }

    /**
     * 格式化时长，小于10则补0
     */
    private String formatDuration(int second) {
        // Splits seconds into whole minutes and remaining seconds and pads each part below 10 with
        // a leading zero; minutes are not wrapped into hours, so 3725 gives 62:05.
        int minute = second / 60;
        second = second % 60;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute).append(":");
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * isLast takes precedence over isFinished, so a lesson that is both last learned and finished
     * shows the last-learned text. When neither applies, the tip is INVISIBLE rather than gone, so
     * it still takes up its space in the row.
     */
    public void setWatchTip(VideoDetailModel model, RadiusTextView textView) {
        if (model.getIsLast() == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.teaching_hospital_last_learn);
        } else if (model.getIsFinished() == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.teaching_hospital_finish_watching);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

    }

}
