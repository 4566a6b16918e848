/*
 * Contract for sharing content, described by title, description, url, thumbnail and an extra
 * Bundle, to one ShareDest, with an optional progress callback.
 */
package com.cyvozo.teacher.am.widget.share

import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * 分享功能
 */
interface IShare {
    fun shareTo(activity: FragmentActivity?,
              title: String?,
              description: String?,
              url: String?,
              thumb: Bitmap?,
              extra: Bundle?,
              shareDest: ShareDest,
              shareDialogCallback: ShareDialogCallback?)
}
