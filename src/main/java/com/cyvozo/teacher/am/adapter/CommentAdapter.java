/*
 * Binds a message-center comment entry: the sender's avatar and name, the sender's text with emoji
 * images, the target content it replies to, and the time. The target line gets one label prefix
 * when targetType is 1 and another for any other value. Taps on the reply button and on the avatar
 * reach the host through the base adapter's child click listener.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.CommentListInfo;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;

import java.util.List;

/**
 * <p>Description : 消息中心评论列表适配器</p>
 */

public class CommentAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> {

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        /**加载头像**/
        ImageView imageViewHead = helper.getView(R.id.image_user_head);
        // A null or empty avatar URL shows the default head image without calling Glide.
        if (item.getSenderHeadImg() == null || item.getSenderHeadImg().length() == 0) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getSenderHeadImg(), imageViewHead,
                    R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);

        }

        helper.setText(R.id.tv_user_name, item.getSenderName());

        TextView tvNewReply = helper.getView(R.id.tv_new_reply);
        // Emoji images are sized to each text view's own text size, so they scale with that view's
        // style.
        CharSequence replyText = EmojiUtils.toSpannable(mContext.getResources(), item.getSenderContent(),
                (int) tvNewReply.getTextSize());
        tvNewReply.setText(replyText);

        TextView tvOriginTopic = helper.getView(R.id.tv_original_topic);
        // targetType 1 selects the original-post label; every other value, including 0, gets the
        // comment label.
        String original=item.getTargetType() == 1 ? "原帖： " : "评论： ";
        CharSequence originText = EmojiUtils.toSpannable(mContext.getResources(), original+item.getTargetContent(),
                (int) tvOriginTopic.getTextSize());
        tvOriginTopic.setText(originText);
        helper.setText(R.id.tv_time, item.getShowTime());

        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.image_user_head);
    }
}
