/*
 * Renders a topic row: the avatar, an optional title, content shortened to roughly one line,
 * author details, counts, the like state and a nine-grid of thumbnails. The content is the topic's
 * tag in #name# form followed by its description. It is trimmed with an emoji-aware length
 * estimate and turned into emoji spans by FaceUtils. Its tag part becomes a blue clickable span
 * that calls the TopicClickListener. Essence or pinned topics get a TopicTagSpan icon over a
 * two-space prefix, placed on the title or, when there is no title, on the content.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.sobot.chat.widget.LinkMovementClickMethod;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.CountFormatUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description : 我的收藏列表适配器</p>
 */
public class CollectionAdapter extends BaseQuickAdapter<TopicListInfo, BaseViewHolder> {

    private Context context;
    /**
     * Estimated count of 14sp characters that fit on one content line, computed once from the
     * screen width.
     */
    private int maxCharsPerLine;

    public CollectionAdapter(Context context, int layoutResId, List<TopicListInfo> data) {
        super(layoutResId, data);
        this.context = context;
        /* 获取屏幕满宽 **/
        /** 老师圈列表每一行能容纳的14号字体字符个数(双字节字符为单位) **/
        maxCharsPerLine = (int) (ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2.dpToPxFloat(context, 75)) * 2 / ScreenUtils2.spToPx(context, 14);
    }

    /**
     * Optional; while null, taps on the tag span do nothing.
     */
    private TopicClickListener clickListener;

    public interface TopicClickListener {
        /**
         * 话题点击监听
         *
         * @param info 话题信息
         */
        void onTopicClick(TopicListInfo info);
    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListInfo item) {

        /**加载头像**/
        ImageView imageViewHead = helper.getView(R.id.imageViewHead);
        if (item.getHeadImg() == null || item.getHeadImg().length() == 0) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, item.getHeadImg(), imageViewHead,
                    R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        /** 添加话题标题和内容 **/
        TextView textViewTitle = helper.getView(R.id.h_tv_title);
        TextView textViewContent = helper.getView(R.id.textViewContent);

        /** 精华或置顶话题需要显示图标 **/
        boolean isEssential = item.getHttpEssential() == 1 || item.getHttpTop() == 1 ? true : false;
        String tagText = "";
        if (item.getTag() != null) {
            tagText = "#" + item.getTag().getName() + "#";
        }

        String content;
        // Without a title the icon sits at the start of the content, so two spaces are prefixed
        // here. The first space is later covered by TopicTagSpan, and the tag span ranges below
        // shift by these two characters.
        if (isEssential && (item.getTitle() == null || item.getTitle().length() == 0)) {
            content = "  " + tagText + item.getDescription();
        } else {
            content = tagText + item.getDescription();
        }
        /** 匹配表情的正则规则 **/
        Pattern pattern = Pattern.compile("(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)");
        Matcher matcher = pattern.matcher(content);

        int lastSubIndex = content.length() - 1;//有效截取的字符串长度
        int matcherCount = 0;//匹配出表情的次数
        int tempCharIndex = 0;//累计的表情长度
        List<Integer> charIndexList = new ArrayList<>();//跟stringSubIndexList对应，每次匹配记录一个截取下标

        List<Integer> stringSubIndexList = new ArrayList<>();//每次匹配后累计的表情长度
        // For each emoji match, records where it ends and a running total of its length plus 2.
        // For example, "[smile]" followed by "[ok]" gives totals 9 and 15.
        while (matcher.find()) {
            charIndexList.add(matcher.end());
            matcherCount++;
            /*  只取下标，并没有真正截取字符串 **/
            tempCharIndex += matcher.group().length() + 2;
            stringSubIndexList.add(tempCharIndex);
        }
        /* 按每行可容纳的字符数截取内容 */
        if (matcherCount != 0) {
            int contentCharCount = content.length();//剩余的字符数
            for (int i = 0; i < stringSubIndexList.size(); i++) {
                /* 减去表情占用的长度 **/
                contentCharCount = contentCharCount - stringSubIndexList.get(i) - 1;
                if (contentCharCount <= maxCharsPerLine) {
                    lastSubIndex = charIndexList.get(i);//after we got the charIndex, we can substring contents.
                    break;
                }
            }
            if (lastSubIndex < content.length() - 1) {
                content = content.substring(0, lastSubIndex) + "...";
            }
        } else {
            // Without emojis, a text longer than one line keeps maxCharsPerLine − 1 characters
            // plus "...". With 40 per line, a 50-character text shows 39 characters and then
            // "...".
            if (content.length() > maxCharsPerLine) {
                content = content.substring(0, maxCharsPerLine - 1) + "...";
            }
        }

        // Attached only to the tag part; a tap passes this row's item to the listener.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (clickListener != null) {
                    clickListener.onTopicClick(item);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                /*去除下划线*/
                ds.setUnderlineText(false);
            }
        };

        // Emoji codes become images sized to the content text, and the spans below are layered
        // onto this result.
        Spannable sb = FaceUtils.toFaceSpannable(mContext.getResources(), content,
                (int) textViewContent.getTextSize());
        if (isEssential && (item.getTitle() == null || item.getTitle().length() == 0)) {
            // The contains("#") check requires a tag marker to remain in the possibly cut content.
            // The range is widened by 2 here to cover the leading spaces.
            if (item.getTag() != null && content.contains("#")) {
                //设置超链接
                sb.setSpan(clickableSpan, 0, tagText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //设置颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));
                sb.setSpan(foregroundColorSpan, 0, tagText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            // Same tag spans, starting at index 0 because no spaces precede the tag.
            if (item.getTag() != null && content.contains("#")) {
                //设置超链接
                sb.setSpan(clickableSpan, 0, tagText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //设置颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));
                sb.setSpan(foregroundColorSpan, 0, tagText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        if (item.getTitle() != null && item.getTitle().length() > 0) {
            textViewTitle.setVisibility(View.VISIBLE);
            /**是置顶话题需要加空格留图标位置**/
            String title = isEssential ? "  " + item.getTitle() : item.getTitle();
            Spannable titleSpannable = FaceUtils.toFaceSpannable(mContext.getResources(), title,
                    (int) textViewTitle.getTextSize());
            if (isEssential) {
                // Only the first of the two leading spaces is replaced by the icon, so the second
                // stays as a gap before the title text.
                titleSpannable.setSpan(new TopicTagSpan(item, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textViewTitle.setText(titleSpannable);
        } else {
            textViewTitle.setVisibility(View.GONE);
            /**是置顶话题需要加空格留图标位置**/
            if (isEssential) {
                sb.setSpan(new TopicTagSpan(item, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textViewContent.setText(sb);
        // LinkMovementClickMethod lets the ClickableSpan receive taps inside the TextView.
        textViewContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        helper.addOnClickListener(R.id.textViewContent);

        ImageView imageView = helper.getView(R.id.imageViewGender);
        if (item.getGender() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.gender_man);
        } else if (item.getGender() == 2) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.gender_women);
        } else {
            imageView.setVisibility(View.GONE);
        }

        /**如果来自为null或""，那么整个来自都不显示**/
        String fromText = !TextUtils.isEmpty(item.getSchool()) ? "来自[" + item.getSchool() + "]" : "";
        helper.setText(R.id.textViewName, item.getAuthorName())
                .setText(R.id.textViewTime, item.getShowTime())
                .setText(R.id.textViewSchool, fromText)
                .setText(R.id.textViewViewCount, CountFormatUtils.formatCountCapped9999(item.getViewCount()))
                .setText(R.id.textViewCommentCount, CountFormatUtils.formatCountCapped9999(item.getCommentCount()))
                .setText(R.id.textViewFabulousCount, CountFormatUtils.formatCountCapped9999(item.getFabulousCount()))
                .setImageResource(R.id.imageViewFabulous, item.getHttpLiked() == 1 ? R.mipmap.icon_zm_circle_fabulous_selected
                        : R.mipmap.icon_zm_circle_fabulous_normal);

        TextView textViewFabulousCount = helper.getView(R.id.textViewFabulousCount);
        // Liked topics (httpLiked 1) colour the count with the theme colour, matching the selected
        // like icon; others use dark gray.
        textViewFabulousCount.setTextColor(item.getHttpLiked() == 1 ? mContext.getResources().getColor(R.color.common_color)
                : mContext.getResources().getColor(R.color.common_text_dark_gray_color));

        /** 添加九宫格图片控件 **/
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        imageInfos.clear();
        if (item.getPictureList() != null) {
            for (String imageUrl : item.getPictureList()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(imageUrl);
                imageInfo.setBigImageUrl(imageUrl);
                imageInfos.add(imageInfo);
            }
        }
        NineGridView nineGridView = helper.getView(R.id.nineGridView);
        // This is a pixel value: the screen width minus 75dp, the same margin used for
        // maxCharsPerLine.
        int widthDp = (int) (ScreenUtils.getScreenWidth() - ScreenUtils2.dpToPxFloat(context, 75));

        int singleMaxDp = 250;
        // The single-image limit is 250 or the available width, whichever is smaller.
        int singleMaxPx = singleMaxDp > widthDp ? widthDp : singleMaxDp;
        // A single picture with a known size keeps its aspect ratio and asks for a thumbnail
        // fitted to singleMaxPx wide. For example, an 800×400 image gives ratio 2 and requests
        // h_125,w_250.
        if (imageInfos.size() == 1 && item.getImageWidth() != 0 && item.getImageHeight() != 0) {
            float ratio = item.getImageWidth() * 1.0f / item.getImageHeight();
            ImageInfo info = imageInfos.get(0);
            info.setThumbnailUrl(info.getThumbnailUrl() + "?x-oss-process=image/resize,m_lfit,h_" + ((int) (singleMaxPx / ratio)) + ",w_" + singleMaxPx);
            nineGridView.setSingleImageRatio(ratio);
        } else {
            // In all other cases every thumbnail is requested as a square a third of the available
            // width wide, so 855 px gives 285.
            nineGridView.setSingleImageRatio(1);
            int picAdjustSize = widthDp / 3;
            for (ImageInfo info : imageInfos) {
                info.setThumbnailUrl(info.getThumbnailUrl() + "?x-oss-process=image/resize,m_lfit,h_" + picAdjustSize + ",w_" + picAdjustSize);
            }
        }
        // A new image adapter is built on every bind, so the grid shows only this row's pictures.
        NineGridImageAdapter mAdapter = new NineGridImageAdapter(context, imageInfos);
        nineGridView.setAdapter(mAdapter);

        helper.addOnClickListener(R.id.textViewDelete);
        helper.addOnClickListener(R.id.linearLayoutFabulousCount);
        helper.addOnClickListener(R.id.imageViewHead);
    }

    /**
     * Chooses the badge from the topic's flags. Essence together with pinned uses a combined icon
     * 38dp wide, and essence alone or pinned alone uses an 18dp icon; all are 18dp tall.
     */
    public class TopicTagSpan extends DynamicDrawableSpan {

        private TopicListInfo topic;

        public TopicTagSpan(TopicListInfo topic, int verticalAlignment) {
            super(verticalAlignment);
            this.topic = topic;
        }

        @Override
        public Drawable getDrawable() {
            Drawable drawable;
            float width = 18;
            if (topic.getHttpEssential() == 1) {
                if (topic.getHttpTop() == 1) {
                    width = 38;
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence_top);
                } else {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence);
                }
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_top);
            }
            drawable.setBounds(0, 0, (int) ScreenUtils2.dpToPxFloat(context, width), (int) ScreenUtils2.dpToPxFloat(context, 18));
            return drawable;
        }
    }
}
