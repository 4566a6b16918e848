package com.cyvozo.teacher.am

import android.widget.Toast
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * Toasts in every test (robolectric.properties): an earlier test's late answer may toast while the next test is set
 * up, before its Application exists; that toast belongs to no running app and is dropped.
 */
@Implements(Toast::class)
class LateToastShadow : ShadowToast() {
    @Implementation
    override fun show() {
        if (RuntimeEnvironment.getApplication() != null) super.show()
    }
}
