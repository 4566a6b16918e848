package com.cyvozo.teacher.am.user.util

import com.cyvozo.teacher.am.user.crypto.RsaUtil

/** An id as the server wants it in requests: RSA-encrypted, like the login secrets. */
fun encodeId(id: String): String = RsaUtil.encrypt(id)
