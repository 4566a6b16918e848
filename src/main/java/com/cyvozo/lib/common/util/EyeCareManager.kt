/*
 * Keeps at most one overlay view in a process-wide field. setEyeCareMode saves the switch, then
 * adds or removes the overlay. refreshOverlay adds it again from the saved switch, and
 * clearOverlay removes it. showOverlay does nothing while an overlay exists. On Android 6 and
 * later it also adds nothing without the draw-over-other-apps permission, even though
 * setEyeCareMode has already saved the switch as on.
 */
package com.cyvozo.lib.common.util

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

/**
 * Eye-care mode: a warm translucent overlay window over the whole screen. The switch is kept in
 * the "eye_care_key" preference.
 */
object EyeCareManager {
    private const val KEY = "eye_care_key"
    /**
     * Non-null exactly while the overlay is attached; this field is the only handle clearOverlay
     * uses to remove it.
     */
    private var overlay: View? = null

    fun saveEyeCareState(context: Context, enabled: Boolean) {
        SpHelper.putBoolean(context, KEY, enabled)
    }

    fun isEyeCareEnabled(context: Context): Boolean = SpHelper.getBoolean(context, KEY)

    fun setEyeCareMode(context: Context, enabled: Boolean) {
        saveEyeCareState(context, enabled)
        if (enabled) showOverlay(context) else clearOverlay(context)
    }

    /**
     * Shows the overlay again when the saved state is on (the app came to the foreground).
     */
    fun refreshOverlay(context: Context) {
        if (SpHelper.getBoolean(context, KEY)) showOverlay(context)
    }

    fun clearOverlay(context: Context) {
        overlay?.let {
            // The view is taken out of the window manager at once rather than on a later frame.
            // The field is cleared only after removal.
            windowManager(context).removeViewImmediate(it)
            overlay = null
        }
    }

    private fun showOverlay(context: Context) {
        if (overlay != null) return
        // Without the overlay permission the call returns quietly, so the view is never added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Android 8 and later accept only TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use the system alert type.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        // Not focusable and not touchable, so all keys and touches pass through to what lies
        // beneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT
        )
        // A translucent orange with alpha 0x33. Building the view on the application context keeps
        // it from holding an activity while it lives in the process-wide field.
        val view = View(context.applicationContext).apply { setBackgroundColor(Color.argb(0x33, 0xff, 0x9a, 0x00)) }
        windowManager(context).addView(view, params)
        overlay = view
    }

    private fun windowManager(context: Context) =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
