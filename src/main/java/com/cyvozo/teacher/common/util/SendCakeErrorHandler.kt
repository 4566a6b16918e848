/*
 * Shared RxJava error consumer for send-cake requests; it only prints the throwable's stack trace,
 * so failures are logged and otherwise dropped.
 */
package com.cyvozo.teacher.common.util

import io.reactivex.functions.Consumer

class SendCakeErrorHandler<T> : Consumer<Throwable> {

  companion object {
    @JvmField
    val errorHandler = SendCakeErrorHandler<Any>()
  }

  override fun accept(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
