/*
 * Private helpers that build a share dialog through its public no-argument constructor and apply a
 * configuration block. The second variant then installs UmShare and ShareCallbackAdapter.
 */
package com.cyvozo.teacher.am.widget.share2

import com.cyvozo.teacher.am.widget.share.ShareCallbackAdapter
import com.cyvozo.teacher.am.widget.share.UmShare
import com.cyvozo.teacher.am.widget.share.view.AbsShareDialog

/**
 * Reflection throws NoSuchMethodException when T lacks a public no-argument constructor.
 */
private inline fun <reified T : AbsShareDialog> createDialog(block: T.() -> Unit) = T::class.java.getConstructor().newInstance().also(block)

/**
 * Defaults are assigned after block runs, so they overwrite any iShare or callback the block set.
 */
private inline fun <reified T : AbsShareDialog> createDialogWithDefaults(block: T.() -> Unit) = T::class.java.getConstructor().newInstance().also(block).also {
    it.iShare = UmShare()
    it.shareDialogCallback = ShareCallbackAdapter()
}
