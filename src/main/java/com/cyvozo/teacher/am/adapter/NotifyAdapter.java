/*
 * Binds teachers'-circle notifications into list rows. The action code chooses a sender label, an
 * icon and a message text, part of which is tinted with the common colour. Action 71 shows the
 * sender's own avatar, name and content. Actions 1, 31 and 30 tint the sender name at the start of
 * the text, and the administrator actions use fixed string resources with fixed tinted ranges. The
 * built text then goes through FaceUtils.applyFaceSpans, sized to the content view's text size,
 * and is shown beside the time.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.CommentListInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<CommentListInfo, BaseViewHolder> {
    public NotifyAdapter(@LayoutRes int layoutResId, @Nullable List<CommentListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListInfo item) {
        // Both thank-you views are hidden first because only action 30 shows one of them, and a
        // recycled row could still be showing it.
        helper.setGone(R.id.tv_express_thanks, false);
        helper.setGone(R.id.tv_already_thanked, false);
        TextView tvNotifyType = helper.getView(R.id.tv_notify_type);


        // One span object per bind is enough because each case attaches a single span.
        ForegroundColorSpan colorCommonSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color));

        SpannableString spannableString = null;
        switch (item.getAction()) {
            case 71:
                CircleImageView ivNOtifyType = helper.getView(R.id.iv_notify_type);
                tvNotifyType.setText(item.getSenderName());
                // The same default head image serves as placeholder and as the image shown when
                // loading fails.
                GlideImageLoader.loadWithPlaceholder(mContext, item.getSenderHeadImg(), ivNOtifyType, R.mipmap.default_head_image, R.mipmap.default_head_image);
                spannableString = new SpannableString(item.getSenderContent());
                break;
            case 1:
                tvNotifyType.setText("系统消息");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_focus_on);
                spannableString = new SpannableString(item.getSenderName() + mContext.getResources().getString(R.string.be_followed));
                // The tinted range covers exactly the sender name, so a three-character name tints
                // indices 0 to 3. INCLUSIVE_EXCLUSIVE means text inserted at the start would take
                // the colour but text added at the end would not.
                spannableString.setSpan(colorCommonSpan, 0, item.getSenderName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 23:
                tvNotifyType.setText("管理员");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_licorice);
                spannableString = new SpannableString(mContext.getResources().getString(R.string.get_essential));
                // These offsets are character positions in the get_essential string, so changing
                // that resource text means updating them; an end index beyond the string length
                // makes setSpan throw.
                spannableString.setSpan(colorCommonSpan, 11, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 41:
                tvNotifyType.setText("管理员");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_forbid);
                spannableString = new SpannableString(mContext.getResources().getString(R.string.get_forbid));
                // The same fixed-offset rule applies to get_forbid, get_top, get_hide and
                // get_delete.
                spannableString.setSpan(colorCommonSpan, 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 21:
                tvNotifyType.setText("管理员");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_top);
                spannableString = new SpannableString(mContext.getResources().getString(R.string.get_top));
                spannableString.setSpan(colorCommonSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 22:
                tvNotifyType.setText("管理员");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_hide);
                spannableString = new SpannableString(mContext.getResources().getString(R.string.get_hide));
                spannableString.setSpan(colorCommonSpan, 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 24:
                tvNotifyType.setText("管理员");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_del);
                spannableString = new SpannableString(mContext.getResources().getString(R.string.get_delete));
                spannableString.setSpan(colorCommonSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 31:
                tvNotifyType.setText("系统消息");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.icon_message_focus_on);
                // A null sender name becomes empty, so the tinted range has length 0 and only the
                // content is shown.
                String content = item.getSenderName() != null ? item.getSenderName() : "";
                spannableString = new SpannableString(content + item.getSenderContent());
                spannableString.setSpan(colorCommonSpan, 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 30:
                tvNotifyType.setText("生日祝福");
                helper.setImageResource(R.id.iv_notify_type, R.mipmap.social_news_icon_system);
                // An answered value of 1 shows the already-thanked label; any other value shows
                // the thanks button, whose taps reach the adapter's child click listener.
                boolean answered = item.getAnswered() == 1;
                helper.setGone(R.id.tv_express_thanks, !answered);
                helper.setGone(R.id.tv_already_thanked, answered);
                helper.addOnClickListener(R.id.tv_express_thanks);
                String name = item.getSenderName() != null ? item.getSenderName() : "";
                spannableString = new SpannableString(name + item.getSenderContent());
                spannableString.setSpan(colorCommonSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

        }


        TextView tvNotifyContent = helper.getView(R.id.tv_notify_content);
        // The text size in pixels is truncated to an int before being used as the face span size.
        tvNotifyContent.setText(FaceUtils.applyFaceSpans(mContext.getResources(), spannableString, (int) tvNotifyContent.getTextSize()));
        helper.setText(R.id.tv_notify_time, item.getShowTime());

    }
}
