/*
 * Shows ranking cards, one per ranking type, each with a type-specific background and up to three
 * top entries with avatar and nickname. Card width and side padding depend on how many cards there
 * are and where a card sits. Tapping a card logs analytics events for its type and opens the
 * matching full ranking screen.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.CourseHourRankListActivity;
import com.cyvozo.teacher.am.homepage.ProgressRateRankingListActivity;
import com.cyvozo.teacher.am.homepage.TakeStudentRankingListActivity;
import com.cyvozo.teacher.am.teaching_hospital.GrowUpRankingListActivity;
import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalRankingInfo;
import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalRankingModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 学培中心排行榜列表
 */

public class RankingListAdapter extends BaseQuickAdapter<TeachingHospitalRankingInfo, BaseViewHolder> {
    /**
     * Used for dp conversion, image loading, event logging and as the launcher for ranking
     * screens.
     */
    private Context context;
    /**
     * Card width in pixels used when more than one card is shown, computed once from the screen
     * width at construction.
     */
    private int itemWidth;
    public RankingListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics(context);
        // Multiplication happens before integer division, so a 1080 px wide screen gives 900 px.
        itemWidth = dm.widthPixels*5/6;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachingHospitalRankingInfo item) {
        ViewGroup.LayoutParams layoutParams  = helper.itemView.getLayoutParams();
        // A lone card fills the parent width, while with several each card uses itemWidth; the
        // params are reassigned on every bind because views are recycled.
        if (getData().size() == 1){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            layoutParams.width = itemWidth;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        helper.itemView.setLayoutParams(layoutParams);

        // Padding in dp: a lone card gets 16 on both sides; with several, the first gets 16 on the
        // left, the last 12 left and 16 right, and middle cards 12 left, so gaps between cards are
        // 12 and outer edges 16.
        if (getData().size() == 1) {
            helper.itemView.setPadding((int) ScreenUtils2.dpToPxFloat(context, 16), 0, (int) ScreenUtils2.dpToPxFloat(context, 16), 0);
        } else {
            // The position comes from indexOf on the data list, which finds the item by equality
            // rather than from the view holder.
            if (getData().indexOf(item) == 0) {
                helper.itemView.setPadding((int) ScreenUtils2.dpToPxFloat(context, 16), 0, 0, 0);
            } else if (getData().indexOf(item) == getData().size() - 1) {
                helper.itemView.setPadding((int) ScreenUtils2.dpToPxFloat(context, 12), 0, (int) ScreenUtils2.dpToPxFloat(context, 16), 0);
            } else {
                helper.itemView.setPadding((int) ScreenUtils2.dpToPxFloat(context, 12), 0, 0, 0);
            }
        }

        // Types 0 to 3 each pick their own card background; any other type sets no background
        // here.
        switch (item.getRankType()) {
            case 0:
                helper.getView(R.id.llRanking).setBackgroundResource(R.mipmap.rank_card_grow_bg);
                break;
            case 1:
                helper.getView(R.id.llRanking).setBackgroundResource(R.mipmap.rank_card_class_bg);
                break;
            case 2:
                helper.getView(R.id.llRanking).setBackgroundResource(R.mipmap.rank_card_student_bg);
                break;
            case 3:
                helper.getView(R.id.llRanking).setBackgroundResource(R.mipmap.rank_card_time_bg);
                break;
        }

        List<TeachingHospitalRankingModel.Rank> rankList = item.getRankList();
        // A null or empty list hides all three slots with GONE, collapsing them.
        if (rankList != null && rankList.size() > 0) {
            int rankSize = rankList.size();
            switch (rankSize) {
                // Missing slots use INVISIBLE rather than GONE so the filled slots keep their
                // places; e.g. two entries show first and second and leave the third's space
                // empty.
                case 1:
                    helper.getView(R.id.rlFirst).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(0), helper.getView(R.id.civRankingFirst), helper.getView(R.id.tvNameFirst));
                    helper.getView(R.id.rlSecond).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.rlThird).setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    helper.getView(R.id.rlFirst).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(0), helper.getView(R.id.civRankingFirst), helper.getView(R.id.tvNameFirst));
                    helper.getView(R.id.rlSecond).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(1), helper.getView(R.id.civRankingSecond), helper.getView(R.id.tvNameSecond));
                    helper.getView(R.id.rlThird).setVisibility(View.INVISIBLE);
                    break;
                case 3:
                // Three or more entries show only the first three.
                default:
                    helper.getView(R.id.rlFirst).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(0), helper.getView(R.id.civRankingFirst), helper.getView(R.id.tvNameFirst));
                    helper.getView(R.id.rlSecond).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(1), helper.getView(R.id.civRankingSecond), helper.getView(R.id.tvNameSecond));
                    helper.getView(R.id.rlThird).setVisibility(View.VISIBLE);
                    bindRankItem(rankList.get(2), helper.getView(R.id.civRankingThird), helper.getView(R.id.tvNameThird));
                    break;
            }
        } else {
            helper.getView(R.id.rlFirst).setVisibility(View.GONE);
            helper.getView(R.id.rlSecond).setVisibility(View.GONE);
            helper.getView(R.id.rlThird).setVisibility(View.GONE);
        }

        // The listener is set on every bind so a recycled card opens the ranking for its current
        // item.
        helper.itemView.setOnClickListener(v -> openRankingDetail(context, item));

    }

    /**
     * Fills one slot: an empty avatar shows the default head image, otherwise the URL is loaded
     * with the photo placeholder for both fallback images. An empty nickname sets empty text, so a
     * recycled slot never keeps a previous name.
     */
    private void bindRankItem(TeachingHospitalRankingModel.Rank rank, CircleImageView civ, TextView tvName) {
        String avater = rank.getAvater();
        if (TextUtils.isEmpty(avater)) {
            civ.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, avater, civ, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }
        String name = rank.getNickname();
        if (TextUtils.isEmpty(name)) {
            tvName.setText("");
        } else {
            tvName.setText(name);
        }

    }

    /**
     * 跳转排行榜
     */
    private void openRankingDetail(Context context, TeachingHospitalRankingInfo item) {
        if (context == null || item == null) {
            return;
        }
        Class<? extends android.app.Activity> targetClz = null;
        String eventId = null;
        String label = null;
        // Each known rank type sets the target screen, its own event id and a label; an unknown
        // type leaves all three null, so nothing is logged and nothing opens.
        switch (item.getRankType()) {
            case 0:
                targetClz = GrowUpRankingListActivity.class;
                eventId = "4_phb_czb";
                label = "chengzhang";
                break;
            case 1:
                targetClz = CourseHourRankListActivity.class;
                eventId = "shouye_paihangbang_keshibang";
                label = "keshi";
                break;
            case 2:
                targetClz = ProgressRateRankingListActivity.class;
                eventId = "shouye_paihangbang_jinbulvbang";
                label = "jinbu";
                break;
            case 3:
                targetClz = TakeStudentRankingListActivity.class;
                eventId = "shouye_paihangbang_daixueshengshichangbang";
                label = "daixuesheng";
                break;
        }
        if (label != null) {
            // The label is sent under the shared "4_phb" event before the type-specific event is
            // logged, and only then is the screen launched.
            EventStatisticUtils.onEventWithLabel(context, "4_phb", label);
        }
        if (eventId != null) {
            EventStatisticUtils.onEvent(context, eventId);
        }
        // The cast requires the context to implement BaseView; any other context throws
        // ClassCastException here.
        if (targetClz != null) {
            ((BaseView) context).launchActivity(targetClz, TransitionType.CAN_BACK);
        }
    }
}
