/*
 * Cuts a tag plus content string so it fits a given number of lines at a given text size and
 * width, and appends an ellipsis when it does not. Results are cached per key, so a repeat request
 * costs one map lookup. On a miss, findOrCreate sets the one shared paint and calls create. create
 * finds the emoji code spans, measures the emoji-rendered text with ellipsizePosition, and cuts
 * the plain string at the returned index. The tag is then stripped again to give the cut content
 * alone.
 */
package com.cyvozo.teacher.common.util

import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils
import java.util.regex.Pattern

object EllipsizeManager {
    private val ELLIPSIZE = "\u2026"
    private val debug = false

    private val paint by lazy { TextPaint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Keys are data classes, so two requests with equal tag, content, size, width and line limit
     * share one entry.
     */
    val cache = LinkedHashMap<EllipsizeKey, EllipsizeValue>()

    /**
     * The shared paint is set only inside the miss branch, just before the measurement that reads
     * it.
     */
    fun findOrCreate(key: EllipsizeKey) = cache.getOrPut(key) {
        paint.density = App.instance.resources.displayMetrics.density
        paint.textSize = key.textSize
        create(key, paint)
    }

    fun isEllipsized(key: EllipsizeKey) = findOrCreate(key).isEllipsized

    fun original(key: EllipsizeKey) = findOrCreate(key).original

    fun ellipsize(key: EllipsizeKey) = findOrCreate(key).ellipsized

    private fun create(key: EllipsizeKey, paint: TextPaint): EllipsizeValue {
        // The tag is measured together with the content, so it uses up part of the first line.
        val original = key.tag + key.content

        val faceRange = initFaceRange(original)
        val originalWithEmoji =
            EmojiUtils.toSpannable(App.instance.resources, original, key.textSize.toInt())
        // The returned index is used directly as an index into the plain original string.
        val pos = ellipsizePosition(originalWithEmoji, key.lineWidth, paint, key.maxLines, faceRange)

        val isEllipsized = pos != -1
        val ellipsized = if (isEllipsized) {
            original.subSequence(0, pos).toString() + ELLIPSIZE
        } else {
            original
        }

        if (debug) {
            logD("create, ellipsized = $ellipsized")
        }

        val tagLength = key.tag.length
        val contentCharSequence = ellipsized.subSequence(tagLength, ellipsized.length)

        return EllipsizeValue(original, ellipsized, isEllipsized, contentCharSequence.toString())
    }

    /**
     * Records the spans of bracket or colon codes that have an emoji drawable, so a cut can be
     * moved out of them. Codes without a drawable stay plain text and may be cut anywhere.
     */
    private fun initFaceRange(original: String): MutableList<IntRange> {
        val faceRange = mutableListOf<IntRange>()
        val matcher =
            Pattern.compile("(\\[(.*?)\\])|(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)")
                .matcher(original)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val hasEmojiDrawable =
                EmojiUtils.hasEmojiDrawable(matcher.group(), App.instance.resources)
            if (!hasEmojiDrawable) continue
            if (debug) {
                logD("matcher, start = $start, end = $end")
            }
            // The range runs from the code's first index up to matcher.end() inclusive, so it also
            // holds the index right after the code.
            faceRange.add(start..end)
        }
        return faceRange
    }

    // Returns the cut position in cs, or -1 when the text fits into maxLines.
    private fun ellipsizePosition(
        cs: CharSequence,
        lineWidth: Int,
        paint: TextPaint,
        maxLines: Int,
        faceRange: List<IntRange>
    ): Int {
        // Lays out the whole text at the line width to count how many lines it needs.
        val staticLayout = StaticLayout(cs, paint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        val lineCount = staticLayout.lineCount
        if (lineCount <= maxLines) return -1

        var position = -1
        if (lineCount > maxLines) {
            // Only the last allowed line (index maxLines - 1) is re-ellipsized, together with
            // everything after it.
            val lineStart = staticLayout.getLineStart(maxLines - 1)
            val lineEnd = staticLayout.getLineEnd(maxLines - 1)

            TextUtils.ellipsize(
                cs.subSequence(lineStart, cs.length), paint, lineWidth.toFloat(), TextUtils.TruncateAt.END,
                false, object : TextUtils.EllipsizeCallback {
                override fun ellipsized(start: Int, end: Int) {
                    // The callback's start is relative to the subsequence, so lineStart is added
                    // back. Capping at lineEnd keeps the cut inside the last allowed line.
                    position = minOf(lineStart + start, lineEnd)

                    this@EllipsizeManager.logD("ellipsizePosition, line = ${cs.subSequence(lineStart, lineEnd)}")

                    // If the cut lands at the line end and that line ends in "\n", it steps back
                    // one place. For example, a line "abc\n" at 0..4 gives 3 and "abc…".
                    if (position == lineEnd && lineEnd - lineStart >= 1) {
                        val str = cs.subSequence((lineEnd - 1), lineEnd).toString()
                        this@EllipsizeManager.logD("ellipsizePosition, str = $str")
                        if (TextUtils.equals(str, "\n")) {
                            position--
                        }
                    }
                    // Never cut inside an emoji code; move the cut to its start.
                    faceRange.forEach {
                        if (it.contains(position)) {
                            position = it.first
                        }
                    }

                    if (debug) {
                        this@EllipsizeManager.logD("ellipsizePosition, lineStart = $lineStart, lineEnd = $lineEnd, pos = $position, start = $start, end = $end")
                    }
                }
            }
            )
        }
        return position
    }
}

/** What one cut depends on: the tag before the content, the content, the text size (px), the line width and the line limit. */
data class EllipsizeKey(val tag: String, val content: String, val textSize: Float, val lineWidth: Int, val maxLines: Int)

/** One cut: the text uncut, the text cut with an ellipsis, whether it was cut, and the cut text without its tag. */
data class EllipsizeValue(val original: String, val ellipsized: String, val isEllipsized: Boolean, val content: String)
