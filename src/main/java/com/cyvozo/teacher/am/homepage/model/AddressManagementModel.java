/*
 * Wraps the list of AddressManagementInfo entries that Gson reads from the JSON key addressesList
 * and exposes it as data, which stays null when that key is absent.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressManagementModel implements Serializable {
    @SerializedName("addressesList")
    private List<AddressManagementInfo> data;

    public List<AddressManagementInfo> getData() {
        return data;
    }

    public void setData(List<AddressManagementInfo> data) {
        this.data = data;
    }
}
