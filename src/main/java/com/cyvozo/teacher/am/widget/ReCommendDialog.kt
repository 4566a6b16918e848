/*
 * Shows a non-cancelable invite dialog with two image buttons. The close image only dismisses it.
 * The invite image logs two statistic events, dismisses the dialog and asks the server for an
 * encrypted user id. On success, a web page is built from that id and opened through the host
 * activity. On failure, a toast is shown.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.util.ToastUtil
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.WebViewActivity
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver
import com.cyvozo.teacher.common.util.EventStatisticUtils
import io.reactivex.disposables.Disposable

/**
 * 邀请老师弹窗
 */

class ReCommendDialog @JvmOverloads constructor(private val activity: Context, themeResId: Int = R.style.customDialog) : BaseOrderDialog(activity, themeResId) {
    /**
     * If there is no window, onCreate returns before setting the content or the click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = layoutInflater.inflate(R.layout.layout_recommend_dialog_item, null, false)
        val window = window ?: return
        window.setContentView(contentView)
        // Back presses and outside taps do not close the dialog; only the two images do.
        setCancelable(false)
        val imageViewReCommendClose = contentView.findViewById<ImageView>(R.id.imageViewReCommendClose)
        val imageViewRecommend = contentView.findViewById<ImageView>(R.id.imageViewRecommend)
        imageViewRecommend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventStatisticUtils.onEvent(context, "shouye_liji_yaoqing")
                EventStatisticUtils.onChildrenBUEventWithLabel(context, "少儿-首页-邀请老师", "")
                // dismiss() disposes the dialog's requests, so the request starts after it. Its result
                // then opens the page through the activity the dialog was made with.
                dismiss()
                fetchEncryptUserId()
            }

        })
        imageViewReCommendClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }

        })
    }

    private fun fetchEncryptUserId() {
        NetApiWrapper.encryptUserId()
                .subscribe(object : ZmTeacherObserver<String>() {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is handed to the dialog's disposable tracking.
                        addDisposable(d)
                    }

                    override fun onSuccess(t: String) {
                        openInvitePage(t)
                    }

                    override fun onFailure(e: Throwable, isNetError: Boolean) {
                        // On a network error the fixed string resource is shown. Otherwise the
                        // exception message is shown, or its toString when the message is null.
                        ToastUtil.showToast(if (isNetError) context.getString(R.string.net_exception) else e.message ?: e.toString())
                    }

                    // Completion needs no action; the result is handled in onSuccess.
                    override fun onComplete() {

                    }
                })
    }


    private fun openInvitePage(userId: String) {

        // The URL is built from the returned id, so both are checked below.
        val url = WebPageUrlService.proxyresPageUrl(userId)
        // The page opens only if both the URL and the user id are non-empty and the activity is a
        // BaseView. Otherwise nothing happens.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(userId)) {
            // The URL, gesture flag and page title go as extras with the CAN_BACK transition.
            val bd = Bundle()
            bd.putString("url", url)
            bd.putBoolean("isEnableGesture", true)
            bd.putString("pageName", "邀请老师页")
            (activity as? BaseView)?.launchActivity(WebViewActivity::class.java, TransitionType.CAN_BACK.setExtras(bd))
        }
    }
}
