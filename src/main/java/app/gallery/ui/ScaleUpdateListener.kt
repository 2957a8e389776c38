/*
 * Copies a ValueAnimator's float value into both scale axes of one view in UnlockCategoryDialog's
 * binding: mode 0 drives scaleViewA, and any other mode drives scaleViewB. UnlockClickListener
 * uses mode 0 for the shrink and mode 1 for the grow.
 */
package app.gallery.ui

import android.animation.ValueAnimator

// Scales one of the unlock dialog's views with the animated value.
class ScaleUpdateListener(
    val fragment: UnlockCategoryDialog,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val progress = valueAnimator.animatedValue as Float
                fragment.binding.scaleViewA.scaleX = progress
                fragment.binding.scaleViewA.scaleY = progress
            }
            else -> {
                val progress = valueAnimator.animatedValue as Float
                fragment.binding.scaleViewB.scaleX = progress
                fragment.binding.scaleViewB.scaleY = progress
            }
        }
    }
}
