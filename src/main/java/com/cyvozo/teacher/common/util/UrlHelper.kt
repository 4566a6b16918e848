/*
 * Exposes MediaHelper.completeHttpUrl as a top-level function for Kotlin callers.
 */
package com.cyvozo.teacher.common.util

fun toFullUrl(url: String?): String = MediaHelper.completeHttpUrl(url)
