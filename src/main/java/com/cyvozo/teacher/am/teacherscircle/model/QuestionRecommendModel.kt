/*
 * Serializable type with no members, so it carries no data of its own.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class QuestionRecommendModel : Serializable
