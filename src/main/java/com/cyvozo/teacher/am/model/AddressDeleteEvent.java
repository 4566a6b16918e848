/*
 * Event carrying one AddressManagementInfo to its receivers; info stays null unless setInfo is
 * called before the event is sent.
 */
package com.cyvozo.teacher.am.model;

import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;

/**
 * 描述: 删除收货地址
 */
public class AddressDeleteEvent extends MessageEvent {

    private AddressManagementInfo info;

    public AddressManagementInfo getInfo() {
        return info;
    }

    public void setInfo(AddressManagementInfo info) {
        this.info = info;
    }
}
