/*
 * Holds one group's ids, price, size, flags and localized names, and derives display strings from
 * them. displayName applies the same locale rule as Category: Chinese in Taiwan or Hong Kong picks
 * nameZhTw, and other Chinese picks nameZhCn, each falling back to name. picPrefix and coverPath
 * both work from the nullable cover and return an empty string when it is null.
 */
package com.alrotia.crossstitch.model

import android.content.Context
import android.os.Build

//组
data class Group(
    var id: Int = 0,
    var cid: Int = 0,
    var cover: String? = null,
    var enable: Boolean = true,
    var price: Int = 0,
    var size: Int = 0,
    var newGroup: Boolean = false,
    var name: String = "",
    var nameZhCn: String? = null,
    var nameZhTw: String? = null,
    var orderNo: Int = 0,
    var isNew: Boolean = false
) {
    /**
     * The form Java callers use for Kotlin's default arguments: each bit set in [mask] leaves that
     * argument (bit 0 = id ... bit 11 = isNew) at its default.
     */
    constructor(id: Int, cid: Int, cover: String?, enable: Boolean, price: Int, size: Int, newGroup: Boolean, name: String?,
                nameZhCn: String?, nameZhTw: String?, orderNo: Int, isNew: Boolean, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else id, if (mask and 2 != 0) 0 else cid, if (mask and 4 != 0) null else cover,
        if (mask and 8 != 0) true else enable, if (mask and 16 != 0) 0 else price, if (mask and 32 != 0) 0 else size,
        if (mask and 64 != 0) false else newGroup, if (mask and 128 != 0) "" else name ?: "",
        if (mask and 256 != 0) null else nameZhCn, if (mask and 512 != 0) null else nameZhTw,
        if (mask and 1024 != 0) 0 else orderNo, if (mask and 2048 != 0) false else isNew)

    //显示组名，根据语言环境自动选择name,nameZhCn,nameZhTw
    fun displayName(context: Context): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales.get(0)
        else
            context.resources.configuration.locale
        val language = locale.language
        val country = locale.country

        // Language and country are compared ignoring case, so "zh_HK" selects nameZhTw, while
        // "zh_CN" or "zh_SG" selects nameZhCn.
        if (language.equals("zh", true)) {
            // 台灣、香港
            if (country.equals("tw", true) || country.equals("hk", true)) {
                return nameZhTw ?: name
            } else {
                return nameZhCn ?: name
            }
        }
        return name
    }

    fun picPrefix(): String {
        val src=cover?:return ""
        // Keeps the text before the first slash: "cover/a.png" gives "cover/", while "a.png" has
        // no slash, so the whole string is kept and the result is empty.
        val prefix=src.takeWhile { it != '/' }
        return if(prefix.length==src.length) "" else "$prefix/"
    }

    fun coverPath(): String {
        var src=cover?:return ""
        val pacPrefixList= listOf("gs://knits/poster/","gs://knits/easteregg/","gs://knits/fantasy/","gs://knits/fantasy2/","gs://knits/spring/")
        for(prefix in pacPrefixList) {
            if (src.startsWith(prefix, ignoreCase = true)) {
                val index = src.indexOf(prefix, ignoreCase = true)
                if (index >= 0) {
                    val endIndex = index + prefix.length
                    src = src.replaceRange(
                        startIndex = index,
                        endIndex = endIndex,
                        replacement = "file:///android_asset/cover/"
                    )
                }
                break
            }
        }
        // Unlike Category, https URLs also pass through unchanged; any other value is treated as a
        // path relative to the assets.
        return if(src.startsWith("file:///android_asset/",true)
            || src.startsWith("gs://",true)
            || src.startsWith("https://",true))
            src
        else
            "file:///android_asset/$src"
    }
}
