/*
 * Puts text on the system clipboard as a plain-text clip labelled "text". Nothing happens when the
 * clipboard service is not available.
 */
package com.cyvozo.lib.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyText(CharSequence text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
