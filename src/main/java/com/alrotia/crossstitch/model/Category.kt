/*
 * Holds one category's id, localized names, cover and ordering, and derives two display values
 * from them: a name chosen by the device's primary locale and a cover URI that always carries a
 * scheme.
 */
package com.alrotia.crossstitch.model

import android.content.Context
import android.os.Build

/**
 * 分类
 */
data class Category(
    var id: Int = 0,
    var name: String = "",
    var nameZhCn: String? = null,
    var nameZhTw: String? = null,
    var cover: String,
    var orderNo: Int = 0,
    var isNew: Boolean = false
) {
    //显示分类名称，根据语言环境自动选择name或nameZh
    fun displayName(context: Context): String {
        // API 24 added a locale list, whose first entry is the primary locale; older versions
        // expose only the single deprecated locale.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales.get(0)
        else
            context.resources.configuration.locale
        val language = locale.language
        val country = locale.country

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

    //封面路径补完
    fun coverPath(): String {
        if (cover.startsWith("file:///android_asset/", true) || cover.startsWith("gs://", true))
            return cover
        return "file:///android_asset/$cover"
    }
}
