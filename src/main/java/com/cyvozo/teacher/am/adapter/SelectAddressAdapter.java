/*
 * Shows saved addresses for picking. Each row gets the receiver name, the number and the joined
 * address, plus a default tag when isDefault is 1 and a check mark when the item is selected.
 * Selection is stored on the item itself, so changing it means updating the data and rebinding.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressManagementInfo, BaseViewHolder>{
    public SelectAddressAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManagementInfo item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressManagementInfo item) {
        TextView tvDefaultAddress = helper.getView(R.id.tv_default_address);
        // Only isDefault 1 shows the tag. Both branches set visibility so a recycled row never
        // keeps a stale tag.
        if (item.getIsDefault() == 1) {
            tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            tvDefaultAddress.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_receiver_name, item.getReceiverName());
        helper.setText(R.id.tv_receiver_number, item.getNumber());
        // Province, city, district and detailed address are joined with no separator. A null part
        // appears as the text "null".
        helper.setText(R.id.tv_receiver_address,
                item.getProvince() + item.getCity() + item.getDistrict() + item.getDetailedAddress());

        ImageView ivAddressSelected = helper.getView(R.id.iv_address_selected);
        // The check mark follows isSelected on every bind, so it is visible on each item whose
        // flag is true.
        if(item.isSelected()){
            ivAddressSelected.setVisibility(View.VISIBLE);
        } else {
            ivAddressSelected.setVisibility(View.GONE);
        }
    }

}
