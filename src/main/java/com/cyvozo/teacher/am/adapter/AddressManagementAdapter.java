/*
 * Renders delivery addresses as rows with the receiver's name, phone and a one-line address, and
 * tags the default entry. Taps on the modify button reach the host screen through the base
 * adapter's child click listener.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;

import java.util.List;

public class AddressManagementAdapter extends BaseQuickAdapter<AddressManagementInfo, BaseViewHolder> {

    public AddressManagementAdapter(@LayoutRes int layoutResId, @Nullable List<AddressManagementInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressManagementInfo item) {
        // The tag is visible only when getIsDefault() is 1; any other value hides it without
        // keeping its space.
        holder.setGone(R.id.textViewTag, item.getIsDefault() == 1);
        holder.addOnClickListener(R.id.tv_address_modify);
        String name = "";
        if (!TextUtils.isEmpty(item.getAddresseeName())) {
            name = item.getAddresseeName();
        }
        // Names longer than ten characters are cut, so a 12-character name shows its first 10 and
        // then "...". A missing name stays the empty string, so null never reaches this check.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        holder.setText(R.id.tv_receiver_name, name);
        holder.setText(R.id.tv_receiver_number, item.getMobileNo());

        String address = "";
        // Each present part is followed by one space and empty parts are skipped, so province "P",
        // no city, district "D" and address "X" give "P D X".
        if (!TextUtils.isEmpty(item.getProvince())) {
            address = address + item.getProvince() + " ";
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            address = address + item.getCity() + " ";
        }
        if (!TextUtils.isEmpty(item.getDistrict())) {
            address = address + item.getDistrict() + " ";
        }
        if (!TextUtils.isEmpty(item.getAddress())) {
            address = address + item.getAddress();
        }
        holder.setText(R.id.tv_receiver_address, address);
    }
}
