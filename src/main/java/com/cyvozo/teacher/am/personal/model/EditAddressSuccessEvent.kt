/*
 * Bus event with no fields; its type alone is the signal.
 */
package com.cyvozo.teacher.am.personal.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class EditAddressSuccessEvent : Serializable, BusEvent
