/*
 * A serializable type that declares no fields or behaviour.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseToBeHandleItem : Serializable
