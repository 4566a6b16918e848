/*
 * A modal dialog that lists rank rules through a RankRuleAdapter and closes from its positive
 * button. The list starts non-scrolling and gets data from setRules. setHeightRatio sets the list
 * to a fraction of the display height and enables scrolling only for ratios of 0.5 and above.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.adapter.RankRuleAdapter;
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;

import java.util.List;

public class RankRuleDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private RecyclerView ruleRecycler;


    private TextView positiveButton;
    private RankRuleAdapter ruleAdapter;

    public RankRuleDialog(@NonNull Activity activity) {
        this.activity = activity;
        initView();
        bindListeners();
    }

    private void initView() {
        dialog = new Dialog(activity, R.style.customDialog);
        View inflate = View.inflate(activity, R.layout.layout_rank_rule_dialog, null);
        positiveButton = inflate.findViewById(R.id.textViewPositive);
        ruleRecycler = inflate.findViewById(R.id.recyclerViewRule);

        // By default the list does not scroll, so it shows only what fits its laid-out height
        // until setHeightRatio replaces this manager.
        ruleRecycler.setLayoutManager(new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        dialog.setContentView(inflate);
        // The adapter starts with no data and is filled later by setRules.
        ruleAdapter = new RankRuleAdapter(R.layout.item_rank_rule, null);
        ruleRecycler.setAdapter(ruleAdapter);
    }

    private void bindListeners() {
        positiveButton.setOnClickListener(this);
    }

    public void setHeightRatio(float ratio) {
        // The cast requires the list's parent to be a LinearLayout; any other parent throws a
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleRecycler.getLayoutParams();
        // For example, a 2000 px display with ratio 0.4 gives 800 px and no scrolling, while ratio
        // 0.6 gives 1200 px with scrolling enabled.
        layoutParams.height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() * ratio);
        if (ratio >= 0.5f) {
            ruleRecycler.setLayoutManager(new LinearLayoutManager(activity){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        else {
            ruleRecycler.setLayoutManager(new LinearLayoutManager(activity){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // The params are applied again after the manager swap so the new height takes effect.
        ruleRecycler.setLayoutParams(layoutParams);
    }

    public void show() {
        // Showing is skipped while the activity is finishing, as well as when the dialog is
        // already open.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textViewPositive) {
            dismissDialog();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setRules(List<RankRuleModel> list) {
        ruleAdapter.setNewData(list);
    }
}
