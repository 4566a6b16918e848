package com.cyvozo.teacher.am.homework.presenter

import io.reactivex.functions.Function
import org.json.JSONArray

/**
 * Turns a comma-separated list of picture paths into a JSON array string.
 */
object PicPathJsonMapper : Function<String, String> {

    override fun apply(t: String): String {
        // For example "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"]; an empty string gives [""].
        val picUrls = t.split(",").toList()
        val picServerPathListJsonArray = JSONArray(picUrls)
        return picServerPathListJsonArray.toString()
    }

}
