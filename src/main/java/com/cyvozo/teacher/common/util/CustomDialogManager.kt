/*
 * Configures and shows three variants of one shared ZmCustomDialog builder: a late-night message
 * with a share button, an explanation for releasing a relationship with an acknowledge button, and
 * a late-night prompt with share and eye-care buttons. Each method sets the same things in the
 * same order: layout, click listener, centering, the activity's fragment manager, title, content,
 * both buttons and sizing. It then calls show(). The listener objects in this package dismiss
 * through the same zmCustomDialog field, so they close whichever variant was configured last.
 */
package com.cyvozo.teacher.common.util

import android.app.Activity
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.ZmCustomDialog

/**
 * 根据不同的场景
 * 定制不同的弹窗
 */
object CustomDialogManager {

    /**
     * This one builder is shared by all three show methods and by the listeners' dismiss calls.
     * Nothing here replaces it, so each show call reconfigures the same instance, and two dialogs
     * shown at once would share one dismiss target.
     */
    internal var zmCustomDialog = ZmCustomDialog.Builder()

    /**
     * 以指定的[activity]为[DialogFragment]的context，展示由启停一键护眼模式确定的遮罩弹窗
     *
     * @param activity 指定的[Activity]
     * @param teacherName 老师名称，用来拼接弹窗内容
     */
    fun showDialogHasOpenEyeCareMode(activity: Activity, teacherName: String) {
        // The cast throws ClassCastException unless the activity is a FragmentActivity. Only the
        // shadow view id is given a listener, which just closes the dialog. The first LocationBean
        // value is the screen width minus 40 dp on each side. For example, on a 1080 px screen at
        // density 3, 40 dp is 120 px, so the value is 1080 - 120 * 2 = 840 px. teacherName is
        // inserted into the content text as given.
        zmCustomDialog.setLayoutId(R.layout.dialog_zm_custom)
            .addClickListener(DismissAltClickListener, R.id.cv_zm_custom_shadow)
            .setGravity(Gravity.CENTER)
            .setFragmentManager((activity as FragmentActivity).supportFragmentManager)
            .setTitle(ZmCustomDialog.Delegate.TitleBean(false))
            .setContent(
                ZmCustomDialog.Delegate.ContentBean(
                    "${teacherName}老师，夜深了，劳累了一天，辛苦了！",
                    15F,
                    R.color.title_text_color
                )
            )
            .setNegativeBtn(ZmCustomDialog.Delegate.BtnBean(false))
            .setPositiveBtn(
                ZmCustomDialog.Delegate.BtnBean(
                    true,
                    "分享这一刻",
                    16F,
                    R.color.white,
                    R.color.color_F6503E,
                    0,
                    0,
                    20
                )
            )
            .setLocation(
                ZmCustomDialog.Delegate.LocationBean(
                    ScreenUtils2.getDisplayMetrics(activity).widthPixels -
                            ScreenUtils2.dpToPx(activity, 40F) * 2,
                    -2,
                    0,
                    0
                )
            )
            .show()
    }

    /**
     * 以指定的[activity]为[DialogFragment]的context，展示由提交解除关系内容确定的遮罩弹窗
     *
     * @param activity 指定的[Activity]
     * @param relieveExplain 解除关系的说明内容
     */
    fun showDialogApplyRelieveRelationship(activity: Activity, relieveExplain: String) {
        // This uses the same layout, cast and 40 dp side margins as the eye-care message. It
        // differs in three ways: DismissClickListener sits on the shadow view, the title is set to
        // its own text, and relieveExplain is shown verbatim as the content.
        zmCustomDialog.setLayoutId(R.layout.dialog_zm_custom)
            .addClickListener(DismissClickListener, R.id.cv_zm_custom_shadow)
            .setGravity(Gravity.CENTER)
            .setFragmentManager((activity as FragmentActivity).supportFragmentManager)
            .setTitle(
                ZmCustomDialog.Delegate.TitleBean(
                    true,
                    "解除说明",
                    16F,
                    R.color.title_text_color
                )
            )
            .setContent(
                ZmCustomDialog.Delegate.ContentBean(
                    relieveExplain,
                    15F,
                    R.color.title_text_color
                )
            )
            .setNegativeBtn(ZmCustomDialog.Delegate.BtnBean(false))
            .setPositiveBtn(
                ZmCustomDialog.Delegate.BtnBean(
                    true,
                    "我知道了",
                    16F,
                    R.color.white,
                    R.color.color_F6503E,
                    0,
                    0,
                    20
                )
            )
            .setLocation(
                ZmCustomDialog.Delegate.LocationBean(
                    ScreenUtils2.getDisplayMetrics(activity).widthPixels -
                            ScreenUtils2.dpToPx(activity, 40F) * 2,
                    -2,
                    0,
                    0
                )
            )
            .show()
    }

    /**
     * 以指定的[activity]为[DialogFragment]的context，展示未开启一键护眼模式确定的遮罩弹窗
     *
     * @param activity 指定的[Activity]
     * @param teacherName 老师名称，用来拼接弹窗内容
     * @param callback 响应弹窗按钮点击事件的回调
     */
    fun showDialogWithoutOpenEyeCareMode(
        activity: Activity,
        teacherName: String,
        callback: ZmCustomDialog.ZmCustomDialogCallback
    ) {
        // Only this variant takes the caller's callback. CallbackClickListener is registered for
        // both the positive button and the shadow view, so tapping either runs the matching
        // callback method and then dismisses. Here the side margin is 20 dp, which gives a wider
        // dialog: at density 3 the first LocationBean value is 1080 - 60 * 2 = 960 px.
        zmCustomDialog.setLayoutId(R.layout.dialog_zm_custom)
            .addClickListener(CallbackClickListener(callback), R.id.tv_zm_custom_positive, R.id.cv_zm_custom_shadow)
            .setGravity(Gravity.CENTER)
            .setFragmentManager((activity as FragmentActivity).supportFragmentManager)
            .setTitle(ZmCustomDialog.Delegate.TitleBean(false))
            .setContent(
                ZmCustomDialog.Delegate.ContentBean(
                    "${teacherName}老师，夜深了，劳累了一天，辛苦了！深夜工作，可开启护眼模式哦",
                    15F,
                    R.color.title_text_color
                )
            )
            .setNegativeBtn(
                ZmCustomDialog.Delegate.BtnBean(
                    true,
                    "分享这一刻",
                    16F,
                    R.color.common_text_dark_gray_color,
                    R.color.white,
                    1,
                    R.color.color_979797,
                    20
                )
            )
            .setPositiveBtn(
                ZmCustomDialog.Delegate.BtnBean(
                    true,
                    "开启护眼模式",
                    16F,
                    R.color.white,
                    R.color.color_F6503E,
                    0,
                    0,
                    20
                )
            )
            .setLocation(
                ZmCustomDialog.Delegate.LocationBean(
                    ScreenUtils2.getDisplayMetrics(activity).widthPixels -
                            ScreenUtils2.dpToPx(activity, 20F) * 2,
                    -2,
                    0,
                    0
                )
            )
            .show()
    }
}
