/*
 * Serializable holder of a phone, rabiPay, two rabi pay names and a verificationCode;
 * @JvmOverloads lets Java pass any leading subset.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class BindAlipayBody @JvmOverloads constructor(
    var phone: Any? = null,
    var rabiPay: Any? = null,
    var rabiFirstPayName: Any? = null,
    var rabiSecondPayName: Any? = null,
    var verificationCode: Any? = null
) : Serializable
