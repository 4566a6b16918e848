/*
 * Supplies temporary access credentials to the OSS SDK, which calls getFederationToken to obtain
 * them; each call fetches a fresh STS token from the server and wraps it in an OSSFederationToken.
 */
package com.cyvozo.teacher.common.util

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.apiservices.apiCallImpl
import com.cyvozo.teacher.am.apiservices.preHandle

/**
 * 提供给OSS用于访问文件的凭证
 */
class StsCredentialProvider : OSSFederationCredentialProvider() {

    override fun getFederationToken(): OSSFederationToken? {
        // execute() blocks on the network call, and a response without data throws instead of
        // returning null.
        val data = apiCallImpl.getStsToken().execute().preHandle().data ?: throw IllegalStateException("data is null")
        // Missing credential fields become empty strings or a default long, but null credentials
        // throw.
        return data.credentials?.let { credential ->
            OSSFederationToken(
                credential.accessKeyId.stringOrEmpty(),
                credential.accessKeySecret.stringOrEmpty(),
                credential.securityToken.stringOrEmpty(),
                credential.expiration.longOrDefault()
            )
        } ?: throw IllegalStateException("credentials is null")
    }

}
