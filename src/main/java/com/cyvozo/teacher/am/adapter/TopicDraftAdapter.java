/*
 * Binds DraftInfo items into rows of a topic-draft list. The item's isShow flag switches a row
 * between a selection state, which shows a select icon, and a normal state, which shows a publish
 * area. The first picture, if there is one, becomes a thumbnail, and the title and content are set
 * as FaceUtils spans. Clicks on the select icon and on the publish area go to the adapter's
 * child-click listener.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.lib_faceview.faceview.FaceUtils;

import java.util.List;

public class TopicDraftAdapter extends BaseQuickAdapter<DraftInfo, BaseViewHolder> {

    public TopicDraftAdapter(int layoutResId, @Nullable List<DraftInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftInfo item) {
        ImageView imageViewTopic = helper.getView(R.id.imageViewTopic);
        ImageView imageViewSelect = helper.getView(R.id.imageViewSelect);
        LinearLayout linearLayout = helper.getView(R.id.linearLayoutPublish);
        // These two views are always given opposite visibility, so exactly one of the publish area
        // and the select icon is shown.
        linearLayout.setVisibility(item.isShow() ? View.GONE : View.VISIBLE);
        imageViewSelect.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        imageViewSelect.setImageResource(item.isSelect() ? R.mipmap.icon_topic_draft_select : R.mipmap.icon_topic_draft_normal);
        // Only the first picture is loaded, and a null or empty list hides the thumbnail. The same
        // placeholder resource is passed in both placeholder arguments.
        if (item.getPictures() != null && item.getPictures().size() != 0) {
            imageViewTopic.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithPlaceholder(mContext, item.getPictures().get(0), imageViewTopic, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        } else {
            imageViewTopic.setVisibility(View.GONE);
        }
        TextView textViewTopicTitle = helper.getView(R.id.textViewTopicTitle);
        // An empty title only hides the view; its text is still set below.
        if (StringUtils.isEmpty(item.getTopicTitle())) {
            textViewTopicTitle.setVisibility(View.GONE);
        } else {
            textViewTopicTitle.setVisibility(View.VISIBLE);
        }
        TextView textViewTopicContent = helper.getView(R.id.textViewTopicContent);
        // Each view's current text size, truncated to an int, is passed to toFaceSpannable, so the
        // spans are built from the size the layout gave that view.
        helper.setText(R.id.textViewTime, item.getTime())
                .setText(R.id.textViewTopicTitle, FaceUtils.toFaceSpannable(mContext.getResources(), item.getTopicTitle(), (int) textViewTopicTitle.getTextSize()))
                .setText(R.id.textViewTopicContent, FaceUtils.toFaceSpannable(mContext.getResources(), item.getTopicContent(), (int) textViewTopicContent.getTextSize()));

        helper.addOnClickListener(R.id.imageViewSelect)
                .addOnClickListener(R.id.linearLayoutPublish);


    }
}
