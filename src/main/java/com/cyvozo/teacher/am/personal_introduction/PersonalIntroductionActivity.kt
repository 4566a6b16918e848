/*
 * Shows the personal introduction page in a WebView and adds native controls on top of it: back,
 * share, edit and a teaching-age prompt. On every resume the presenter fetches the info state and
 * the teaching-age flag. The results come back through setInfoState and setShowTeachingAgeEnter,
 * which decide whether sharing is allowed and which views are shown. The back key, pausing and
 * sharing are passed to the page as javascript: URLs. share builds a ShareDialog that gives toast
 * feedback. The companion reads and writes the static BaseWebViewActivity.loadFailed flag, which
 * is shared with the base class.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.am.webview.BaseWebViewActivity
import com.cyvozo.teacher.am.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_personal_introduction.*

class PersonalIntroductionActivity :
    BaseWebViewActivity<IPersonalIntroductionView, PersonalIntroductionPresenter>(),
    IPersonalIntroductionView {
    // Last state delivered by the presenter; it stays 0 until setInfoState runs, and 0 blocks
    // sharing in processClick.
    private var infoState = 0

    @SuppressLint("AddJavascriptInterface")
    override fun addJavascriptInterface() {
        // Gives page scripts a JStInterface bound to this activity, webView and errorView, under
        // the name "JStInterface".
        webView.addJavascriptInterface(
            JStInterface(this, webView, errorView),
            "JStInterface"
        )
    }

    override fun initListener() {
        // Calls super first so the base class keeps its own listeners; the four views below all
        // send their clicks to processClick.
        super.initListener()
        ivBack.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivEdit.setOnClickListener(this)
        tvTeachingAgeTip.setOnClickListener(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_personal_introduction
    }

    override fun createPresenter(): PersonalIntroductionPresenter = PersonalIntroductionPresenter()

    override fun initView() {
        webView.loadUrl(WebPageUrlService.getPersonalIntroductionUrl())

        setPageName("个人介绍")

        setGestureEnabled(false)
    }

    override fun setShowTeachingAgeEnter(show: Boolean) {
        tvTeachingAgeTip.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 100 hides the prompt, and a cancelled result leaves it
        // as it was. onActivityResult runs before onResume, so getTeachingAge in onResume can
        // still set the prompt again afterwards.
        if (requestCode == TEACHING_AGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            tvTeachingAgeTip.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While loading or after a failed load, go back directly; otherwise the page handles the exit
            if (progressBar.visibility == View.VISIBLE || releaseWebView()) {
                back2Pre()
            } else {
                webView.loadUrl("javascript:physicalExit()")
            }
            // Returns true in both branches, so super.onKeyDown never receives KEYCODE_BACK.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Asks the page to stop its video each time the activity leaves the foreground.
        webView.loadUrl("javascript:stopVideo()")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first; both requests are asynchronous, so the views
        // change only when the results arrive.
        presenter.getPersonIntroductionInfoState()
        presenter.getTeachingAge()
    }

    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                back2Pre()
            }
            R.id.ivEdit -> {
                EventStatisticUtils.onEvent(this, "个人介绍-点击编辑")
                navigateTo(EditPersonalIntroductionActivity::class.java)
            }
            R.id.ivShare -> {
                // Any nonzero state allows sharing, not only 1; for example, state 2 still runs
                // introduceShareH5 in the page.
                if (infoState != 0) {
                    webView.loadUrl("javascript:introduceShareH5()")
                } else {
                    toast("编辑并审核通过后才可分享哦")
                }
            }
            R.id.tvTeachingAgeTip -> {
                // FOR_RESULT with TEACHING_AGE_REQUEST_CODE sends the result back to the check in
                // onActivityResult.
                launchActivity(
                    SupplementTeachingAgeActivity::class.java,
                    TransitionType.FOR_RESULT.setRequestCode(TEACHING_AGE_REQUEST_CODE)
                )
            }
        }
    }

    override fun setInfoState(state: Int) {
        infoState = state
        // State 1 shows rtvUnAuditFlag; every other value, including 0, hides it.
        rtvUnAuditFlag.visibility = if (state == 1) View.VISIBLE else View.GONE
    }


    fun share(
        url: String,
        title: String,
        content: String,
        imgUrl: String
    ) {
        // The dialog is built and shown inside postDelayedRunnable rather than directly in share.
        postDelayedRunnable {
            val shareDialog = ShareDialog(
                this@PersonalIntroductionActivity,
                url,
                title,
                content
            )

            // An empty imgUrl leaves the dialog without an image.
            if (imgUrl.isNotEmpty())
                shareDialog.setImage(UMImage(this@PersonalIntroductionActivity, imgUrl))

            shareDialog.setCallback(object : ShareDialog.ShareCallback {
                override fun onShareStart(share_media: SHARE_MEDIA?) {

                }

                override fun onShareSuccess() {

                    showToast(this@PersonalIntroductionActivity, "分享成功啦")
                    EventStatisticUtils.onEvent(
                        this@PersonalIntroductionActivity,
                        "个人介绍-分享成功+1"
                    )
                }

                override fun onShareError() {
                    showToast(this@PersonalIntroductionActivity, "分享出错啦")
                }

                override fun onShareCancel() {
                    showToast(this@PersonalIntroductionActivity, " 分享取消了")
                }

                override fun onPermissionDenied() {
                    showToast(this@PersonalIntroductionActivity, "请到设置中添加相关权限")
                }
            })
            shareDialog.show()
        }

    }

    override fun getActivity(): FragmentActivity? {
        return this
    }
    companion object {
        /**
         * The same code is used to launch the activity in processClick and to match the result in
         * onActivityResult.
         */
        const val TEACHING_AGE_REQUEST_CODE = 100
        /**
         * Writes the static BaseWebViewActivity.loadFailed, which is the same flag releaseWebView
         * reads, so every instance sees the value.
         */
        fun setExitHandled(isHandled: Boolean) {
            BaseWebViewActivity.loadFailed = isHandled
        }

        /**
         * onKeyDown treats true here as a reason to call back2Pre instead of calling into the
         * page.
         */
        fun releaseWebView(): Boolean {
            return BaseWebViewActivity.loadFailed
        }

        /**
         * Forwards to the instance showToast, so the share callbacks can show a toast by passing
         * the activity.
         */
        fun showToast(activity: PersonalIntroductionActivity, msg: String) {
            activity.showToast(msg)
        }
    }
}
