/*
 * Each frame grows the tile's clip rectangle outward from a single point and redraws the tile.
 */
package app.knitting.ui

import android.animation.ValueAnimator
import android.graphics.RectF

internal class RectShrinkListener(
    private val srcRectF: RectF,
    private val tile: BeanCostTable,
    private val maxCorner: Float,
    private val onUpdate: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(a: ValueAnimator) {
        val rate = a.animatedValue as Float
        val x = tile.bounds.left.toFloat()
        // Left equals right and top equals bottom here, giving a point maxCorner inside the
        // corner; insetting by -rate*maxCorner widens it, so with bounds at 0 and maxCorner 10,
        // rate 0.5 spans 5 to 15 on both axes.
        srcRectF.left = x + maxCorner
        srcRectF.right = tile.bounds.left.toFloat() + maxCorner
        srcRectF.top = tile.bounds.top.toFloat() + maxCorner
        srcRectF.bottom = tile.bounds.top.toFloat() + maxCorner
        srcRectF.inset(-rate * maxCorner, -rate * maxCorner)
        tile.clipRect = srcRectF
        tile.invalidateSelf()
        onUpdate()
    }
}
