/*
 * Passes the activity, banner and banner list unchanged to the common-module BannerHelper. It has
 * to name that class by its full package, because the two classes share a simple name.
 */
package com.cyvozo.teacher.am.util;

import android.app.Activity;

import com.ms.banner.Banner;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;

import java.util.List;

/** Older name of the home banner setup in teacher.common.util.BannerHelper. */
public class BannerHelper {

    public static void setupBanner(Activity activity, Banner banner, List<HomePageModel.BbsDataBean.BannersBean> data) {
        com.cyvozo.teacher.common.util.BannerHelper.setupBanner(activity, banner, data);
    }
}
