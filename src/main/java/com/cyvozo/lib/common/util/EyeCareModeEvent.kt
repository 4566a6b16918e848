package com.cyvozo.lib.common.util

/**
 * EventBus event: the eye-care mode was switched on or off.
 */
class EyeCareModeEvent(val isEnabled: Boolean)
