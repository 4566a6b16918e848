/*
 * Converts a nullable Int to its text, giving null for both null and zero.
 */
package com.cyvozo.teacher.am.personal_introduction

fun Int?.toStringOrNull() = if (this == null || 0 == this) null else this.toString()
