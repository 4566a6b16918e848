/*
 * Mosby load-content-error view whose content is a list of AddressManagementInfo; it adds no
 * methods.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;

import java.util.List;

public interface AddressManagementView extends MvpLceView<List<AddressManagementInfo>> {
}
