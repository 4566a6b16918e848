/*
 * Binds the second-level replies under one first-level comment as rows. Each row shows an avatar,
 * a name, a time and an emoji-rendered, colored content line, and its reply, like and action areas
 * are hidden. setFirstLevelReply must be called before any row binds, because convert compares
 * each reply's target with that comment to decide whether to prefix the text. Avatar taps are
 * registered as child clicks for the owning screen to handle.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentDetailsAdapter extends BaseQuickAdapter<SecondLevelReplyListBean, BaseViewHolder> {
    private Context context;
    private FirstLevelReplyListBean mFirstLevelReply;

    public CommentDetailsAdapter(Context context, @Nullable List<SecondLevelReplyListBean> data) {
        super(R.layout.item_common_comment_in_topic_dtail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondLevelReplyListBean item) {
        CircleImageView imageViewAvatar = helper.getView(R.id.imageViewAvatar);
        // With no avatar URL, the default photo is set explicitly, which also replaces an image
        // left over in a recycled row.
        String url = item.getRepayUserHeadImg();
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.loadCropped(context, url, imageViewAvatar);
        } else {
            imageViewAvatar.setImageResource(R.mipmap.img_default_photo);
        }
        helper.setText(R.id.textViewNickName, item.getRepayUserName());
        helper.setText(R.id.textViewCommentTime, item.getShowTime());
        TextView textViewCommentContent = helper.getView(R.id.textViewCommentContent);
        String content;
        // A reply aimed at the first-level comment itself shows bare text. A reply to another
        // reply gets the "回复name:" prefix; for example, user Li and text hi become 回复Li:hi.
        if (mFirstLevelReply.getId() == item.getToReplyId()) {  //如果二级评论回复的是一级评论
            content = item.getContent();
        } else {
            content = "回复" + item.getToUserName() + ":" + item.getContent();
        }
        Spannable span = EmojiUtils.toSpannable(context.getResources(), content, (int) textViewCommentContent.getTextSize());
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.title_text_color)), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textViewCommentContent.setText(span);
        //不显示底部回复区域
        helper.setGone(R.id.llReplyArea, false);
        // 不显示点赞
        helper.setGone(R.id.textViewLike, false);
        // 不显示评论操作
        helper.setGone(R.id.imageViewCommentAction, false);
        // 不显示评论管理
        helper.setGone(R.id.imageViewCommentManage, false);
        // The row background is set on every bind, so recycled rows always get this screen's
        // background color.
        helper.setBackgroundColor(R.id.llRoot, context.getResources().getColor(R.color.application_background));
        helper.addOnClickListener(R.id.imageViewAvatar);
    }

    public void setFirstLevelReply(FirstLevelReplyListBean firstLevelReply) {
        mFirstLevelReply = firstLevelReply;
    }

}
