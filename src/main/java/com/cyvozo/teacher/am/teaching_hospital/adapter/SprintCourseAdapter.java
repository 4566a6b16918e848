/*
 * Binds sprint-course rows with a cover image, title and lesson count, and supplies a divider
 * decoration that spaces the rows with white dividers.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.SpecialPromotionModel;

import java.text.MessageFormat;
import java.util.List;

/**
 * 冲刺课适配器
 */
public class SprintCourseAdapter extends BaseQuickAdapter<SpecialPromotionModel.SpecialPromotionBeanList, BaseViewHolder> {
    private Context context;


    public SprintCourseAdapter(Context context, @Nullable List<SpecialPromotionModel.SpecialPromotionBeanList> dataList) {
        super(R.layout.item_common_sprint_course, dataList);
        this.context = context;
    }

    /**
     * Uses the application instance since a static method has no adapter context. The divider
     * after the last item is 16 dp and every other one 12 dp, and showLastDivider makes the last
     * item get its divider too.
     */
    public static RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalDividerItemDecoration.Builder(App.getInstance())
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, parent) -> {
                    int bottom;
                    // The item count is read on each call, so adding items moves the 16 dp divider
                    // to the new last position.
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        bottom = 16;
                    } else {
                        bottom = 12;
                    }
                    return CommonExtensionsKt.dpToPx(bottom);
                })
                .colorResId(R.color.white).showLastDivider()
                .build();

    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPromotionModel.SpecialPromotionBeanList item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        // An empty cover URL falls back to the default video cover; otherwise it is loaded with 0
        // for both fallback images.
        if (!TextUtils.isEmpty(item.getCover())) {
            GlideImageLoader.loadWithPlaceholder(context, item.getCover(),
                    ivCover, 0, 0);
        } else {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        }
        // The title view id comes from the third-party library's R class, so the row layout must
        // contain that id.
        helper.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, item.getName());
        helper.setText(R.id.tv_totalNum, MessageFormat.format("共{0}节课程", item.getTotalNum()));
    }


}
