/*
 * Treats the animated value as a target scale and divides it by currentScale to get the step
 * passed to zoomAt at the pivot. It then shifts drawMatrix so the image point held in imgP is
 * drawn at the pivot.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

import com.alrotia.crossstitch.ui.view.KnittingView
import kotlin.jvm.internal.Ref

class ZoomAnimatorListener(
    private val view: KnittingView,
    private val pivotX: Float,
    private val pivotY: Float,
    private val imgP: Ref.ObjectRef<FloatArray>
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.zoomAt(
            (animation.animatedValue as Float) / view.currentScale,
            pivotX,
            pivotY
        )
        // The point is copied so that mapPoints does not overwrite imgP, which later frames read
        // again.
        val p = floatArrayOf(imgP.element[0], imgP.element[1])
        view.mapPoints(p)
        view.drawMatrix.postTranslate(pivotX - p[0], pivotY - p[1])
        view.invalidate()
    }
}
