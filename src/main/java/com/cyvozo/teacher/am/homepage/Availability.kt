/*
 * Declares a single read-only flag telling whether an implementer is available.
 */
package com.cyvozo.teacher.am.homepage

interface Availability {
    val isAvailable: Boolean
}
