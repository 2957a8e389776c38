/*
 * Each frame places and scales the view's spin tile. The first half of the animation holds it at
 * pointF at reduced size, and the second half moves it by the offsets and grows it to full size
 * while it turns.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import com.alrotia.crossstitch.ui.view.KnittingView
import kotlin.jvm.internal.Ref

internal class PointMoveListener(
    private val pointF: PointF,
    private val offsetX: Ref.FloatRef,
    private val offsetY: Ref.FloatRef,
    private val view: KnittingView,
    private val baseSize: Int,
    private val newCardIndex: Int?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(a: ValueAnimator) {
        val rate = a.animatedValue as Float
        // Offsets are read from shared Ref holders on every frame, so values set after
        // construction still apply; movement begins at rate 0.5.
        val x = if (rate < 0.5) pointF.x else pointF.x + (rate - 0.5f) * 2f * offsetX.element
        val y = if (rate < 0.5) pointF.y else pointF.y + (rate - 0.5f) * 2f * offsetY.element
        var size = view.patternSize.toFloat() / baseSize
        if (rate >= 0.5f) size =
            view.patternSize.toFloat() / baseSize + (1 - view.patternSize.toFloat() / baseSize) * ((rate - 0.5f) * 2)
        view.spinTile?.setBounds(Rect((x - baseSize / 2).toInt(), (y - baseSize / 2).toInt(), (x + baseSize / 2).toInt(), (y + baseSize / 2).toInt()))
        view.spinTile?.scale = size
        if (view.spinTile != null)
            if (newCardIndex != null) {
                val x = newCardIndex
                // Ends on the middle of the chosen sector plus two turns; for example, 8 sectors
                // and index 2 give 270-90-22.5+720 = 877.5 degrees.
                val ang = 270 - 360f / view.spinTile!!.sectors!!.size * x
                val ang0 = ang - 360f / view.spinTile!!.sectors!!.size / 2 + 720
                if (view.spinTile?.spinning != true) {
                    view.spinTile?.rotation = ang0 * rate
                    view.spinTile?.invalidateSelf()
                }
            } else {
                if (view.spinTile?.spinning != true) {
                    view.spinTile?.rotation = 720 * rate
                    view.spinTile?.invalidateSelf()
                }
            }
        view.spinTile?.invalidateSelf()
    }
}
