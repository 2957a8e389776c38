/*
 * Handles animation start and end for four target kinds picked by type: 0 SpinTile, 1
 * RotatingDrawable, 2 CountAnimationTextView, and any other value KnittingView, with tile cast to
 * match in each branch. Start sets the busy flag or cancels a leftover animator, and end clears
 * that state. For a SpinTile with a target, the first result at a point is parked in the model and
 * the second result pays out.
 */
package app.knitting.ui

import android.animation.Animator
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.alrotia.crossstitch.ui.view.CountAnimationTextView
import com.alrotia.crossstitch.ui.view.KnittingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max

internal class KnittingAnimatorListener(private val tile: Any, private val type: Int) : Animator.AnimatorListener {
    /**
     * Left empty because a cancelled Animator still calls onAnimationEnd, so cleanup happens
     * there.
     */
    override fun onAnimationCancel(a: Animator) {
    }

    override fun onAnimationEnd(a: Animator) {
        when (type) {
            0 -> {
                (tile as SpinTile).let { tile ->
                    tile.spinning = false
                    tile.target?.let {
                        val lp = tile.resultIndex
                        val q = it.view.modelOf().pendingPoints[it.point]
                        Log.d("Knitting", "rotateDone==============$lp===$q")
                        // No earlier result exists for this point, so this one is stored and its
                        // reward shown, and the payout waits for the second result.
                        if (q == null)
                            with(it.view) {
                                modelOf().pendingPoints[it.point] = lp
                                modelOf().cardCount.value = rewardBeans[lp]
                            }
                        else
                            with(it.view) {
                                modelOf().reservedPoints.remove(it.point)
                                modelOf().pendingPoints.remove(it.point)
                                // Counts settled lucky points; once the count reaches
                                // initLuckyPoints, stitchState is written back with its own value.
                                modelOf().let { if (++it.drawLuckyPoints >= it.initLuckyPoints) it.stitchState.value = it.stitchState.value!! }
                                // Pays out the higher reward index; for example, lp 2 and q 5 give
                                // rewardBeans[5].
                                val num = max(lp, q)
                                refreshTiles()
                                animateReward(modelOf().gameStateFlow.value ?: 0, rewardBeans[num], Interpolators.DECELERATE)
                                val model = modelOf()
                                val beans = rewardBeans[num]
                                model.viewModelScope.launch(Dispatchers.IO) { model.addBeans(beans) }
                                modelOf().picturePath.value = Pair(rewardBeans[q], rewardBeans[lp])
                                scope?.launch(workDispatcher!!) { resetModel(this@with) }
                            }
                    }
                }
            }

            // Folds the accumulated angle back below one turn, so 810 becomes 90, while a negative
            // angle keeps its sign.
            1 -> {
                (tile as RotatingDrawable).degrees %= 360f
            }

            2 -> {
                (tile as CountAnimationTextView).animating = false
            }

            else -> {
                (tile as KnittingView).run {
                    modelOf().sharePath.value = null
                    // Detaches the rotating drawable from the overlay of the view's grandparent
                    // before overlayMode and the reference are cleared.
                    rotatingDrawable?.let { (parent.parent as ViewGroup).overlay.remove(it) }
                    overlayMode = 0
                    invalidate()
                    rotatingDrawable = null
                }
            }
        }
    }

    override fun onAnimationRepeat(a: Animator) {
    }

    override fun onAnimationStart(a: Animator) {
        when (type) {
            0 -> {
                (tile as SpinTile).spinning = true
            }

            1 -> {
            }

            2 -> {
                (tile as CountAnimationTextView).animating = true
            }

            else -> {
                (tile as KnittingView).let { tile ->
                    tile.rotatingDrawable?.let {
                        // Stops any animator still running on the previous rotating drawable
                        // before this animation proceeds.
                        it.animator?.cancel()
                        it.animator = null
                    }
                }
            }
        }
    }
}
