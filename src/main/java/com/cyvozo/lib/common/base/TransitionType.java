/*
 * Navigation modes read by launchActivity; each constant also carries a mutable request code and
 * extras Bundle, and since constants are shared singletons these values persist until overwritten
 * or cleared.
 */
package com.cyvozo.lib.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public enum TransitionType {
    CAN_BACK,
    JUST_FINISH,
    CLEAR_TOP,
    FOR_RESULT;

    private int requestCode;

    private Bundle extras;

    public TransitionType setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    public TransitionType setExtras(@Nullable Bundle bundle) {
        this.extras = bundle;
        return this;
    }
}
