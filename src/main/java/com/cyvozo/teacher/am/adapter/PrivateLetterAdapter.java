/*
 * Binds one chat message per row of a private-letter list. On each bind, convert sets the
 * visibility of every view, because rows are recycled. It then loads the avatar and either the
 * picture or the converted text. Sending does not happen here: for an own message in state 1, the
 * row's progress and retry views go to the SendCallback. That callback must be set before binding,
 * or sending never starts.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.PrivateLetterActivity;
import com.cyvozo.teacher.am.personal.model.LetterListBean;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import java.util.List;

/**
 * Rows of a private-letter chat: text or picture, own messages mirrored to the right. An own
 * message in state 1 (new or retried) is handed to the SendCallback when bound; state 3 shows retry.
 */
public class PrivateLetterAdapter extends BaseQuickAdapter<LetterListBean, BaseViewHolder> {
    private SendCallback sendCallback;

    public PrivateLetterAdapter(@Nullable List<LetterListBean> data) {
        super(R.layout.item_private_letter, data);
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterListBean item) {
        boolean fromMe = item.getIsOneSelf() == 1;
        boolean picture = item.getMsgContentType() == PrivateLetterActivity.TYPE_IMAGE;
        // Puts own messages on the right by mirroring the same row layout.
        helper.itemView.setLayoutDirection(fromMe ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // setGone shows a view when its flag is true. The three progress views start hidden on
        // every bind, so a recycled row never keeps another message's progress.
        helper.setGone(R.id.tv_time, !TextUtils.isEmpty(item.getShowTime()))
                .setText(R.id.tv_time, item.getShowTime())
                .setGone(R.id.tv_content, !picture)
                .setGone(R.id.rl_container, picture)
                .setGone(R.id.pb_loading, false)
                .setGone(R.id.tv_progress, false)
                .setGone(R.id.iv_loading, false)
                .setGone(R.id.iv_retry, fromMe && item.getMessageState() == 3)
                .addOnClickListener(R.id.iv_head_image)
                .addOnClickListener(R.id.rl_container)
                .addOnClickListener(R.id.iv_retry);
        GlideImageLoader.loadSmart(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.iv_head_image),
                R.mipmap.default_head_image, R.mipmap.default_head_image);
        ImageView ivRetry = helper.getView(R.id.iv_retry);
        if (picture) {
            GlideImageLoader.loadSmart(mContext, item.getContent(), (ImageView) helper.getView(R.id.iv_picture), 0, 0);
            // Each bind calls the callback again while the message is still in state 1, for
            // example when the row is rebound after scrolling.
            if (fromMe && item.getMessageState() == 1 && sendCallback != null) {
                sendCallback.sendPicture(item.getContent(), (TextView) helper.getView(R.id.tv_progress),
                        (ImageView) helper.getView(R.id.iv_loading), ivRetry, item);
            }
        } else {
            TextView tvContent = helper.getView(R.id.tv_content);
            // The content goes through FaceUtils with the TextView's text size in pixels.
            tvContent.setText(FaceUtils.toFaceSpannable(mContext.getResources(), item.getContent(), (int) tvContent.getTextSize()));
            if (fromMe && item.getMessageState() == 1 && sendCallback != null) {
                sendCallback.sendText((ProgressBar) helper.getView(R.id.pb_loading), ivRetry, item);
            }
        }
    }

    /**
     * Receives the bound row's views, so progress and the retry button can be updated while
     * sending.
     */
    public interface SendCallback {
        void sendPicture(String imagePath, TextView tvProgress, ImageView ivImage, ImageView ivRetry, LetterListBean bean);

        void sendText(ProgressBar progressBar, ImageView ivRetry, LetterListBean bean);
    }
}
