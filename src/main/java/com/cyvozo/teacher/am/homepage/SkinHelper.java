/*
 * Loads six skin files into the fragment's image views, using the fragment's app context. The two
 * background images pass 0 for both resource arguments. Each icon passes its bundled mipmap for
 * both instead, so it has a local image whenever the skin file does not load.
 */
package com.cyvozo.teacher.am.homepage;

import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.SkinUtil;

/**
 * Skin of the calendar home page: shows the skin images on disk, a missing one falls back to the default.
 */
class SkinHelper {

    static void refreshSkin(HomepageFragment fragment) {
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_img_top_bg.png"), fragment.ivMainSkin, 0, 0);
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_nav_bg.png"), fragment.ivBarSkin, 0, 0);
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_img_task.png"), fragment.ivTask, R.mipmap.icon_home_task, R.mipmap.icon_home_task);
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_img_recommend.png"), fragment.ivGift, R.mipmap.icon_home_gift, R.mipmap.icon_home_gift);
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_img_message.png"), fragment.ivMsg, R.mipmap.icon_home_message, R.mipmap.icon_home_message);
        GlideImageLoader.loadSmart(fragment.appContext, SkinUtil.getSkinPath("home_icon_start.png"), fragment.ivStartCourse, R.mipmap.icon_add_lesson, R.mipmap.icon_add_lesson);
    }
}
