/*
 * Binds first-level comments on a topic's detail screen: pinned and hidden labels, avatar, author,
 * time, like count and icon, emoji content, an optional picture, and a preview of at most two
 * second-level replies, with a count link when there are more. setReplyContent builds each reply
 * line as coloured text with a bold speaker prefix. manageMode and showAction are read in convert,
 * so changing them takes effect only when rows are bound again. Taps are left to the base
 * adapter's item-child click listener for the registered view ids.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

public class TopicDetailsAdapter extends BaseQuickAdapter<FirstLevelReplyListBean, BaseViewHolder> {

    private Context context;

    private int manageMode;//管理模式  0 非管理模式  1管理模式

    private boolean showAction;//是否显示评论操作按钮

    public void setManageMode(int manageMode) {
        this.manageMode = manageMode;
    }


    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    /**
     * The row layout is fixed here; context is kept for image loading and resource lookups.
     */
    public TopicDetailsAdapter(Context context, @Nullable List<FirstLevelReplyListBean> data) {
        super(R.layout.item_common_comment_in_topic_dtail, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FirstLevelReplyListBean item) {
        // The pinned label shows only when top is 1; the hidden label also requires management
        // mode.
        helper.setGone(R.id.textViewTop,item.getTop()==1);
        //是否隐藏
        helper.setGone(R.id.textViewHide,manageMode==1&&item.getHidden()==1);
        CircleImageView avatar = helper.getView(R.id.imageViewCommentAvatar);
        // A null or empty avatar URL falls back to the default photo instead of loading.
        if (!TextUtils.isEmpty(item.getRepayUserHeadImg())) {
            GlideImageLoader.loadCropped(context,item.getRepayUserHeadImg(),avatar);
        } else {
            avatar.setImageResource(R.mipmap.img_default_photo);
        }

        // A like count of zero or less shows empty text rather than 0.
        helper.setText(R.id.textViewNickName, item.getRepayUserName())
                .setText(R.id.textViewTime,item.getShowTime())
                .setText(R.id.textViewLike,item.getLikeCount()>0? NumberFormatUtils.formatNumber(item.getLikeCount())+"":"");

        TextView textViewLike=helper.getView(R.id.textViewLike);
        Drawable stringDrawable = context.getResources().getDrawable(item.getLiked()==1? R.mipmap.comment_icon_liked:R.mipmap.comment_icon_like);
        // 这一步必须要做,否则不会显示.
        stringDrawable.setBounds(0,0,stringDrawable.getMinimumWidth(),stringDrawable.getMinimumHeight());
        textViewLike.setCompoundDrawables(stringDrawable,null,null,null);


        TextView textViewCommentContent=helper.getView(R.id.textViewCommentContent);
        textViewCommentContent.setText(EmojiUtils.toSpannable(context.getResources()
                , item.getContent(), (int) textViewCommentContent.getTextSize()));

        ImageView imageViewComment = helper.getView(R.id.imageViewComment);
        // The comment picture is loaded and shown only when a URL is present; otherwise the view
        // is removed from the layout.
        if(!TextUtils.isEmpty(item.getCommentImageUrl())){
          GlideImageLoader.loadCropped(context,item.getCommentImageUrl(),imageViewComment);
          imageViewComment.setVisibility(View.VISIBLE);
        } else {
            imageViewComment.setVisibility(View.GONE);
        }






        TextView textViewFirstReply=helper.getView(R.id.textViewFirstReply);
        TextView textViewSecondReply=helper.getView(R.id.textViewSecondReply);
        TextView textViewMoreReply=helper.getView(R.id.textViewMoreReply);
        
        // A null reply list is treated the same as an empty one.
        int replyCount = 0;
        if (null != item.getReplyList()) {
            replyCount = item.getReplyList().size();
        }

        // 0 replies hide the whole reply area; 1 or 2 replies fill that many lines; more than 2
        // fill both lines and add the "view all" link.
        switch (replyCount) {
            case 0:
                helper.setGone(R.id.llReplyArea,false);
                textViewFirstReply.setVisibility(View.GONE);//第一个回复
                textViewSecondReply.setVisibility(View.GONE);//第二个回复
                textViewMoreReply.setVisibility(View.GONE);//更多回复
                break;
            case 1:
                helper.setGone(R.id.llReplyArea,true);
                textViewFirstReply.setVisibility(View.VISIBLE);//第一个回复
                textViewSecondReply.setVisibility(View.GONE);//第二个回复
                textViewMoreReply.setVisibility(View.GONE);//更多回复
                SecondLevelReplyListBean comment =item.getReplyList().get(0);
                setReplyContent(textViewFirstReply,item,comment);
                break;
            case 2:
                helper.setGone(R.id.llReplyArea,true);
                textViewFirstReply.setVisibility(View.VISIBLE);//第一个回复
                textViewSecondReply.setVisibility( View.VISIBLE);//第二个回复
                textViewMoreReply.setVisibility(View.GONE);//更多回复
                SecondLevelReplyListBean firstReply =item.getReplyList().get(0);
                SecondLevelReplyListBean secondReply =item.getReplyList().get(1);
                setReplyContent(textViewFirstReply,item,firstReply);
                setReplyContent(textViewSecondReply,item,secondReply);
                break;
            default:
                //多于两条,显示前两条和查看全部
                helper.setGone(R.id.llReplyArea,true);
                textViewFirstReply.setVisibility(View.VISIBLE);//第一个回复
                textViewSecondReply.setVisibility(View.VISIBLE);//第二个回复
                textViewMoreReply.setVisibility(View.VISIBLE);//更多回复
                SecondLevelReplyListBean comment0_1 =item.getReplyList().get(0);
                setReplyContent(textViewFirstReply,item,comment0_1);

                SecondLevelReplyListBean comment1_1 =item.getReplyList().get(1);
                setReplyContent(textViewSecondReply,item,comment1_1);
                // The pattern {0,number,#} prints the count without grouping separators, so 12
                // replies read 查看全部12条回复 and 12345 stays 12345.
                helper.setText(R.id.textViewMoreReply, MessageFormat.format("查看全部{0,number,#}条回复", replyCount));
                break;
        }

        // The manage icon appears only in management mode, and the action icon follows showAction.
        helper.setGone(R.id.imageViewCommentManage,manageMode==1);
        helper.setGone(R.id.imageViewCommentAction,!showAction);
        // These ids route taps on the avatar, picture, like, action, content, manage icon and
        // reply area to the base adapter's child click listener.
        helper.addOnClickListener(R.id.imageViewCommentAvatar)
                .addOnClickListener(R.id.imageViewComment)
                .addOnClickListener(R.id.textViewLike)
                .addOnClickListener(R.id.imageViewCommentAction)
                .addOnClickListener(R.id.textViewCommentContent)
                .addOnClickListener(R.id.imageViewCommentManage)
                .addOnClickListener(R.id.llReplyArea);

    }


    /**
     * Bolds the speaker prefix and colours the whole line. Span offsets are measured on the raw
     * string, so they assume EmojiUtils.toSpannable keeps character positions.
     */
    private void setReplyContent(TextView textView, FirstLevelReplyListBean parent, SecondLevelReplyListBean child){

        //是不是回复一级评论
        if (parent.getId() == child.getToReplyId()) {
            String content = child.getRepayUserName() + ":" + child.getContent();
            int lengthHint = (child.getRepayUserName() + ":").length();
            Spannable face = EmojiUtils.toSpannable(context.getResources(), content, (int) textView.getTextSize());
            face.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (R.color.common_light_black_color))
                    , 0
                    , content.length()
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            face.setSpan(new StyleSpan(Typeface.BOLD)
                    , 0, lengthHint
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(face);
        } else {
            // A reply to another reply shows "A回复B: content"; the bold prefix ends at the colon,
            // so the following space is not bold.
            String content = child.getRepayUserName() + "回复" + child.getToUserName() + ": " + child.getContent();
            int lengthHint = (child.getRepayUserName() + "回复" + child.getToUserName() + ":").length();

            Spannable face = EmojiUtils.toSpannable(context.getResources(), content, (int) textView.getTextSize());
            face.setSpan(new ForegroundColorSpan(context.getResources().getColor
                            (R.color.common_light_black_color))
                    , 0
                    , content.length()
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            face.setSpan(new StyleSpan(Typeface.BOLD)
                    , 0
                    , lengthHint
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(face);
        }
    }


}
