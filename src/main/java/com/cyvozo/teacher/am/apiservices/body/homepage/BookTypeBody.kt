package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

/** As BookVersionBody (subject, phase code), with the picked version; field names as in SubmitTestPaperBody. */
class BookTypeBody @JvmOverloads constructor(
    var examSubject: Any? = null,
    var phase: Any? = null,
    var txtVersion: Any? = null
) : Serializable
