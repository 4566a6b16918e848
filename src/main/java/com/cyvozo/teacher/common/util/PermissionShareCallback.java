/*
 * Receives the storage-permission result for CommonShareUtils.shareWeb. When permission is granted
 * it loads the thumbnail with Glide, either thumbUrl or the bundled default icon, into a
 * DefaultIconTarget, which then runs the web share on the stored platform.
 */
package com.cyvozo.teacher.common.util;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;

import io.reactivex.functions.Consumer;

class PermissionShareCallback implements Consumer<Boolean> {

    final CommonShareUtils utils;
    final SHARE_MEDIA media;

    PermissionShareCallback(CommonShareUtils CommonShareUtils, SHARE_MEDIA platform) {
        this.utils = CommonShareUtils;
        this.media = platform;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {

            // without a thumbnail URL the bundled default share icon is used
            Glide.with(utils.context).asBitmap()
                    .load(TextUtils.isEmpty(utils.thumbUrl) ? R.mipmap.icon_share_default :
                            utils.thumbUrl)
                    .into(new DefaultIconTarget(this));

        } else {
            // Denial ends the share with a toast asking the user to grant the permission in
            // settings.
            ToastUtil.showToast(utils.context, "请到设置中添加相关权限");
        }
    }
}
