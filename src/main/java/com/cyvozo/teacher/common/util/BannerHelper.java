/*
 * Builds the home-page banner carousel and turns banner taps into in-app web screens. setupBanner
 * gives the banner list to the carousel, with BannerImageHolder drawing each page. It then
 * registers a click listener that looks up the tapped item in the same list by position and passes
 * its fields to openBannerLink. openBannerLink picks a target screen and URL from the item's type
 * and content type, and starts it only for a logged-in user with a token. BannerImageHolder
 * inflates each page and loads a picture scaled to the screen width into it with Glide.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.webview.CompanyLinkWebViewActivity;
import com.cyvozo.teacher.am.webview.NewsDetailsActivity;

import java.util.List;

public class BannerHelper {

    /**
     * 工具类禁止实例化
     */
    private BannerHelper() {
        // Throws, so even a reflective call to this private constructor fails; every member is
        // static.
        throw new RuntimeException("ConvenientBannerHelper cannot be initialized!");
    }

    public static void setupBanner(Activity activity, Banner convenientBanner, final List<HomePageModel.BbsDataBean.BannersBean> data) {
        // The offscreen limit equals the item count, so every page stays built once created; with
        // 4 banners, all 4 are kept.
        convenientBanner.setOffscreenPageLimit(data.size())
                .setPages(data, new BannerImageHolder())
                .setBannerStyle(0)
                .setBannerAnimation(ScaleTransformer.class)
                .start();

        convenientBanner.setOnBannerClickListener((position) -> {
            // The position is used directly as an index into data, so this must be the same list
            // given to setPages, and it must keep the same order and size afterwards.
            final HomePageModel.BbsDataBean.BannersBean bannersBean = data.get(position);
            if (bannersBean == null) {
                return;
            }
            BannerHelper.openBannerLink(activity, bannersBean.getId(), bannersBean.getTitle(),
                    bannersBean.getType(), bannersBean.getContentType(),bannersBean.getLinkUrl());
            // Records the tap with the page position as the label, for example "2" for the third
            // banner; this runs even when openBannerLink returned without opening anything.
            EventStatisticUtils.onEventWithLabel(activity, "1_banner", String.valueOf(position));
        });
    }

    public static void openBannerLink(@Nullable Activity activity, int id, String title, int type, int ct, String linkUrl) {
        // With no current user, or a user whose token is empty, nothing opens and no error is
        // raised.
        if (UserSession.getCurrentUser() == null || TextUtils.isEmpty(UserSession.getCurrentUser().getToken())) {
            return;
        }
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent;
        // Type 1 with content type 2 opens the link with user parameters appended; type 3 opens an
        // external link; any other combination opens a detail page built from the id.
        if (type == 1 && ct == 2) {
            // 带上用户token等参数打开链接
            User currentUser = UserSession.getCurrentUser();
            if (currentUser.getToken() == null) {
                return;
            }
            bundle.putBoolean("isEnableGesture", false);
            bundle.putString("url",
                    linkUrl + (linkUrl != null && linkUrl.contains("?") ? "&" : "?") + "token=" +
                            UserSession.getCurrentUser().getToken() +
                            "&platform=AM" +
                            "&Api-Version=5.7.0" +
                            "&fromWhere=banner" +
                            "&userId=" + currentUser.getUserId());
            intent = new Intent(activity, CompanyLinkWebViewActivity.class);
        } else if (type == 3) {
            // 外部链接
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            if (linkUrl.contains("?")) {
                linkUrl = linkUrl + "&new=true";
            } else {
                linkUrl = linkUrl + "?new=true";
            }
            bundle.putBoolean("isExternalLink", true);
            bundle.putString("url", linkUrl);
            bundle.putInt("id", id);
            intent = new Intent(activity, NewsDetailsActivity.class);
        } else {
            // This branch uses only the id to build the URL; the title is still added below, as in
            // every branch.
            bundle.putString("url", WebPageUrlService.getDailyOrNewsDetailUrl(id, 3));
            intent = new Intent(activity, NewsDetailsActivity.class);
        }
        bundle.putString("title", title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // overridePendingTransition applies to the activity just started, so it has to follow
        // startActivity directly.
        activity.overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }
    /**
     * banner image holder
     *
     */
    private static class BannerImageHolder implements BannerViewHolder<HomePageModel.BbsDataBean.BannersBean> {

        /**
         * Set by createView and read by onBind, so createView must have run on this holder before
         * onBind.
         */
        private ImageView bannerImage;
        private ImageView shadowImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            bannerImage = view.findViewById(R.id.rivBanner);
            shadowImage = view.findViewById(R.id.ivShadow);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomePageModel.BbsDataBean.BannersBean data) {

            DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics(context);
            // 按屏幕宽度减去两边边距请求缩放后的图片
            int bannerWidth = (int) (displayMetrics.widthPixels - ScreenUtils2.dpToPxFloat(context, 32.0F));
            String brokerImgWidthUrl = data.getPicUrl() + "?x-oss-process=image/resize,w_" + bannerWidth; // Banner的大图

            Glide.with(context)
                    .asBitmap()
                    .load(brokerImgWidthUrl)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.homepage_banner_default)
                    .error(R.mipmap.homepage_banner_default)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                            // Returning false lets Glide go on to show the error drawable in
                            // bannerImage.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The shadow is made visible only here, after a real image arrives;
                            // placeholder and failed loads leave it as the layout set it.
                            // Returning false lets Glide still put the bitmap into bannerImage.
                            shadowImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(bannerImage);
        }
    }
}
