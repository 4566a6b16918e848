/*
 * Submits a makeup subsidy application with supporting pictures and reports the outcome to the
 * attached view. applySubsidy first checks that the view is attached and every argument is
 * present. The pictures then go through ImageUtils.compressAndUpload, and what it emits is sent
 * with the other fields to NetApiWrapper.applySubsidy. Loading is shown when the chain is
 * subscribed, and a fresh ZmTeacherObserver registers its disposable with the presenter. That
 * observer reports success or failure to the view.
 */
package com.cyvozo.teacher.am.personal.presenter

import com.cyvozo.lib.common.base.BasePresenter
import com.cyvozo.lib.common.extension.doubleOrDefault
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver
import com.cyvozo.teacher.am.personal.view.IMakeupSubsidyView
import com.cyvozo.teacher.common.util.ImageUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MakeupSubsidyPresenter : BasePresenter<IMakeupSubsidyView>() {

    private fun applySubsidyInternal(date: String, roundMoney: Double, remarks: String, picPathList: List<String>) {
        ImageUtils.compressAndUpload(picPathList)
                .flatMap {
                    logD("奖励补贴申请接口, ${Thread.currentThread().name}")
                    // it is the value emitted by compressAndUpload for the picture list;
                    // roundMoney is non-null here but still goes through doubleOrDefault.
                    NetApiWrapper.applySubsidy(date, roundMoney.doubleOrDefault(), remarks, it)
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer<Disposable> {
                    logD("doOnSubscribe, ${Thread.currentThread().name}")
                    view?.showLoading()
                })
                .subscribe(applySubsidyObserver)
    }

    fun applySubsidy(date: String?, roundMoney: Double?, remarks: String?, picPathList: List<String>?) {
        if (!isViewAttached()) {
            return
        }
        // A null or empty picture list also fails, so at least one picture is required. Any
        // missing value only shows the failure toast and sends no request.
        if (date != null && roundMoney != null && remarks != null && !picPathList.isNullOrEmpty()) {
            applySubsidyInternal(date, roundMoney, remarks, picPathList)
        } else {
            toast("申请奖励补贴失败")
        }
    }



    /**
     * Being a getter, it builds a new observer for each application, and onSubscribe hands its
     * disposable to the presenter.
     */
    private val applySubsidyObserver: Observer<ZmTeacherBaseResponseBean<Void>>
        get() = object : ZmTeacherObserver<Void>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            // Only onApplySuccess is called here; hiding the loading is left to onComplete or
            // onFailure.
            override fun onSuccess(data: Void?) {
                view?.onApplySuccess()
            }

            override fun onFailure(e: Throwable?, isNetWorkError: Boolean) {
                view?.hideLoading()
                view?.onApplyError(e, isNetWorkError)
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
}
