/*
 * Caches the report list shown in single-choice dialogs, both in memory (reportModel) and as JSON
 * in the private preferences file "zm_circle_model". init first loads the saved copy, then
 * requests the list from the server, with the subscription tied to the activity. fetchReportList
 * answers from memory when it has entries, and otherwise requests the list and caches it. On both
 * paths the first item starts selected, e.g. [A, B] becomes A=true, B=false.
 */
package com.cyvozo.teacher.common.util

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.apiImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.model.SingleDialogModel
import io.reactivex.Observable

object ZmModelManager {

    private const val sp_name = "zm_circle_model"
    private const val sp_key_report = "sp_key_report"
    private val reportModel = ArrayList<SingleDialogModel>()

    private fun sp(): SharedPreferences =
        App.instance.getSharedPreferences(sp_name, Context.MODE_PRIVATE)

    /**
     * Replaces the contents in place, so the list instance handed out by fetchReportList stays the
     * same object.
     */
    private inline fun <reified M> MutableList<M>.refresh(now: List<M>) {
        clear()
        addAll(now)
    }

    @JvmStatic
    fun init(activity: FragmentActivity) {
        initReportList(activity)
    }

    private fun initReportList(activity: FragmentActivity) {
        //获取缓存模型
        reportModel.refresh(spGet(sp_key_report, emptyList<SingleDialogModel>()))
        // If this request fails, the saved copy loaded just above stays in use.
        apiImpl.getReportList()
            .preHandle(false)
            .postMain()
            .subscribe({
                it.data?.let { models ->
                    //更改默认选中
                    val modelList = models.mapIndexed { index, report ->
                        SingleDialogModel(report.reportId, report.reportName, index == 0)
                    }
                    reportModel.refresh(modelList)
                    spSet(modelList, sp_key_report)
                }
            }, { it.printStackTrace() })
            .let { it.removeOnDestroy(activity) }
    }

    private fun spSet(any: Any, spKey: String) = sp().edit().putString(spKey, Gson().toJson(any)).apply()

    /**
     * A missing key gives a null string, which Gson parses to null before valueOrDefault applies
     * the default; any parse exception also returns the default.
     */
    private inline fun <reified T> spGet(spKey: String, default: T): T {
        val json = sp().getString(spKey, null)
        return try {
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type).valueOrDefault(default)
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    private fun remove(key: String) = sp().edit().remove(key).apply()

    /** 举报模型列表 */
    fun fetchReportList(): Observable<List<SingleDialogModel>?> =
        if (reportModel.isNotEmpty()) {
            // Emits the live cached list, not a copy.
            Observable.just(reportModel)
        } else {
            // A null data field maps to an empty list and leaves the cache unchanged.
            apiClient.getReportList().map {
                it.data?.mapIndexed { index, report ->
                    SingleDialogModel(report.reportId, report.reportName, index == 0)
                }?.also { models ->
                    reportModel.refresh(models)
                    spSet(models, sp_key_report)
                } ?: emptyList()
            }
        }

}
