/*
 * Share callback that runs the optional callback when a share to any destination starts, after the
 * adapter's own onStart.
 */
package com.cyvozo.teacher.am.video_square.video_detail.share

import com.cyvozo.teacher.am.widget.share.ShareCallbackAdapter
import com.cyvozo.teacher.am.widget.share.ShareDest

class ShareCompleteListener(private val callback: (() -> Unit)?) : ShareCallbackAdapter() {
    override fun onStart(shareDest: ShareDest) {
        super.onStart(shareDest)
        callback?.invoke()
    }
}
