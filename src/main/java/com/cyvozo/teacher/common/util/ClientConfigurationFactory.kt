/*
 * Builds a new OSS ClientConfiguration with 15-second connect and socket timeouts, at most five
 * concurrent requests and two retries. As a Function0, it can be passed straight to lazy().
 */
package com.cyvozo.teacher.common.util

import com.alibaba.sdk.android.oss.ClientConfiguration

internal object ClientConfigurationFactory : Function0<ClientConfiguration> {
    override fun invoke(): ClientConfiguration {
        return ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 连接超时15秒
            socketTimeout = 15 * 1000 // socket超时15秒
            maxConcurrentRequest = 5 // 最大并发请求数
            maxErrorRetry = 2 // 失败后最大重试次数
        }
    }

}
