package com.cyvozo.teacher.common.util

import android.content.Context
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.util.SpHelper
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The app skin sent by the backend: each item has a key (a file name such as "nav_home_n.png", or a colour name)
 * and a url (the picture) or a value (the colour). Pictures are downloaded into the skin folder, colours and
 * urls kept in preferences.
 */
object SkinUtil {
    private const val KEY_VERSION = "app_skin_version"
    private const val PREFIX = "app_skin_"

    private fun dir(context: Context) = File(context.filesDir, "skin")

    @JvmStatic
    fun hasSkins(context: Context): Boolean = dir(context).listFiles()?.isNotEmpty() == true

    /** A picture key gives the path of its downloaded file, a colour key its value; null when the skin lacks it. */
    @JvmStatic
    fun getSkinPath(context: Context, name: String): String? {
        if (name.contains('.')) {
            val file = File(dir(context), name)
            return if (file.exists()) file.absolutePath else null
        }
        return SpHelper.getString(context, PREFIX + name)?.takeIf { it.isNotEmpty() }
    }

    @JvmStatic
    fun getSkinPath(name: String): String? = getSkinPath(App.getInstance(), name)

    @JvmStatic
    fun getUrl(name: String): String? = SpHelper.getString(App.getInstance(), PREFIX + "url_" + name)?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun clearSkins(context: Context) {
        dir(context).deleteRecursively()
        SpHelper.remove(context, KEY_VERSION)
    }

    /** Stores the skin of this version; the pictures download in the background. */
    @JvmStatic
    fun updateSkins(context: Context, version: Int, skins: List<*>?) {
        val gson = Gson()
        val pictures = mutableListOf<Pair<String, String>>()
        skins?.forEach { item ->
            val json = gson.toJsonTree(item).takeIf { it.isJsonObject }?.asJsonObject ?: return@forEach
            val key = json.get("key")?.asString ?: return@forEach
            json.get("value")?.asString?.let { SpHelper.putString(context, PREFIX + key, it) }
            json.get("url")?.asString?.let {
                SpHelper.putString(context, PREFIX + "url_" + key, it)
                pictures += key to it
            }
        }
        SpHelper.putInt(context, KEY_VERSION, version)
        val folder = dir(context).apply { mkdirs() }
        Thread {
            val client = OkHttpClient()
            pictures.forEach { (key, url) ->
                try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                        val part = File(folder, "$key.part")
                        response.body()?.byteStream()?.use { input -> part.outputStream().use { input.copyTo(it) } }
                        part.renameTo(File(folder, key))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    File(folder, "$key.part").delete()
                }
            }
        }.start()
    }
}
