/*
 * Syncs the circle's role and group with the server for users who pass at least one of three role
 * checks. checkBbsRoleType requests the switch role type, and RoleSwitchCallback handles the
 * answer. A changed role is stored and the IZmCircle from findZmCircle is invalidated. If the role
 * is unchanged, a group check runs instead, and a new group key triggers the same invalidation.
 * Both requests are tied to the lifecycle owner through removeOnDestroy. Failures in either
 * request only print a stack trace.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.teacher.am.apiservices.apiImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel
import com.cyvozo.teacher.am.teacherscircle.IZmCircle
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Consumer

object ZmCircleUtils {

    fun checkBbsRoleType(lifecycleOwner: LifecycleOwner, findZmCircle: () -> IZmCircle?): Unit {
        if (!(UserRoleUtils.hasChangeAccountAuth() || UserRoleUtils.isGlobalFlagOne() || UserRoleUtils.isGlobalOptionOne())) {
            return
        }

        // The owner is set on the callback before subscribing, so the nested group request can be
        // bound to the same lifecycle.
        val disposable = apiImpl.getSwitchRoleType()
            .preHandle(false)
            .postMain()
            .subscribe(RoleSwitchCallback(findZmCircle).also { it.lifecycleOwner = lifecycleOwner }, RoleSwitchErrorHandler)
        disposable.removeOnDestroy(lifecycleOwner)
    }

    /**
     * Invalidation happens only when the role or the group key changes, so an unchanged answer
     * costs one extra group request and no redraw.
     */
    class RoleSwitchCallback(
        private val findZmCircle: () -> IZmCircle?
    ) : Consumer<BaseResponse<VirtualRoleTypeModel>> {
        // Owner that the nested group check request is bound to, when set.
        var lifecycleOwner: LifecycleOwner? = null

        override fun accept(it: BaseResponse<VirtualRoleTypeModel>) {
            val data = it.data
            // A response with null data does nothing, not even the group check.
            if (data != null) {
                val bbsRoleType = data.bbsRoleType
                if (bbsRoleType != UserRoleUtils.getSwitchRoleType()) {
                    ZmCircleUtils.logD(
                        "getSwitchRoleType",
                        "bbsRoleType changed, bbsRoleType = $bbsRoleType"
                    )
                    UserRoleUtils.setSwitchRoleType(bbsRoleType)
                    // findZmCircle is called when the response arrives, so if no circle is found
                    // then, nothing is invalidated.
                    findZmCircle()?.invalidate()
                } else {
                    // Role unchanged: check whether the group has changed instead
                    val groupDisposable = apiImpl.checkGroup().preHandle(false).postMain()
                        .subscribe(object : Consumer<BaseResponse<CheckGroupInfo>> {
                            override fun accept(checkGroupInfo: BaseResponse<CheckGroupInfo>?) {
                                val groupId = checkGroupInfo?.data?.key
                                ZmCircleUtils.logD(
                                    "getSwitchRoleType",
                                    "groupId=$groupId , ${GlobalValue.getInstance().getSkinVersion()}"
                                )
                                // A null key is ignored. The key is stored as the skin version, so
                                // the same key on the next check causes no invalidation.
                                if (groupId != null && groupId != GlobalValue.getInstance()
                                        .getSkinVersion()
                                ) {
                                    ZmCircleUtils.logD(
                                        "getSwitchRoleType",
                                        "group changed groupId=$groupId"
                                    )
                                    GlobalValue.getInstance().setSkinVersion(groupId)
                                    findZmCircle()?.invalidate()
                                }
                            }

                        }, GroupCheckErrorHandler)
                    // checkBbsRoleType always sets the owner; a callback built without one leaves
                    // the group request unbound.
                    lifecycleOwner?.let { groupDisposable.removeOnDestroy(it) }
                }
            }
        }
    }

    /**
     * Role request errors are only printed, so nothing is stored or invalidated on failure.
     */
    object RoleSwitchErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.printStackTrace()
        }
    }

    /**
     * On group check failure, the stored skin version stays as it was.
     */
    object GroupCheckErrorHandler : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.printStackTrace()
        }
    }

}
