/*
 * Receives the storage-permission result for shareImageUrl. When granted it loads imageUrl with
 * Glide into a UrlImageTarget, which shares the image on the stored platform; when denied it shows
 * a toast pointing to settings.
 */
package com.cyvozo.teacher.common.util;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.lib.common.util.ToastUtil;

import io.reactivex.functions.Consumer;

class UrlShareCallback implements Consumer<Boolean> {

    final CommonShareUtils utils;
    final String imageUrl;
    final SHARE_MEDIA media;

    UrlShareCallback(CommonShareUtils CommonShareUtils, String iconUrl, SHARE_MEDIA platform) {
        this.utils = CommonShareUtils;
        this.imageUrl = iconUrl;
        this.media = platform;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            Glide.with(utils.context).asBitmap().load(imageUrl).into(new UrlImageTarget(this));
        } else {
            ToastUtil.showToast(utils.context, "请到设置中添加相关权限");
        }
    }
}
