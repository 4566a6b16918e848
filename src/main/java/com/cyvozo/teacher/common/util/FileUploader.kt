/*
 * Uploads local files through OssUtils and returns their remote paths, optionally compressing
 * images first. The multi-file path maps each entry in order, collects all results and joins them
 * with commas into one string. The single-file overloads emit one path and can report byte
 * progress. Empty paths and paths starting with "http" are passed through unchanged. The upload is
 * a blocking call inside map, so it runs on whatever thread the subscriber schedules.
 */
package com.cyvozo.teacher.common.util

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.ScreenUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.joinNonNull
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel
import io.reactivex.Observable

/**
 * 上传文件
 */
object FileUploader {

    @JvmStatic
    fun upload(files: List<String>, suffix: String, compressPicture: Boolean): Observable<String> {
        return uploadByOss(files, suffix, compressPicture)
    }

    @JvmStatic
    fun uploadToModel(files: List<String>, suffix: String, compressPicture: Boolean): Observable<UploadPictureModel> {
        // The comma-joined path string becomes picUrlList of a new model.
        return upload(files, suffix, compressPicture).map {
            UploadPictureModel().also { picModel ->
                picModel.picUrlList = it
            }
        }
    }

    @JvmStatic
    fun upload(file: String, suffix: String, compressPicture: Boolean, callback: UploadProgressCallback?): Observable<String> {
        return Observable.just(file).dealEach(suffix, compressPicture, callback)
    }

    @JvmStatic
    fun upload(file: String, suffix: String, compressPicture: Boolean, listener: ((Int) -> Unit)?): Observable<String> {
        // The lambda listener is wrapped so both single-file overloads share one upload path.
        return upload(file, suffix, compressPicture, ProgressCallbackAdapter(listener))
    }

    /**
     * 上传文件并获取路径
     *
     * @param files 文件列表
     */
    private fun uploadByOss(files: List<String>, suffix: String, compressPicture: Boolean): Observable<String> = Observable
            .fromIterable(files)
            .dealEach(suffix, compressPicture, callback = null)
            .toList()
            .toObservable()
            .map { it.joinNonNull(",") }


    /**
     * An exception from compression or upload ends the whole stream with an error, so one failing
     * file fails a multi-file upload.
     */
    private fun Observable<String>.dealEach(suffix: String, compressPicture: Boolean, callback: UploadProgressCallback?): Observable<String> = map {
        var picPath = it
        if (picPath.isNotEmpty() && !isNetUrl(it)) {
            if (compressPicture) {
                picPath = ImageUtils.compressImage(App.getInstance(), picPath, 200, ScreenUtils.getScreenWidth(),
                        ScreenUtils.getScreenHeight())
            }
            // OSS progress is forwarded as current and total bytes; with a null callback it is
            // ignored.
            val uploadedPath = OssUtils.uploadFileSync(picPath, suffix, OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                callback?.onProgress(currentSize, totalSize)
            })
            // the compressed copy is only a temporary local file
            if (compressPicture) {
                ImageUtils.deleteFile(picPath)
            }
            picPath = uploadedPath
        }
        picPath
    }

    private fun isNetUrl(path: String?): Boolean {
        return path?.startsWith("http", ignoreCase = true) ?: false
    }

    const val SUFFIX_JPG = ".jpg"
    const val SUFFIX_MP3 = ".mp3"

}
