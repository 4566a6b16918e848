/*
 * Wraps one page of list items, and data may be null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.data.IKeepProguard

data class PageBean<T>(var data: List<T>?) : IKeepProguard
