package app.model

import android.graphics.drawable.Drawable

/**
 * One share-target row: an app that takes the share intent (its icon and label), named by its
 * package (`target`) and activity class.
 */
class InviteData {
    @JvmField var drawable: Drawable? = null
    @JvmField var label: CharSequence? = null
    @JvmField var target: String? = null
    @JvmField var className: String? = null
}
