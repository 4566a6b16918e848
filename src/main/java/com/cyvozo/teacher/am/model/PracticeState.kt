/*
 * The three progress states that PaperPreviewData.createFrom picks from an exam's state.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

enum class PracticeState { FINISHED, IN_PROGRESS, UN_START }
