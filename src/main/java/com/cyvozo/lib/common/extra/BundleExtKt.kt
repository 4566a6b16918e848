package com.cyvozo.lib.common.extra

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Adds the pairs to this bundle; values a Bundle cannot hold throw.
 */
fun Bundle.putPairs(pairs: Array<out Pair<String, Any?>>): Bundle {
    putAll(bundleOf(*pairs))
    return this
}
