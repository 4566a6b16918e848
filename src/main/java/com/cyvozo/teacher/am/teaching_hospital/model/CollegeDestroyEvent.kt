/*
 * Bus event with no fields, posted by the college fragment when its view is destroyed.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class CollegeDestroyEvent : Serializable, BusEvent
