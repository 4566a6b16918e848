@file:JvmName("TextExtensionsKt")

package com.cyvozo.lib.common.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/**
 * 截断字符串
 *
 * @param text [String]? 字符串
 * @param maxLimit [Int] 最大长度限制
 *
 * @return [String]?
 */
fun truncate(text: String?, maxLimit: Int): String? {
  return text?.run {
    if (length > maxLimit) {
      // A negative maxLimit makes substring throw, because any length is greater than it.
      substring(0, maxLimit)
    } else {
      this
    }
  }
}

/**
 * 截断字符串
 *
 * @param text [String]? 字符串
 * @param maxLimit [Int] 最大长度限制
 * @param withSuffix [String]? 后缀
 *
 * @return [String]?
 */
fun truncateWithSuffix(text: String?, maxLimit: Int, withSuffix: String? = "…"): String? {
  return text?.run {
    // The suffix is added on top of maxLimit, so 10 with "…" gives 11 characters.
    if (length > maxLimit) {
      "${substring(0, maxLimit)}${stringOrEmpty(withSuffix)}"
    } else {
      this
    }
  }
}

@JvmName("truncateStringWithSuffix")
fun String?.truncateWithSuffix(maxLimit: Int, withSuffix: String? = "…"): String? = truncateWithSuffix(this, maxLimit, withSuffix)

/**
 * joinToString
 *
 * @param separator [CharSequence] 分隔符
 * @param prefix [CharSequence] 前缀
 * @param postfix [CharSequence] 后缀
 *
 * @return [String]
 */
fun List<String>.joinNonNull(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = ""
): String {
  return mapNotNull {
    // Empty strings are dropped as well. Because the elements are non-null, this acts as a filter.
    if (!it.isNullOrEmpty()) {
      it
    } else {
      null
    }
  }.joinToString(separator, prefix, postfix)
}

/**
 * Joins the entries that are neither null nor empty.
 */
fun List<String?>.joinNotEmpty(separator: CharSequence = ",", prefix: CharSequence = "", postfix: CharSequence = ""): String =
  filterNot { it.isNullOrEmpty() }.joinToString(separator, prefix, postfix)

@JvmName("joinNotEmptyOf")
fun joinNotEmpty(list: List<String?>, separator: CharSequence = ","): String = list.joinNotEmpty(separator)

fun <T> List<T>.joinWith(separator: CharSequence): String = joinToString(separator)

fun CharSequence.toSpannable(): Spannable = SpannableString(this)

@JvmName("toSpannableOf")
fun toSpannable(text: CharSequence): Spannable = text.toSpannable()

fun Spannable.setSpan(start: Int, end: Int, span: Any) = setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
