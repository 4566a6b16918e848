package com.cyvozo.teacher.am.widget.share

import com.cyvozo.lib.common.extension.toast

/**
 * Default ShareDialogCallback that ignores start and shows a toast on success, failure or cancel.
 * Subclasses override only what they need.
 */
open class ShareCallbackAdapter : ShareDialogCallback {

    override fun onStart(shareDest: ShareDest) {}

    override fun onSuccess(shareDest: ShareDest) {
        "分享成功啦".toast()
    }

    override fun onFailure(shareDest: ShareDest) {
        "分享失败啦".toast()
    }

    override fun onCancel(shareDest: ShareDest) {
        "分享取消了".toast()
    }
}
