/*
 * Collects the home page's pop-up dialogs into one DialogOrderManager queue so they appear in a
 * fixed order instead of overlapping. Each candidate gets a level from 1 to 7, and a level with
 * nothing to show is registered as a skipped type instead. refresh resets the queue and fills
 * levels 6, 4 and 7, the last two from network responses, while setHomePageModel fills levels 1,
 * 2, 3 and 5 from home page data. The first-login and entry anniversary dialogs are shown
 * directly, outside the queue.
 */
package com.cyvozo.teacher.am.homepage.navigation

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.AppInfo
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.checkupdate.CheckUpdateBody
import com.cyvozo.teacher.am.homepage.model.HomePageModel
import com.cyvozo.teacher.am.homepage.model.UpdateModel
import com.cyvozo.teacher.am.personal.model.HomeMedalModel
import com.cyvozo.teacher.am.user.model.User
import com.cyvozo.teacher.common.util.DialogOrderManager
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.BirthdayDialog2
import com.cyvozo.teacher.am.widget.EntryAnniversaryDialog
import com.cyvozo.teacher.am.widget.FirstLoginDialog
import com.cyvozo.teacher.am.widget.GiftPointFestivalDialog
import com.cyvozo.teacher.am.widget.LevelUpGiftPointDialog
import com.cyvozo.teacher.am.widget.MedalDialog
import com.cyvozo.teacher.am.widget.ReCommendDialog
import com.cyvozo.teacher.am.widget.UpdateAppDialog
import io.reactivex.functions.Consumer

/**
 * 这个类管理首页的所有弹框,统一处理，防止弹框重叠
 */
class HomeDialogManager(val baseV: BaseV) {
    /**
     * SharedPreferences keys for when the recommend dialog was last shown and how many times it
     * has been shown.
     */
    companion object {
        private const val KEY_REFRESH_TIME_MILLS = "lastUpdateTime"
        private const val KEY_SHOW_RECOMMEND_DIALOG_COUNT = "showRecommendDialogCount"
    }

    /**
     * Created on first use and kept for the manager's lifetime; reset clears it rather than
     * replacing it.
     */
    private val dialogOrderManager by lazy { DialogOrderManager() }
    private var firstLoginDialog: FirstLoginDialog? = null
    /**
     * Set by the update dialog's show listener and never cleared. After one update dialog has
     * appeared, later checkUpdate calls skip level 7 for this instance.
     */
    private var isUpdateDialogShowed: Boolean = false
    private var entryAnniversaryDialog: EntryAnniversaryDialog? = null

    fun isShowing(): Boolean = dialogOrderManager.hasShowingDialog()

    /**
     * reset must come first so that dialogs and skipped types from an earlier round do not mix
     * with the new ones. The medal and update requests finish later and enqueue asynchronously.
     */
    fun refresh() {
        reset()

        showRecommendDialog()
        getMedalDialogData()
        checkUpdate()
    }

    /**
     * Sets currentType back to 1, the lowest level, and clears both the queued dialogs and the
     * skipped types.
     */
    fun reset() {
        dialogOrderManager.currentType = 1
        dialogOrderManager.clearDialogs()
        dialogOrderManager.clearSkippedTypes()
    }

    fun destroy() {
        // The showing dialog is read before reset, since reset clears the manager's dialogs; it is
        // dismissed afterwards.
        val current = dialogOrderManager.getShowingDialog()
        reset()
        current?.dismiss()
        firstLoginDialog?.dismiss()
    }

    fun setHomePageModel(data: HomePageModel?) {
        // Without an activity no dialog can be built, so nothing is enqueued or skipped; the same
        // holds when data is null.
        val activity = baseV.activity ?: return
        if (data != null) {
            // The birthday flag is stored when the dialog is shown and never cleared here, so the
            // dialog appears at most once while the stored value lasts.
            val isBirthdayShow: Boolean =
                SpHelper.getBoolean(App.instance, "birthday_dialog_show")
            if (data.isBirthday != 0 && !isBirthdayShow) {
                val birthdayDialog = BirthdayDialog2(activity)
                birthdayDialog.setOnShowListener { SpHelper.putBoolean(activity, "birthday_dialog_show", true) }
                birthdayDialog.level = 2
                dialogOrderManager.enqueue(birthdayDialog)
            } else {
                dialogOrderManager.addSkippedType(2)
            }

            val holidayPoints: HomePageModel.BbsDataBean.HolidayPointsBean? =
                data.bbsData?.holidayPoints
            val pointsLevelUp: HomePageModel.BbsDataBean.PointsLevelUpBean? =
                data.bbsData?.pointsLevelUp
            val entryDayPoints: HomePageModel.EntryDayPointsBean? =
                data.entryDayPoints
            // Full-time users with first-login points get this dialog shown directly. The instance
            // is reused and is not shown again while it is already showing.
            if (GlobalValue.getUser().fullTime && data.firstLoginPoints != null) {
                if (firstLoginDialog == null) {
                    firstLoginDialog = FirstLoginDialog(activity)
                }
                if (!firstLoginDialog!!.isShowing) {
                    firstLoginDialog!!.show()
                }
            }
            var giftPointFestivalDialog: GiftPointFestivalDialog? = null
            // Holiday type 5 goes to level 5 and skips level 3. Any other positive type skips
            // level 5 and uses level 3 only when birthday level 2 was skipped above, so this step
            // depends on the birthday step running first. Example: type 2 on a birthday enqueues
            // the birthday dialog at level 2 and skips level 3, so the festival dialog is dropped.
            if (holidayPoints != null && holidayPoints.holidayType > 0 && holidayPoints.picUrl != null) {
                giftPointFestivalDialog = GiftPointFestivalDialog(activity)
                giftPointFestivalDialog.setImageUrl(holidayPoints.picUrl)
                if (holidayPoints.holidayType == 5) {
                    dialogOrderManager.addSkippedType(3)
                    giftPointFestivalDialog.level = 5
                    dialogOrderManager.enqueue(giftPointFestivalDialog)
                } else {
                    dialogOrderManager.addSkippedType(5)
                    if (dialogOrderManager.isSkipped(2)) {
                        giftPointFestivalDialog.level = 3
                        dialogOrderManager.enqueue(giftPointFestivalDialog)
                    } else {
                        dialogOrderManager.addSkippedType(3)
                    }
                }
            } else {
                dialogOrderManager.addSkippedType(3)
                dialogOrderManager.addSkippedType(5)
            }
            // Level 1 is the level-up dialog. trimIndent removes the shared leading spaces, so the
            // description is content2 followed by a fixed second line.
            if (pointsLevelUp != null && pointsLevelUp.points > 0) {
                val levelUpGiftPointDialog = LevelUpGiftPointDialog(activity)
                levelUpGiftPointDialog.setLevelDesc(pointsLevelUp.content1)
                levelUpGiftPointDialog.setGiftDesc(
                    """
        ${pointsLevelUp.content2}
        又向大佬迈进一步o(n_n)o
        """.trimIndent()
                )
                levelUpGiftPointDialog.level = 1
                dialogOrderManager.enqueue(levelUpGiftPointDialog)
            } else {
                dialogOrderManager.addSkippedType(1)
            }
            // Shown directly, not queued. Its text is set only when it is not already showing, so
            // a visible dialog keeps its content.
            if (entryDayPoints != null && entryDayPoints.points > 0) {
                if (null == entryAnniversaryDialog) {
                    entryAnniversaryDialog = EntryAnniversaryDialog(activity)
                }
                if (!entryAnniversaryDialog!!.isShowing) {
                    entryAnniversaryDialog?.setDayInfo(
                        activity.resources.getString(
                            R.string.entry_day_desc,
                            GlobalValue.getUser().realName, entryDayPoints.teachYear
                        ),
                        "奖励" + entryDayPoints.points + "彩虹币"
                    )
                    entryAnniversaryDialog?.setBackgroundRes(R.mipmap.gift_points_entry_day_bg)
                    entryAnniversaryDialog?.show()
                }
            }
        }
    }

    /**
     * Only users whose teacherEntryState is ENTRY and who have a live activity request medals. A
     * failed request marks level 4 skipped, just as an empty answer does.
     */
    private fun getMedalDialogData() {
        val activity = baseV.activity
        val user: User = GlobalValue.getUser()
        if (user.teacherEntryState == User.ENTRY && activity != null) {
            apiClient.homeMedal()
                .subscribe(Consumer { listBaseResponse ->
                    setMedalData(
                        activity,
                        listBaseResponse.data
                    )
                },Consumer { throwable ->
                    dialogOrderManager.addSkippedType(4)
                    throwable.printStackTrace()
                }).removeOnDestroy(activity)
        } else {
            dialogOrderManager.addSkippedType(4)
        }
    }

    private fun setMedalData(activity: FragmentActivity, homeMedalModels: List<HomeMedalModel>?) {
        if (homeMedalModels == null || homeMedalModels.isEmpty()) {
            dialogOrderManager.addSkippedType(4)
            return
        }
        // The limit is set to the list size before anything is enqueued. An entry with an empty
        // medalUrl adds level 4 to the skipped types again and is not shown. Example: three medals
        // with one empty URL enqueue two dialogs at level 4.
        dialogOrderManager.setLimit(homeMedalModels.size)
        for (i in homeMedalModels.indices) {
            if (TextUtils.isEmpty(homeMedalModels[i].medalUrl)) {
                dialogOrderManager.addSkippedType(4)
                continue
            }
            val medalDialog = MedalDialog(activity, R.style.customDialog)
            medalDialog.medalName = homeMedalModels[i].medalName
            medalDialog.medalUrl = homeMedalModels[i].medalUrl
            medalDialog.level = 4
            dialogOrderManager.enqueue(medalDialog)
        }
    }

    /**
     * Level 7 is skipped when an update dialog has already shown in this manager, when the
     * activity is gone, or when the request fails.
     */
    private fun checkUpdate() {
        if (isUpdateDialogShowed) {
            dialogOrderManager.addSkippedType(7)
            return
        }
        val activity: FragmentActivity? = baseV.activity
        if (activity == null) {
            dialogOrderManager.addSkippedType(7)
            return
        }
        // The body carries the installed version code as a Long, the version name and a fixed 1.
        val checkUpdateBody = CheckUpdateBody(
            AppInfo.getVersionCode(activity).toLong(),
            AppInfo.getVersionName(activity),
            1
        )
        apiClient.checkUpdate(checkUpdateBody)
            .subscribe(Consumer { response ->
                checkUpdateSuccess(
                    activity,
                    response.data
                )
            },
                Consumer { throwable: Throwable ->
                    dialogOrderManager.addSkippedType(7)
                    throwable.printStackTrace()
                }).removeOnDestroy(activity)
    }

    private fun checkUpdateSuccess(activity: FragmentActivity, updateModel: UpdateModel?) {
        if (updateModel == null) return
        val updateAppDialog = UpdateAppDialog(activity)
        // The dialog is queued at level 7 only when the server reports an update; minForceUpdate
        // is copied in as minVersionCode.
        if (updateModel.isUpdate) {
            updateAppDialog.versionNum = updateModel.newVersion
            updateAppDialog.newVersion = updateModel.targetSize
            updateAppDialog.releaseNotes = updateModel.updateLog
            updateAppDialog.updateUrl = updateModel.apkUrl
            updateAppDialog.minVersionCode = updateModel.minForceUpdate.toLong()
            updateAppDialog.level = 7
            updateAppDialog.setOnShowListener { isUpdateDialogShowed = true }
            dialogOrderManager.enqueue(updateAppDialog)
        } else {
            dialogOrderManager.addSkippedType(7)
        }
    }

    private fun showRecommendDialog() {
        val activity: FragmentActivity? = baseV.activity
        var currentTimeMillis: Long =
            SpHelper.getLong(activity, KEY_REFRESH_TIME_MILLS, 0).toLong()
        var showRecommendDialogCount: Int =
            SpHelper.getInt(activity, KEY_SHOW_RECOMMEND_DIALOG_COUNT, 0)
        // The recommend dialog is queued only if more than 7 days (604,800,000 ms) have passed
        // since it last showed and it has shown fewer than 2 times. Example: a stored time 3 days
        // old skips level 6. With no stored time, the difference is the full current time, so the
        // first check passes.
        if (activity != null && System.currentTimeMillis() - currentTimeMillis > 1000 * 86400 * 7 && showRecommendDialogCount < 2) {
            val reCommentDialog = ReCommendDialog(activity)
            // The count and timestamp are saved only when the dialog actually shows, so a queued
            // dialog that never appears does not use up one of the 2 showings.
            reCommentDialog.setOnShowListener {
                showRecommendDialogCount = showRecommendDialogCount + 1
                currentTimeMillis = System.currentTimeMillis()
                SpHelper.putLong(activity, KEY_REFRESH_TIME_MILLS, currentTimeMillis)
                SpHelper.putInt(
                    activity,
                    KEY_SHOW_RECOMMEND_DIALOG_COUNT,
                    showRecommendDialogCount
                )
            }
            reCommentDialog.level = 6
            dialogOrderManager.enqueue(reCommentDialog)
        } else {
            dialogOrderManager.addSkippedType(6)
        }
    }

}
