/*
 * Feeds each frame of a ValueAnimator into a DemoView, with the branch chosen by type. Types 0, 2
 * and any unlisted value fade the finger and slide its square rect downward, type 1 hands the
 * frame to DemoView.onAnimationUpdate, and type 3 scrolls the content up through translateMatrix.
 * Each branch writes into fields shared on the view and then invalidates so the next draw reads
 * them. The animated value must be a Float, or the casts throw.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

import com.alrotia.crossstitch.ui.view.DemoView

class DemoAnimatorListener(
    private val view: DemoView,
    private val type: Int
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // Alpha falls linearly from 255 at value 0 to 0 at value 5; for example, value 2.5
                // gives 255 - 127 = 128.
                this@DemoAnimatorListener.view.fingerAlpha =
                    255 - (255 * (animation.animatedValue as Float) / 5f).toInt()
                // The finger rect is 1.5 units square with its left edge 4 units in, and its top
                // moves from 4.5 units down by value units; value 1 puts the top at 5.5 units.
                this@DemoAnimatorListener.view.fingerRect.set(
                    this@DemoAnimatorListener.view.unitSize * 4,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float),
                    this@DemoAnimatorListener.view.unitSize * 4 + this@DemoAnimatorListener.view.unitSize * 1.5f,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float) + this@DemoAnimatorListener.view.unitSize * 1.5f
                )
                this@DemoAnimatorListener.view.invalidate()
            }
            1 -> {
                DemoView.onAnimationUpdate(
                    this@DemoAnimatorListener.view,
                    animation
                )
            }
            // Type 2 repeats the fade and slide of type 0 in the same column.
            2 -> {
                this@DemoAnimatorListener.view.fingerAlpha =
                    255 - (255 * (animation.animatedValue as Float) / 5f).toInt()
                this@DemoAnimatorListener.view.fingerRect.set(
                    this@DemoAnimatorListener.view.unitSize * 4,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float),
                    this@DemoAnimatorListener.view.unitSize * 4 + this@DemoAnimatorListener.view.unitSize * 1.5f,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float) + this@DemoAnimatorListener.view.unitSize * 1.5f
                )
                view.invalidate()
            }
            3 -> {
                // setTranslate replaces the whole matrix, so each frame shifts up by value units
                // from the origin rather than adding to the last frame.
                this@DemoAnimatorListener.view.translateMatrix.setTranslate(
                    0f,
                    -this@DemoAnimatorListener.view.unitSize * (animation.animatedValue as Float)
                )
                view.invalidate()
            }
            else -> {
                // The fallback branch does the same fade and slide, but with the rect's left edge
                // 8 units in.
                this@DemoAnimatorListener.view.fingerAlpha =
                    255 - (255 * (animation.animatedValue as Float) / 5f).toInt()
                this@DemoAnimatorListener.view.fingerRect.set(
                    this@DemoAnimatorListener.view.unitSize * 8,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float),
                    this@DemoAnimatorListener.view.unitSize * 8 + this@DemoAnimatorListener.view.unitSize * 1.5f,
                    this@DemoAnimatorListener.view.unitSize * (4.5f + animation.animatedValue as Float) + this@DemoAnimatorListener.view.unitSize * 1.5f
                )
                view.invalidate()
            }

        }

    }

}
