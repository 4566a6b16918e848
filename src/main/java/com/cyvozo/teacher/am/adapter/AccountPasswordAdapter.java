/*
 * Binds each AccountInfo to a list row, showing its account and password in two text views of the
 * layout given to the constructor.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.AccountInfo;

import java.util.List;

public class AccountPasswordAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {

    public AccountPasswordAdapter(int layoutResId, @Nullable List<AccountInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountInfo item) {
       // Both values are shown as stored, with no masking or formatting.
       holder.setText(R.id.tv_account,item.getAccount());
       holder.setText(R.id.tv_password,item.getPassword());
    }
}
