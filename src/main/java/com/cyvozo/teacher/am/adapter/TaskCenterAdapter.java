/*
 * Binds TaskInfo rows with one of two layouts chosen per item. One-time tasks use the single
 * layout, and everything else uses the multi layout with a progress bar and a "current/total"
 * counter. convert picks the branch by the view type the delegate assigned, and both branches then
 * call bindTaskDetail for the name, bonus, action button and finished badge.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.TaskInfo;

import java.util.List;

/**
 * 支持单次任务与多次任务两种模板
 */
public class TaskCenterAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    public TaskCenterAdapter(@Nullable List<TaskInfo> data) {
        super(data);

        // Type 1 needs totalBonusTimes == 1 and a task type other than 9. For example, total 1
        // with type 3 gives 1, total 1 with type 9 gives 2, and total 5 gives 2.
        setMultiTypeDelegate(new MultiTypeDelegate<TaskInfo>() {
            @Override
            protected int getItemType(TaskInfo entity) {
                if (entity.getTotalBonusTimes() == 1&&entity.getType()!= 9) {
                    return 1;
                }
                return 2;
            }
        });

        // The registered ids must match the values getItemType returns, or convert's switch never
        // sees those rows.
        getMultiTypeDelegate().registerItemType(1, R.layout.item_single_task)
                .registerItemType(2, R.layout.item_multi_task);
    }

    /**
     * 绑定任务内容
     */
    private void bindTaskDetail(BaseViewHolder helper, TaskInfo taskInfo) {
        helper.setText(R.id.tvTaskName, taskInfo.getTaskName());
        helper.setText(R.id.tvHighest, "+" + taskInfo.getTaskBonus());

        TextView tvOperate = helper.getView(R.id.tvOperate);
        // The click is registered on every bind and handled by the adapter's item-child click
        // listener, even when the button is then hidden.
        helper.addOnClickListener(R.id.tvOperate);

        // A task counts as finished only when current equals total exactly, as in 3/3, which swaps
        // the button for the finished image. A current count above the total still shows the
        // button.
        if (taskInfo.getCurrentBonusTimes() == taskInfo.getTotalBonusTimes()) {
            tvOperate.setVisibility(View.GONE);
            helper.getView(R.id.imageViewFinished).setVisibility(View.VISIBLE);
        } else {
            tvOperate.setVisibility(View.VISIBLE);
            helper.getView(R.id.imageViewFinished).setVisibility(View.GONE);
        }
        tvOperate.setText(taskInfo.getToDoTask());
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo taskInfo) {

        switch (helper.getItemViewType()) {
            case 1:

                helper.setText(R.id.tvTaskName1, taskInfo.getBonusDescription());
                bindTaskDetail(helper, taskInfo);

                break;

            case 2:
                ProgressBar pb = helper.getView(R.id.pb);
                // The bar's max is the total count, so 2 of 5 fills 40% and the counter reads
                // "2/5".
                pb.setMax(taskInfo.getTotalBonusTimes());
                pb.setProgress(taskInfo.getCurrentBonusTimes());

                helper.setText(R.id.tvProgress, taskInfo.getCurrentBonusTimes() + "/" + taskInfo.getTotalBonusTimes());
                bindTaskDetail(helper, taskInfo);

                break;
            // Rows of any other type are left unbound.
            default:
        }

    }
}
