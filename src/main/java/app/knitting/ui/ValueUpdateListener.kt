/*
 * Each frame pushes an animated Float into a BeanLabelDrawable and redraws it.
 */
package app.knitting.ui

import android.animation.ValueAnimator

internal class ValueUpdateListener(private val tile: BeanLabelDrawable, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(a: ValueAnimator) {
        when (type) {
            0 -> {
                tile.offsetY = a.animatedValue as Float
                tile.invalidateSelf()
            }

            1 -> {
                // Type 1 shows the value as a truncated whole number, so 12.9 shows 12; type 0 and
                // any other type move the label vertically instead.
                tile.text = (a.animatedValue as Float).toInt().toString()
                tile.invalidateSelf()
            }

            else -> {
                tile.offsetY = a.animatedValue as Float
                tile.invalidateSelf()
            }
        }
    }

}
