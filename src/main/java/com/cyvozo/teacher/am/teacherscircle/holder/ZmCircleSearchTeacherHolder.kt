/*
 * Binds one user row in circle search results and wires its silence and follow buttons. convert
 * fills the avatar, name, gender icon, school and phone/id text, then draws the silence and follow
 * icons from the bean's current isSilent and followStatus. Both buttons act only through a host
 * Activity that implements ActionLoading. On success they write the new state back into the same
 * bean and redraw just that icon, so a later rebind of the row shows the updated state.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.findActivity
import com.cyvozo.lib.common.extension.getString
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.isNetError
import com.cyvozo.teacher.am.model.SilentUserParam
import com.cyvozo.teacher.am.teacherscircle.follow.AlumnusFollowHelper
import com.cyvozo.teacher.am.teacherscircle.model.UserInfoListBean
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.SelectSilentTimeDialog
import kotlinx.android.synthetic.main.search_result_user.*

class ZmCircleSearchTeacherHolder(parent: ViewGroup) : BaseHolder<UserInfoListBean>(parent, R.layout.search_result_user) {

    // Runs on each bind, including recycled rows, so every listener below is reassigned here to
    // capture this item's data.
    override fun convert(data: UserInfoListBean) {
        setVisible(R.id.iv_tag, true)
        val icvUser: ImageView = getView(R.id.civ)
        // An empty or null headImg sets the default photo directly without a load; otherwise the
        // same placeholder resource is passed for both placeholder arguments.
        if (TextUtils.isEmpty(data.headImg)) {
            setImageResource(R.id.civ, R.mipmap.img_default_photo)
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, data.headImg, icvUser,
                    R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder)
        }
        setText(R.id.tv_name, data.nickname)
        // Gender 1 and 2 pick the man and women icons; any other value, null included, sets no
        // image here.
        when (data.gender) {
            1 -> {
                setGone(R.id.iv_gender, false)
                setImageResource(R.id.iv_gender, R.mipmap.gender_man)
            }
            2 -> {
                setGone(R.id.iv_gender, false)
                setImageResource(R.id.iv_gender, R.mipmap.gender_women)
            }
            else -> {
                setGone(R.id.iv_gender, false)
            }
        }

        setText(R.id.tv_user_info, data.school)

        val hasPhone = !StringUtils.isEmpty(data.mobile)
        val tvPhone = getView<View>(R.id.tv_phone)
        tvPhone.setGone(hasPhone)
        // The text is the mobile number, two spaces, then teaId, e.g. mobile "12345" with teaId 7
        // gives "12345  7", and a null teaId gives "12345  ".
        setText(R.id.tv_phone, data.mobile.stringOrEmpty() + "  " + (data.teaId?.toString() ?: ""))

        // Whether the silence button is shown depends on UserRoleUtils.isGlobalOptionOne(), not on
        // this row's data.
        val hasType = UserRoleUtils.isGlobalOptionOne()
        val ivType = getView<View>(R.id.iv_silent)
        ivType.setGone(hasType)
        renderingSilent(data)
        renderingFollowStatus(data.followStatus)
        icvUser.delayClick {
            AppNavigator.openZmCircleHomePage(mBaseV, data.id)
        }
        tv_name.delayClick {
            AppNavigator.openZmCircleHomePage(mBaseV, data.id)
        }
        iv_silent.delayClick {
            // isSilent == 1 sends action 0 at once with no time; any other value first opens the
            // time picker and sends action 1 with the chosen time.
            if (data.isSilent == 1)
                silentAction(0, data.id, null, data)
            else {
                val dialog = SelectSilentTimeDialog(mContext)
                dialog.setOnTimeSelectedListener { time ->
                    silentAction(1, data.id, time, data)
                }
                dialog.show()
            }
        }
        iv_follow_status.delayClick {
            // If the view has no Activity, or the Activity does not implement ActionLoading, the
            // tap does nothing.
            mBaseV?.findActivity()?.let { activity ->
                (activity as? ActionLoading)?.let { loadingActivity ->
                    AlumnusFollowHelper.toggleFollow(activity, loadingActivity, data.id, data.followStatus) {
                        // Storing the status in the bean keeps it when this row is rebound; only
                        // the follow icon is redrawn.
                        data.followStatus = it
                        renderingFollowStatus(it)
                    }
                }
            }
        }
    }

    // 0 and 3 share the plain follow icon, 1 is already-followed and 2 is mutual; null or other
    // values pass resource id 0.
    private fun renderingFollowStatus(followStatus: Int?) {
        when (followStatus) {
            0 -> setImageResource(R.id.iv_follow_status, R.mipmap.follow)
            1 -> setImageResource(R.id.iv_follow_status, R.mipmap.icon_already_follow)
            2 -> setImageResource(R.id.iv_follow_status, R.mipmap.icon_mutual_follow)
            3 -> setImageResource(R.id.iv_follow_status, R.mipmap.follow)
            else -> setImageResource(R.id.iv_follow_status, 0)
        }
    }

    private fun renderingSilent(data:UserInfoListBean){
        when (data.isSilent) {
            // Each of 0 and 1 gets its own icon, icon_jingyan or icon_jiejingyan; other values
            // pass resource id 0.
            0 -> setImageResource(R.id.iv_silent, R.mipmap.icon_jingyan)
            1 -> setImageResource(R.id.iv_silent, R.mipmap.icon_jiejingyan)
            else -> setImageResource(R.id.iv_silent, 0)
        }
    }
    /**
     * 禁言/取消禁言
     */
    private fun silentAction(action: Int, authorId: Int, silentTime: Int?, data: UserInfoListBean) {
        // Needs an Activity that implements ActionLoading for the loading wrapper and the
        // subscription's lifetime; without one no request is sent. A null silentTime, as in action
        // 0, goes through intOrDefault.
        mBaseV?.findActivity()?.let { activity ->
            (activity as? ActionLoading)?.let { loadingActivity ->
                apiClient.silentUser(SilentUserParam(action, authorId, silentTime.intOrDefault()))
                        .withActionLoading(loadingActivity)
                        .subscribe({ response ->
                            if (action == 1) {
                                // The response body is not read; completing without error counts
                                // as success, and only actions 1 and 0 change the bean.
                                data.isSilent = 1
                                renderingSilent(data)
                                "禁言成功".toast()
                            } else if (action == 0) {
                                data.isSilent = 0
                                renderingSilent(data)
                                "取消禁言成功".toast()
                            }
                        }, {
                            // Only network errors show a toast; every failure is printed, and the
                            // bean and icon stay unchanged.
                            if (it.isNetError()) {
                                getString(R.string.net_exception).toast()
                            }
                            it.printStackTrace()
                        }).removeOnDestroy(activity)
            }
        }
    }
}
