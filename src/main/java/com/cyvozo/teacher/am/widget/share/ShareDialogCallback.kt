package com.cyvozo.teacher.am.widget.share

/**
 * Listener for share progress, each event tagged with its destination.
 */
interface ShareDialogCallback {
    fun onStart(shareDest: ShareDest)
    fun onSuccess(shareDest: ShareDest)
    fun onFailure(shareDest: ShareDest)
    fun onCancel(shareDest: ShareDest)
}
