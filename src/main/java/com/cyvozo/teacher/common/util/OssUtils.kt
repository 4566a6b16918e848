/*
 * Uploads a local file to Alibaba Cloud OSS synchronously and returns an https URL for it.
 * uploadFileSync builds a randomized object key and puts it, the bucket name and the file path
 * into a PutObjectRequest. It sends the request through an OSSClient, then formats the URL from
 * the bucket and key. Clients use STS credentials and a lazily built shared ClientConfiguration.
 * They are cached per teacher API base URL under this object's lock.
 */
package com.cyvozo.teacher.common.util

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.constants.ApiEndpoints
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.FileNameUtil

import kotlin.random.Random

object OssUtils {

    /**
     * This call blocks until putObject returns. A null or blank path throws
     * IllegalArgumentException before any network work. OSS client and service failures propagate
     * as the declared exceptions, and no URL is returned.
     */
    @Throws(ClientException::class, ServiceException::class)
    fun uploadFileSync(uploadFilePath: String?, suffix: String, callback: OSSProgressCallback<PutObjectRequest>?): String {
        if (uploadFilePath.isNullOrBlank()) {
            throw IllegalArgumentException("uploadFilePath is empty")
        }
        val objectKey = generateObjectKey(uploadFilePath, suffix)
        val putObjectRequest = PutObjectRequest(getBucketName(), objectKey, uploadFilePath)
        if (callback != null) {
            putObjectRequest.progressCallback = callback
        }
        // The result object is discarded. Success means only that this call returned without
        // throwing.
        getOSSClient().putObject(putObjectRequest)

        return generateUrl(objectKey)
    }
    // A run points this at its loopback stand-in through -Dzm.oss.
    private val endpoint get() = System.getProperty("zm.oss", "https://oss-cn-hangzhou.aliyuncs.com")

    private const val accessKeyId = ""
    private const val accessKeySecret = ""

    @Suppress("SpellCheckingInspection")
    private fun getBucketName():String {
        // The built-in bucket name is used when the config value is empty. The result feeds both
        // the upload request and the returned URL.
        val bucketName = GlobalValue.getConfigModel().bucketName.stringOrEmpty()
        return if (bucketName.isEmpty()) "zm-teach-app-bbs-app" else bucketName
    }
    private val clientCache = HashMap<String, OSSClient>()

    /**
     * It is created once, when the first client is built, and every client this object creates
     * shares it.
     */
    private val conf: ClientConfiguration by lazy(ClientConfigurationFactory)

    @Synchronized
    private fun createOssClientBySts(): OSSClient {
        return createOssClient(StsCredentialProvider())
    }

    @Suppress("unused")
    @Synchronized
    private fun createOssClientByPlainText(): OSSClient {
        val credentialProvider = OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
        return createOssClient(credentialProvider)
    }

    private fun createOssClient(credentialProvider: OSSCredentialProvider): OSSClient {
        return OSSClient(App.getInstance(), endpoint, credentialProvider, conf)
    }

    // 按当前接口地址缓存客户端
    @Synchronized
    private fun getOSSClient(): OSSClient {
        // A new base URL yields a new client on the next upload, and earlier clients stay cached.
        // The endpoint property is read only when a client is built, so changing zm.oss later
        // leaves cached clients on their old endpoint.
        val baseUrl = ApiEndpoints.getTeacherApiBaseUrl()
        var ossClient = clientCache[baseUrl]
        if (ossClient == null) {
            ossClient = createOssClientBySts()
            clientCache[baseUrl] = ossClient
        }
        return ossClient
    }

    private fun generateObjectKey(uploadFilePath:String, suffix: String): String {
        // With nanoTime 123, path /a.jpg and random 7, the string is "123-/a.jpg-7".
        // FileNameUtil.hash of it becomes the key, and suffix is appended exactly as passed, so
        // the caller supplies any dot. Repeat uploads of the same path get different keys.
        val path = System.nanoTime().toString() + "-" + uploadFilePath + "-" + Random.Default.nextInt()
        return FileNameUtil.hash(path) + suffix
    }

    private fun generateUrl(objectKey:String):String {
        // The host is built from the bucket name and a fixed region domain. It does not follow the
        // zm.oss endpoint property.
        return "https://${getBucketName()}.oss-cn-hangzhou.aliyuncs.com/$objectKey";
    }
}
