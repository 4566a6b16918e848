@file:JvmName("ValueExtensionsKt")

package com.cyvozo.lib.common.extension

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 获取字符串，实际是 return valueOrDefault(str,"") 的语法糖
 *
 * @param str 字符串参数，可以是 null 或者 empty
 *
 * @return 返回字符串
 */
fun stringOrEmpty(str: String?): String {
  return valueOrDefault(str, "")
}

/**
 * 安全解析字符串成 int，解析非法则返回默认值
 *
 * @param str [String] 需转化的字符串
 * @param defaultValue [Int] 非法情况的默认值
 *
 * @return [Int] 解析成功返回的值或默认值
 */
fun parseIntOrDefault(str: String?, defaultValue: Int = 0): Int {
  // toIntOrNull gives null for blank, non-numeric or out-of-range text such as "2147483648", so
  // all of these fall back to defaultValue.
  return valueOrDefault(str?.toIntOrNull(), defaultValue)
}

/**
 * 获取 char，实际是 return valueOrDefault(chr, '\u0000') 的语法糖
 *
 * @param chr char 字符
 *
 * @return 返回 char 字符
 */
fun charOrDefault(chr: Char?): Char {
  return valueOrDefault(chr, 0.toChar())
}

/**
 * 获取 short 值，实际是 return valueOrDefault(short, 0) 的语法糖
 *
 * @param short short 值
 *
 * @return 返回 short 值
 */
fun shortOrDefault(short: Short?): Short {
  return valueOrDefault(short, 0)
}

/**
 * 获取 byte 值，实际是 return valueOrDefault(byte, 0) 的语法糖
 *
 * @param byte byte 值
 *
 * @return 返回 byte 值
 */
fun byteOrDefault(byte: Byte?): Byte {
  return valueOrDefault(byte, 0)
}

/**
 * 获取 int 值，实际是 return valueOrDefault(i, 0) 的语法糖
 *
 * @param i int 值
 *
 * @return 返回 int 值
 */
fun intOrDefault(i: Int?): Int {
  return valueOrDefault(i, 0)
}

/**
 * 获取 long 值，实际是 return valueOrDefault(l, 0) 的语法糖
 *
 * @param l long 值
 *
 * @return 返回 long 值
 */
fun longOrDefault(l: Long?): Long {
  return valueOrDefault(l, 0L)
}

/**
 * 获取 float 值，实际是 return valueOrDefault(f, 0) 的语法糖
 *
 * @param f float 值
 *
 * @return 返回 float 值
 */
fun floatOrDefault(f: Float?): Float {
  return valueOrDefault(f, 0f)
}

/**
 * 获取 double 值，实际是 return valueOrDefault(d, 0) 的语法糖
 *
 * @param d double 值
 *
 * @return 返回 double 值
 */
fun doubleOrDefault(d: Double?): Double {
  return valueOrDefault(d, 0.0)
}

/**
 * 获取 boolean 值，实际是 return valueOrDefault(b, false) 的语法糖
 *
 * @param b boolean 值
 *
 * @return 返回 boolean 值
 */
fun booleanOrDefault(b: Boolean?): Boolean {
  return valueOrDefault(b, false)
}

/**
 * 解析颜色，若解析失败将颜色返回
 *
 * @param colorStr [String]? 颜色字符串或null
 * @param colorDefault [ColorInt] 为 null 将要返回的颜色
 *
 * @return [ColorInt]
 */
fun parseColorOrDefault(colorStr: String?, @ColorInt colorDefault: Int): Int {
  return try {
    // A null colorStr returns colorDefault without parsing. Color.parseColor throws
    // IllegalArgumentException for unknown or malformed colours, which is caught below.
    colorStr?.let { Color.parseColor(it) } ?: colorDefault
  } catch (e: Exception) {
    e.printStackTrace()
    colorDefault
  }
}

/**
 * 确保结果不为空，如果对象为空，抛出 IllegalStateException，并将name注入消息
 *
 * @param obj 对象
 * @param name 参数名
 *
 * @return 返回非 null 对象
 */
fun <T> requireNotNull(obj: T?, name: String): T {
  obj ?: run {
    // error() throws IllegalStateException, so the return below only ever sees a non-null obj.
    error("Required field [$name] was null")
  }
  return obj
}

/**
 * 如果values不为null，return values，else return result
 *
 * @param values 对象
 * @param result 默认值
 *
 * @return 返回非 null 对象
 */
fun <T> valueOrDefault(values: T?, result: T): T {
  // Only null falls back to result. Empty strings, zero and false are returned as they are.
  return values ?: result
}

fun Int?.orZero(): Int = this ?: 0

fun Int?.orDefault(default: Int = 0): Int = this ?: default

fun Long?.orDefault(default: Long = 0L): Long = this ?: default

fun Boolean?.orDefault(default: Boolean = false): Boolean = this ?: default

fun <T> T?.orDefault(default: T): T = this ?: default

fun Int?.allowPlaceholder(): Int = this ?: 0

fun Int?.toSafeInt(): Int = this ?: 0

fun Int?.toInt(): Int = this ?: 0

fun String?.orEmpty(): String = this ?: ""

fun String?.orEmptyString(): String = this ?: ""

fun Any?.toSafeString(): String = this?.toString() ?: ""

/**
 * null to empty: the text of the value, or "".
 */
fun Any?.n2e(): String = this?.toString() ?: ""

fun String?.nonNull(): String = this ?: ""

fun <T> T?.nonNull(default: T): T = this ?: default

fun intS(value: Int?): Int = intOrDefault(value)

fun strS(value: String?): String = stringOrEmpty(value)

/**
 * Only the digits (and a leading +) of a phone number.
 */
fun String?.toPhoneNumber(): String = orEmpty().filterIndexed { i, c -> c.isDigit() || (i == 0 && c == '+') }

@JvmName("stringOrEmptyExt")
fun String?.stringOrEmpty(): String = stringOrEmpty(this)

@JvmName("intOrDefaultExt")
fun Int?.intOrDefault(): Int = intOrDefault(this)

@JvmName("longOrDefaultExt")
fun Long?.longOrDefault(): Long = longOrDefault(this)

@JvmName("floatOrDefaultExt")
fun Float?.floatOrDefault(): Float = floatOrDefault(this)

@JvmName("doubleOrDefaultExt")
fun Double?.doubleOrDefault(): Double = doubleOrDefault(this)

@JvmName("booleanOrDefaultExt")
fun Boolean?.booleanOrDefault(): Boolean = booleanOrDefault(this)

@JvmName("valueOrDefaultExt")
fun <T> T?.valueOrDefault(result: T): T = valueOrDefault(this, result)

@JvmName("parseIntOrDefaultExt")
fun String?.parseIntOrDefault(defaultValue: Int = 0): Int = parseIntOrDefault(this, defaultValue)

@JvmName("parseColorOrDefaultExt")
fun String?.parseColorOrDefault(@ColorInt colorDefault: Int = Color.TRANSPARENT): Int = parseColorOrDefault(this, colorDefault)
