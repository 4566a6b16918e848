/*
 * Shared RxJava error consumer for answer-cake requests; it only prints the throwable's stack
 * trace, so failures are logged and otherwise dropped.
 */
package com.cyvozo.teacher.common.util

import io.reactivex.functions.Consumer

class AnswerCakeErrorHandler<T> : Consumer<Throwable> {

  companion object {
    @JvmField
    val errorHandler = AnswerCakeErrorHandler<Any>()
  }

  override fun accept(throwable: Throwable) {
    throwable.printStackTrace()
  }
}
