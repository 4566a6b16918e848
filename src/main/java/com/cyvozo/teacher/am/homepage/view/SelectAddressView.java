package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.AddressManagementModel;

/**
 * View of the address picker.
 */
public interface SelectAddressView extends MvpLceView<AddressManagementModel> {
}
