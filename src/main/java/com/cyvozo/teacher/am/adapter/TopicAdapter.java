/*
 * Binds discussion-topic rows in a list. Each convert call builds the body from an optional #tag#
 * and the HTML description, shortens it to about two lines without cutting through a bracket or
 * colon code, makes the tag tappable and coloured, and adds a badge drawable for essential or
 * pinned topics. It also fills the date, the view, comment and like counts, the picture grid and,
 * in management mode, the hidden and muted markers. maxLength is fixed in the constructor, while
 * mode and the tag listener are read on every bind, so changes to them appear only after rows are
 * bound again.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.sobot.chat.widget.LinkMovementClickMethod;
import com.cyvozo.lib.common.util.CountFormatUtils;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 讨论区adapter
 */

public class TopicAdapter extends BaseQuickAdapter<TopicListInfo, BaseViewHolder> {

    /**
     * Used for resource lookups in BadgeSpan and for the picture-grid adapter; the row text itself
     * uses the base class's mContext.
     */
    private Context context;
    private OnTagClickListener tagClickListener;
    private int mode;//动态列表的模式  0 普通模式    1 管理模式
    /**
     * Assigned only in the constructor, so a change of screen width after construction does not
     * update it.
     */
    private int maxLength;//需要显示的文字最大长度

    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public TopicAdapter(Context context, int layoutResId, List<TopicListInfo> data) {
        super(layoutResId, data);
        this.context=context;

        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics (context);
        int screenWidth=dm.widthPixels;//设备屏幕宽度
        // Roughly how many 14sp characters fit on two lines of the screen width minus 75dp. For
        // example, on a 1080-pixel screen where dpToPx(75) gives 225 and spToPx(14) gives 42, the
        // result is (1080-225)*2/42 = 40 after integer division.
        maxLength = (screenWidth- ScreenUtils2.dpToPx(context,75))*2/ScreenUtils2.spToPx(context,14);

    }

    /**
     * 数字月份转换为中文月份
     * @param month
     * @return
     */
    private String toChineseMonth(String month) {

        String[] months = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        try {
            // Integer.valueOf accepts leading zeros, so the "03" produced by the MM pattern
            // becomes 3 and maps to index 2.
            Integer monInt = Integer.valueOf(month);
            if (monInt > 0 && monInt <= 12) {
                return months[monInt -1];
            }
        } catch (NumberFormatException e) {
            // Non-numeric input and months outside 1 to 12 both give an empty label.
            return "";
        }
        return "";

    }

    /**
     * 标签点击回调
     */
    public interface OnTagClickListener{
        void onTagClick(TopicListInfo item);
    }

    /*
    标签点击回调
     */
    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListInfo item) {
        //管理模式显示隐藏、禁言tag
        if(mode==1){
            // Only "1" and "0" change rl_hide; any other value leaves the view's current
            // visibility as it is.
            if(!StringUtils.isEmpty(item.getIsShow())){
                if(item.getIsShow().equals("1")){
                    helper.getView(R.id.rl_hide).setVisibility(View.GONE);
                }else if(item.getIsShow().equals("0")){
                    helper.getView(R.id.rl_hide).setVisibility(View.VISIBLE);
                }
            }

            if(!StringUtils.isEmpty(String.valueOf(item.getIsSilent()))){
                // A silent flag other than 0 or 1 leaves rl_silent unchanged.
                if(item.getIsSilent()==0){
                    helper.getView(R.id.rl_silent).setVisibility(View.GONE);
                }else if(item.getIsSilent()==1){
                    helper.getView(R.id.rl_silent).setVisibility(View.VISIBLE);
                }
            }else {
                helper.getView(R.id.rl_silent).setVisibility(View.GONE);
            }
        }

        TextView textViewTitle = helper.getView(R.id.textViewTitle);
        TextView textViewCotent = helper.getView(R.id.textViewContent);

        //是否是老师精华或置顶
        boolean isEssence = item.getHttpEssential() == 1 || item.getHttpTop() == 1;
        String tagString = "";
        if (null != item.getTag()) {
            tagString = "#" + item.getTag().getName() + "#";
        }
        String showText;
        // With a badge but no title, the badge goes in the body. Two spaces are prepended: the
        // first is later covered by BadgeSpan and the second separates it from the text.
        // Concatenating the result of Html.fromHtml keeps only its plain text.
        if (isEssence && (null == item.getTitle() || item.getTitle().length() == 0)) {
            showText = "  " + tagString + Html.fromHtml(item.getDescription());
        } else {
            showText = tagString + Html.fromHtml(item.getDescription());
        }
        //[ ]和:: : 中间包含的表示表情，不应该被截取
        String regex = "(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)";
        Pattern pat = Pattern.compile(regex);
        Matcher m = pat.matcher(showText);
        // 记录截断点
        int end = showText.length() - 1;
        // starts holds the start index of each match. ends holds running totals of match length
        // plus 2. Example: matches "[a]" then ":bb:" give ends 5 then 11.
        List<Integer> starts = new ArrayList<>();
        List<Integer> ends = new ArrayList<>();
        int i = 0;
        int indexLength = 0;
        while (m.find()) {
            starts.add(m.start());
            i++;
            indexLength += (m.group().length() + 2);
            ends.add(indexLength);
        }
        // 包含表情时按表情计算截断点
        if (i != 0) {
            // 从表情开始截断，截断后文字数量大于maxLength时，继续向前寻找截断点
            int length = showText.length();
            // Each pass subtracts the next cumulative total plus one, and stops at the first match
            // that brings the count within maxLength. Example: length 30, maxLength 20, ends 5 and
            // 11 give 30-6=24, then 24-12=12, so the cut is placed at the second match's start. If
            // no pass reaches maxLength, end keeps its initial value and the text stays whole.
            for (int j = 0
                    ; j < ends.size();
                     j++) {
                length -= (ends.get(j) + 1);
                if (length <= maxLength) {
                    end = starts.get(j);
                    break;
                }
            }
            // 截断后进行省略号处理
            if (end < showText.length() - 1) {
                // The cut falls at the start of a matched code, so that code is dropped whole
                // rather than split. For example, end 12 keeps characters 0 to 11 and then adds
                // the three dots.
                showText = showText.substring(0, end) + "...";
            }
        } else if (showText.length() > maxLength) {
            // Without codes, the text keeps maxLength-1 characters plus three dots; for example,
            // maxLength 40 gives 39 characters followed by "...".
            showText = showText.substring(0, maxLength - 1) + "...";
        }

        // Passes this row's item to the tag listener and does nothing when none is set;
        // underlining is switched off after the default link styling is applied.
        ClickableSpan textClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(item);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//是否显示下划线
            }
        };

        // The span offsets set below are counted on showText, so they assume the returned
        // Spannable keeps the same character positions.
        Spannable spannable = FaceUtils.toFaceSpannable(mContext.getResources()
                , showText
                , (int) textViewCotent.getTextSize());
        if (isEssence && (null == item.getTitle() || item.getTitle().length() == 0)) {//讨论区为老师精华
            // The span covers the two leading spaces plus the tag. For example, tag "math" gives
            // "#math#" of length 6 and a span over 0 to 8, so tapping the badge also fires the tag
            // callback.
            if (null != item.getTag() && showText.contains("#")) {//tag前有两个空格
                //为tag设置点击事件
                spannable.setSpan(
                        textClickSpan
                        , 0
                        , 2 + tagString.length(),//tag前有两个空格，故加2
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //为tag设置颜色
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#2385EE")),
                        0,
                        2 + tagString.length(),//tag前有两个空格，故加2
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            // Here the tag starts the text, so both spans end at tagString.length().
            if (null != item.getTag() && showText.contains("#")) {//tag前没有空格
                //为tag设置点击事件
                spannable.setSpan(
                        textClickSpan
                        , 0
                        , tagString.length()
                        , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //为tag设置颜色
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#2385EE")),
                        0,
                        tagString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        if (null != item.getTitle() && item.getTitle().length() > 0) {
            textViewTitle.setVisibility(View.VISIBLE);
            String titleText;
            // A titled essential or pinned topic carries its badge on the title instead, so the
            // title gets the two spaces and the body gets none.
            if (isEssence) {
                titleText = "  " + item.getTitle();
            } else {
                titleText = item.getTitle();
            }
            Spannable title = FaceUtils.toFaceSpannable(mContext.getResources(),
                    titleText,
                    (int) textViewTitle.getTextSize());
            if (isEssence) {
                //精华/置顶图标占有一位
                title.setSpan(
                        new BadgeSpan(item, 0),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textViewTitle.setText(title);
        } else {
            textViewTitle.setVisibility(View.GONE);
            if (isEssence) {
                // Replaces the first prepended space with the badge; alignment 0 is
                // DynamicDrawableSpan.ALIGN_BOTTOM.
                spannable.setSpan(
                        new BadgeSpan(item, 0),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textViewCotent.setText(spannable);
        textViewCotent.setMovementMethod(LinkMovementClickMethod.getInstance());//使ClickSpan起作用

        // Registering the child id lets the base adapter's item-child click listener receive taps
        // on the body, in addition to the tag span.
        helper.addOnClickListener(R.id.textViewContent);

        // Day and month come from the parsed publish time as two-digit strings, for example "05"
        // and "03", and the month is shown as 三月 via toChineseMonth.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        Date date = DateUtils.parseDate(item.getPublishTime());
        String day = dayFormat.format(date);
        String month = monthFormat.format(date);

        //日
        helper.setText(R.id.textViewDay,day)
                //月
                .setText(R.id.textViewMonth,toChineseMonth(month))
                .setText(R.id.textViewViewCount, CountFormatUtils.formatCountCapped9999(item.getViewCount()))
                .setText(R.id.textViewCommentCount, CountFormatUtils.formatCountCapped9999(item.getCommentCount()))
                .setText(R.id.textViewFabulousCount, CountFormatUtils.formatCountCapped9999(item.getFabulousCount()))
                .setImageResource(R.id.imageViewFabulous
                        , item.getHttpLiked() == 1 ? R.mipmap.icon_zm_circle_fabulous_selected
                                : R.mipmap.icon_zm_circle_fabulous_normal);
        // A liked topic gets both the selected icon and the highlight colour; any other liked
        // value uses the normal icon and grey.
        TextView textView = helper.getView(R.id.textViewFabulousCount);
        textView.setTextColor(item.getHttpLiked() == 1 ? mContext.getResources().getColor(R.color.common_color)
                : mContext.getResources().getColor(R.color.common_text_dark_gray_color));
        //设置图片
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        imageInfo.clear();
        //需要使用这步来加载图片地址
        if (item.getPictureList() != null) {
            // Each URL serves as both thumbnail and full image; when there is no picture list, the
            // grid receives an empty list.
            for (String imageUrl : item.getPictureList()) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(imageUrl);
                info.setBigImageUrl(imageUrl);
                imageInfo.add(info);
            }
        }

        NineGridView nineGridView = helper.getView(R.id.nineGridView);
        // For a single image with a known size, the ratio is width over height, so 800 by 400
        // gives 2.0; multiplying by 1.0f avoids integer division. All other cases use 1.
        if (imageInfo.size() == 1
                && item.getImageWidth() != 0
                && item.getImageHeight() != 0) {
            //单张图片且宽高都不为零时，按宽高比显示
            nineGridView.setSingleImageRatio(item.getImageWidth() * 1.0f / item.getImageHeight());
        } else {
            nineGridView.setSingleImageRatio(1f);
        }
        // A new grid adapter is built on every bind, so the grid always reflects this row's
        // pictures.
        nineGridView.setAdapter(new NineGridImageAdapter(context, imageInfo));

        // 为点赞区域添加点击事件
        helper.addOnClickListener(R.id.linearLayoutFabulousCount);
    }

    /**
     * 老师精华、老师置顶
     */
    public class BadgeSpan extends DynamicDrawableSpan {
        private TopicListInfo topic;

        public BadgeSpan(TopicListInfo item, int verticalAlignment) {
            super(verticalAlignment);
            this.topic = item;
        }

        /**
         * Picks the icon from the topic's flags. Essential and pinned gives the 38 by 18 dp
         * combined icon; essential alone, or not essential, gives an 18 by 18 dp icon. Bounds must
         * be set here because DynamicDrawableSpan sizes the span from the drawable's bounds.
         */
        @Override
        public Drawable getDrawable() {

            Drawable drawable;
            //老师精华且置顶
            if (topic.getHttpEssential() == 1) {
                if (topic.getHttpTop() == 1) {
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence_top);
                    drawable.setBounds(0, 0, ScreenUtils2.dpToPx(context, 38)
                            , ScreenUtils2.dpToPx(context, 18));
                } else {
                    //老师精华且不置顶
                    drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_essence);
                    drawable.setBounds(0, 0, ScreenUtils2.dpToPx(context, 18)
                            , ScreenUtils2.dpToPx(context, 18));
                }
            } else {
                //老师置顶，老师精华图标宽高一样都是18
                //老师不精华且置顶
                drawable = context.getResources().getDrawable(R.mipmap.icon_zm_circle_top);
                drawable.setBounds(0, 0, ScreenUtils2.dpToPx(context, 18)
                        , ScreenUtils2.dpToPx(context, 18));
            }
            return drawable;
        }
    }

}
