package com.cyvozo.teacher.common.util

/**
 * 快速登录帐号信息模型
 */
data class QuickLoginAccount(var des: String, var phone: String, var password: String)
