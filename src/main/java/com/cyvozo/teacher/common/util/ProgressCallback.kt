package com.cyvozo.teacher.common.util

/**
 * 进度回调
 */
interface ProgressCallback {
    /**
     * @param current 当前进度
     * @param total 总量
     */
    fun onProgress(current: Long, total: Long)
}

/** The older name of [ProgressCallback]. */
typealias UploadProgressCallback = ProgressCallback
