package com.cyvozo.teacher.am.model

/** A failed call: its kind, the text to show and the backend's code. */
class ApiException(val type: ApiExType, val msg: String, val code: String?) : RuntimeException(msg)
