package com.cyvozo.lib.common.interceptor

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Debug builds only: lets Gson report every field it (de)serializes to [ProguardChecker], which
 * warns about model classes that code shrinking would break. Nothing is skipped.
 */
class DebugGsonStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        checker.check(f)
        return false
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false

    companion object {
        private val checker = ProguardChecker()
    }
}
