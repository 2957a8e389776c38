/*
 * Each frame moves a KnittingView's draw matrix and scale linearly from (px, py) and sx by ox, oy
 * and dSx.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import com.alrotia.crossstitch.ui.view.KnittingView

internal class MatrixTranslateListener(private val px: Float, private val ox: Float, private val py: Float, private val oy: Float, private val view: KnittingView, private val sx: Float, private val dSx: Float) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(a: ValueAnimator) {
        val rate = a.animatedValue as Float
        val x = px + ox * rate
        val y = py + oy * rate
        // Translates by the difference from the current offset, so the absolute position tracks
        // the interpolated value.
        view.drawMatrix!!.postTranslate(x - view.currentTranslateX, y - view.currentTranslateY)
        val currentScale = view.currentScale
        val targetScale = sx + dSx * rate
        // Passes target over current as a factor pivoted at (x, y); for example, current 2 and
        // target 3 give 1.5.
        view.applyScale(targetScale / currentScale, x, y)
        view.invalidate()
    }
}
