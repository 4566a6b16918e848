package com.cyvozo.teacher.am.personal_introduction

/**
 * 证书选择弹框的选项
 */
class SelectAdapter : SimpleTextViewAdapter<String>()
