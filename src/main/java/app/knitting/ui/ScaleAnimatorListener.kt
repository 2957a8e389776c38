/*
 * Rebuilds displayMatrix on each frame, so nothing carries over from the last frame. The content
 * is scaled by the animated value, and the translation moves from (dx, dy) at the start to half
 * the gap between the content size and startScale times baseScale at the end.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

import com.alrotia.crossstitch.ui.view.KnittingView

class ScaleAnimatorListener(
    private val view: KnittingView, private val startScale: Float,
    private val dx: Float,
    private val dy: Float
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // setScale resets the matrix, which discards the previous frame's translations.
        view.displayMatrix!!.setScale(
            animation.animatedValue as Float,
            animation.animatedValue as Float
        )
        view.displayMatrix!!.postTranslate(
            ((view.contentWidth - startScale * view.baseScale) * animation.animatedFraction) / 2,
            ((view.contentHeight - startScale * view.baseScale) * animation.animatedFraction) / 2
        )
        view.displayMatrix!!.postTranslate(
            (1 - animation.animatedFraction) * dx,
            (1 - animation.animatedFraction) * dy
        )
        view.invalidate()
    }
}
