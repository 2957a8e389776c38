package category

import android.content.Context
import android.os.Build
import com.alrotia.crossstitch.model.Group
import com.alrotia.crossstitch.model.Picture

/**
 * One row of the home feed. The id is also the row type: -1 banner (Editor's Choice), -2 Daily
 * Free, -3 house ad, -4 the shared banner ad, any other value a category of picture groups.
 */
data class Category @JvmOverloads constructor(
    val id: Int,
    val name: String,
    val nameSimplified: String? = null,
    val nameTraditional: String? = null,
    val description: String? = null,
    val descriptionSimplified: String? = null,
    val descriptionTraditional: String? = null,
    val works: List<Group>? = null,
    val pictures: List<Picture>? = null
) {
    val type: Int get() = id

    /** The name in the context's language: traditional for zh-TW/HK, simplified for other zh. */
    fun getName(context: Context): String = localised(context, name, nameSimplified, nameTraditional)!!

    fun describe(context: Context): String? = localised(context, description, descriptionSimplified, descriptionTraditional)

    private fun localised(context: Context, text: String?, simplified: String?, traditional: String?): String? {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else
            context.resources.configuration.locale
        if (!locale.language.equals("zh", true)) return text
        return if (locale.country.equals("tw", true) || locale.country.equals("hk", true))
            traditional ?: text
        else
            simplified ?: text
    }
}
