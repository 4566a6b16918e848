/*
 * Binds one topic row of a list: author avatar, name, school, subject, gender, counts, like state,
 * rating badge, teacher label and a picture grid. The body text is "#tag#" plus the description.
 * It is shortened against maxTextLength, which the constructor fixes once, and the cut is steered
 * to land at the start of a bracket or colon token. The tag is then colored and made clickable,
 * calling the listener given to setListener. Essential or pinned topics get an EssenceIconSpan
 * over a leading space, on the title when there is one and otherwise on the body. Picture
 * thumbnail URLs get resize query parameters sized for a single image or a three-column grid.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.sobot.chat.widget.LinkMovementClickMethod;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.common.util.NumberFormatUtils;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.TagTopicModel;
import com.cyvozo.teacher.am.util.BadgeUtil;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * bindTopic is protected and convert only delegates to it, so a subclass can replace the whole row
 * binding.
 */
public class TagHotTopicAdapter extends BaseQuickAdapter<TagTopicModel.TagTopicsBean, BaseViewHolder> {
    private Context context;
    private TopicClickListener listener;
    /**
     * Character budget for the body, measured in 14sp character widths and computed once from the
     * screen width.
     */
    private int maxTextLength;

    public TagHotTopicAdapter(Context context, @Nullable List<TagTopicModel.TagTopicsBean> data) {
        super(R.layout.item_zm_circle_topic_list, data);
        this.context = context;
        // Worked example: on a 1080px screen at density 3, 75dp is 225px, so nickNameWidth is 855
        // and baseWidth is 1710. 14sp is 42px, so maxTextLength is 1710 / 42 = 40 by integer
        // division, roughly two lines of body text.
        int screenWidth = ScreenUtils2.getDisplayMetrics(context).widthPixels;
        int nickNameWidth = screenWidth - ScreenUtils2.dpToPx(context, 75f);
        int baseWidth = 2 * nickNameWidth;
        maxTextLength = baseWidth / ScreenUtils2.spToPx(context, 14f);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagTopicModel.TagTopicsBean item) {
        bindTopic(helper, item);
    }

    protected void bindTopic(BaseViewHolder helper, TagTopicModel.TagTopicsBean topic) {
        helper.setVisible(R.id.imageViewReport, false);
        ImageView imageViewHead = helper.getView(R.id.imageViewHead);
        // Without author info, the row clears its texts, shows the counts and an empty grid, then
        // returns before any later getAuthorInfo() call.
        if (topic.getAuthorInfo() == null) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
            helper.setText(R.id.textViewTitle, "").setText(R.id.textViewContent, "")
                    .setText(R.id.textViewName, "").setText(R.id.textViewSchool, "")
                    .setText(R.id.textViewViewCount, NumberFormatUtils.formatCount(topic.getViewCount()))
                    .setText(R.id.textViewCommentCount, NumberFormatUtils.formatCount(topic.getReplyCount()))
                    .setText(R.id.textViewFabulousCount, NumberFormatUtils.formatCount(topic.getLikeCount()));
            ((NineGridView) helper.getView(R.id.nineGridView)).setAdapter(new NineGridImageAdapter(context, new ArrayList<ImageInfo>()));
            return;
        }
        // A null or empty avatar URL falls back to the default head image; otherwise Glide shows
        // the picker placeholder while loading and on error.
        if (topic.getAuthorInfo().getHeadImg() == null || topic.getAuthorInfo().getHeadImg().length() == 0) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, topic.getAuthorInfo().getHeadImg(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        boolean isEssenceOrTop = false;
        TextView textTitle = helper.getView(R.id.textViewTitle);
        TextView textViewContent = helper.getView(R.id.textViewContent);
        StringBuilder title = new StringBuilder();
        // Either flag set to 1 means an icon span will be drawn over a leading space, on the title
        // or on the body.
        if (topic.getIsEssential() == 1 || topic.getIsTop() == 1) {
            isEssenceOrTop = true;
        }
        if (topic.getTag() != null) {
            title.append("#").append(topic.getTag().getName()).append("#");
        }
        StringBuilder builder = new StringBuilder();
        // When the icon must sit in the body (no title), two spaces are prepended so that
        // character 0 is free for the EssenceIconSpan set further down.
        if (isEssenceOrTop && (topic.getTitle() == null || topic.getTitle().length() == 0)) {
            builder.append("  ").append(title).append(topic.getDescription());
        } else {
            builder.append(title).append(topic.getDescription());
        }

        // Matches "[name]" or ":name:" tokens that contain no brackets, colons or whitespace, so a
        // cut can fall before a token instead of inside it.
        String patternStrings = "(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)";
        Pattern pattern系 = Pattern.compile(patternStrings);
        String string = builder.toString();
        Matcher matcher = pattern系.matcher(string);

        // Defaults to the last index, which the check below treats as "no cut".
        int size = string.length() - 1;
        List<Integer> startList = new ArrayList<>();
        List<Integer> endList = new ArrayList<>();
        int index = 0;
        int start = 0;
        // For each token, startList records where it begins, and endList records a running total
        // of token length plus 2.
        while (matcher.find()) {
            startList.add(matcher.start());
            index++;
            start += matcher.group().length() + 2;
            endList.add(start);
        }

        if (index != 0) {
            int len = string.length();
            // The length is reduced by each running total plus 1, and the first token at which it
            // drops to maxTextLength or below becomes the cut point. Example: with a length of 50,
            // a limit of 40 and "[smile]" at 20, the total is 9, the length becomes 50 - 10 = 40,
            // and the text is cut at 20. If no token brings the length under the limit, size is
            // unchanged and nothing is cut.
            for (int i = 0; i < endList.size(); i++) {
                len -= endList.get(i) + 1;
                if (len <= maxTextLength) {
                    size = startList.get(i);
                    break;
                }
            }
            if (size < string.length() - 1) {
                String substring = string.substring(0, size);
                string = substring + "...";
            }
        } else {
            // With no tokens, the text is cut by characters. Example: a 45-character string with a
            // limit of 40 keeps 39 characters plus "...", for 42 in total.
            if (string.length() > maxTextLength) {
                String substring = string.substring(0, maxTextLength - 1);
                string = substring + "...";
            }
        }
        // The tag's click target, meant to carry no underline. It reads the listener field at
        // click time, so setListener can be called after binding.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onTopicClick(topic);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Converted at the content view's text size, so token images match the surrounding text.
        Spannable spWidget = FaceUtils.toFaceSpannable(context.getResources(), string, (int) textViewContent.getTextSize());
        // The tag range is shifted by 2 to cover the leading spaces. Math.min clamps it because
        // truncation may have left the string shorter than the tag.
        if (isEssenceOrTop && (topic.getTitle() == null || topic.getTitle().length() == 0)) {
            if (topic.getTag() != null) {
                // The span is applied only if a "#" is still in the text after truncation.
                if (string.contains("#")) {
                    spWidget.setSpan(clickableSpan, 0, Math.min(title.length() + 2, spWidget.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));// 设置颜色
                    spWidget.setSpan(colorSpan, 0, Math.min(title.length() + 2, spWidget.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置颜色
                }
            }
        } else {
            if (topic.getTag() != null) {
                if (string.contains("#")) {
                    spWidget.setSpan(clickableSpan, 0, Math.min(title.length(), spWidget.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2385EE"));// 设置颜色
                    spWidget.setSpan(colorSpan, 0, Math.min(title.length(), spWidget.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置颜色
                }
            }
        }

        // A non-empty title is shown in its own view. For essential or pinned topics it also gets
        // two leading spaces, and its first character is replaced by the icon.
        if (topic.getTitle() != null && topic.getTitle().length() > 0) {
            textTitle.setVisibility(View.VISIBLE);
            String titleText = topic.getTitle();
            if (isEssenceOrTop) {
                titleText = "  " + topic.getTitle();
            }
            Spannable spWidgetTitle = FaceUtils.toFaceSpannable(context.getResources(), titleText, (int) textTitle.getTextSize());
            if (isEssenceOrTop) {
                // Vertical alignment 0 is DynamicDrawableSpan.ALIGN_BOTTOM.
                EssenceIconSpan iconSpan = new EssenceIconSpan(topic, 0, context);
                spWidgetTitle.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textTitle.setText(spWidgetTitle);
        } else {
            textTitle.setVisibility(View.GONE);
            if (isEssenceOrTop) {
                // With no title, the icon goes on the body's first leading space, which the
                // builder step above reserved.
                EssenceIconSpan iconSpan = new EssenceIconSpan(topic, 0, context);
                spWidget.setSpan(iconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textViewContent.setText(spWidget);
        // The movement method is needed for the ClickableSpan to receive touches.
        // addOnClickListener routes taps on the whole view to the adapter's item-child click
        // listener.
        textViewContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        helper.addOnClickListener(R.id.textViewContent);//点击
        ImageView imageViewGender = helper.getView(R.id.imageViewGender);
        // Gender 1 shows the male icon and 2 the female icon; any other value hides the view.
        if (topic.getAuthorInfo().getGender() == 1) {
            imageViewGender.setVisibility(View.VISIBLE);
            imageViewGender.setImageResource(R.mipmap.gender_man);
        } else if (topic.getAuthorInfo().getGender() == 2) {
            imageViewGender.setVisibility(View.VISIBLE);
            imageViewGender.setImageResource(R.mipmap.gender_women);
        } else {
            imageViewGender.setVisibility(View.GONE);
        }
        TextView textViewSubject = helper.getView(R.id.textViewSubject);
        if (StringUtils.isEmpty(topic.getAuthorInfo().getFirstCourse())) {
            textViewSubject.setVisibility(View.GONE);
        } else {
            textViewSubject.setVisibility(View.VISIBLE);
            textViewSubject.setText(topic.getAuthorInfo().getFirstCourse());
        }

        String school = "";
        // The school is shown wrapped as 来自[school], and is an empty string when missing.
        if (!TextUtils.isEmpty(topic.getAuthorInfo().getSchool())) {
            school = "来自[" + topic.getAuthorInfo().getSchool() + "]";
        }
        helper
                .setText(R.id.textViewName, topic.getAuthorInfo().getAuthorName())//name
                .setText(R.id.textViewSchool, school)//school
                .setText(R.id.textViewTime, topic.getShowTime())//发表时间
                .setText(R.id.textViewViewCount, NumberFormatUtils.formatCount(topic.getViewCount()))//浏览量
                .setText(R.id.textViewCommentCount, NumberFormatUtils.formatCount(topic.getReplyCount()))//跟帖量
                .setText(R.id.textViewFabulousCount, NumberFormatUtils.formatCount(topic.getLikeCount()))//点赞量
                .setImageResource(R.id.imageViewFabulous, topic.getLiked() == 1 ? R.mipmap.icon_zm_circle_fabulous_selected : R.mipmap.icon_zm_circle_fabulous_normal);
        RelativeLayout rl_hide = helper.getView(R.id.rl_hide);
        RelativeLayout rl_silent = helper.getView(R.id.rl_silent);
        // An isShow of "0" shows the hidden overlay and any other non-blank value removes it. A
        // blank value leaves rl_hide as it was from the recycled view.
        if (!StringUtils.isBlank(topic.getIsShow())) {
            if (topic.getIsShow().equals("0")) {
                rl_hide.setVisibility(View.VISIBLE);
            } else {
                rl_hide.setVisibility(View.GONE);
            }
        }
        // A silenced author (isSilent == 1) shows the silent overlay.
        if (topic.getAuthorInfo().getIsSilent() == 1) {
            rl_silent.setVisibility(View.VISIBLE);
        } else {
            rl_silent.setVisibility(View.GONE);
        }
        if (topic.getAuthorInfo().getIsSilent() == 1) {
            rl_silent.setVisibility(View.VISIBLE);
        } else {
            rl_silent.setVisibility(View.GONE);
        }
        TextView fabulousNum = helper.getView(R.id.textViewFabulousCount);
        // A liked topic colors the like count with the common color and otherwise uses dark gray,
        // matching the icon choice above.
        int color = (topic.getLiked() == 1) ? context.getResources().getColor(R.color.common_color) : context.getResources().getColor(R.color.common_text_dark_gray_color);
        fabulousNum.setTextColor(color);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        imageInfo.clear();
        if (topic.getPictureList() != null) {
            for (String url : topic.getPictureList()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
        }
        NineGridView nineGridView = helper.getView(R.id.nineGridView);
        // The space available for pictures: the screen width less the 75dp taken by the avatar
        // column.
        int finalWidth = ScreenUtils.getScreenWidth() - ScreenUtils2.dpToPx(context, 75);
        float TOO_LONG_RATIO = 1.00f; //比例
        // Single-image thumbnails are capped at 250px wide, or at finalWidth if that is smaller.
        int maxSize = 250;
        if (maxSize > finalWidth) {
            maxSize = finalWidth;
        }
        // Example for one image with known size, 800x400: the ratio is 2.0, so with maxSize 250
        // the request is h_125,w_250, and the grid draws at ratio 2.0. A width or height of 0
        // falls through to the grid branch instead.
        if (imageInfo.size() == 1 && topic.getWidth() != 0 && topic.getHeight() != 0) {
            float width = topic.getWidth();
            float height = topic.getHeight();
            float ratio = width * 1.0f / height * 1.0f;
            ImageInfo item = imageInfo.get(0);
            int mainHeight = (int) (maxSize / ratio);
            int mainWidth = maxSize;
            item.setThumbnailUrl(item.getThumbnailUrl() + "?x-oss-process=image/resize,m_lfit,h_" + mainHeight + ",w_" + mainWidth);
            nineGridView.setSingleImageRatio(ratio);
        } else {
            // Grid case: each thumbnail requests a square one third of finalWidth, for example 855
            // / 3 = 285px.
            nineGridView.setSingleImageRatio(TOO_LONG_RATIO);
            int width = finalWidth / 3;
            for (ImageInfo item : imageInfo) {
                item.setThumbnailUrl(item.getThumbnailUrl() + "?x-oss-process=image/resize,m_lfit,h_" + width + ",w_" + width);
            }
        }
        NineGridImageAdapter adapters = new NineGridImageAdapter(context, imageInfo);
        nineGridView.setAdapter(adapters);
        // These child views forward taps to the adapter's item-child click listener for the host
        // to handle.
        helper.addOnClickListener(R.id.imageViewReport);//举报
        helper.addOnClickListener(R.id.linearLayoutFabulousCount);//点赞
        helper.addOnClickListener(R.id.imageViewHead);
        helper.setVisible(R.id.iv_badge, true);
        // The badge view is made visible first, then BadgeUtil sets it from the author's rating.
        BadgeUtil.showRatingBadge(topic.getAuthorInfo().getRating(), helper.getView(R.id.iv_badge));

        ImageView imageViewLabel = helper.getView(R.id.imageViewLabel);
        String labelUrl = topic.getAuthorInfo().getTeacherLabel();
        // A non-blank label URL is loaded cropped into the label view; otherwise the view is
        // removed from the layout.
        if (!StringUtils.isBlank(labelUrl)) {
            imageViewLabel.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCropped(context, labelUrl, imageViewLabel);
        } else {
            imageViewLabel.setVisibility(View.GONE);
        }
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the essential or pinned marker in place of one character. It is built only when
     * isEssential or isTop is 1.
     */
    class EssenceIconSpan extends DynamicDrawableSpan {
        private TagTopicModel.TagTopicsBean topic;
        private Context context;

        public EssenceIconSpan(TagTopicModel.TagTopicsBean topic, int verticalAlignment, Context context) {
            super(verticalAlignment);
            this.topic = topic;
            this.context = context;
        }

        @Override
        public Drawable getDrawable() {
            Drawable drawable = null;
            float width = 18f;
            // Essential and pinned together gives the combined 38dp icon, essential alone gives
            // the 18dp essence icon, and any other case, which here can only be pinned alone,
            // gives the 18dp top icon.
            if (topic.getIsEssential() == 1) {
                if (topic.getIsTop() == 1) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence_top);
                    width = 38f;
                } else {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence);
                    width = 18f;
                }
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_top);
                width = 18f;
            }
            // The bounds start 2dp above the baseline box and end at 16dp, so the icon sits
            // slightly raised against 14sp text.
            drawable.setBounds(0, ScreenUtils2.dpToPx(context, -2f), ScreenUtils2.dpToPx(context, width), ScreenUtils2.dpToPx(context, 16f));
            return drawable;
        }
    }

    /**
     * Called with the row's topic when its colored tag text is tapped.
     */
    public interface TopicClickListener {
        public void onTopicClick(TagTopicModel.TagTopicsBean topicBean);
    }
}
