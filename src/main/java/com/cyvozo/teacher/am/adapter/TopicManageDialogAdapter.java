/*
 * Shows the options of a topic management dialog as icon-and-label cells. Each item is its label
 * text, and convert picks the icon by exact match on that text. When the list uses a grid,
 * onAttachedToRecyclerView makes every cell one column wide.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class TopicManageDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopicManageDialogAdapter(@Nullable List<String> data) {
        super(R.layout.item_dialog_topic_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title_manage,item);
        // Labels must match a case character for character; any other string sets the text but
        // keeps whatever icon the view already has.
        switch (item){
            case "加精华贴":
               helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_set_essence);
               break;
            case "设为公告":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_set_announcement);
                break;
            case "置顶":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_top);
                break;
            case "隐藏":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_hide);
                break;
            case "禁言":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_slient);
                break;
            case "取消精华帖":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_cancel_essence);
                break;
            case "取消公告":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_cancel_announcement);
                break;
            case "取消置顶":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_cancel_top);
                break;
            case "取消隐藏":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_cancel_hide);
                break;
            case "取消禁言":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_cancel_slient);
                break;
            case "打开评论":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_open_comment);
                break;
            case "关闭评论":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_close_comment);
                break;
            case "删除":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_delete);
                break;
            case "隐藏此动态":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_hide_topic);
                break;
            case "不看Ta动态":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_see);
                break;
            case "打开Ta动态":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_no_see);
                break;
            case "举报":
                helper.setImageResource(R.id.img_icon_manage,R.mipmap.icon_report);
                break;
            default:
                break;
        }


    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // super runs first, so the lookup set below replaces any the base class installed; a
        // non-grid layout manager is left untouched.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position, including any header or footer, takes exactly one column.
                    return 1;
                }
            });
        }
    }
}
