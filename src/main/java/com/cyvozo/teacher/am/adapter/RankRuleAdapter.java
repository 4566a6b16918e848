/*
 * Binds each rule model in the list given at construction to one row built from the given layout.
 * The row's title view and description view are filled from the rule's two getters.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.RankRuleModel;

import java.util.List;

/** The rules of a ranking: each rule's title and its text. */
public class RankRuleAdapter extends BaseQuickAdapter<RankRuleModel, BaseViewHolder> {
    public RankRuleAdapter(int layoutResId, @Nullable List<RankRuleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankRuleModel item) {
        helper.setText(R.id.tv_rank_rule_title, item.getRuleTitle());
        helper.setText(R.id.tv_rank_rule_desc, item.getRuleDesc());
    }
}
