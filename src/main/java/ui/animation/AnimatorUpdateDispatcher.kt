/*
 * Routes ValueAnimator updates to one of eleven branches chosen by kind, so one listener class
 * serves many animations. Each branch casts target to the type it expects. A kind that does not
 * match the target's type throws ClassCastException on the first frame, except in kind 5, where
 * the catch absorbs it. Branches read either animatedFraction or animatedValue, and most expect
 * that value to be a Float.
 */
package ui.animation

import android.animation.ValueAnimator
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.delegate.FadingViewDelegate
import app.delegate.ViewDelegate
import app.graphics.AnimationMath
import app.graphics.ColorMath
import app.graphics.ScrimConfig
import app.knitting.ui.FloatingRewardText
import app.knitting.ui.KnittingAnimState
import app.knitting.ui.stitch
import app.overlay.DimOverlay
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.alrotia.crossstitch.ui.gallery.PictureListActivity
import com.alrotia.crossstitch.ui.view.CountAnimationTextView
import com.robinhood.ticker.TickerView

class AnimatorUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as AnimatedDrawable

                 // A null mode counts as AUTOMATIC. Only ENABLED redraws the drawable itself; any
                 // other mode pushes the source's current value to renderTarget, if one is set.
                 if (drawable.mode ?: DrawableMode.AUTOMATIC == DrawableMode.ENABLED) {
                     drawable.invalidateSelf()
                } else {
                    drawable.renderTarget?.onUpdate(drawable.source.current())
                }
            }

            1 -> com.applovin.exoplayer2.ui.b_2.a(target as com.applovin.exoplayer2.ui.b_2, animator)

            2 -> {
                val overlay = target as DimOverlay
                val floatValue = animator.animatedValue as Float
                // A value from 0 to 1 becomes an alpha from 0 to 255; for example, 0.5 gives 127
                // after truncation.
                overlay.dimDrawable.setAlpha((255.0f * floatValue).toInt())
                overlay.dimAlpha = floatValue
            }

            3 -> {
                val layout = target as DrawerLayout
                // The scrim alpha is interpolated by the animated fraction between
                // ScrimConfig.scrimAlpha and 0, then applied to a fixed base colour.
                layout.setScrimColor(ColorMath.withAlpha(-1728053248, AnimationMath.interpolate(animator.animatedFraction, ScrimConfig.scrimAlpha, 0)))
            }

            4 -> {
                val delegate: ViewDelegate = target as FadingViewDelegate
                val floatValue = animator.animatedValue as Float
                delegate.view.setAlpha(floatValue)
            }

            5 -> {
                val activity = target as PictureListActivity

                // Any exception, such as a cast failure on the binding's views, is swallowed and
                // that frame's update is skipped.
                try {
                    val animatedValue = animator.animatedValue

                    val alpha = animatedValue as Float
                    (activity.binding.toolbar as Toolbar).alpha = alpha
                    // The expanded title becomes white with the same alpha; for example, 0.5 gives
                    // 127 shl 24 or 0xFFFFFF, which is 0x7FFFFFFF.
                    activity.binding.headerView.alpha = alpha
                    (activity.binding.collapsingToolbar as CollapsingToolbarLayout).setExpandedTitleColor(((alpha * 255).toInt() shl 24) or 0xFFFFFF)
                } catch (ignored: Exception) {
                }
            }

            6 -> {
                val reward = target as FloatingRewardText
                val floatValue = animator.animatedValue as Float
                // As the value goes from 0 to 1, the text rises by up to 40% of its bounds' height
                // and fades from 255 to 0; at 0.25 with a height of 100 it sits 10 px up at alpha
                // 192.
                reward.riseOffset = reward.bounds.height() * 0.4f * floatValue
                reward.textAlpha = 255 - (255 * floatValue).toInt()
                reward.invalidateSelf()
            }

            7 -> {
                val state = target as KnittingAnimState
                state.progress = animator.animatedValue as Float
                state.invalidateSelf()
            }

            8 -> {
                val view = target as CountAnimationTextView
                // The value is shown through toString, so an Int animator shows whole numbers and
                // a Float animator shows decimals.
                view.text = animator.animatedValue.toString()
            }

            9 -> {
                val drawable = target as stitch
                drawable.phase = animator.animatedValue as Float
                drawable.invalidateSelf()
            }

            else -> {
                // Any kind outside 0 to 9 lands here and is treated as a TickerView driven by the
                // animated fraction.
                val view = target as TickerView
                view.d.h(animator.animatedFraction)
                view.a()
                view.invalidate()
            }
        }
    }

}
