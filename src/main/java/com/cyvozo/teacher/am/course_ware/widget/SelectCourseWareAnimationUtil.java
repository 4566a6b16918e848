/*
 * Flies a small dot along a curved path from a tapped view to the drawer icon, and plays the
 * drawer's SVGA animation around the flight. Two static fields are shared by every call: the
 * number of flights in progress and a flag for whether they have all landed. The first flight to
 * start plays the drawer animation, which holds at its midpoint. When the last flight ends, the
 * flag is set and playback resumes from the midpoint; each later repeat lets the caller replace
 * the icon.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.aries.ui.view.radius.RadiusTextView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvozo.lib.common.extension.ContextExKt;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class SelectCourseWareAnimationUtil {
    /**
     * Flights started and not yet ended; the first start and the last end drive the drawer
     * animation.
     */
    private static int animationCount = 0;
    /**
     * False while flights are in the air; it chooses between starting and resuming playback, and
     * gates the step and repeat callbacks.
     */
    private static boolean drawerPlayed = false;

    public static void startFlyAnimation(final ViewGroup parent, View viewAdd, final SVGAImageView viewEnd, DrawerIconUpdater updater) {
        if (parent == null) return;
        final Context context = parent.getContext();
        if (context == null) {
            return;
        }

        int[] startPosition = new int[2];
        int[] endPosition = new int[2];

        viewAdd.getLocationOnScreen(startPosition);
        viewEnd.getLocationOnScreen(endPosition);//获取终点的坐标
        // Targets the drawer's horizontal center, e.g. x 900 and width 60 give 930; y stays at its
        // top edge.
        endPosition[0] = endPosition[0] + viewEnd.getWidth() / 2;
        //设置起始点
        PointF startPoint = new PointF();
        startPoint.x = startPosition[0];
        startPoint.y = startPosition[1];
        //设置终点
        PointF endPoint = new PointF();
        endPoint.x = endPosition[0];
        endPoint.y = endPosition[1];
        //绘制轨迹控制点位置
        PointF pointC = new PointF();
        // Example: start (100,1500) and end (930,200) give a control point of (930,1500), so the
        // dot first moves sideways and then bends toward the drawer.
        pointC.x = endPosition[0];//控制点x设置为终点的x坐标
        pointC.y = startPosition[1];//控制点的高度和起点的高度一样

        final RadiusTextView flyView = new RadiusTextView(context);
        // The dot is added before its size is set, because getLayoutParams has a value only once
        // the view has a parent.
        parent.addView(flyView);

        flyView.getLayoutParams().width = (int) ScreenUtils2.dpToPxFloat(context,12.0f);
        flyView.getLayoutParams().height = (int) ScreenUtils2.dpToPxFloat(context,12.0f);
        flyView.setVisibility(View.VISIBLE);
        flyView.setX(startPoint.x);
        flyView.setY(startPoint.y);
        flyView.getDelegate().setBackgroundColor(ContextCompat.getColor(context, R.color.common_color));
        flyView.getDelegate().setRadius(45);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(pointC), startPoint, endPoint);
        valueAnimator.addUpdateListener(animation -> {
            PointF pointF = (PointF) animation.getAnimatedValue();
            flyView.setX(pointF.x);
            flyView.setY(pointF.y);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Handler handler = new Handler();
                handler.post(() -> {
                    try {
                        parent.removeView(flyView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable("SelectCourseWareAnimationUtil 1"));
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                parent.post(() -> {
                    try {
                        parent.removeView(flyView);
                        // Decrementing in the posted runnable means only the last landing resumes
                        // the drawer; two overlapping flights count 1, 2, then 1, 0.
                        animationCount--;
                        if(animationCount == 0) {
                            drawerPlayed = true;
                            loadDrawerSvga(context,viewEnd, updater);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable("SelectCourseWareAnimationUtil 2"));
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Only the first of overlapping flights resets the flag and starts the drawer
                // animation; later ones just add to the count.
                if(animationCount == 0) {
                    drawerPlayed = false;
                    loadDrawerSvga(context,viewEnd, updater);
                }
                animationCount++;
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    private static void loadDrawerSvga(Context context,SVGAImageView imageView, DrawerIconUpdater updater) {
        // Once all flights have landed, this jumps to the midpoint and keeps playing instead of
        // starting over.
        if (drawerPlayed) {
            imageView.stepToPercentage(0.5,true);
            return;
        }
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.a("drawer.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (imageView == null) return;
                    SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on every first-flight start; it holds playback at the midpoint during flight
        // and pauses when playback finishes.
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (imageView == null) return;
                imageView.pauseAnimation();
            }

            @Override
            public void onRepeat() {
                if (imageView == null || !drawerPlayed) return;
                if (updater != null) {
                    updater.updateIcon(imageView);
                }
            }

            @Override
            public void onStep(int i, double v) {
                // While dots are in flight, stops at the exact 0.5 step so the animation waits at
                // its midpoint for the last landing.
                if (!drawerPlayed && v == 0.5) {
                    imageView.pauseAnimation();
                }
            }

            @Override
            public void onPause() {

            }
        });
    }

    /**
     * Uses the activity's content view as the dot's parent and returns silently when no activity
     * is found. The icon becomes the disabled variant when the selection list is null or empty,
     * and the normal one otherwise.
     */
    public static void playDrawerAnimation(View add, final PrepareCourseWareView viewEnd) {
        Activity activity = ContextExKt.asActivity(add.getContext());
        if (activity == null) return;
        // 1. 弹出飞入动画
        // 获取 activity 的根 view
        startFlyAnimation((ViewGroup) CommonExtensionsKt.getActivityContent(activity), add, viewEnd.ivDrawer, iv -> {
            // 2. 动画完成后更新选择备课包icon
            if (viewEnd.getSelectList() == null || viewEnd.getSelectList().size() == 0) {
                iv.setImageResource(R.mipmap.icon_drawer_disable);
            } else {
                iv.setImageResource(R.mipmap.icon_drawer);
            }
        });
    }

    /**
     * Called from the drawer animation's repeat callback, only after all flights have landed.
     */
    public interface DrawerIconUpdater {
        void updateIcon(ImageView iv);
    }
}
