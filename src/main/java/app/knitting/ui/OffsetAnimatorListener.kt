/*
 * Each frame, moves the view's marker drawable from pointF toward pointF plus the offsets as the
 * animated value rises, keeping its bounds one cell square around that centre. The marker's scale
 * is set on the same frame, and the marker redraws itself.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.PointF
import android.graphics.Rect

import com.alrotia.crossstitch.ui.view.KnittingView
import kotlin.jvm.internal.Ref

class OffsetAnimatorListener(
    private val pointF: PointF,
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val view: KnittingView,
    private val cellSize: Int
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val cx = pointF.x + value * offsetX.element
        val cy = pointF.y + value * offsetY.element
        // Scale goes linearly from patternSize / cellSize at value 0 to 1 at value 1; for example,
        // patternSize 20 and cellSize 40 give 0.5, and 0.75 halfway.
        val size = (view.patternSize / cellSize.toFloat() + value * (1 - view.patternSize / cellSize.toFloat()))
        view.markerDrawable?.setBounds(
            Rect((cx - cellSize / 2).toInt(), (cy - cellSize / 2).toInt(), (cx + cellSize / 2).toInt(), (cy + cellSize / 2).toInt()))
        view.markerDrawable?.scale = size
        view.markerDrawable?.invalidateSelf()
    }
}
