/*
 * Holds stateless media helpers in one object. Two fixed lists of sixteen drawable ids feed random
 * picks. String helpers turn comma-joined or scheme-less addresses into full URLs and wrap them as
 * ImageInfo entries. Extension checks sort bare suffixes into image or audio. The picture and
 * audio methods only choose the path, suffix and flag handed to FileUploader, and saveImage passes
 * its work to GlideLoader. Both parseImageUrls and toFullUrl in UrlHelper go through
 * completeHttpUrl, so a change to its prefix rule affects both.
 */
package com.cyvozo.teacher.common.util

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lzy.ninegrid.ImageInfo
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * 多媒体辅助工具类，用于处理图片、音频等多媒体相关的业务操作
 * 包含图片URL解析、媒体格式判断、文件上传等功能
 * 这是一个单例对象，提供统一的多媒体处理服务
 */
object MediaHelper {

    /** 模拟考试图片资源ID列表，用于随机选择 */
    private val moniImageIds =
        listOf(
            R.mipmap.img_moni1, R.mipmap.img_moni2,
            R.mipmap.img_moni3, R.mipmap.img_moni4,
            R.mipmap.img_moni5, R.mipmap.img_moni6,
            R.mipmap.img_moni7, R.mipmap.img_moni8,
            R.mipmap.img_moni9, R.mipmap.img_moni10,
            R.mipmap.img_moni11, R.mipmap.img_moni12,
            R.mipmap.img_moni13, R.mipmap.img_moni14,
            R.mipmap.img_moni15, R.mipmap.img_moni16
        )

    /** 真题图片资源ID列表，用于随机选择 */
    private val zhentiImageIds =
        listOf(
            R.mipmap.img_zhenti1, R.mipmap.img_zhenti2,
            R.mipmap.img_zhenti3, R.mipmap.img_zhenti4,
            R.mipmap.img_zhenti5, R.mipmap.img_zhenti6,
            R.mipmap.img_zhenti7, R.mipmap.img_zhenti8,
            R.mipmap.img_zhenti9, R.mipmap.img_zhenti10,
            R.mipmap.img_zhenti11, R.mipmap.img_zhenti12,
            R.mipmap.img_zhenti13, R.mipmap.img_zhenti14,
            R.mipmap.img_zhenti15, R.mipmap.img_zhenti16
        )

    /**
     * 随机获取模拟考试的图片资源ID
     * 
     * @return 随机的模拟考试图片资源ID
     */
    @JvmStatic
    fun randomMoniImageId(): Int {
        // Kotlin's random() picks uniformly with the default Random; it would throw on an empty
        // list, which cannot happen here since sixteen ids are listed.
        return moniImageIds.random()
    }

    /**
     * 随机获取真题的图片资源ID
     * 
     * @return 随机的真题图片资源ID
     */
    @JvmStatic
    fun randomZhentiImageId(): Int {
        // Same uniform pick as randomMoniImageId, over the sixteen zhenti ids.
        return zhentiImageIds.random()
    }

    /**
     * 解析图片URL字符串为URL列表
     * 支持单个URL或逗号分隔的多个URL格式
     * 
     * @param urls 图片URL字符串，可以是单个URL或逗号分隔的多个URL
     * @return 解析后的URL列表，如果输入为空则返回空列表
     */
    @JvmStatic
    fun parseImageUrls(urls: String?): List<String> {
        // TextUtils.isEmpty treats null and "" alike, so both return an empty list and the !!
        // below cannot fail.
        return if (!TextUtils.isEmpty(urls)) {
            if (urls!!.contains(",")) {
                // Pieces are not trimmed, so "a.png, b.png" yields "http:a.png" and "http: b.png",
                // each piece completed on its own.
                urls.split(",").map { completeHttpUrl(it) }
            } else {
                listOf(completeHttpUrl(urls))
            }
        } else {
            emptyList()
        }
    }

    /**
     * 创建图片信息对象
     * 用于图片展示和预览功能
     * 
     * @param url 图片URL地址
     * @return 图片信息对象，包含缩略图和大图URL
     */
    @JvmStatic
    fun createImageInfo(url: String): ImageInfo {
        // Thumbnail and full-size image share one string, used exactly as given with no scheme
        // added here.
        val imageInfo = ImageInfo()
        imageInfo.thumbnailUrl = url
        imageInfo.bigImageUrl = url
        return imageInfo
    }

    /**
     * 判断文件格式是否为图片格式
     * 
     * @param format 文件扩展名
     * @return 如果是图片格式返回true，否则返回false
     */
    fun isImageFormat(format: String): Boolean {
        // Java callers reach this method, completeHttpUrl, isAudioFormat and saveImage through
        // MediaHelper.INSTANCE, since only the others carry @JvmStatic. Matching ignores case on
        // the bare extension: "PNG" counts as an image, but ".png" with its dot does not, and
        // neither does "gif".
        if (format.isEmpty())
            return false
        return "jpg".equals(format, ignoreCase = true) ||
                "jpeg".equals(format, ignoreCase = true) ||
                "png".equals(format, ignoreCase = true)
    }

    /**
     * 补全HTTP URL协议头
     * 如果URL不以http开头，则添加http:前缀
     * 
     * @param url 原始URL字符串
     * @return 补全协议头后的URL字符串
     */
    fun completeHttpUrl(url: String?): String {
        // Null or "" gives "" rather than "http:".
        return if (!TextUtils.isEmpty(url)) {
            if (url!!.startsWith("http")) {
                url
            } else {
                "http:$url"
            }
        } else {
            ""
        }
    }

    /**
     * 判断文件格式是否为音频格式
     * 
     * @param format 文件扩展名
     * @return 如果是音频格式返回true，否则返回false
     */
    fun isAudioFormat(format: String): Boolean {
        // The empty check comes before the comparisons, so "" is never an audio format.
        if (format.isEmpty())
            return false
        // "MPEG" and "AAC" are compared ignoring case, so "mpeg" and "aac" match too; a leading
        // dot, as in ".mp3", makes every comparison fail.
        return "mp3".equals(format, ignoreCase = true) ||
                "amr".equals(format, ignoreCase = true) ||
                "wma".equals(format, ignoreCase = true) ||
                "MPEG".equals(format, ignoreCase = true) ||
                "AAC".equals(format, ignoreCase = true) ||
                "m4a".equals(format, ignoreCase = true) ||
                "wav".equals(format, ignoreCase = true)
    }

    /**
     * 批量构建图片信息列表
     * 
     * @param urlList 图片URL列表
     * @return 图片信息列表
     */
    @JvmStatic
    fun buildImageInfoList(urlList: List<String>): List<ImageInfo> {
        // Capacity matches the input size, entries keep the input order one to one, and an empty
        // input gives an empty list.
        val imageInfoArrayList = ArrayList<ImageInfo>(urlList.size)
        for (url in urlList) {
            imageInfoArrayList.add(createImageInfo(url))
        }
        return imageInfoArrayList
    }

    /**
     * 处理图片列表（标志位为false）
     * 
     * @param picPathList 图片路径列表
     * @return 返回图片结果的Observable
     */
    @JvmStatic
    fun compressPictures(picPathList: List<String>): Observable<String> {
        // Passes ".jpg" as the suffix and false as the flag; compressPicturesWithThumbnail differs
        // only in passing true.
        return FileUploader.upload(picPathList, ".jpg", false)
    }

    /**
     * 处理图片列表（标志位为true）
     * 
     * @param picPathList 图片路径列表
     * @return 返回图片结果的Observable
     */
    @JvmStatic
    fun compressPicturesWithThumbnail(picPathList: List<String>): Observable<String> {
        return FileUploader.upload(picPathList, ".jpg", true)
    }

    /**
     * 上传图片列表
     * 
     * @param picPathList 图片路径列表
     * @param genThumbnail 是否生成缩略图
     * @return 返回上传结果模型的Observable
     */
    @JvmStatic
    fun uploadPictures(picPathList: List<String>, genThumbnail: Boolean): Observable<UploadPictureModel> {
        // Uses the same suffix as the other picture methods, but FileUploader.uploadToModel emits
        // UploadPictureModel values instead of strings.
        return FileUploader.uploadToModel(picPathList, ".jpg", genThumbnail)
    }

    /**
     * 处理单张图片
     * 
     * @param picPath 图片路径
     * @param genThumbnail 是否生成缩略图
     * @param progressListener 进度监听器，可为null
     * @return 返回图片结果的Observable
     */
    @JvmStatic
    fun compressPicture(picPath: String, genThumbnail: Boolean, progressListener: ProgressCallback?): Observable<String> {
        // Calls the single-path overload of FileUploader.upload and passes the nullable listener
        // through unchanged.
        return FileUploader.upload(picPath, ".jpg", genThumbnail, progressListener)
    }

    /**
     * 保存图片到本地
     * 
     * @param activity 上下文Activity
     * @param imageUrl 图片URL
     */
    fun saveImage(activity: FragmentActivity, imageUrl: String) {
        // The subscriber is built from the same activity that creates the observable.
        GlideLoader.SaveImageObservable(activity, imageUrl).postMain()
            .subscribe(GlideLoader.SaveSubscriber(activity))
    }

    /**
     * 上传音频文件
     * 
     * @param audioPath 音频文件路径
     * @param suffix 音频文件后缀
     * @param progressListener 进度监听器，可为null
     * @return 返回音频上传结果URL的Observable
     */
    @JvmStatic
    fun processAudio(audioPath: String, suffix: String, progressListener: ProgressCallback?): Observable<String> {
        // The suffix comes from the caller rather than being fixed, and the flag is always false.
        return FileUploader.upload(audioPath, suffix, false, progressListener)
    }

    /** The older name of [processAudio]. */
    @JvmStatic
    fun upload(audioPath: String, suffix: String, progressListener: ProgressCallback?): Observable<String> =
        processAudio(audioPath, suffix, progressListener)
}
