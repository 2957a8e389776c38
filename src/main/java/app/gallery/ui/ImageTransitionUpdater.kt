/*
 * Moves the floating image and fades the gallery screen on each animation frame from a progress
 * value between 0 and 1. When forward is set, progress is the animated value; otherwise it is 1
 * minus that value, so one class serves both directions. left, top and diffHeight come through
 * shared references and are read on every frame, so changes their owner makes later take effect.
 */
package app.gallery.ui

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alrotia.crossstitch.ui.gallery.PictureListActivity
import com.alrotia.crossstitch.ui.view.FloatingImageView
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

class ImageTransitionUpdater(
    private val forward: Boolean,
    private val animTopImg: BooleanRef,
    private val activity: PictureListActivity,
    private val left: IntRef,
    private val deltaX: Float,
    private val top: IntRef,
    private val deltaY: Float,
    private val startWidth: Int,
    private val deltaWidth: Float,
    private val startHeight: Int,
    private val diffHeight: FloatRef,
    private val slideDistance: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val dx = deltaX
        val dy = deltaY
        val sw = startWidth
        val dw = deltaWidth
        val sh = startHeight
        val dh = diffHeight.element
        val slide = slideDistance
        val progressRaw: Float
        try {
            // A frame whose animated value is not a Float is skipped.
            progressRaw = animation.animatedValue as Float
        } catch (e: Exception) {
            return
        }

        try {
            // Each edge moves by its delta times progress: left 100 with deltaX 200 at progress
            // 0.25 gives 150.
            val progress = if (forward) progressRaw else (1.0f - progressRaw)

            if (animTopImg.element) {
                val floatingImage = activity.binding.floatingImage
                (floatingImage as FloatingImageView).setHighlight(
                    left.element + (dx * progress).toInt(),
                    top.element + (dy * progress).toInt(),
                    sw + (dw * progress).toInt(),
                    sh + (dh * progress).toInt(),
                    progress
                )
            }

            activity.binding.root.alpha = progress
            (activity.binding.recyclerView as RecyclerView).alpha = progress
            // At progress 0 the bottom bar sits slideDistance below its place, and it reaches its
            // place at progress 1.
            if (!activity.hideBottomBar) {
                val bottomBar = activity.binding.bottomBar
                (bottomBar as LinearLayout).translationY = (1.0f - progress) * slide
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
