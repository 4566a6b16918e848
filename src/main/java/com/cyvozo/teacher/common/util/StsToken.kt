package com.cyvozo.teacher.common.util

/** The backend's temporary OSS credentials (STS), read by [StsCredentialProvider]. */
class StsToken {
    var credentials: Credentials? = null

    class Credentials {
        var accessKeyId: String? = null
        var accessKeySecret: String? = null
        var securityToken: String? = null
        var expiration: Long? = null
    }
}
