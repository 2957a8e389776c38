package app.adapter

import android.util.Size

/**
 * One choice of the game-mode dialog: a pattern size ([size] cells) and a colour count ([colors]),
 * with its labels. [type] is the level id, 1 to 15. [showBadge] marks an ad-gated choice,
 * [enabled] whether it can be played now, [requiresVip] a VIP-only one.
 */
class FreePicItem(
    @JvmField val type: Int,
    @JvmField val size: Size,
    @JvmField val colors: Int,
    @JvmField val subtitle: CharSequence,
    @JvmField val detail: CharSequence,
    @JvmField val description: CharSequence,
    @JvmField val backgroundRes: Int,
    @JvmField val showBadge: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val requiresVip: Boolean,
) {
    val level: Int get() = type
    val showSubTitle: Boolean get() = requiresVip

    override fun equals(other: Any?): Boolean =
        other is FreePicItem && other.type == type && other.size == size && other.colors == colors &&
            other.enabled == enabled && other.showBadge == showBadge && other.requiresVip == requiresVip

    override fun hashCode(): Int = type * 31 + colors
}
